package widget.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the wheel widget's NumericWheelAdapter (named as the app calls it): the numbers
 * minValue..maxValue, each shown as the format gives it in the item layout's text view.
 */
public class NumericWheelAdapter {
    private final Context context;
    private final int minValue;
    private final int maxValue;
    private final String format;
    private int itemResource;
    private int itemTextResource;

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    /** The layout of an item (else a plain TextView). */
    public void setItemResource(int itemResource) {
        this.itemResource = itemResource;
    }

    /** The TextView in the item layout that shows the text. */
    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    public int getItemValue(int index) {
        return minValue + index;
    }

    public CharSequence getItemText(int index) {
        return format != null ? String.format(format, getItemValue(index)) : Integer.toString(getItemValue(index));
    }

    /** The view of the item at the index; blank for an index outside the items. */
    public View getItem(int index, ViewGroup parent) {
        View view = itemResource != 0 ? LayoutInflater.from(context).inflate(itemResource, parent, false) : new TextView(context);
        TextView text = itemTextResource != 0 ? (TextView) view.findViewById(itemTextResource) : (TextView) view;
        text.setText(index >= 0 && index < getItemsCount() ? getItemText(index) : "");
        return view;
    }
}
