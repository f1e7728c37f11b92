package com.alnelin.common.adapter.listener;

import android.view.View;

/**
 * A view inside a list item was clicked.
 */
public interface OnViewClickedListener {

    void onViewClicked(int position, View view);
}
