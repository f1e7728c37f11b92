/*
 * Shows one paged list of wallet records, with the record kind chosen by the integer passed under
 * EXTRA_TYPE. onInitExtras stores that kind, initViews sets the title and column headings from it,
 * and onViewInitialized builds the adapter and asks for page 0. getPageData sends the request that
 * matches the kind through UserApi. The reply comes back through handleResponseMessage tagged
 * GET_PAGE_DATA_URL, where it is either shown as an error page or merged into the adapter.
 * Refresh, retry by click and load-more only change the inherited pageIndex before calling
 * getPageData again.
 */
package com.alviro.HeartbeatChat.chatTest

import android.os.Bundle
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.alviro.HeartbeatChat.R
import com.alviro.HeartbeatChat.adapter.ShowPocketDetailsAdapter
import com.alviro.HeartbeatChat.base.PLEActivity
import com.alviro.HeartbeatChat.bean.ShowPocketDetailsBean
import com.alviro.HeartbeatChat.consts.ApiErrorHandler
import com.alviro.HeartbeatChat.api.UserApi
import com.alnelin.common.activities.emptytip.EmptyStateView
import com.alnelin.common.activities.refresh.CanLoadMore
import com.alnelin.common.activities.refresh.CanRefresh
import com.alnelin.common.managements.user.TokenManager
import com.alnelin.common.utils.Response

import `in`.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter

/**
 * 展示钱包的明细
 */
class ShowPocketDetailsAct : PLEActivity(), CanRefresh, CanLoadMore,
    View.OnClickListener {

    var adapter: ShowPocketDetailsAdapter? = null

    private var mineRequest: UserApi? = null
    /**
     * Record kind from the extras, 1 to 4. At 0 or any other value, initViews sets no title and
     * getPageData sends no request.
     */
    private var extraType: Int = 0

    @BindView(R.id.fl_fragment_list_empty_container)
    lateinit var container: FrameLayout
    @BindView(R.id.tv_three)
    lateinit var tvThree: TextView

    @BindView(R.id.tv_two)
    lateinit var tvTwo: TextView
    @BindView(R.id.recycler_view)
    lateinit var recycle: RecyclerViewHeaderAndFooter
    /**
     * Backing list handed to the adapter when it is built; later changes go through the adapter's
     * setData and addDataToLast.
     */
    var listData: ArrayList<ShowPocketDetailsBean> = ArrayList<ShowPocketDetailsBean>()


    override fun getContentView(): Int {
        return R.layout.activity_show_pocket_details
    }


    override fun initViews() {
        super.initViews()
        ButterKnife.bind(this)
        when (extraType) {
            1 -> {//充值记录
                setTitle("充值明细")
                tvThree.setText("金币")
            }
            2 -> {//支出明细
                setTitle("支出明细")
                tvThree.setText("去向")
            }
            3 -> {//收入明细
                setTitle("收入明细")
                tvThree.setText("来源")
                // Only the income kind also changes the second column heading.
                tvTwo.setText("积分")
            }
            4 -> {//提现明细
                setTitle("提现明细")
                tvThree.setText("状态")
            }
        }

    }


    override fun onViewInitialized() {
        // The request object is built with the activity's handler, so replies arrive later in
        // handleResponseMessage rather than being returned here.
        this.mineRequest = UserApi(handler)
        // The adapter also receives extraType, so onInitExtras must have run before this point.
        adapter = ShowPocketDetailsAdapter(listData, mActivity, extraType)
        recycle.setAdapter(adapter)
        pageIndex = 0
        showLoading()
        getPageData()
    }


    override fun onInitExtras(bundle: Bundle) {
        super.onInitExtras(bundle)
        extraType = bundle.getInt(EXTRA_TYPE)
    }


    //请求网络数据
    private fun getPageData() {

        // The token is read again on every call, so each page request uses the token held at that
        // moment.
        val tokenInfo = TokenManager.getInstance().token
        when (extraType) {
            1 -> {
                this.mineRequest!!.getRechargeRecords(
                    pageIndex,
                    tokenInfo,
                    GET_PAGE_DATA_URL
                )
            }//充值记录
            2 -> this.mineRequest!!.getSpendingRecords(
                pageIndex,
                tokenInfo,
                GET_PAGE_DATA_URL
            ) //支出明细
            3 -> this.mineRequest!!.getIncomeDetails(pageIndex, tokenInfo, GET_PAGE_DATA_URL) //收入明细
            4 -> this.mineRequest!!.getWithdrawalRecords(pageIndex, tokenInfo, GET_PAGE_DATA_URL) //提现明细
        }

    }

    /**
     * 处理接收到的消息
     *
     * @param msg 消息
     */
    override fun handleResponseMessage(msg: Message?, response: Response?) {
        super.handleResponseMessage(msg, response)
        // Other message codes are passed to the parent handler above and are otherwise ignored
        // here.
        when (msg!!.what) {
            GET_PAGE_DATA_URL -> {
                this.onDataLoadedAndClear(response, adapter)

                // An error page is shown only when the page is 0. A failed response with any other
                // page leaves the current state on screen.
                if (response!!.success) {
                    showState(EmptyStateView.STATE_CONTENT)
                    // The page used for merging is the one the reply reports, not the local
                    // pageIndex.
                    this@ShowPocketDetailsAct.setPageData(
                        response.data as List<ShowPocketDetailsBean>,
                        response.page
                    )
                } else if (response.page == 0) {
                    //说明请求失败,显示错误页面,并且设置点击事件
                    this.showStateWithMessageAndListener(
                        EmptyStateView.STATE_FAILURE,
                        ApiErrorHandler.getInstance().getErrorMessage(response),
                        this
                    )
                }
            }
        }

    }


    //设置网络数据
    private fun setPageData(list: List<ShowPocketDetailsBean>, page: Int) {
        // The page the reply answers is the merge flag: page 0 replaces the adapter's list, and
        // any later page is appended to the end.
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
        // Moves to the next page. From page 0 this asks for page 1, and a successful reply
        // carrying page 1 is appended rather than replacing the list.
        pageIndex++
        getPageData()
    }

    override fun getEmptyContainerView(): ViewGroup {
        return container
    }

    override fun onClick(view: View?) {
        // A click on the error page starts over at page 0 with the loading view, the same as the
        // first load.
        pageIndex = 0
        showLoading()
        getPageData()
    }

    /**
     * GET_PAGE_DATA_URL is sent with each request and matched against msg.what in
     * handleResponseMessage.
     */
    companion object {
        //传过来的参数
        const val EXTRA_TYPE = "extra_type"
        // 分页数据请求的消息码
        const val GET_PAGE_DATA_URL = 1
    }

}
