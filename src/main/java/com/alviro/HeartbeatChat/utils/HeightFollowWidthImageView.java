/*
 * Image view forced to be square: its height always equals its measured width.
 */
package com.alviro.HeartbeatChat.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 高度跟着宽度的ImageView。
 */

public class HeightFollowWidthImageView extends ImageView {
    public HeightFollowWidthImageView(Context context) {
        super(context);
    }

    public HeightFollowWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeightFollowWidthImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The first pass settles the width from its spec, and the height is then replaced, so a
        // 320-pixel width yields 320 by 320 whatever height was asked for.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
