/*
 * Shows the signed-in user's blacklist as a paged list and lets a long press remove an entry. Both
 * request objects post their replies to the shared handler, and handleResponseMessage routes each
 * reply by its message code, GET_PAGE_DATA for list pages and CANCEL_BLACK_LIST_USER_URL for
 * removals. The requests and adapter are created in onViewInitialized before the first fetch,
 * because later calls dereference them with !!. A removal runs in three steps: the server call,
 * then RongIM's own blacklist, then the local row, and each step starts only after the one before
 * it succeeds.
 */
package com.alviro.HeartbeatChat.chatTest

import android.content.DialogInterface
import android.os.Bundle
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import butterknife.BindView
import butterknife.ButterKnife

import com.alviro.HeartbeatChat.R
import com.alviro.HeartbeatChat.adapter.BlackListAdapter
import com.alviro.HeartbeatChat.base.PLEActivity
import com.alviro.HeartbeatChat.bean.BlackListBean
import com.alviro.HeartbeatChat.consts.ApiErrorHandler
import com.alviro.HeartbeatChat.api.RemoteApi
import com.alviro.HeartbeatChat.api.UserApi
import com.alnelin.common.activities.emptytip.EmptyStateView
import com.alnelin.common.activities.refresh.CanLoadMore
import com.alnelin.common.activities.refresh.CanRefresh
import com.alnelin.common.adapter.RecyclerListAdapter
import com.alnelin.common.managements.user.TokenManager
import com.alnelin.common.utils.Response

import `in`.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter

import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient

/**
 * 黑名单列表界面
 */
class BlackListActivity : PLEActivity(), RecyclerListAdapter.OnItemClickedListener<BlackListBean>, CanLoadMore, CanRefresh, View.OnClickListener, BlackListAdapter.OnLongClickListener {

    /**
     * Returned by getEmptyContainerView, so the loading, content and failure states are drawn
     * inside it.
     */
    @BindView(R.id.fl_fragment_list_empty_container)
    lateinit var container: FrameLayout
    /**
     * Both requests stay null until onViewInitialized, and any call made earlier throws on the !!.
     */
    private var homeRequest: RemoteApi? = null
    private var mineRequest: UserApi? = null
    @BindView(R.id.recycler_view)
    lateinit var recycle: RecyclerViewHeaderAndFooter

    var adapter: BlackListAdapter? = null
    /**
     * Stores the pressed row so the cancel reply can find it later, so it always refers to the
     * most recent long press.
     */
    private var longPosition: Int = 0
    val listData = ArrayList<BlackListBean>()

    override fun getContentView(): Int {
        return R.layout.common_recycler_view
    }

    override fun initViews() {
        super.initViews()
        ButterKnife.bind(this)
        setTitle(getString(R.string.blacklist))

    }

    /**
     * The fetch is last because getPageData needs mineRequest to exist already.
     */
    override fun onViewInitialized() {
        homeRequest = RemoteApi(handler)
        mineRequest = UserApi(handler)
        adapter = BlackListAdapter(listData, mActivity)
        recycle.adapter = adapter
        adapter!!.setOnItemClickedListener(this)
        pageIndex = 0
        showLoading()
        getPageData()

        adapter!!.setOnLongClickListener(this)
    }

    override fun onLongClick(view: View, position: Int) {
        longPosition = position
        // Pressing confirm only sends the server request, using the id at the pressed position.
        // The row itself is removed later, in handleResponseMessage.
        val dialog = showConfirmDialog("提示", "是否将该用户移除黑名单？", null, DialogInterface.OnClickListener { di, i ->
            val request = homeRequest!!
            val token = TokenManager.getInstance().getToken()
            val adapter = this@BlackListActivity.adapter!!
            request.cancelBlacklist(token, adapter.getDatas()[position].getShieldingUserId(), CANCEL_BLACK_LIST_USER_URL)
        })

        dialog.show()
    }

    private fun getPageData() {
        // The reply is tagged GET_PAGE_DATA, and its page value decides whether setPageData
        // replaces or appends.
        mineRequest!!.getBlacklist(TokenManager.getInstance().getToken(), pageIndex, GET_PAGE_DATA)
    }

    override fun onBeginRefresh() {
        // Resetting to 0 makes the reply replace the whole list.
        pageIndex = 0
        getPageData()
    }

    override fun onBeginLoadMore() {
        // For example, after pages 0 and 1 have loaded, this asks for page 2, which is appended.
        pageIndex++
        getPageData()
    }

    override fun handleResponseMessage(msg: Message?, response: Response?) {
        super.handleResponseMessage(msg, response)
        // Codes that match neither constant fall to the empty else branch and are ignored.
        when (msg!!.what) {
            GET_PAGE_DATA -> {
                this.onDataLoadedAndClear(response, adapter)
                if (response!!.success) {
                    this.showState(EmptyStateView.STATE_CONTENT)
                    // The payload is cast unchecked to List<BlackListBean>.
                    setPageData(response.data as List<BlackListBean>, response.page)
                } else {
                    // The full-page error state appears only when page is 0, which is the
                    // same value that setPageData treats as a first page. On any other value the
                    // rows already shown stay put.
                    if (response.page == 0) {
                        this.showStateWithMessageAndListener(EmptyStateView.STATE_FAILURE, ApiErrorHandler.getInstance().getErrorMessage(response), this)
                    }
                }
            }
            CANCEL_BLACK_LIST_USER_URL -> {
                //取消黑名单请求
                if (response!!.success) {
                    val adapter = this@BlackListActivity.adapter!!
                    // The row is read again at longPosition because the reply carries no user id
                    // of its own.
                    val userId = adapter.getDatas()[longPosition].getShieldingUserId()
                    // The local row is removed only once RongIM also confirms, and onError leaves
                    // the list unchanged.
                    RongIM.getInstance().removeFromBlacklist(userId, object : RongIMClient.OperationCallback() {
                        override fun onSuccess() {
                            this@BlackListActivity.adapter!!.getDatas().removeAt(longPosition)
                            this@BlackListActivity.adapter!!.notifyDataSetChanged()
                        }

                        override fun onError(errorCode: RongIMClient.ErrorCode) {

                        }
                    })
                } else {
                    // If the server call fails, only a toast appears and RongIM is never called.
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(response))
                }

            }
            else -> {
            }
        }
    }

    private fun setPageData(list: List<BlackListBean>, page: Int) {
        when (page) {
            // A page value of 0 replaces the list, and any other value appends the page
            // after the existing rows.
            0 -> adapter!!.setData(list)

            else -> adapter!!.addDataToLast(list)
        }
    }

    override fun restoreInstanceOnCreateBefore(savedInstance: Bundle) {

    }

    override fun restoreInstanceOnCreateAfter(savedInstance: Bundle) {

    }

    override fun onClicked(position: Int, item: BlackListBean?) {
        // Opens the detail screen for the blocked user, passing its id and head portrait as
        // extras.
        this.launchActivity(PodCastDetailsActivity::class.java, "extra_id", item!!.shieldingUserId, "extra_header", item.shieldingHeadPortrait)
    }

    override fun getEmptyContainerView(): ViewGroup {
        return container
    }

    /**
     * Registered as the failure state's listener, so a tap reloads from page 0.
     */
    override fun onClick(v: View?) {
        pageIndex = 0
        showLoading()
        getPageData()
    }

    companion object {
        /**
         * The two values differ so that replies sharing one handler can be told apart.
         */
        const val GET_PAGE_DATA = 1
        const val CANCEL_BLACK_LIST_USER_URL = 2
    }

}
