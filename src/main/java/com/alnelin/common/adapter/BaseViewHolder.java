/*
 * Holds one list row view with an int view type; BaseListAdapter stores the holder in the row's
 * tag and compares this type to decide whether a recycled row can be reused.
 */
package com.alnelin.common.adapter;

import android.view.View;

import butterknife.ButterKnife;

/**
 * A base viewHolder
 */
public class BaseViewHolder {


    private static final String TAG = "BaseViewHolder";
    /**
     * ListItem view
     */
    public final View itemView;

    /**
     * Item view type
     */
    private int type;

    public BaseViewHolder(View itemView) {
        this.itemView = itemView;
        // ButterKnife fills the subclass's annotated view fields from itemView; type stays 0 until
        // setType.
        ButterKnife.bind(this, itemView);
    }

    public BaseViewHolder(View itemView, int type) {
        this.itemView = itemView;
        this.type = type;
        ButterKnife.bind(this, itemView);
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static class DefaultViewHolder extends BaseViewHolder {
        public DefaultViewHolder(View itemView) {
            super(itemView);
        }
    }

}
