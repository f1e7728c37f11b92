package com.bigkoo.pickerview.listener;

/** Stand-in for Android-PickerView's OnDismissListener: the picker was dismissed. */
public interface OnDismissListener {
    void onDismiss(Object o);
}
