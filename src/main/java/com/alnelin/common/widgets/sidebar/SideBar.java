/*
 * Draws the LETTERS column as a vertical index bar of equal rows and maps touches to rows. Each
 * touch event computes a row from its y position. A new, in-range row is reported to the listener,
 * shown in the optional TextView and stored as selectedIndex, which onDraw then paints in the
 * accent color and bold. Releasing or cancelling clears the selection, the dark background and the
 * TextView. onMeasure sizes the width from textSize, which every constructor sets through init
 * before the first measure.
 */
package com.alnelin.common.widgets.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alnelin.common.R;
import com.alnelin.common.utils.DataSetTracker;

/**
 * 右边的索引栏目
 */
public class SideBar extends View implements SideBarCallbacks {

    public static String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z", "#"};


    /**
     * Row under the finger, or -1 when no touch is active; each new row is compared against it so
     * the listener fires only on a change.
     */
    private int selectedIndex = -1;

    /**
     * 实例化 Paint 类
     */
    private Paint paint = new Paint();

    /**
     * True between a touch down and its up or cancel; while true the letters are drawn white over
     * the darkened background.
     */
    private boolean touching;

    private LetterChangeListener listener;
    private TextView textView;
    private float textSize = 10.0f;


    public SideBar(Context context) {
        super(context);
        init();
    }

    @Override
    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        textSize = DataSetTracker.dp2px(9.0F);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division: a 540 px view gives 20 px rows, and any remainder is left below the
        // last letter.
        int singleHeight = height / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(touching ? Color.rgb(255, 255, 255) : Color.rgb(33, 65, 98));
            // 设置字体大小
            paint.setAntiAlias(true);
            paint.setTextSize(textSize);
            // 选中的状态
            if (i == selectedIndex) {
                paint.setColor(getResources().getColor(R.color.colorAccent));
                paint.setFakeBoldText(true);
            }
            // x坐标等于中间-字符串宽度的一半.
            float x = width / 2 - paint.measureText(LETTERS[i]) / 2;
            // The baseline sits at the bottom of row i: with 20 px rows, letter "C" (i = 2) is
            // drawn at y = 60.
            float y = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], x, y, paint);

            // reset clears color, size, anti-alias and bold, which is why each pass sets them
            // again and the selected letter's bold does not carry over to the next letter.
            paint.reset();// 重置画笔
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldIndex = selectedIndex;
        final LetterChangeListener listener = this.listener;
        // Scales y to a row: with height 540, y = 75 gives 3.75, truncated to 3 ("D"). The cast
        // truncates toward zero, so y just above the top (within one row) still gives 0, while y
        // past the bottom gives 27 or more and is rejected below.
        final int index = (int) (y / getHeight() * LETTERS.length);

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Resetting to -1 means the next touch on the same letter is reported again.
                selectedIndex = -1;
                invalidate();


                if (textView != null) {
                    textView.setVisibility(View.INVISIBLE);
                }
                break;

            default:
                touching = true;

                setBackgroundColor(Color.argb(70, 0, 0, 0));
                // Moving inside one row repeats the same index, so the listener and the TextView
                // update once per row crossed.
                if (oldIndex != index) {
                    if (index >= 0 && index < LETTERS.length) {

                        if (listener != null) {
                            listener.onLetterChanged(LETTERS[index]);
                        }

                        if (textView != null) {
                            textView.setText(LETTERS[index]);
                            textView.setVisibility(View.VISIBLE);
                        }

                        selectedIndex = index;
                        invalidate();
                    }
                }
                break;
        }
        // Consuming every event keeps the whole gesture, including moves and the release, coming
        // to this view.
        return true;
    }

    /**
     * 向外公开的方法
     */
    @Override
    public void setOnTouchingLetterChangedListener(LetterChangeListener onTouchingLetterChangedListener) {
        this.listener = onTouchingLetterChangedListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // onDraw resets the paint after each letter, so the text size is set again before
        // measuring.
        paint.setTextSize(textSize);
        // Width is twice the width of "S" at textSize; the height is taken from the incoming spec.
        int width = (int)(paint.measureText("S") * 2);
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
