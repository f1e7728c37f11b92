package com.bigkoo.pickerview.lib;

/**
 * Stand-in for Android-PickerView's WheelView (no registry serves the library), with only the
 * member the app calls: the kind of divider the app's picker draws, across the whole wheel (FILL)
 * or around the text (WRAP).
 */
public final class WheelView {
    private WheelView() {
    }

    public enum DividerType {
        FILL, WRAP
    }
}
