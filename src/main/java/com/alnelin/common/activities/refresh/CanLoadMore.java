package com.alnelin.common.activities.refresh;

/**
 * A list screen that loads its next page at the end of the list: onBeginLoadMore asks for it.
 */
public interface CanLoadMore extends RefreshHandler {

    void onBeginLoadMore();
}
