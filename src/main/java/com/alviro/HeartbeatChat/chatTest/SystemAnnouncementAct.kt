/*
 * Shows system notices as a paged list in a recycler view, with refresh, load-more and an empty or
 * failure state. onViewInitialized builds the request object around the activity's handler and the
 * adapter over listData, then asks for page 0. Replies come back as messages tagged
 * GET_PAGE_DATA_URL in handleResponseMessage. pageIndex is the shared cursor: refresh and retry
 * reset it to 0, and load-more raises it before each request.
 */
package com.alviro.HeartbeatChat.chatTest

import android.os.Bundle
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.alviro.HeartbeatChat.R
import com.alviro.HeartbeatChat.adapter.SystemAnnouncementAdapter
import com.alviro.HeartbeatChat.base.PLEActivity
import com.alviro.HeartbeatChat.bean.SystemAnnouncementBean
import com.alviro.HeartbeatChat.consts.ApiErrorHandler
import com.alviro.HeartbeatChat.api.UserApi
import com.alnelin.common.activities.emptytip.EmptyStateView
import com.alnelin.common.activities.refresh.CanLoadMore
import com.alnelin.common.activities.refresh.CanRefresh
import com.alnelin.common.utils.Response
import `in`.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter

/**
 * 系统公告
 */
class SystemAnnouncementAct : PLEActivity(), CanRefresh, CanLoadMore, View.OnClickListener {
    var adapter: SystemAnnouncementAdapter? = null
    var listData = ArrayList<SystemAnnouncementBean>()

    private var mineRequest: UserApi? = null


    @BindView(R.id.recycler_view)
    lateinit var recycle: RecyclerViewHeaderAndFooter
    @BindView(R.id.fl_fragment_list_empty_container)
    lateinit var container: FrameLayout
    override fun getContentView(): Int {
        return R.layout.common_recycler_view
    }

    override fun initViews() {
        super.initViews()
        ButterKnife.bind(this)
        title = "系统公告"
    }

    override fun onViewInitialized() {
        // The handler routes replies into handleResponseMessage, and this must run before
        // getPageData, which dereferences mineRequest with !!.
        mineRequest = UserApi(handler)
        adapter = SystemAnnouncementAdapter(listData, mActivity)
        recycle.adapter = adapter
        pageIndex = 0
        showLoading()
        getPageData()
    }

    private fun getPageData() {
        // The what code tags the reply so handleResponseMessage can pick its branch.
        mineRequest!!.getSystemNotices(pageIndex, GET_PAGE_DATA_URL)
    }

    override fun handleResponseMessage(msg: Message?, response: Response?) {
        super.handleResponseMessage(msg, response)
        when (msg!!.what) {
            GET_PAGE_DATA_URL -> {
                // This runs before the success check, so it sees failed responses too.
                onDataLoadedAndClear(response, adapter)
                if (response!!.success) {
                    showState(EmptyStateView.STATE_CONTENT)
                    setPageData(response.data as List<SystemAnnouncementBean>, response.page)
                } else if (response.page == 0) {
                    showStateWithMessageAndListener(EmptyStateView.STATE_FAILURE, ApiErrorHandler.getInstance().getErrorMessage(response), this)
                }
            }
        }
    }

    /**
     * 加载数据
     *
     * @param list 要添加的数据
     */
    private fun setPageData(list: List<SystemAnnouncementBean>, page: Int) {
        // The page the response reports picks the path: page 0 goes to setData, and page 2 goes to
        // addDataToLast.
        when (page) {
            0 -> adapter!!.setData(list)
            else -> adapter!!.addDataToLast(list)
        }
    }

    override fun restoreInstanceOnCreateBefore(savedInstance: Bundle) {

    }

    override fun restoreInstanceOnCreateAfter(savedInstance: Bundle) {

    }

    override fun onBeginRefresh() {
        pageIndex = 0
        getPageData()
    }

    override fun onBeginLoadMore() {
        // This is raised before the request, so going from 1 to 2 asks for page 2.
        pageIndex++
        getPageData()
    }

    override fun getEmptyContainerView(): ViewGroup {
        return container
    }

    /**
     * Retry from the failure state restarts at page 0 with the loading indicator.
     */
    override fun onClick(v: View?) {
        pageIndex = 0
        showLoading()
        getPageData()
    }

    companion object {

        const val GET_PAGE_DATA_URL = 1
    }
}
