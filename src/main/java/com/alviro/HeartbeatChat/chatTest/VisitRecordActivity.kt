/*
 * Shows visit records as two swipeable tabs, each backed by a VisitListFragment built from its tab
 * title. onViewInitialized builds the titles and fragments, then initViewPage gives them to
 * FragmentTitleAdapter, attaches it to the ViewPager and styles a PagerSlidingTabStrip as the tab
 * bar. The strip passes page changes to this activity, which recolors the tab labels and stores
 * the selected index in position. initViews must run first, because the ButterKnife binding fills
 * the lateinit views that initViewPage uses.
 */
package com.alviro.HeartbeatChat.chatTest

import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.alviro.HeartbeatChat.R
import com.alviro.HeartbeatChat.base.FragmentTitleAdapter
import com.alviro.HeartbeatChat.base.TitleActivity
import com.alnelin.common.utils.DataSetTracker
import com.alnelin.common.widgets.PagerSlidingTabStrip

/**
 * 访问记录
 */
class VisitRecordActivity : TitleActivity(), ViewPager.OnPageChangeListener {

    @BindView(R.id.vp_indicator)
    lateinit var indicator: PagerSlidingTabStrip;

    @BindView(R.id.viewPager)
    lateinit var viewpager: ViewPager;

    /**
     * Index of the selected page; it starts at 0 and the restore hooks leave it unchanged, so the
     * screen opens on the first tab.
     */
    private var position:Int = 0
     lateinit var adapter: FragmentTitleAdapter
    private lateinit var fragmentList: ArrayList<Fragment>
    private lateinit var titles:ArrayList<String>


    override fun getContentView(): Int = R.layout.activity_visit_record

    override fun initViews() {
        ButterKnife.bind(this)
        title = getString(R.string.visit_record)
    }

    override fun onViewInitialized() {
        // The order of titles sets the tab order, and each fragment is created from the title at
        // the same index.
        titles = ArrayList()
        titles.add("谁看过我")
        titles.add("我看过谁")
        fragmentList = ArrayList()
        for (title in titles) {
            fragmentList.add(VisitListFragment.newInstance(title))
        }
        initViewPage()
    }



    /**
     * 初始化pager
     */
    private fun initViewPage() {
        adapter = FragmentTitleAdapter(supportFragmentManager, fragmentList, titles)
        viewpager.adapter = adapter
        // With only two pages, both fragments stay alive while the user switches tabs.
        viewpager.offscreenPageLimit = 2
        indicator.setShouldExpand(true)
        indicator.setTabPaddingLeftRight(0)
        indicator.setViewPager(viewpager)
        indicator.setTextSize(resources.getDimension(R.dimen.big_small_text).toInt())
        indicator.setTextColorResource(R.drawable.filter_conditions_color)
        indicator.setIndicatorHeight(DataSetTracker.dp2px(2f))
        indicator.setIndicatorColor(ContextCompat.getColor(mActivity,R.color.colorPrimary))
        indicator.setTypeface(null, Typeface.NORMAL)
        indicator.setDividerColor(0)
        indicator.setOnPageChangeListener(this)
        indicator.setTabWidth(DataSetTracker.dp2px(40f))
        indicator.setUnderlineColor(0)
        // Deferred until after layout so the tab views exist; the direct onPageSelected call
        // colors the first tab even if no page change is dispatched.
        viewpager.post {
            viewpager.currentItem = position
            onPageSelected(position)
        }
    }

    override fun restoreInstanceOnCreateBefore(savedInstance: Bundle) {

    }

    override fun restoreInstanceOnCreateAfter(savedInstance: Bundle) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Resets every tab to black, then paints only the selected one in the primary color.
     */
    override fun onPageSelected(position: Int) {
        this.position = position
        for (i in 0 until indicator.tabCount) {
            (indicator.getTabView(i) as TextView).setTextColor(ContextCompat.getColor(mActivity,R.color.black))
        }
        (indicator.getTabView(position) as TextView).setTextColor(ContextCompat.getColor(mActivity,R.color.colorPrimary))
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
