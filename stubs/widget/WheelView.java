package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import widget.adapters.NumericWheelAdapter;

/**
 * Stand-in for the wheel widget's WheelView (named as the app calls it): five rows of the
 * adapter's items with the current one in the middle; dragging up or down turns the wheel one
 * item per row height, past the ends when it is cyclic, and tells the scrolling listeners when a
 * drag starts and ends.
 */
public class WheelView extends LinearLayout {
    private static final int VISIBLE_ITEMS = 5;

    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private NumericWheelAdapter viewAdapter;
    private int currentItem;
    private boolean cyclic;
    private boolean scrolling;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewAdapter(NumericWheelAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        setCurrentItem(currentItem);
    }

    public NumericWheelAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        setCurrentItem(currentItem);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Makes the item current: wrapped round when cyclic, else kept within the items. */
    public void setCurrentItem(int index) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        currentItem = count == 0 ? 0 : cyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
        removeAllViews();
        for (int row = 0; row < VISIBLE_ITEMS && count > 0; row++) {
            int rowItem = currentItem + row - VISIBLE_ITEMS / 2;
            View item = viewAdapter.getItem(cyclic ? (rowItem % count + count) % count : rowItem, this);
            item.setAlpha(row == VISIBLE_ITEMS / 2 ? 1f : 0.4f);
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float rowHeight = getHeight() / (float) VISIBLE_ITEMS;
                // The wheel turns only in whole rows while the finger moves, one item per fifth of
                // the height (a 300-pixel view dragged up by 130 pixels gives 2 steps, and lastY
                // keeps the 10-pixel remainder). This stub has no fling or settling animation,
                // unlike the wheel library, whose scroller flings and then snaps to an item.
                int steps = rowHeight > 0 ? (int) ((lastY - event.getY()) / rowHeight) : 0;
                if (steps != 0 && viewAdapter != null) {
                    if (!scrolling) {
                        scrolling = true;
                        for (OnWheelScrollListener listener : scrollingListeners) listener.onScrollStarted(this);
                    }
                    lastY -= steps * rowHeight;
                    setCurrentItem(currentItem + steps);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener listener : scrollingListeners) listener.onScrollFinished(this);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
