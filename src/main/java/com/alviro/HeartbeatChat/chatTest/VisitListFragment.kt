/*
 * Shows a paged list of visit records in one of two modes chosen by the fragment's argument,
 * requesting pages through UserApi and showing them with MineAttentionAdapter. The mode set in
 * onViewInitialized decides which request is sent, which message code the reply carries, and which
 * fields a tapped row opens. The first load, refresh and retry taps reset currentPage to 0, while
 * load-more increments it. Replies arrive in handleResponseMessage, which replaces or appends rows
 * based on the page number in the response. onViewInitialized must run before any request, because
 * it creates mineRequest and the adapter.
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
import com.alviro.HeartbeatChat.bean.MineAttentionBean
import com.alviro.HeartbeatChat.consts.ApiErrorHandler
import com.alviro.HeartbeatChat.api.UserApi
import com.alnelin.common.activities.emptytip.EmptyStateView
import com.alnelin.common.activities.refresh.CanLoadMore
import com.alnelin.common.activities.refresh.CanRefresh
import com.alnelin.common.adapter.RecyclerListAdapter
import com.alnelin.common.fragments.PLEFragment
import com.alnelin.common.managements.user.TokenManager
import com.alnelin.common.utils.Response

import `in`.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter

class VisitListFragment : PLEFragment(), View.OnClickListener, RecyclerListAdapter.OnItemClickedListener<MineAttentionBean>, CanLoadMore, CanRefresh{
    override fun onClicked(position: Int, item: MineAttentionBean?) {
        // In mode 3 the row's visitor fields are passed on, otherwise its user fields; item is
        // asserted non-null in both branches.
        if (this.type == 3) mActivity.launchActivity(PodCastDetailsActivity::class.java, "extra_header", item!!.visitorHeadPortrait, "extra_id", item.visitorId)
        else mActivity.launchActivity(PodCastDetailsActivity::class.java, "extra_header", item!!.userHeadPortrait, "extra_id", item.userId)
    }

    @BindView(R.id.fl_fragment_list_empty_container) lateinit var container: FrameLayout
    var adapter: MineAttentionAdapter? = null
    @BindView(R.id.recycler_view) lateinit var recycle: RecyclerViewHeaderAndFooter
    /**
     * Stays 0 until onViewInitialized sets it to 3 or 4; the adapter, getPageData and onClicked
     * all read it.
     */
    private var type = 0
    var listData: ArrayList<MineAttentionBean> = ArrayList()
    private var mineRequest: UserApi? = null

    override fun getContentView(): Int {
        return R.layout.common_recycler_view
    }

    override fun initViews() {
        super.initViews()
        ButterKnife.bind(this, rootView)

    }

    override fun onViewInitialized() {
        mineRequest = UserApi(getHandler())
        // 3: users who visited me, 4: users I visited
        type = if ((arguments!!.getString("EXTRA_DATA") == "谁看过我")) 3 else 4
        // The adapter gets listData and the mode, so it can choose which fields each row shows.
        adapter = MineAttentionAdapter(this.listData, mActivity, this.type)
        recycle.setAdapter(adapter)
        adapter!!.setOnItemClickedListener(this)
        this.currentPage = 0
        showLoading()
        getPageData()
    }

    private fun getPageData() {
        val token = TokenManager.getInstance().token
        // The request code given here returns as msg.what in handleResponseMessage, and that is
        // how the two replies are told apart.
        if (this.type == 3) mineRequest!!.getViewers(this.currentPage, token, GET_PAGE_LOOK_ME_DATA)
        else mineRequest!!.getViewedUsers(this.currentPage, token, GET_PAGE_ME_LOOK_DATA)
    }

    override fun handleResponseMessage(msg: Message?, response: Response?) {
        super.handleResponseMessage(msg, response)
        when (msg!!.what) {
            GET_PAGE_LOOK_ME_DATA, GET_PAGE_ME_LOOK_DATA -> {
                handleResultWithClear(response, adapter)
                if (response!!.success) {
                    showState(EmptyStateView.STATE_CONTENT)
                    // Replace or append is decided by response.page, not currentPage. For example,
                    // a reply carrying page 2 appends to the rows from pages 0 and 1.
                    setPageData(response.data as List<MineAttentionBean>, response.page)
                } else {
                    // The error state appears only when page is 0, which is the same case
                    // where setPageData replaces the list, so failed later pages keep the rows
                    // already shown.
                    if (response.page == 0) showStateWithMessageAndClick(EmptyStateView.STATE_FAILURE, ApiErrorHandler.getInstance().getErrorMessage(response), this)
                }
            }
        }
    }

    private fun setPageData(list: List<MineAttentionBean>, page: Int) {
        // A page of 0 replaces the adapter data; any other value appends the list after the
        // current rows.
        when (page) {
            0 -> adapter!!.setData(list)
            else -> adapter!!.addDataToLast(list)
        }
    }

    override fun restoreInstanceOnCreateBefore(savedInstanceState: Bundle?) {}

    override fun restoreInstanceOnCreateAfter(savedInstanceState: Bundle?) {}

    override fun onBeginRefresh() {
        this.currentPage = 0
        getPageData()
    }

    override fun onBeginLoadMore() {
        // Incremented before the request, so the first load-more after page 0 asks for page 1.
        this.currentPage++
        getPageData()
    }

    override fun getEmptyContainerView(): ViewGroup {
        return container
    }

    companion object {
        /**
         * Both codes take the same path in handleResponseMessage; they only mark which request a
         * reply answers.
         */
        const val GET_PAGE_LOOK_ME_DATA = 1
        const val GET_PAGE_ME_LOOK_DATA = 2

        /**
         * The string is stored under "EXTRA_DATA". Only the exact value compared in
         * onViewInitialized gives mode 3; any other value, including null, gives mode 4.
         */
        fun newInstance(index: String): VisitListFragment {
            val bundle = Bundle()
            bundle.putString("EXTRA_DATA", index)
            val fragment = VisitListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * This fragment is registered as the failure view's click listener, so tapping the error state
     * reloads from page 0 and shows loading again.
     */
    override fun onClick(v: View?) {
        this.currentPage = 0
        showLoading()
        getPageData()
    }
}
