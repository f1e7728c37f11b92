/*
 * Feeds a ViewPager with fragments from a supplied list, while FragmentStatePagerAdapter handles
 * saving and restoring their state as pages come and go.
 */
package com.alnelin.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * PagerFragmentAdapter
 *
 */
public class FragmentListPagerAdapter extends FragmentStatePagerAdapter {

    private final List<? extends Fragment> fragments;

    /**
     * The list itself is kept, so getCount and getItem follow its current contents.
     */
    public FragmentListPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the list's own fragment instance rather than creating a new one.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
