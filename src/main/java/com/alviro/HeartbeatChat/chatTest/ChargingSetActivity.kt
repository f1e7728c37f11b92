/*
 * Shows the charge options for voice or video calls and lets the user pick one and save it. The
 * caller passes the call type and the current amount as extras. onViewInitialized creates the
 * UserApi, which reports back through the activity's handler, and the adapter, then requests the
 * option list. Each reply reaches handleResponseMessage, where message.what tells the list fetch
 * apart from the save. A radio click updates gold, and the Save button submits styleValue with
 * that gold; a successful save returns RESULT_OK and closes the screen.
 */
package com.alviro.HeartbeatChat.chatTest

import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.view.View
import butterknife.BindView
import butterknife.ButterKnife
import com.alviro.HeartbeatChat.R
import com.alviro.HeartbeatChat.adapter.ChargingSetAdapter
import com.alviro.HeartbeatChat.base.TitleActivity
import com.alviro.HeartbeatChat.bean.ChargingSetBean
import com.alviro.HeartbeatChat.consts.ApiErrorHandler
import com.alviro.HeartbeatChat.api.UserApi
import com.alnelin.common.adapter.RecyclerListAdapter
import com.alnelin.common.adapter.listener.OnViewClickedListener
import com.alnelin.common.managements.user.TokenManager
import com.alnelin.common.utils.Response
import `in`.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter

class ChargingSetActivity : TitleActivity(), OnViewClickedListener {

    /**
     * @desc 获取接口
     */
    private var mineRequest: UserApi? = null

    @BindView(R.id.recycler_view)
    lateinit var recycle: RecyclerViewHeaderAndFooter

    private var adapter: ChargingSetAdapter? = null

    /**
     * audio   2视频
     */
    private var styleValue = 0

    /**
     * The chosen amount as text. It starts from EXTRA_GOLD, is replaced when an option is clicked,
     * and is the value sent on save.
     */
    private var gold = "0"

    var listData = arrayListOf<ChargingSetBean>()


    override fun getContentView(): Int {
        return R.layout.common_single_recycle_view
    }

    override fun initViews() {
        ButterKnife.bind(this)
        setTitle(if (styleValue == 2) "视频收费设置" else "语音收费设置")
        addRightBtn("保存", R.id.baocun)
        findViewById<View>(R.id.baocun)!!.setOnClickListener {
            // mineRequest is created in onViewInitialized and must exist before Save is tapped.
            // The reply is tagged SUBMIT_DATA_URL.
            mineRequest!!.setCoinSettings(TokenManager.getInstance().token, styleValue, gold, SUBMIT_DATA_URL)
        }
    }

    override fun onInitExtras(bundle: Bundle) {
        super.onInitExtras(bundle)
        styleValue = bundle.getInt(EXTRA_TYPE)
        // The !! means the starting intent must carry an EXTRA_GOLD string.
        gold = bundle.getString(EXTRA_GOLD)!!
    }

    override fun restoreInstanceOnCreateBefore(savedInstance: Bundle) {

    }

    override fun restoreInstanceOnCreateAfter(savedInstance: Bundle) {
    }

    override fun onViewInitialized() {
        // UserApi delivers results through handler, which leads to handleResponseMessage.
        mineRequest = UserApi(handler)
        adapter = ChargingSetAdapter(listData, mActivity)
        recycle.adapter = adapter
        adapter!!.setOnViewClickedListener(this)
        getPageData()
    }

    private fun getPageData() {
        // The type is sent as text, so a styleValue of 2 becomes "2".
        mineRequest!!.getCoinSettings("" + styleValue, GET_PAGE_DATA_URL)
    }

    override fun handleResponseMessage(message: Message?, response: Response?) {
        super.handleResponseMessage(message, response)
        when (message!!.what) {
            GET_PAGE_DATA_URL -> {
                if (response!!.success) {
                    // The list is replaced with the server's data. An option is marked only where
                    // its gold text equals the current gold, so with gold "30" only the "30"
                    // option is checked. If nothing matches, no option is checked.
                    listData = response.data as ArrayList<ChargingSetBean>
                    for (bean in listData) {
                        if (bean.gold == gold) {
                            bean.isCheck = 1
                        }
                    }
                    adapter!!.setData(listData)
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(response))
                }
            }
            SUBMIT_DATA_URL -> {
                if (response!!.success) {
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(response))
                }
            }

        }
    }


    override fun onViewClicked(position: Int, view: View?) {
        when (view!!.id) {
            // Every check flag is cleared, then the clicked position is marked and its gold is
            // copied, so the next save sends that amount.
            R.id.rb_status -> {
                for (bean in adapter!!.datas) {
                    bean.isCheck = 0
                    adapter!!.datas[position].isCheck = 1
                    gold = adapter!!.datas[position].gold
                }
                adapter!!.notifyDataSetChanged()
            }
        }
    }

    companion object {

        const val EXTRA_TYPE: String = "EXTRA_TYPE"

        const val EXTRA_GOLD: String = "EXTRA_GOLD"

        /**
         * Request codes, not addresses. Each is passed with its call and comes back as
         * message.what.
         */
        const val GET_PAGE_DATA_URL = 1

        const val SUBMIT_DATA_URL = 2

    }
}
