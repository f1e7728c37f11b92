/*
 * Shows a two-column grid of user cards with an auto-scrolling banner as its first row, and loads
 * both through RemoteApi. Each request carries a code from the companion object, and the reply
 * comes back through handleResponseMessage, which switches on that code. Page 0 replaces the list
 * and later pages are appended, with currentPage held by the base fragment. Banner taps use the
 * sort field of each banner entry to pick an action. The chat URL fetched at start is kept for
 * banner entries whose sort is 1.
 */
package com.alviro.HeartbeatChat.chatTest

import android.os.Bundle
import android.os.Message
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.listener.OnItemClickListener
import com.alviro.HeartbeatChat.R
import com.alviro.HeartbeatChat.base.PLEFragment
import com.alviro.HeartbeatChat.bean.BannerBean
import com.alviro.HeartbeatChat.bean.HomeListBaseBean
import com.alviro.HeartbeatChat.commonActivity.MainActivity
import com.alviro.HeartbeatChat.consts.ApiErrorHandler
import com.alviro.HeartbeatChat.desc.ShowExplainActivity
import com.alviro.HeartbeatChat.api.RemoteApi
import com.alviro.HeartbeatChat.utils.NetWorkImageHolderView
import com.alnelin.common.activities.emptytip.EmptyStateView
import com.alnelin.common.activities.refresh.CanLoadMore
import com.alnelin.common.activities.refresh.CanRefresh
import com.alnelin.common.adapter.RecyclerListAdapter
import com.alnelin.common.api.ResponseCodes
import com.alnelin.common.managements.user.TokenManager
import com.alnelin.common.utils.Response
import `in`.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter

/**
 * The class acts as the banner click listener, the refresh and load-more target, the grid item
 * click listener, and the retry handler for the failure view.
 */
class HomeListFragment : PLEFragment(), OnItemClickListener, CanRefresh, CanLoadMore, RecyclerListAdapter.OnItemClickedListener<HomeListBaseBean>, View.OnClickListener {

    private lateinit var banner: ConvenientBanner<String>
    private var adapter: HomeListAdapter? = null
    @BindView(R.id.recycler_view)
    lateinit var recycle: RecyclerViewHeaderAndFooter
    private var homeRequest: RemoteApi? = null
    /**
     * The list category sent with every page request: 0, 1 or 2 from the EXTRA_STYLE argument, or
     * 0 when that argument is missing or unrecognised.
     */
    private var extraValue: Int = 0
    @BindView(R.id.fl_fragment_list_empty_container)
    lateinit var viewGroup: FrameLayout
    /**
     * Stays empty until a successful GET_CHAT_URL reply, so onItemClick opens nothing for sort 1
     * before then.
     */
    private var chatUrl = ""
    var listData: ArrayList<HomeListBaseBean> = ArrayList()
    private var bannerList: List<BannerBean> = ArrayList()
    /**
     * Filled only on the first successful banner reply; later replies update bannerList but leave
     * the banner pages as they are.
     */
    val mBannerUrls = ArrayList<String>()

    override fun getContentView(): Int {
        return R.layout.common_recycler_view
    }

    override fun initViews() {
        super.initViews()
        ButterKnife.bind(this, rootView)
    }

