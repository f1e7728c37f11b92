package com.alnelin.common.activities.refresh;

/**
 * A list screen that can be pulled down to refresh: onBeginRefresh reloads the first page.
 */
public interface CanRefresh extends RefreshObserver {

    void onBeginRefresh();
}
