/*
 * Shows a paged list of followed users or fans, chosen by the int extra under EXTRA_TYPE.
 * onViewInitialized creates a UserApi bound to the activity handler and an adapter over listData,
 * then requests page 0. Pull-to-refresh, load-more and the failure-state retry all set pageIndex
 * and call loadData. Results come back through handleResponseMessage, where the response page
 * decides whether the adapter list is replaced or extended. Tapping a row opens
 * PodCastDetailsActivity with an id and header image taken from fields that depend on the same
 * type value.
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

/**
 * 我的关注界面
 */
class MineAttentionActivity : PLEActivity(), View.OnClickListener, RecyclerListAdapter.OnItemClickedListener<MineAttentionBean>, CanLoadMore, CanRefresh {
    /**
     * 类型
     */
    private var styleValue: Int = 0
    /**
     * recyclerView
     */
    @BindView(R.id.recycler_view)
    lateinit var recycle: RecyclerViewHeaderAndFooter
    @BindView(R.id.fl_fragment_list_empty_container)
    lateinit var container: FrameLayout

    /**
     * Stays null until onViewInitialized, so any loadData call before then sends no request.
     */
    private var mineRequest: UserApi? = null
    /**
     * adapter
     */
    var adapter: MineAttentionAdapter? = null

    var listData: ArrayList<MineAttentionBean> = ArrayList()

    override fun getContentView(): Int {
        return R.layout.common_recycler_view
    }

    override fun initViews() {
        super.initViews()
        ButterKnife.bind(this)

        // A type of 1 (GET_FANS_URL) shows the mine_attention title, and any other value shows
        // mine_fans.
        setTitle(if (styleValue == GET_FANS_URL) getString(R.string.mine_attention) else getString(R.string.mine_fans))
    }

    override fun onInitExtras(bundle: Bundle) {
        super.onInitExtras(bundle)
        // Bundle.getInt returns 0 when the key is absent, so a launch without this extra falls
        // into the fans branch.
        styleValue = bundle.getInt(MineAttentionActivity.Companion.EXTRA_TYPE)
    }

    override fun onViewInitialized() {
        mineRequest = UserApi(handler)
        adapter = MineAttentionAdapter(listData, mActivity, styleValue)
        recycle.setAdapter(adapter)
        adapter!!.setOnItemClickedListener(this)

        //设置分页初始化
        pageIndex = 0
        showLoading()
        loadData()
    }

    private fun loadData() {
        val tokenManager = TokenManager.getInstance()
        val token = tokenManager.getToken()

        if (mineRequest != null) {
            // Type 1 calls getFollowList and every other type calls getFansList, each with the
            // current token, pageIndex and the constant 1.
            if (styleValue == GET_FANS_URL) {
                mineRequest!!.getFollowList(token, pageIndex, 1)
            } else {
                mineRequest!!.getFansList(token, pageIndex, 1)
            }
        }
    }

    override fun handleResponseMessage(msg: Message?, response: Response?) {
        super.handleResponseMessage(msg, response)
        // Only responses with what 0x01 are handled here, and any other message does nothing after
        // the super call.
        when (msg!!.what) {
            0x01 -> {
                onDataLoadedAndClear(response, adapter)
                if (response!!.success) {
                    showState(EmptyStateView.STATE_CONTENT)
                    // response.page is passed on as the page mode: 0 replaces the list, any other
                    // value appends.
                    setPageData(response.data as List<MineAttentionBean>, response.page)
                } else if (response.page == 0) {
                    // Only page 0 shows the error state; passing this makes onClick the retry
                    // action.
                    showStateWithMessageAndListener(EmptyStateView.STATE_FAILURE, ApiErrorHandler.getInstance().getErrorMessage(response), this)
                }
            }
        }
    }

    private fun setPageData(list: List<MineAttentionBean>, page: Int) {

        when (page) {
            // For example, a response with page 0 swaps in the new list, while page 2 adds its
            // items after the rows already shown.
            0 -> adapter!!.setData(list)
            else -> adapter!!.addDataToLast(list)
        }

    }

    override fun restoreInstanceOnCreateBefore(savedInstance: Bundle) {

    }

    override fun restoreInstanceOnCreateAfter(savedInstance: Bundle) {

    }

    override fun onBeginRefresh() {
        // 下拉刷新
        pageIndex = 0
        loadData()
    }

    override fun onBeginLoadMore() {
        // 上拉加载
        pageIndex++
        loadData()
    }

    override fun getEmptyContainerView(): ViewGroup {
        return container
    }

    /**
     * In type 1 the row opens the BeFocusOn user's id and portrait; otherwise it opens the item's
     * own user id and portrait.
     */
    override fun onClicked(position: Int, item: MineAttentionBean?) {
        if (styleValue == MineAttentionActivity.Companion.GET_FANS_URL) {
            launchActivity(PodCastDetailsActivity::class.java, "extra_id", item!!.getBeFocusOnUserId(), "extra_header", item.getBeFocusOnHeadPortrait())
        } else {
            launchActivity(PodCastDetailsActivity::class.java, "extra_id", item!!.getUserId(), "extra_header", item.getUserHeadPortrait())
        }
    }

    /**
     * Acts as the retry action of the failure state, repeating the first-load sequence from page 0
     * with the loading view.
     */
    override fun onClick(v: View?) {
        pageIndex = 0
        showLoading()
        loadData()
    }

    companion object {
        /**
         * Key of the int extra that selects the list type; GET_FANS_URL (1) means the follow list.
         */
        const val EXTRA_TYPE = "EXTRA_TYPE"
        /**
         * 关注类型
         */
        const val GET_FANS_URL = 1
    }
}
