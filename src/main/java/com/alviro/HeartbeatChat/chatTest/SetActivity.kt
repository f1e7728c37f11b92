/*
 * Runs a settings screen: on setup it enables or disables the chat-price rows from the cached
 * user's sex, shows the app version and asks UserApi for the user's info under GET_PAGE_DATA_URL.
 * UserApi is built around the activity's handler, so replies arrive in handleResponseMessage,
 * where message.what picks whether to refresh the switches and price labels or to apply a
 * chat-permission result. Price-row taps open ChargingSetActivity, and an OK result triggers a
 * fresh info request. Cache clearing runs on a background handler with a progress circle held for
 * at least three seconds, and logout ends both the user session and the RongIM connection.
 */
package com.alviro.HeartbeatChat.chatTest

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.os.SystemClock
import android.support.v7.widget.SwitchCompat
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.alviro.HeartbeatChat.R
import com.alviro.HeartbeatChat.base.TitleActivity
import com.alviro.HeartbeatChat.bean.UserInfoBean
import com.alviro.HeartbeatChat.beauty.BeautySetAct
import com.alviro.HeartbeatChat.consts.ApiErrorHandler
import com.alviro.HeartbeatChat.api.UserApi
import com.alviro.HeartbeatChat.utils.CacheUtils
import com.alnelin.common.CommonApplication
import com.alnelin.common.managements.user.TokenManager
import com.alnelin.common.managements.user.UserManager
import com.alnelin.common.utils.Logger
import com.alnelin.common.utils.Response
import com.alnelin.common.utils.blur.BlurRequest
import com.alnelin.loginandresgiter.bean.SimpleUser

import io.rong.imkit.RongIM

class SetActivity : TitleActivity() {

    /**
     * Assigned in onViewInitialized; every request below dereferences it with !!, so no request
     * may be sent before that setup has run.
     */
    var mineRequest: UserApi? = null
    /**
     * Holds the bean from the latest successful GET_PAGE_DATA_URL reply; it stays null until then,
     * so price-row taps before the first reply do nothing.
     */
    private var userInfoBean: UserInfoBean? = null
    companion object {
        /**
         * 清除缓存时进度最短显示时长(毫秒)
         */
        const val MIN_CLEANUP_DURATION: Long = 3 * 1000
        /**
         * 聊天状态设置请求标识
         */
        const val CHANGE_CHAT_STATUS = 2

        /**
         * 获取用户信息请求标识
         */
        private const val GET_PAGE_DATA_URL = 1
    }

    @BindView(R.id.sc_video)
    lateinit var scVideo: SwitchCompat
    @BindView(R.id.sc_voice)
    lateinit var scVoice: SwitchCompat
    @BindView(R.id.img_more_video)
    lateinit var imgMoreVideo: ImageView
    @BindView(R.id.img_more_voice)
    lateinit var imgMoreVoice: ImageView
    @BindView(R.id.rl_voice)
    lateinit var rlVoice: RelativeLayout
    @BindView(R.id.rl_video)
    lateinit var rlVideo: RelativeLayout
    @BindView(R.id.tv_video_set)
    lateinit var tvVideoSet: TextView
    @BindView(R.id.tv_voice_set)
    lateinit var tvVoiceSet: TextView
    @BindView(R.id.tv_version)
    lateinit var tvVersion: TextView

    override fun getContentView(): Int {
        return R.layout.activity_set
    }

