/*
 * Setters shared by SideBar and XSideBar for attaching a letter-change listener and a TextView.
 */
package com.alnelin.common.widgets.sidebar;

import android.widget.TextView;

public interface SideBarCallbacks {

    /**
     * 向外公开的方法
     */
    void setOnTouchingLetterChangedListener(LetterChangeListener onTouchingLetterChangedListener);

    /**
     * 设置TextView 用于显示字符
     */
    void setTextView(TextView textView);
}
