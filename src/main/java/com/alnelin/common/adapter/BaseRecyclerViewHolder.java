package com.alnelin.common.adapter;

import android.view.View;

/**
 * The holder of a RecyclerListAdapter's item; its views are bound as in RecyclerHolder.
 */
public class BaseRecyclerViewHolder extends RecyclerHolder {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
