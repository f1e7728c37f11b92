/*
 * Shows the signed-in user's profile page: a header, follow, fan and sign-in counts, a sign-in
 * popup and a three-column grid of menu entries. Requests go out through a UserApi built on the
 * fragment's handler, each tagged with one of the MSG_ codes. Replies come back in
 * handleResponseMessage, which uses that code to choose between view updates and new screens.
 * Views must be bound in initViews before onViewInitialized creates the request object, registers
 * with UserManager and fills the grid. Counts are fetched again each time the fragment becomes
 * visible, and login changes refresh the header and rebuild the grid until onDestroyView
 * unregisters the listener.
 */
package com.alviro.HeartbeatChat.fragment

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.alviro.HeartbeatChat.R
import com.alviro.HeartbeatChat.adapter.MineAdapter
import com.alviro.HeartbeatChat.bean.MineSetBean
import com.alviro.HeartbeatChat.bean.SignBean
import com.alviro.HeartbeatChat.bean.UserInfoBean
import com.alviro.HeartbeatChat.chatTest.AddValueActivity
import com.alviro.HeartbeatChat.chatTest.EditUserInfoActivity
import com.alviro.HeartbeatChat.chatTest.InviteActivity
import com.alviro.HeartbeatChat.chatTest.MineAttentionActivity
import com.alviro.HeartbeatChat.chatTest.MineMoneyPocketActivity
import com.alviro.HeartbeatChat.chatTest.SetActivity
import com.alviro.HeartbeatChat.chatTest.SinglePhotoAct
import com.alviro.HeartbeatChat.chatTest.VisitRecordActivity
import com.alviro.HeartbeatChat.consts.ApiErrorHandler
import com.alviro.HeartbeatChat.desc.RealCertificationAct
import com.alviro.HeartbeatChat.desc.ShowExplainActivity
import com.alviro.HeartbeatChat.api.UserApi
import com.alnelin.common.adapter.RecyclerListAdapter
import com.alnelin.common.fragments.BaseCommonFragment
import com.alnelin.common.managements.user.IUser
import com.alnelin.common.managements.user.TokenManager
import com.alnelin.common.managements.user.UserChangedListener
import com.alnelin.common.managements.user.UserManager
import com.alnelin.common.utils.DateUtils
import com.alnelin.common.utils.Response
import com.makeramen.roundedimageview.RoundedImageView
import com.alnelin.imageloader.ImageLoader2
import com.alnelin.loginandresgiter.bean.SimpleUser
import `in`.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter

class MineFragment : BaseCommonFragment(), RecyclerListAdapter.OnItemClickedListener<MineSetBean>, UserChangedListener{

    /**
     * Created in onViewInitialized with the fragment's handler; every request below dereferences
     * it with !!, so none of them may run before that call.
     */
    private var mineRequest: UserApi ? = null
    /**
     * Replaced by a new MineAdapter on every initList call, so any reference held elsewhere can
     * point to a grid that is no longer shown.
     */
    var adapter: MineAdapter?= null

    /**
     * Request codes given to UserApi calls and matched again against msg.what in
     * handleResponseMessage.
     */
    companion object {

        /**
         * 查看个人资料
         */
        private const val MSG_USER_INFO = 0x1

        /**
         * 真人认证
         */
        private const val MSG_REAL_CERTIFICATION = 0x2

        /**
         * 签到
         */
        private const val MSG_SIGN_IN = 0x3

        /**
         * 帮助
         */
        private const val MSG_HELP = 0x4

    }

