package com.alnelin.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * The tab strip of a ViewPager: the served com.astuetz.PagerSlidingTabStrip (its only child is the
 * row of tabs; title tabs are TextViews) plus a fixed tab width and access to the tab views.
 */
public class PagerSlidingTabStrip extends com.astuetz.PagerSlidingTabStrip {

    private int tabWidth;

    public PagerSlidingTabStrip(Context context) {
        super(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ViewGroup getTabsContainer() {
        return (ViewGroup) getChildAt(0);
    }

    public int getTabCount() {
        return getTabsContainer().getChildCount();
    }

    public View getTabView(int position) {
        return getTabsContainer().getChildAt(position);
    }

    /**
     * @param tabWidth the width of each tab in pixels; with shouldExpand the tabs still share the
     *                 spare room equally
     */
    public void setTabWidth(int tabWidth) {
        this.tabWidth = tabWidth;
        applyTabWidth();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        applyTabWidth();
    }

    private void applyTabWidth() {
        for (int i = 0; tabWidth > 0 && i < getTabCount(); i++) {
            View tab = getTabView(i);
            ViewGroup.LayoutParams params = tab.getLayoutParams();
            params.width = tabWidth;
            tab.setLayoutParams(params);
        }
    }
}
