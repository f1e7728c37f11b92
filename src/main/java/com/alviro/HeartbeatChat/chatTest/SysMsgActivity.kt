/*
 * Shows a paged list of system messages fetched from the server with the stored user token.
 * onViewInitialized creates the request object and the adapter, then asks for page 0. Refresh,
 * load-more and the retry click each set pageIndex and call loadData. The reply comes back through
 * handleResponseMessage tagged with GET_SYS_MSG_LIST. It then either replaces the adapter's data
 * or appends to it.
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
import com.alviro.HeartbeatChat.adapter.SystemMessageAdapter
import com.alviro.HeartbeatChat.base.PLEActivity
import com.alviro.HeartbeatChat.bean.SystemBean
import com.alviro.HeartbeatChat.consts.ApiErrorHandler
import com.alviro.HeartbeatChat.api.UserApi
import com.alnelin.common.activities.emptytip.EmptyStateView
import com.alnelin.common.activities.refresh.CanLoadMore
import com.alnelin.common.activities.refresh.CanRefresh
import com.alnelin.common.managements.user.TokenManager
import com.alnelin.common.utils.Response

import `in`.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter

class SysMsgActivity :PLEActivity(),View.OnClickListener,CanLoadMore, CanRefresh{

    /**
     * Null until onViewInitialized; the safe call in loadData sends nothing before then.
     */
    private var mineRequest: UserApi? = null
    companion object {
        /**
         * Passed with each request and matched against msg.what when the reply arrives.
         */
        const val GET_SYS_MSG_LIST = 1
    }

    override fun getContentView(): Int {
        return R.layout.common_recycler_view
    }

    override fun initViews() {
        super.initViews()
        // Sets the lateinit container and recycle fields, which throw if read before this bind.
        ButterKnife.bind(this)
        title = "系统消息"
    }

    @BindView(R.id.fl_fragment_list_empty_container)
    lateinit var container:FrameLayout
    @BindView(R.id.recycler_view)
    lateinit var recycle: RecyclerViewHeaderAndFooter
    var adapter: SystemMessageAdapter? = null
    override fun onInitExtras(bundle: Bundle) {
        super.onInitExtras(bundle)
    }

    override fun onViewInitialized() {
        mineRequest = UserApi(handler)
        adapter = SystemMessageAdapter(listData, mActivity)
        recycle.setAdapter(adapter)
        pageIndex = 0
        showLoading()
        loadData()
    }

    private fun loadData() {
        val tokenManager = TokenManager.getInstance()
        val token = tokenManager.token
        // The current pageIndex is sent as the page number to fetch.
        mineRequest?.getSystemMessageList(token,pageIndex,GET_SYS_MSG_LIST)
    }


    var listData =
        ArrayList<SystemBean>()

    override fun handleResponseMessage(msg: Message?, response: Response?) {
        super.handleResponseMessage(msg, response)
        when (msg!!.what) {
            GET_SYS_MSG_LIST -> {
                onDataLoadedAndClear(response, adapter)
                // A failed reply shows the failure view only for page 0; a failure on a later page
                // leaves the loaded rows in place.
                if (response!!.success) {
                    showState(EmptyStateView.STATE_CONTENT)
                    val list = response.data as List<SystemBean>
                    setPageData(list, response.page)
                } else if (response.page == 0) {
                    showStateWithMessageAndListener(EmptyStateView.STATE_FAILURE, ApiErrorHandler.getInstance().getErrorMessage(response), this)
                }
            }
        }
    }

    private fun setPageData(
        list: List<SystemBean>,
        page: Int
    ) {
        // A reply for page 0 replaces the adapter's rows, while a reply for page 2 is appended
        // after them.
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
        loadData()
    }

    override fun onBeginLoadMore() {
        // Incremented before the request, so after page 0 the next load-more asks for page 1.
        pageIndex++
        loadData()
    }

    /**
     * Gives the base class the view where empty and failure states are drawn.
     */
    override fun getEmptyContainerView(): ViewGroup {
        return container
    }

    /**
     * Registered as the failure view's listener; retries from page 0 with the loading state shown.
     */
    override fun onClick(v: View?) {
        pageIndex = 0
        showLoading()
        loadData()
    }

}
