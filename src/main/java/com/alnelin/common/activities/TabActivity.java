package com.alnelin.common.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.View;

/**
 * A screen of tabs, one fragment each. initViews finds the tab host; the subclass then calls
 * setupTabs(containerId) once its indicators can be made.
 */
public abstract class TabActivity extends BaseCommonActivity {

    protected FragmentTabHost tabHost;

    /**
     * The id of the view that holds the current tab's fragment.
     */
    protected int containerId;

    @Override
    protected void initViews() {
        tabHost = getTabHost();
        containerId = getTabContentId();
    }

    /**
     * Adds a tab for each of getFragmentClasses(), with createTabIndicator(index) as its
     * indicator; the fragments go into the view containerId.
     */
    protected void setupTabs(int containerId) {
        tabHost.setup(this, getSupportFragmentManager(), containerId);
        Class<? extends Fragment>[] fragments = getFragmentClasses();
        for (int i = 0; i < fragments.length; i++) {
            tabHost.addTab(tabHost.newTabSpec(fragments[i].getName()).setIndicator(createTabIndicator(i)), fragments[i], null);
        }
    }

    public void switchTab(int index) {
        tabHost.setCurrentTab(index);
    }

    public abstract FragmentTabHost getTabHost();

    public abstract int getTabContentId();

    public abstract Class<? extends Fragment>[] getFragmentClasses();

    public abstract View createTabIndicator(int index);
}
