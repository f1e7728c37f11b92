/*
 * Shows the invite-rewards screen: a recycler list of reward entries under an inflated header that
 * holds the user's avatar, total points and invited-user count. Setup fires three requests through
 * RemoteApi and UserApi, both bound to the activity's handler and each tagged with a code from the
 * companion object. handleResponseMessage dispatches each reply by that code. The share button
 * requests an invite link and shares it, the rule text opens an explanation page once the
 * award-rules URL has arrived, and the invite row launches MineInviteAct.
 */
package com.alviro.HeartbeatChat.chatTest

import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.alviro.HeartbeatChat.R
import com.alviro.HeartbeatChat.adapter.InviteAdapter
import com.alviro.HeartbeatChat.base.TitleActivity
import com.alviro.HeartbeatChat.bean.InviteBean
import com.alviro.HeartbeatChat.consts.ApiErrorHandler
import com.alviro.HeartbeatChat.desc.ShowExplainActivity
import com.alviro.HeartbeatChat.api.RemoteApi
import com.alviro.HeartbeatChat.api.UserApi
import com.alviro.HeartbeatChat.utils.ShareUtils
import com.alnelin.common.managements.user.TokenManager
import com.alnelin.common.managements.user.UserManager
import com.alnelin.common.utils.Response
import com.makeramen.roundedimageview.RoundedImageView
import com.alnelin.imageloader.ImageLoader2
import com.alnelin.loginandresgiter.bean.SimpleUser
import `in`.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter

class InviteActivity : TitleActivity(),View.OnClickListener{
    @BindView(R.id.recycler_view)
    lateinit var recycle: RecyclerViewHeaderAndFooter

    private var homeRequest:RemoteApi?=null
    private var mineRequest: UserApi? = null
    var adapter:InviteAdapter?=null
    private var headerImg:RoundedImageView? = null
    private var invitePrise:TextView? = null
    private var inviteNum:TextView? = null
    /**
     * Stays empty until a GET_MINE_AWARD_LINK reply succeeds, and clicks on the rule text are
     * ignored while it is empty.
     */
    var awardUrl=""
    private var listData = ArrayList<InviteBean>()
    /**
     * Request codes are sent with each API call and come back as msg.what, so they must stay
     * distinct.
     */
    companion object {
         const val GET_PAGE_DATA_URL = 1
         const val GET_MINE_INVITATION_CODE = 2
         const val GET_MINE_INVITATION_LINK = 3
         const val GET_MINE_AWARD_LINK = 4
    }

    override fun getContentView(): Int {
        return R.layout.common_recycler_view
    }

    override fun initViews() {
        ButterKnife.bind(this)
        setTitle("邀请奖励")
        getViewDivider().setVisibility(View.GONE)
        addRightBtn(R.string.share,R.id.share)
        findViewById<View>(R.id.share)!!.setOnClickListener(this)
    }

    /**
     * The handler-bound clients are created here, before getPageData dereferences them with !!.
     * The header views are also looked up here, so loadPageData must not run earlier.
     */
    override fun onViewInitialized() {
        homeRequest = RemoteApi(getHandler())
        mineRequest = UserApi(getHandler())

        val header = layoutInflater.inflate(R.layout.activity_invit,null,false)
        recycle.addHeaderView(header)

        header.findViewById<TextView>(R.id.tv_prise_rule)!!.setOnClickListener(this)
        header.findViewById<LinearLayout>(R.id.ll_invite)!!.setOnClickListener(this)
        headerImg = header.findViewById<RoundedImageView>(R.id.img_headers)
        invitePrise = header.findViewById<TextView>(R.id.tv_invite_prise)
        inviteNum = header.findViewById<TextView>(R.id.tv_invite_num)

        adapter = InviteAdapter(listData,mActivity)
        recycle.setAdapter(adapter)
        // The cast throws if there is no current user or it is not a SimpleUser.
        val currentUser = UserManager.getInstance().getCurrentUser() as SimpleUser
        ImageLoader2.getInstance().displayImage(headerImg,currentUser.getHeadaddress())
        getPageData()
    }

    private fun getPageData() {
        // The rewards list is requested without the session token, while the other two requests
        // pass it.
        mineRequest!!.getAllInviteRewards(GET_PAGE_DATA_URL)
        val sessionId = TokenManager.getInstance().getToken()
        mineRequest!!.getInviteCode(sessionId, GET_MINE_INVITATION_CODE)
        homeRequest!!.getAwardRulesUrl(sessionId, GET_MINE_AWARD_LINK)
    }

    override fun handleResponseMessage(msg: Message?, response: Response?) {
        super.handleResponseMessage(msg, response)
        when (msg!!.what) {
            GET_PAGE_DATA_URL -> if (response!!.success) {
                // Replaces the listData reference with the response list, and the adapter receives
                // the new list through setData.
                listData = response.data as ArrayList<InviteBean>
                adapter!!.setData(listData)
            } else {
                showToast(ApiErrorHandler.getInstance().getErrorMessage(response!!))
            }

            GET_MINE_INVITATION_CODE -> if (response!!.success) {
                val inviteBeans = response.data as ArrayList<InviteBean>
                // Only the first entry is shown, and an empty list leaves the header texts
                // unchanged.
                if (inviteBeans.isNotEmpty())
               loadPageData(inviteBeans[0])
            } else {
                showToast(ApiErrorHandler.getInstance().getErrorMessage(response!!))
            }
            GET_MINE_INVITATION_LINK->
                if (response!!.success) {
                    // The reply data is turned into a string and handed to ShareUtils as both the
                    // third and fifth arguments.
                    val url = response.data.toString()
                    ShareUtils.share(mActivity,url,0,url)
                }else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(response!!))
                }
            GET_MINE_AWARD_LINK->{
                if (response!!.success) {
                    awardUrl= response.data.toString()
                    // strip the surrounding quote characters
                    if (awardUrl!="" && awardUrl.length>2)
                    {
                        // For example, the 5-character data "abc" wrapped in quotes becomes
                        // substring(1, 4), giving abc. Values of two characters or fewer are kept
                        // unchanged.
                        awardUrl = awardUrl.substring(1,awardUrl.length-1)}
                }
                else
                {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(response!!))
                }
            }
            else -> {
            }
        }
    }

    private fun loadPageData(inviteBean: InviteBean) {
        invitePrise!!.text = inviteBean.getAllIntegral()
        inviteNum!!.text = inviteBean.getAllUserNum()
    }

    /**
     * Nothing is restored, because all screen data is fetched again in onViewInitialized.
     */
    override fun restoreInstanceOnCreateBefore(savedInstance: Bundle) {

    }

    override fun restoreInstanceOnCreateAfter(savedInstance: Bundle) {

    }

    /**
     * The non-null assertion throws if the callback is given a null view.
     */
    override fun onClick(v: View?) {
        when(v!!.id){
            R.id.share->{
                // Each share tap sends a new link request, and the share sheet opens from the
                // reply in handleResponseMessage.
                val sessionId = TokenManager.getInstance().getToken()
                mineRequest!!.getInviteLink(sessionId,GET_MINE_INVITATION_LINK)
            }
            R.id.tv_prise_rule ->{
                // Opens nothing if the rules URL has not arrived yet or its request failed.
                if (awardUrl!="")
                    ShowExplainActivity.start(mActivity,awardUrl,"邀请奖励")
            }
            R.id.ll_invite ->{//邀请
                launchActivity(MineInviteAct::class.java)
            }
        }
    }
}
