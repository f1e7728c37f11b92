/*
 * Narrows ListCallback to BaseRecyclerViewHolder. Subclasses create that holder type and fill it
 * through the typed handleData, which the final bridge reaches by a cast.
 */
package com.alnelin.common.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import java.util.List;

/**
 * A ListCallback whose items are held by BaseRecyclerViewHolders.
 */
public abstract class RecyclerListAdapter<T> extends ListCallback<T> {

    public RecyclerListAdapter(List<T> datas, Context context) {
        super(datas, context);
    }

    @Override
    public abstract BaseRecyclerViewHolder createViewHolder(int viewType, ViewGroup parent);

    public abstract void handleData(int position, @NonNull BaseRecyclerViewHolder holder);

    @Override
    public final void handleData(int position, @NonNull RecyclerHolder holder) {
        // The cast holds because createViewHolder must return a BaseRecyclerViewHolder, and
        // onCreateViewHolder hands out only what it returns.
        handleData(position, (BaseRecyclerViewHolder) holder);
    }

    /**
     * An item of the list was clicked.
     */
    public interface OnItemClickedListener<T> {

        void onClicked(int position, T item);
    }
}
