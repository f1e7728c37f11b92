/*
 * Callback that receives the letter a side index bar touch moves onto.
 */
package com.alnelin.common.widgets.sidebar;

/**
 * 定义一个接口用于方便于外部调用
 */
public interface LetterChangeListener {
    void onLetterChanged(String s);
}
