package com.bigkoo.convenientbanner.listener;

/** Stand-in for ConvenientBanner's OnItemClickListener: a page of the banner was clicked. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