    /**
     * All lateinit views are filled by ButterKnife.bind in initViews; reading one before that
     * throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.img_header)
    lateinit var imgHeader: RoundedImageView

    @BindView(R.id.tv_nick_name)
    lateinit var tvNickName: TextView

    @BindView(R.id.tv_id)
    lateinit var tvId: TextView

    @BindView(R.id.tv_attention_num)
    lateinit var tvAttentionNum: TextView

    @BindView(R.id.tv_fans_num)
    lateinit var tvFansNum: TextView

    @BindView(R.id.tv_sign_num)
    lateinit var tvSignNum: TextView

    @BindView(R.id.rl_pop_container)
    lateinit var rlPopContainer: RelativeLayout

    @BindView(R.id.recycleView)
    lateinit var recycle: RecyclerViewHeaderAndFooter

    @BindView(R.id.tv_pop_msg)
    lateinit var tvPopMsg: TextView

    @BindView(R.id.tv_pop_sign)
    lateinit var tvPopSign: TextView

    /**
     * 获取布局资源id
     */
    override fun getContentView(): Int = R.layout.fragment_mine

    override fun initViews() {
        // initList, called from onViewInitialized, sets up recycle, so binding has to have
        // happened before that point.
        ButterKnife.bind(this,rootView)
    }

    override fun onViewInitialized() {
        mineRequest = UserApi(handler)
        // Registration makes onUserChanged fire on later login or logout; it is undone in
        // onDestroyView.
        UserManager.getInstance().addListener(this)
        initList()
    }

    private fun getPageData() {
        // The counts request uses the TokenManager token, while sign-in and certification read the
        // token stored on SimpleUser.
        val token = TokenManager.getInstance().getToken()
        mineRequest!!.getFansCount(token, MSG_USER_INFO)
    }

    private fun initList(){
        // Requires the current user to be a SimpleUser; the cast throws for any other type and for
        // null.
        val user = UserManager.getInstance().getCurrentUser() as SimpleUser
        val list = ArrayList<MineSetBean>()
        // sex == 0 gives ten entries, including ids 4 and 7; any other value gives eight without
        // them. In the three-column grid this makes four rows (3, 3, 3, 1) or three rows (3, 3,
        // 2).
        if (user.sex == 0){
            list.apply {
                // The first MineSetBean argument is the id that onClicked dispatches on, so
                // entries can be dropped or reordered without remapping the click handling.
                add(MineSetBean(1, R.drawable.mine_chongzhi,"充值"))
                add(MineSetBean(2, R.drawable.mine_qianbao,"我的钱包"))
                add(MineSetBean(3, R.drawable.mine_gerenxiangce,"个人相册"))
                add(MineSetBean(4, R.drawable.mine_sifangshipin,"私房视频"))
                add(MineSetBean(5, R.drawable.mine_yaoqingjiangli,"邀请奖励"))
                add(MineSetBean(6, R.drawable.mine_fangwenjilu,"访问记录"))
                add(MineSetBean(7, R.drawable.mine_zhenrenyanzhen,"真人验证"))
                add(MineSetBean(8, R.drawable.mine_bangzhu,"帮助"))
                add(MineSetBean(9, R.drawable.mine_shezhi,"设置"))
                add(MineSetBean(10, R.drawable.mine_lianxikefu,"联系客服"))
            }
        }else{
            list.apply {
                add(MineSetBean(1, R.drawable.mine_chongzhi,"充值"))
                add(MineSetBean(2, R.drawable.mine_qianbao,"我的钱包"))
                add(MineSetBean(3, R.drawable.mine_gerenxiangce,"个人相册"))
                add(MineSetBean(5, R.drawable.mine_yaoqingjiangli,"邀请奖励"))
                add(MineSetBean(6, R.drawable.mine_fangwenjilu,"访问记录"))
                add(MineSetBean(8, R.drawable.mine_bangzhu,"帮助"))
                add(MineSetBean(9, R.drawable.mine_shezhi,"设置"))
                add(MineSetBean(10, R.drawable.mine_lianxikefu,"联系客服"))
            }
        }

        val manager = GridLayoutManager(mActivity, 3)
        recycle.layoutManager = manager
        adapter = MineAdapter(list,mActivity)
        recycle.adapter = adapter
        adapter!!.setOnItemClickedListener(this)
    }

    override fun restoreInstanceOnCreateBefore(savedInstanceState: Bundle) {

    }

    override fun restoreInstanceOnCreateAfter(savedInstanceState: Bundle) {

    }

