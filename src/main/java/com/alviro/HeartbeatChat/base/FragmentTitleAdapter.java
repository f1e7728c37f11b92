package com.alviro.HeartbeatChat.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.alnelin.common.adapter.FragmentListPagerAdapter;

import java.util.List;

/**
 * Pager of fragments whose pages carry titles (shown by a PagerSlidingTabStrip), in list order.
 */
public class FragmentTitleAdapter extends FragmentListPagerAdapter {

    private final List<String> titles;

    public FragmentTitleAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
