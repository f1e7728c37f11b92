/*
 * RecyclerView holder that binds ButterKnife-annotated fields from its item view and carries an
 * int type that stays 0 until setType is called.
 */
package com.alnelin.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * RecyclerViewAdapter ViewHolder
 *
 */
public class RecyclerHolder extends RecyclerView.ViewHolder {

    // view 的 type
    private int type;

    public RecyclerHolder(View itemView) {
        super(itemView);
        // ButterKnife初始化View
        ButterKnife.bind(this, itemView);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