    override fun handleResponseMessage(msg: Message?, response: Response?) {
        super.handleResponseMessage(msg, response)
        // msg.what is the code passed to the UserApi call, so each MSG_ constant must stay
        // distinct.
        when (msg!!.what) {
            MSG_USER_INFO -> {
                // On failure a 401 opens the login screen, and the error toast is shown in that
                // case as well.
                if (response!!.success) {
                    loadPageData(response.data as UserInfoBean)
                } else{
                    if(response.code==401){
                        mActivity.launchLoginActivity(response.message)
                    }
                    mActivity.showToast(ApiErrorHandler.getInstance().getErrorMessage(response))
                }
            }
            MSG_REAL_CERTIFICATION -> {
                if (response!!.success) {
                    // The certification screen opens only when the status request succeeds;
                    // otherwise only the server message appears.
                    mActivity.launchActivity(RealCertificationAct::class.java)
                } else {
                    mActivity.showToast(response.message)
                }
            }
            MSG_SIGN_IN -> {
                if (response!!.success) {
                    val bean = response.data as SignBean
                    // Puts the popup into the same signed state that loadPageData shows when
                    // today's sign-in is already done, but with a different text resource and the
                    // reward field from SignBean.
                    tvPopMsg.text = mActivity.getString(R.string.sign_in_success_arward_money, bean.signInReward)
                    tvPopSign.text = mActivity.getString(R.string.sign_in)
                    tvPopSign.background = ContextCompat.getDrawable(context, R.drawable.btn_blue_such_as_login)
                } else {
                    mActivity.showToast(response.message)
                }
            }
            MSG_HELP -> {
                // Closes the progress circle opened by menu entry 8, before the success check, so
                // it disappears on both outcomes.
                mActivity.dismissProgressCircle()
                if (response!!.success) {
                    val helpUrl = response.data as String
                    ShowExplainActivity.start(mActivity, helpUrl, "用户帮助")
                } else {
                    mActivity.showToast(response.message)
                }
            }
            else -> {
            }
        }
    }

    private fun loadPageData(bean: UserInfoBean) {
        // The reply can arrive after the fragment has been detached, and getString needs an
        // attached context, so the update is dropped in that case.
        if (!isAdded) {
            return
        }
        tvFansNum.text = bean.fanson
        tvAttentionNum.text = bean.follow
        tvSignNum.text = bean.signin
        tvId.text = getString(R.string.show_id, bean.invitationCode)
        // Only the signed state is written. When the flag is false the popup keeps whatever it
        // already shows, whether from the layout or from an earlier sign-in.
        if (bean.isToDaySigninStatus) {
            tvPopMsg.text = getString(R.string.sign_in_money, bean.signinReward)
            tvPopSign.text = getString(R.string.sign_in)
            tvPopSign.background = ContextCompat.getDrawable(context, R.drawable.btn_blue_such_as_login)
        }
    }

    /**
     * 关注、粉丝与签到相关的点击
     */
    @OnClick(R.id.ll_attention, R.id.ll_fans, R.id.tv_pop_sign, R.id.rl_pop_container, R.id.ll_sign)
    fun onClick(view:View){
        when(view.id){
            // Attention and fans open the same activity and differ only in EXTRA_TYPE, 1 or 2.
            R.id.ll_attention ->{
                // 点击关注
                mActivity.launchActivity(MineAttentionActivity::class.java, "EXTRA_TYPE", 1)
            }
            R.id.ll_fans ->{
                // 点击粉丝
                mActivity.launchActivity(MineAttentionActivity::class.java, "EXTRA_TYPE", 2)
            }
            // The sign row only shows the popup, and tapping the container hides it; the request
            // is sent only from tv_pop_sign.
            R.id.ll_sign ->{
                // 点击签到
                rlPopContainer.visibility = View.VISIBLE
            }
            R.id.rl_pop_container ->{
                // 点击提示
                rlPopContainer.visibility = View.GONE
            }
            R.id.tv_pop_sign ->{
                // 点击确定
                val user = UserManager.getInstance().getCurrentUser() as SimpleUser
                // The reply is handled under MSG_SIGN_IN and updates the popup text there.
                mineRequest!!.signIn(user.token, MSG_SIGN_IN)
            }
        }
    }

