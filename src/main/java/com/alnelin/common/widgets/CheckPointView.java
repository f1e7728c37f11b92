/*
 * Draws a round mark sized to the smaller side of the view; setChecked redraws only when the state
 * changes, and onDraw paints everything from that flag each time.
 */
package com.alnelin.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.alnelin.common.R;

/**
 * The check mark of a picker cell: a white ring, filled with the accent colour and a white dot
 * when checked.
 */
public class CheckPointView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;

    public CheckPointView(Context context) {
        super(context);
    }

    public CheckPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the smaller side less the stroke width: a 48×40 px view at density 2
        // gives cx 24, cy 20, stroke 4 and r 16.
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float stroke = getResources().getDisplayMetrics().density * 2;
        float r = Math.min(cx, cy) - stroke;
        paint.setStyle(Paint.Style.FILL);
        // When unchecked, the fill is translucent black.
        paint.setColor(checked ? getResources().getColor(R.color.colorAccent) : 0x55000000);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(Color.WHITE);
        if (checked) {
            canvas.drawCircle(cx, cy, r / 3, paint);
        }
        // The white ring goes on last so that it covers the edge of the fill; the stroke is
        // centred on r, so half of it lies outside the filled circle.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        canvas.drawCircle(cx, cy, r, paint);
    }
}
