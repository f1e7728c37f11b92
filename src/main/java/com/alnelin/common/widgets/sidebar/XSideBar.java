/*
 * Draws the LETTERS column as a touch index bar, marking the selected letter with an accent circle
 * under white text, and while touching also draws a floating indicator to the left of the bar. The
 * indicator is composed off-screen: the decoded icon is drawn into indicatorBitmap through
 * bitmapCanvas, the letter is drawn over it, and the result is placed beside the selected row,
 * clamped to stay within the view's height. dispatchTouchEvent updates touching and selectedIndex,
 * notifies the listener on a row change, and posts redraws of both this view and its parent for
 * every event, because the indicator is drawn at a negative x, outside this view's bounds.
 */
package com.alnelin.common.widgets.sidebar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alnelin.common.R;
import com.alnelin.common.utils.DataSetTracker;

/**
 * 侧边的索引栏目
 */
public class XSideBar extends View implements SideBarCallbacks {

    public static String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z", "#"};


    /**
     * Selected row, or -1; onDraw draws the circle and the indicator only when it is 0 or more.
     */
    private int selectedIndex = -1;

    /**
     * 实例化 Paint 类
     */
    private Paint paint = new Paint();

    /**
     * 是否为触摸操作
     */
    private boolean touching;

    private LetterChangeListener listener;
    private TextView textView;
    private float textSize;
    /**
     * Same size as source; while touching, its content is redrawn through bitmapCanvas on every
     * draw.
     */
    private Bitmap indicatorBitmap;
    private Bitmap source;
    /**
     * Gap in pixels (25 dp) between the indicator's right edge and this view's left edge.
     */
    private int indicatorOffsetX;
    /**
     * Margin in pixels (5 dp) that the indicator keeps from the top and bottom of the view.
     */
    private int min;
    private Canvas bitmapCanvas;
    private int color;


    public XSideBar(Context context) {
        super(context);
        init();
    }

    @Override
    public void setOnTouchingLetterChangedListener(LetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setTextView(TextView textView) {

    }

    public XSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XSideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        textSize = DataSetTracker.dp2px(13.0F);
        // Decoded once here; every constructor calls init, so source exists before the first draw.
        source = BitmapFactory.decodeResource(getResources(), R.drawable.icon_letter_indicator);
        indicatorBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        indicatorOffsetX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());
        min = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        bitmapCanvas = new Canvas(indicatorBitmap);
        paint.setAntiAlias(true);
        paint.setDither(true);

        color = getResources().getColor(R.color.font_light_gray);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();

        // Rows share the height minus half a row: a 540 px view gives 540 / 27 / 2 = 10, so 530
        // px, and 530 / 27 = 19 px rows.
        int rowsHeight = height - height / LETTERS.length / 2;
        int singleHeight = rowsHeight / LETTERS.length;

        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(color);
            // 设置字体大小
            paint.setTextSize(textSize);

            float textWidth = paint.measureText(LETTERS[i]);
            // x坐标等于中间-字符串宽度的一半.
            float x = width / 2 - textWidth / 2;
            float y = singleHeight * i + singleHeight;
            // 选中的状态
            if (i == selectedIndex) {
                paint.setColor(getResources().getColor(R.color.colorAccent));
                // The circle is as wide as the letter or as tall as the text size, whichever is
                // larger.
                int diameter = (int) Math.max(textWidth, textSize);
                Paint.FontMetrics metrics = paint.getFontMetrics();
                int r = diameter / 2;
                // top is negative and bottom positive, so this offset moves from the baseline up
                // to the middle of the glyph box, centering the circle on the letter.
                float centerY = (metrics.top + metrics.bottom) / 2;
                canvas.drawCircle(getWidth() / 2, centerY + y, r, paint);
                // The letter is then drawn white on top of the accent circle.
                paint.setColor(Color.WHITE);
            }
            canvas.drawText(LETTERS[i], x, y, paint);

            paint.reset();// 重置画笔
        }

        // A touch that started outside the rows has selected no letter yet, so no indicator.
        if (touching && selectedIndex >= 0) {
            // Middle of the selected row: with 19 px rows, index 2 gives 38 + 19 - 9 = 48.
            final int letterY = selectedIndex * singleHeight + singleHeight - singleHeight / 2;
            final String letter = LETTERS[selectedIndex];

            // draw indicator
            paint.setColor(Color.WHITE);
            // The letter inside the indicator uses 33 sp text, independent of textSize.
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 33, getResources().getDisplayMetrics()));
            paint.setAntiAlias(true);

            final float textWidth2 = paint.measureText(letter);
            bitmapCanvas.drawARGB(0x00, 0x00, 0x00, 0x00);
            bitmapCanvas.drawBitmap(source, 0, 0, paint);
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // Baseline that centers the glyph box in the bitmap: a 120 px bitmap with top -40 and
            // bottom 10 gives (120 - 10 + 40) / 2 = 75.
            int y = (int) ((indicatorBitmap.getHeight() - fontMetrics.bottom - fontMetrics.top) / 2);
            // x坐标等于中间-字符串宽度的一半.
            final float x2 = indicatorBitmap.getWidth() / 2 - textWidth2 / 2;
            bitmapCanvas.drawText(letter, x2, y, paint);
            // These steps clamp the indicator's top between min and height - bitmap height - min:
            // with a 120 px bitmap, letterY 48 and min 10, tem is -12, so the indicator is drawn
            // at 10. If that range is empty, the upper bound wins.
            int y2 = min;
            int max = getHeight() - indicatorBitmap.getHeight() - min;
            int tem = letterY - indicatorBitmap.getHeight() / 2;
            if (tem >= y2) y2 = tem;
            if (y2 <= max) max = y2;

            // The negative x places the bitmap wholly left of this view, with its right edge
            // indicatorOffsetX away from it.
            canvas.drawBitmap(indicatorBitmap, -(indicatorBitmap.getWidth() + indicatorOffsetX), max, paint);
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldIndex = selectedIndex;
        final LetterChangeListener callback = listener;
        // Scales y to a row as SideBar does: with height 540, y = 75 gives 3.75, truncated to 3.
        final int index = (int) (y / getHeight() * LETTERS.length);

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing touching makes the next draw leave out the indicator, and the redraw
                // posted below removes it at once.
                touching = false;
                selectedIndex = -1;
                if (textView != null) {
                    textView.setVisibility(INVISIBLE);
                }
                break;

            default:
                touching = true;

                // The listener fires once per row crossed; moving inside a row repeats the same
                // index.
                if (oldIndex != index) {
                    if (index >= 0 && index < LETTERS.length) {

                        if (callback != null) {
                            callback.onLetterChanged(LETTERS[index]);
                        }

                        if (textView != null) {
                            textView.setText(LETTERS[index]);
                            textView.setVisibility(VISIBLE);
                        }

                        selectedIndex = index;
                    }
                }
                break;

        }
        // Unlike SideBar, redraws are posted on every event, even when the row did not change.
        postInvalidate();
        // getParent is cast to View, so the view must be attached under a View parent when it
        // receives touches.
        View parent = (View) getParent();
        parent.postInvalidate();
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        paint.setTextSize(textSize);
        // Width is four times the width of "S" at textSize; the height comes from the incoming
        // spec.
        int width = (int) (paint.measureText("S") * 4);
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
