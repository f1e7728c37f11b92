/*
 * Draws count dots of equal radius in a row, spaced by circleInterval and centred in the view. The
 * dot at currentPage is dark and the rest are light. Changing the size settings triggers a new
 * layout and redraw, while changing the page only redraws.
 */
package com.alviro.HeartbeatChat.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of page dots: one circle a page, the current page's filled dark, the others light.
 */
public class Xcircleindicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Zero until initData, so nothing is drawn and the width is only padding.
     */
    private int count;
    private int radius;
    private int circleInterval;
    /**
     * A value outside 0..count-1 leaves every dot light.
     */
    private int currentPage;

    public Xcircleindicator(Context context) {
        super(context);
    }

    public Xcircleindicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initData(int count, int radius) {
        this.count = count;
        this.radius = radius;
        requestLayout();
        invalidate();
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        requestLayout();
        invalidate();
    }

    public void setCircleInterval(int circleInterval) {
        this.circleInterval = circleInterval;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With count 3, radius 5 and interval 10, the width is 3*10 + 2*10 = 50. The max keeps
        // count 0 from giving a negative gap.
        int width = count * 2 * radius + Math.max(0, count - 1) * circleInterval;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(2 * radius + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = count * 2 * radius + Math.max(0, count - 1) * circleInterval;
        // Centres the row. In a 70 px wide view with the 50 px row above, the first dot's centre
        // is at (70-50)/2 + 5 = 15.
        float x = (getWidth() - width) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == currentPage ? 0xFF666666 : 0xFFCCCCCC);
            canvas.drawCircle(x, y, radius, paint);
            // Steps one diameter plus one gap, so centres fall at 15, 35 and 55.
            x += 2 * radius + circleInterval;
        }
    }
}
