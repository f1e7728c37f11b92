/*
 * Builds the home tab. Each title in TITLES gets one HomeListFragment page, the pages are held by
 * a FragmentTitleAdapter, and a PagerSlidingTabStrip with equal-width tabs sits above them. The
 * search entry opens SearchActivity.
 */
package com.alviro.HeartbeatChat.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alviro.HeartbeatChat.R;
import com.alviro.HeartbeatChat.base.FragmentTitleAdapter;
import com.alviro.HeartbeatChat.chatTest.HomeListFragment;
import com.alviro.HeartbeatChat.chatTest.SearchActivity;
import com.alnelin.common.fragments.BaseCommonFragment;
import com.alnelin.common.widgets.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Home tab: the anchor lists (active, recommended, new), one HomeListFragment a page under a tab
 * strip, and the entry to the search screen.
 */
public class HomeFragment extends BaseCommonFragment {
    /**
     * The page titles; HomeListFragment picks its list type by them.
     */
    private static final String[] TITLES = {"活跃", "推荐", "新人"};

    ViewPager viewPager;

    @Override
    protected int getContentView() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews() {
        // The same list gives each fragment its title here and gives the adapter its tab labels,
        // so pages and tabs line up by index.
        ArrayList<String> titles = new ArrayList<>(Arrays.asList(TITLES));
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (String title : titles) {
            fragments.add(HomeListFragment.Companion.newInstance(title));
        }
        viewPager = rootView.findViewById(R.id.viewPager);
        // The child fragment manager ties the pages to this fragment's lifecycle rather than to
        // the activity's.
        viewPager.setAdapter(new FragmentTitleAdapter(getChildFragmentManager(), fragments, titles));
        // With the limit set to the page count (3), every page stays alive, so switching tabs
        // never recreates a list.
        viewPager.setOffscreenPageLimit(titles.size());
        PagerSlidingTabStrip indicator = rootView.findViewById(R.id.vp_indicator);
        // Stretches the tabs to share the strip's full width.
        indicator.setShouldExpand(true);
        // Must come after setAdapter, because the strip reads its tabs from the pager's adapter
        // and throws if there is none.
        indicator.setViewPager(viewPager);
        rootView.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.launchActivity(SearchActivity.class);
            }
        });
    }
}