    /**
     * 编辑个人资料
     */
    @OnClick(R.id.rl_edit)
    fun onClicked() {
        mActivity.launchActivity(EditUserInfoActivity::class.java)
    }

    override fun onClicked(position: Int, item: MineSetBean?) {
        // Dispatches on the item's id, not its position, because the two grid layouts place the
        // same id at different positions. Entry 5, for example, is at position 4 in the ten-item
        // list and at position 3 in the eight-item one.
        when (item!!.id) {
            1 ->
                // 充值
                mActivity.launchActivity(AddValueActivity::class.java)
            2 ->
                // 我的钱包
                mActivity.launchActivity(MineMoneyPocketActivity::class.java)
            // Entries 3 and 4 open the same activity and differ only in EXTRA_TYPE, 1 or 2.
            3 ->
                // 个人相册
                mActivity.launchActivity(SinglePhotoAct::class.java, "EXTRA_TYPE", 1)
            4 ->
                // 私房视频
                mActivity.launchActivity(SinglePhotoAct::class.java, "EXTRA_TYPE", 2)
            5 ->
                // 邀请奖励
                mActivity.launchActivity(InviteActivity::class.java)
            6 ->
                // 访问记录
                mActivity.launchActivity(VisitRecordActivity::class.java)
            7 -> {
                // 真人认证
                val user = UserManager.getInstance().getCurrentUser() as SimpleUser
                // Without a token no request is sent, and the tap does nothing visible.
                if(user.token != null){
                    mineRequest!!.getUserAuthStatus(user.token, MSG_REAL_CERTIFICATION)
                }
            }
            8 -> {
                // 帮助
                mActivity.showProgressCircle(getString(R.string.please_whit))
                mineRequest!!.getUserHelpUrl(MSG_HELP)
            }
            9 ->
                // 设置
                mActivity.launchActivity(SetActivity::class.java)
            10 -> {
                // 联系客服
                val isInTime = DateUtils.isWithinServiceHours(9,0,18,30)
                if (isInTime){
                    // Checked before startActivity so that the view intent has an app to receive
                    // it.
                    if(DateUtils.isQqInstalled(mActivity)){
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789")))
                    }else{
                        mActivity.showToast("请安装手机QQ软件")
                    }
                }else{
                    mActivity.showAlertDialog(getString(R.string.contact_customer_service_time),
                        DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }).show()
                }
            }
        }
    }

    override fun onDestroyView() {
        // The listener added in onViewInitialized goes with the views it fills.
        UserManager.getInstance().removeListener(this)
        super.onDestroyView()
    }

    override fun onUserChanged(preUser: IUser?, currentUser: IUser?) {
        val userManager = UserManager.getInstance()
        if (userManager.isLoggedIn()) {
            // Reads the user from UserManager rather than from the currentUser argument, then
            // rebuilds the grid because the entry set depends on sex.
            val user = UserManager.getInstance().getCurrentUser() as SimpleUser
            ImageLoader2.getInstance().displayImage(imgHeader, user.headaddress)
            tvNickName.text = user.userName
            initList()
        } else {
            // The logged-out branch resets only the header, nickname and id; the counts and the
            // grid keep their last values.
            imgHeader.setImageResource(R.drawable.default_img)
            tvNickName.text = getString(R.string.app_name)
            tvId.text = getString(R.string.show_id, "0000")
        }
    }

    override fun onUserHintVisibleChanged(isVisibleToUser: Boolean, isFirstVisible: Boolean) {
        super.onUserHintVisibleChanged(isVisibleToUser, isFirstVisible)
        // Runs on each change to visible, not only the first, so the counts and sign-in state are
        // refreshed every time the page is shown.
        if (isVisibleToUser) {
            getPageData()
        }
    }
}
