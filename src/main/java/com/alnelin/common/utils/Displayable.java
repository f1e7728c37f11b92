package com.alnelin.common.utils;

import android.os.Parcelable;

/**
 * 可显示string
 */
public interface Displayable extends Parcelable, Identifiable {
    /**
     * 显示的字符串
     *
     * @return 用于显示的字符串
     */
    String display();
}