    override fun initViews() {
        ButterKnife.bind(this)
        title = getString(R.string.set)
        //大于5.0显示美颜设置
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            val rlBeauty = findViewById<View>(R.id.rl_beauty_set)!!
            rlBeauty.visibility = View.GONE
        }
    }

    override fun onViewInitialized() {
        // The cast requires the current user to be a SimpleUser. Sex 0 makes both price rows
        // tappable and shows their arrow icons; any other value disables the rows and hides the
        // arrows.
        val sex = (UserManager.getInstance().currentUser as SimpleUser).sex

        if (sex == 0) {
            rlVideo.isEnabled = true
            rlVoice.isEnabled = true
            imgMoreVideo.visibility = View.VISIBLE
            imgMoreVoice.visibility = View.VISIBLE
        } else {
            rlVideo.isEnabled = false
            rlVoice.isEnabled = false
            imgMoreVideo.visibility = View.GONE
            imgMoreVoice.visibility = View.GONE
        }
        // Must come before requestUserInfo below, which uses mineRequest with !!.
        mineRequest = UserApi(handler)

        try {
            // If the lookup throws, the stack trace is printed and the version text keeps whatever
            // the layout set.
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            tvVersion.text = getString(R.string.show_version, packageInfo.versionName)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        requestUserInfo()


    }

    @OnClick(R.id.sc_video, R.id.sc_voice)
    fun onClick(view: View) {
        val token = TokenManager.getInstance().token
        when (view.id) {
            // Video uses code 2 and voice code 1, the same codes later passed as EXTRA_TYPE. The
            // reply comes back under CHANGE_CHAT_STATUS and sets both switches to the states
            // returned with it.
            R.id.sc_video -> mineRequest!!.setChatPermission(2, token, CHANGE_CHAT_STATUS)

            R.id.sc_voice -> mineRequest!!.setChatPermission(1, token, CHANGE_CHAT_STATUS)
        }
    }

    /**
     * 请求用户信息.<br>
     */
    private fun requestUserInfo() {
        val token = TokenManager.getInstance().token
        mineRequest!!.getUserInfo(token, GET_PAGE_DATA_URL)
    }

    override fun handleResponseMessage(message: Message?, response: Response?) {
        super.handleResponseMessage(message, response)
        // what carries the request code given to UserApi; codes other than these two get only the
        // superclass handling.
        when (message!!.what) {
        //请求用户信息
            GET_PAGE_DATA_URL -> {
                if (response!!.success) {
                    userInfoBean = response.data as UserInfoBean
                    refreshUserSettings()
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(response))
                }
            }

        //聊天状态设置
            CHANGE_CHAT_STATUS -> {
                if (response!!.success) {
                    // This local bean only drives the two switches; the userInfoBean field and the
                    // price labels keep their earlier values.
                    val userInfoBean = response.data as UserInfoBean
                    scVoice.isChecked = userInfoBean.isVoiceState
                    scVideo.isChecked = userInfoBean.isVideoState
                } else {
                    showToast(response.message)
                    requestUserInfo() // the switches go back to the server's states
                }
            }
        }
    }

    /**
     * 刷新用户数据.<br>
     */
    private fun refreshUserSettings() {
        scVoice.isChecked = userInfoBean!!.isVoiceState
        scVideo.isChecked = userInfoBean!!.isVideoState
        // Reads sex from the server bean, whereas onViewInitialized reads it from the cached
        // SimpleUser. For 0 the labels are formatted with the bean's fees; otherwise fixed text is
        // shown.
        val sex = userInfoBean!!.sex
        if (sex == 0) {
            tvVoiceSet.text = getString(R.string.voice_price_set, userInfoBean!!.voiceCallCharge)
            tvVideoSet.text = getString(R.string.rideo_price_set, userInfoBean!!.getVideoCallFee())
        } else {
            tvVoiceSet.text = "语音聊天"
            tvVideoSet.text = "视频聊天"
        }

    }

    override fun restoreInstanceOnCreateBefore(savedInstance: Bundle) {

    }

    override fun restoreInstanceOnCreateAfter(savedInstance: Bundle) {
    }

    @OnClick(R.id.tv_login_out, R.id.rl_video, R.id.rl_voice, R.id.rl_black_list, R.id.tv_clear_cache, R.id.rl_beauty_set)
    fun onClicked(view: View) {
        when (view.id) {
            R.id.rl_black_list -> launchActivity(BlackListActivity::class.java)
            // Both rows use request code 1 and send the current fee as EXTRA_GOLD; a tap is
            // ignored while no user info has been loaded.
            R.id.rl_video -> userInfoBean?.let { launchActivityForResult(ChargingSetActivity::class.java, 1, ChargingSetActivity.EXTRA_TYPE, 2, ChargingSetActivity.EXTRA_GOLD, it.videoCallFee) }
            R.id.rl_voice -> userInfoBean?.let { launchActivityForResult(ChargingSetActivity::class.java, 1, ChargingSetActivity.EXTRA_TYPE, 1, ChargingSetActivity.EXTRA_GOLD, it.voiceCallCharge) }
            R.id.tv_login_out -> logout()
            R.id.rl_beauty_set -> launchActivity(BeautySetAct::class.java)
            R.id.tv_clear_cache -> clearCache()
        }

    }

    private fun clearCache() {
        val startTime = SystemClock.elapsedRealtime()
        // Posted to the background handler, so the cleanup and the sleep stay off the UI thread.
        val runnable = Runnable {
            BlurRequest.clearAllCaches(this@SetActivity)
            CacheUtils.clearCache(mActivity)
            val elapsed = SystemClock.elapsedRealtime() - startTime
            Logger.info(TAG, "Cleanup cache consuming time $elapsed ms")
            //sleep 中间剩余的时间
            val sleepTime = MIN_CLEANUP_DURATION - elapsed
            if (sleepTime > 0) {
                try {
                    Thread.sleep(sleepTime)
                } catch (ignored: InterruptedException) {
                }

            }
            // The progress circle and toast are UI work, so they are posted back to the main
            // thread.
            runOnUiThread {
                //关闭进度显示
                dismissProgressCircle()
                //开始提示消息
                showToast(getString(R.string.clear_cache_success))
            }

        }
        // Shown before the runnable is posted, so the circle is already up when the background
        // work starts.
        showProgressCircle(R.string.cleaning, false)

        CommonApplication.getBackgroundHandler().post(runnable)

    }

    private fun logout() {
        val userManager = UserManager.getInstance()
        // A logged-in user must confirm in the dialog first; otherwise the same teardown runs at
        // once: UserManager logout, RongIM logout, the login screen launch and finish.
        if (userManager.isLoggedIn) {
            showConfirmDialog(getString(R.string.hint), getString(R.string.are_you_sure_exit_account_now),
                    null, DialogInterface.OnClickListener { dialogInterface, i ->
                UserManager.getInstance().logout()
                // 断开连接
                RongIM.getInstance().logout()
                // 跳转到登录界面
                launchLoginActivity(null, true, false)

                finish()
            }).show()

        } else {
            UserManager.getInstance().logout()
            // 断开连接
            RongIM.getInstance().logout()
            // 跳转到登录界面
            launchLoginActivity(null, true, false)
            finish()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any OK result reloads the user info, whatever the requestCode, so the price labels pick
        // up a fee changed in ChargingSetActivity.
        if (resultCode == Activity.RESULT_OK)
            requestUserInfo()
    }
}