    override fun onViewInitialized() {
        // Replies are posted to the base fragment's handler and reach handleResponseMessage with
        // msg.what set to the request code.
        homeRequest = RemoteApi(handler)
        val headerView = mActivity.layoutInflater.inflate(R.layout.view_header_banner, null, false)
        banner = headerView.findViewById<ConvenientBanner<String>>(R.id.cb_banner)!!
        // The banner header takes position 0 in the grid, which the span lookup below relies on.
        recycle.addHeaderView(headerView)
        val manager = GridLayoutManager(mActivity, 2)
        // 头部的 banner 占满一整行
        manager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // With a span count of 2, position 0 (the banner) spans 2 columns and every card
                // spans 1, giving two cards per row.
                return if (position == 0) manager.spanCount else 1
            }
        })
        recycle.layoutManager = manager
        adapter = HomeListAdapter(listData, mActivity)
        recycle.adapter = adapter
        adapter!!.setOnItemClickedListener(this)
        val bundle = arguments
        if (bundle?.getString("EXTRA_STYLE") != null) {
            when (bundle.getString("EXTRA_STYLE")) {
                "活跃" -> extraValue = 0
                "推荐" -> extraValue = 1
                "新人" -> extraValue = 2
                else -> {
                }
            }
        }
        initBanner()
        getData()
        // Requested only here, so a retry through onClick does not fetch it again.
        homeRequest!!.getCivilizedChatUrl(GET_CHAT_URL)
    }

    private fun getData() {
        // Resetting to 0 makes the list reply replace the old data rather than append to it.
        currentPage = 0
        showLoading()
        getPageData()
        homeRequest!!.getBannerList(GET_BANNER_INFO_URL)
    }

    private fun getPageData() {
        val tokenManager = TokenManager.getInstance()
        // The stored token goes with the request; a reply carrying the not-logged-in code sends
        // the user to login.
        val key = tokenManager.getToken()
        homeRequest!!.getDisplayUserList(extraValue, currentPage, key, GET_HOME_PAGE_LIST_URL)
    }

    private fun initBanner() {
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
        banner.setPageIndicator(intArrayOf(R.drawable.banner_page_indicator_ponit_uncheck, R.drawable.banner_page_indicator_point_checked))
        banner.setOnItemClickListener(this)
        banner.startTurning(5000)
        banner.setCanLoop(true)
        banner.setManualPageable(false)//手动是否可以滚动 true是手势可滑动 false禁止滑动

    }

    override fun handleResponseMessage(msg: Message?, response: Response?) {
        super.handleResponseMessage(msg, response)
        when (msg!!.what) {
            GET_HOME_PAGE_LIST_URL -> {
                handleResultWithClear(response, adapter)
                if (response!!.success) {
                    showState(EmptyStateView.STATE_CONTENT)
                    // The data is cast unchecked to a list of HomeListBaseBean, and response.page
                    // decides between replace and append.
                    setPageData(response.data as List<HomeListBaseBean>, response.page)
                } else {
                    if (response.code == ResponseCodes.getInstance().notLoggedInCode) mActivity.launchLoginActivity(response.message)
                    // The failure state is shown only when page 0 fails, so a failed load-more
                    // keeps the rows already shown; its click target is this fragment, and onClick
                    // retries getData.
                    if (response.page == 0) showStateWithMessageAndClick(EmptyStateView.STATE_FAILURE, ApiErrorHandler.getInstance().getErrorMessage(response), this@HomeListFragment)
                }
            }
            GET_BANNER_INFO_URL -> {
                if (response!!.success) {
                    bannerList = response.data as List<BannerBean>
                    // This guard means repeated banner replies, for example after a retry, do not
                    // add the same URLs twice.
                    if (mBannerUrls.isEmpty()) {
                        for (bean in bannerList) {
                            mBannerUrls.add(bean.imageUrl)
                        }
                        banner.setPages({ NetWorkImageHolderView() }, mBannerUrls)
                    }
                } else {
                    mActivity.showToast(ApiErrorHandler.getInstance().getErrorMessage(response))
                }
            }
            // The null check keeps chatUrl a String; any other reply leaves the previous value.
            GET_CHAT_URL -> if (response!!.success && response.data != null) {
                chatUrl = response.data as String
            }
        }
    }

    /**
     * 第 0 页替换列表数据，其余页追加到末尾
     */
    private fun setPageData(data: List<HomeListBaseBean>, page: Int) {
        when (page) {
            0 -> adapter!!.setData(data)
            else -> adapter!!.addDataToLast(data)
        }
    }

    override fun onBeginRefresh() {
        currentPage = 0
        getPageData()
    }

    override fun onBeginLoadMore() {
        // The page is advanced before the request; for example, from page 0 the request asks for
        // page 1, and a reply for page 1 is appended.
        currentPage++
        getPageData()
    }

    override fun onClicked(position: Int, item: HomeListBaseBean?) {
        // Opens the detail screen with the card user's id and head portrait as extras.
        mActivity.launchActivity(PodCastDetailsActivity::class.java, "extra_id", item!!.appUser.id, "extra_header", item.appUser.headPortrait)
    }

    /**
     * 该方法用于恢复重启保存的数据数据
     * 用于在调用OnCreate 之前重建从重启中保存的数据

     * @param savedInstanceState 重启时保存的数据
     */
    override fun restoreInstanceOnCreateBefore(savedInstanceState: Bundle?) {

    }

    /**
     * 该方法用于恢复重启保存的数据数据
     * 用于在调用OnCreate 之后重建从重启中保存的数据

     * @param savedInstanceState 重启时保存的数据
     */
    override fun restoreInstanceOnCreateAfter(savedInstanceState: Bundle?) {

    }

    /**
     * Host view in which the base fragment places its empty and failure state views.
     */
    override fun getEmptyContainerView(): ViewGroup = viewGroup


    /**
     * position indexes bannerList directly; sort 1 opens the chat URL page, sort 2 opens
     * InviteActivity, and sort 3 switches the main tab to 2.
     */
    override fun onItemClick(position: Int) {
        if (!bannerList.isEmpty()) {
            if (bannerList[position].sort == 1) {
                // A length above 1 keeps substring(1, length - 1) valid; a 5-character value such
                // as "abc" in quotes yields the 3 characters abc.
                if (chatUrl.length > 1)
                    // chatUrl is the raw JSON text of the reply's data: its quotes are dropped
                    // before opening it.
                    ShowExplainActivity.start(mActivity, chatUrl.substring(1, chatUrl.length - 1), "文明聊天")
            } else if (bannerList[position].sort == 2) {
                mActivity.launchActivity(InviteActivity::class.java)
            } else if (bannerList[position].sort == 3) {
                (activity as MainActivity).switchTab(2)
            }
        }
    }

    /**
     * Retry from the failure view reloads page 0 and the banner.
     */
    override fun onClick(v: View?) {
        getData()
    }

    companion object {
        /**
         * These codes are passed with each request and come back as msg.what.
         */
        const val GET_HOME_PAGE_LIST_URL = 1
        const val GET_BANNER_INFO_URL = 2
        const val GET_CHAT_URL = 3

        /**
         * The label is stored as EXTRA_STYLE; "活跃", "推荐" and "新人" become extraValue 0, 1 and 2 in
         * onViewInitialized.
         */
        fun newInstance(index: String): HomeListFragment {
            val args = Bundle()
            args.putString("EXTRA_STYLE", index)
            val fragment = HomeListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
