package com.alviro.HeartbeatChat.utils.picker;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alviro.HeartbeatChat.utils.WheelActivity;

import java.util.List;

import widget.OnWheelScrollListener;
import widget.WheelView;
import widget.adapters.NumericWheelAdapter;

/**
 * The three linked wheels of an OptionsPicker: the first lists the Parents, the second the
 * chosen Parent's Middles, the third the chosen Middle's Children. Turning a wheel refills the
 * wheels after it. An item shows its toString().
 */
public class WheelOptions {

    private final Context context;
    private final int textSize;
    private final WheelView[] wheels = new WheelView[3];
    private List<? extends WheelActivity.Parent> firstLevelItems;

    WheelOptions(LinearLayout row, int textSize, boolean[] cyclic) {
        this.context = row.getContext();
        this.textSize = textSize;
        for (int i = 0; i < wheels.length; i++) {
            final int next = i + 1;
            wheels[i] = new WheelView(context);
            wheels[i].setCyclic(cyclic[i]);
            wheels[i].addScrollingListener(new OnWheelScrollListener() {
                @Override
                public void onScrollStarted(WheelView wheel) {
                }

                @Override
                public void onScrollFinished(WheelView wheel) {
                    fill(next, 0);
                }
            });
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public List<? extends WheelActivity.Parent> getFirstLevelItems() {
        return firstLevelItems;
    }

    void setPicker(List<? extends WheelActivity.Parent> parents, int[] selected) {
        firstLevelItems = parents;
        for (int level = 0; level < wheels.length; level++) {
            fill(level, selected[level]);
        }
    }

    /**
     * The current item of each wheel.
     */
    int[] getCurrentItems() {
        return new int[]{wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), wheels[2].getCurrentItem()};
    }

    /**
     * The items of a level under the current choice above it; null when there are none.
     */
    private List<?> items(int level) {
        if (level == 0) {
            return firstLevelItems;
        }
        List<?> upper = items(level - 1);
        if (upper == null || upper.isEmpty()) {
            return null;
        }
        Object chosen = upper.get(wheels[level - 1].getCurrentItem());
        return level == 1 ? ((WheelActivity.Parent) chosen).getMiddles() : ((WheelActivity.Middle) chosen).getChildren();
    }

    /**
     * Refills the wheel of the level and those after it; the level's wheel shows the item
     * selected, the later ones their first.
     */
    private void fill(int level, int selected) {
        for (int i = level; i < wheels.length; i++) {
            final List<?> list = items(i);
            wheels[i].setViewAdapter(new NumericWheelAdapter(context, 0, (list == null ? 0 : list.size()) - 1, null) {
                @Override
                public CharSequence getItemText(int index) {
                    return String.valueOf(list.get(index));
                }

                @Override
                public View getItem(int index, ViewGroup parent) {
                    TextView item = (TextView) super.getItem(index, parent);
                    item.setTextSize(textSize);
                    item.setGravity(Gravity.CENTER);
                    return item;
                }
            });
            wheels[i].setCurrentItem(i == level ? selected : 0);
        }
    }
}
