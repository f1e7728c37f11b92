package widget;

/** Stand-in for the wheel widget's scroll listener (named as the app calls it): a drag of the wheel starts and ends. */
public interface OnWheelScrollListener {
    void onScrollStarted(WheelView wheel);

    void onScrollFinished(WheelView wheel);
}
