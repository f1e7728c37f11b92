/*
 * Shows a paged list of invited users from getInviteRewardUsers, with pull-to-refresh, load-more
 * and a retry from the failure state. onViewInitialized builds the request object and adapter and
 * asks for page 0. onBeginRefresh, onBeginLoadMore and onClick each set pageIndex before calling
 * loadData. Replies arrive in handleResponseMessage, where setPageData uses the page the response
 * reports to either replace or extend the adapter's items. Tapping a user opens
 * PodCastDetailsActivity for that user.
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
import com.alviro.HeartbeatChat.adapter.MineAttentionAdapter
import com.alviro.HeartbeatChat.base.PLEActivity
import com.alviro.HeartbeatChat.bean.MineAttentionBean
import com.alviro.HeartbeatChat.consts.ApiErrorHandler
import com.alviro.HeartbeatChat.api.UserApi
import com.alnelin.common.activities.emptytip.EmptyStateView
import com.alnelin.common.activities.refresh.CanLoadMore
import com.alnelin.common.activities.refresh.CanRefresh
import com.alnelin.common.adapter.RecyclerListAdapter
import com.alnelin.common.managements.user.TokenManager
import com.alnelin.common.utils.Response
import `in`.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter

class MineInviteAct : PLEActivity(), View.OnClickListener, RecyclerListAdapter.OnItemClickedListener<MineAttentionBean>, CanLoadMore, CanRefresh {
    @BindView(R.id.fl_fragment_list_empty_container)
    lateinit var container: FrameLayout
    @BindView(R.id.recycler_view)
    lateinit var recycle: RecyclerViewHeaderAndFooter
    var adapter: MineAttentionAdapter? = null
    var listData: ArrayList<MineAttentionBean> = ArrayList<MineAttentionBean>()
    private var mineRequest: UserApi? = null

    override fun getContentView(): Int {
        return R.layout.common_recycler_view
    }

    override fun initViews() {
        super.initViews()
        ButterKnife.bind(this)
        setTitle("我邀请的人")
    }

    override fun onViewInitialized() {
        // The request object has to exist before the first loadData call, because loadData
        // dereferences mineRequest with !! and would throw otherwise.
        this.mineRequest = UserApi(this.getHandler())
        // The adapter wraps listData, which is the activity's own list.
        this.adapter = MineAttentionAdapter(this.listData, this.mActivity, 5)
        this.recycle.setAdapter(adapter)
        this.adapter!!.setOnItemClickedListener(this)
        this.pageIndex = 0
        this.showLoading()
        this.loadData()
    }

    private fun loadData() {
        val manager = TokenManager.getInstance()
        val token = manager.getToken()
        // The last argument, GET_PAGE_DATA_URL, is the same value handleResponseMessage switches on
        // in message.what.
        this.mineRequest!!.getInviteRewardUsers(token, this.pageIndex, GET_PAGE_DATA_URL)
    }

    override fun handleResponseMessage(message: Message?, response: Response?) {
        super.handleResponseMessage(message, response)
        // A null message throws here. Codes other than GET_PAGE_DATA_URL are left to the
        // superclass alone.
        when (message!!.what) {
            GET_PAGE_DATA_URL -> {
                // This runs before the success check, so it happens for both failed and successful
                // replies.
                this.onDataLoadedAndClear(response, this.adapter)
                if (response!!.success) {
                    this.showState(EmptyStateView.STATE_CONTENT)
                    // The page used to choose between replace and append comes from the response,
                    // not from pageIndex. For example, after two load-mores a reply with page 2 is
                    // appended, and a reply with page 0 resets the list.
                    setPageData(response.data as List<MineAttentionBean>, response.page)
                } else {
                    // Only a failed first page (page 0) replaces the list with an error
                    // state. A failed later page leaves the loaded items in place.
                    if (response.page == 0) {
                        this.showStateWithMessageAndListener(EmptyStateView.STATE_FAILURE, ApiErrorHandler.getInstance().getErrorMessage(response), this)
                    }
                    return
                }
            }
        }
    }

    // The first page replaces the list, later pages are appended
    private fun setPageData(list: List<MineAttentionBean>, page: Int) {
        when (page) {
            0 -> {
                this.adapter!!.setData(list)
            }
            else -> {
                this.adapter!!.addDataToLast(list)
            }
        }
    }

    override fun restoreInstanceOnCreateBefore(savedInstance: Bundle) {

    }

    override fun restoreInstanceOnCreateAfter(savedInstance: Bundle) {

    }

    override fun onBeginRefresh() {
        // Going back to page 0 makes the next successful reply replace the list instead of
        // appending to it.
        this.pageIndex = 0
        this.loadData()
    }

    override fun onBeginLoadMore() {
        // The increment happens before the request, so starting from page 0 the first load-more
        // asks for page 1.
        this.pageIndex++
        this.loadData()
    }

    override fun getEmptyContainerView(): ViewGroup {
        return container
    }

    companion object {
        const val GET_PAGE_DATA_URL = 1
        const val EXTRA_TYPE = "EXTRA_TYPE"
    }

    override fun onClicked(position: Int, item: MineAttentionBean?) {
        // The user id and head portrait are passed under the "extra_id" and "extra_header" keys. A
        // null item throws.
        this.launchActivity(PodCastDetailsActivity::class.java, "extra_id", item!!.getUserId(), "extra_header", item.getUserHeadPortrait())
    }

    /**
     * This activity is registered as the retry listener of the failure state, so a retry goes
     * through the same steps as the first load: page 0, then the loading view, then the request.
     */
    override fun onClick(view: View?) {
        this.pageIndex = 0
        this.showLoading()
        this.loadData()
    }
}
