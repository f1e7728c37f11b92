/*
 * Shows items of any Displayable type as single text rows whose text is each item's display()
 * string.
 */
package com.alnelin.common.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnelin.common.R;
import com.alnelin.common.utils.Displayable;

import java.util.List;

public class DisplayableListAdapter<T extends Displayable> extends BaseListAdapter<T> {

    public DisplayableListAdapter(List<T> items, Context context) {
        super(items, context);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(int viewType, ViewGroup parent) {
        return new DisplayableViewHolder(getInflater().inflate(R.layout.view_simple_text_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(int position, @NonNull BaseViewHolder holder) {
        DisplayableViewHolder _holder = (DisplayableViewHolder) holder;
        _holder.textView.setText(getItems().get(position).display());
    }

    public static class DisplayableViewHolder  extends  BaseViewHolder{

        public TextView textView;

        public DisplayableViewHolder(View itemView) {
            super(itemView);
            // The inflated layout's root is cast directly, so that layout's root must be a
            // TextView.
            textView = (TextView) itemView;
        }
    }

}
