/*
 * A full-screen pager for a list of PodDetailsListBean items, with one ImageSearchFragment page
 * per item and a "current/total" indicator in the title bar. onViewInitialized looks up the views,
 * reads the list and the starting index from the EXTRA_DATA and EXTRA_POSITION intent extras, and
 * then calls setupPager, which depends on all of those being set. Image taps reported through
 * onImgClicked toggle the title bar between shown and hidden, and titleHidden tracks that state.
 * onPageSelected keeps the indicator in step as the user swipes.
 */
package com.alviro.HeartbeatChat.showImage;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alviro.HeartbeatChat.R;
import com.alviro.HeartbeatChat.base.TitleActivity;
import com.alviro.HeartbeatChat.bean.PodDetailsListBean;
import com.alnelin.common.activities.CommonActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片搜索预览
 */
public class ImageSearchAct extends TitleActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Intent extra key for the parcelable list of items to page through; it is read with
     * getParcelableArrayList.
     */
    public static final String EXTRA_DATA = "extra_data";
    /**
     * Intent extra key for the 0-based page to open first; the page defaults to 0 when the extra
     * is absent.
     */
    public static final String EXTRA_POSITION = "extra_position";
    /**
     * Built lazily by getTint on its first call and reused after that.
     */
    private CommonActivity.Tint tint;
    private ViewPager viewPager;
    private int currentPosition = 0;
    /**
     * Starts as true to match the hiddenTitle() call in initViews, so the first image tap shows
     * the title bar.
     */
    private boolean titleHidden = true;
    private TextView pageIndicator;

    /**
     * Holds an empty list until onViewInitialized replaces it with the list from the intent
     * extras.
     */
    private List<PodDetailsListBean> podDetailsList = new ArrayList<>();

    FrameLayout titleBarLayout;

    @Override
    protected int getContentView() {
        return R.layout.activity_common_gallery;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        hiddenTitle();
    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {
    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }

    @Override
    protected void onViewInitialized() {
        viewPager = ButterKnife.findById(this, R.id.vp_activity_common_gallery);
        viewPager.setSoundEffectsEnabled(false);
        viewPager.addOnPageChangeListener(this);
        ButterKnife.findById(this, R.id.view_common_gallery_title_bar_back).setOnClickListener(this);
        // This screen has no save action, so the save button is hidden.
        ButterKnife.findById(this, R.id.view_common_gallery_title_bar_save).setVisibility(View.GONE);
        titleBarLayout = ButterKnife.findById(this, R.id.fl_activity_common_gallery_title_bar);
        //隐藏描述信息
        ButterKnife.findById(this, R.id.tv_activity_common_gallery_desc).setVisibility(View.GONE);
        pageIndicator = ButterKnife.findById(this, R.id.view_common_gallery_title_bar_title);
        Bundle bundle = getIntent().getExtras();
        // 获取参数
        podDetailsList = bundle.getParcelableArrayList(EXTRA_DATA);
        currentPosition = bundle.getInt(EXTRA_POSITION, 0);
        // Runs last because setupPager sizes the adapter from podDetailsList, selects
        // currentPosition and writes to pageIndicator.
        setupPager();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_common_gallery_title_bar_back) onBackPressed();
    }

    /**
     * init the view pager
     */
    protected void setupPager() {
        // Every fragment is built up front and kept in this list, so the adapter returns the same
        // instances on each getItem call. The list holds one fragment per item, in list order.
        final List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < podDetailsList.size(); i++) {
            fragments.add(ImageSearchFragment.newInstance(podDetailsList.get(i)));
        }

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentPosition);
        // The indicator is 1-based. For example, index 2 of 5 items shows "3/5".
        pageIndicator.setText(String.format("%d/%d", currentPosition + 1, podDetailsList.size()));
    }

    @Override
    protected void onImgClicked(int position) {
        // Flips the flag and the title bar together, so they stay in sync across any number of
        // taps.
        if (titleHidden) {
            titleHidden = false;
            showTitle();
        } else {
            titleHidden = true;
            hiddenTitle();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Uses the same 1-based format as setupPager: selecting index 0 of 4 items shows "1/4".
        pageIndicator.setText(String.format("%d/%d", position + 1, podDetailsList.size()));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public CommonActivity.Tint getTint() {
        if (tint == null) {
            // Created only when tint is still null; later calls return the cached instance
            // unchanged.
            tint = new CommonActivity.Tint(Color.parseColor("#FF202020"), 0, true, false);
        }
        return tint;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
