/*
 * Login screen built on the shared simple-login activity, adding a version check, permission and
 * location start-up, field validation and a double-press exit. When the views are ready it sends
 * the installed versionName to UserApi2 under the VERSION_CHECK_URL code. handleResponseMessage
 * later picks that reply up through the handler by the same code. If the server version differs,
 * an update dialog can open a download link or close the whole app. The login button passes the
 * phone and password to the inherited login, and navigateNext opens MainActivity.
 */
package com.alviro.HeartbeatChat.commonActivity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.os.Process
import android.os.SystemClock
import android.support.v4.content.ContextCompat
import android.support.v4.content.PermissionChecker
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.alviro.HeartbeatChat.R
import com.alviro.HeartbeatChat.api.UserApi2
import com.alviro.HeartbeatChat.bean.UserInfo
import com.alviro.HeartbeatChat.bean.VersionBean
import com.alnelin.common.activities.ActivityStack
import com.alnelin.common.activities.CommonActivity
import com.alnelin.common.managements.location.LocationManager
import com.alnelin.common.utils.Response
import com.alnelin.loginandresgiter.login.SimpleLoginActivity

class LoginActivity : SimpleLoginActivity() {
    override fun getTint(): CommonActivity.Tint {
        return super.getTint().apply { color = ContextCompat.getColor(mActivity, R.color.transparent) }
    }

    override fun applyTranslationStatusBarAndNavigationBar(tint: CommonActivity.Tint) {
        tint.translationStatusBar = true
        super.applyTranslationStatusBarAndNavigationBar(tint)
    }

    @BindView(R.id.et_bind_phone)
    lateinit var bindPhone: EditText
    @BindView(R.id.et_pwd_again)
    lateinit var loginPwd: EditText

    /**
     * Elapsed-realtime timestamp of the previous Back press. It starts at 0, so the first press
     * normally gives a gap far above the interval and only shows the toast.
     */
    private var mPreviousClickedTime: Long = 0

    override fun getContentView(): Int {
        return R.layout.activity_login
    }

    override fun initViews() {
        ButterKnife.bind(this)
    }

    override fun navigateNext() {
        //如果已登陆跳转到主页
        launchActivity(MainActivity::class.java, null, true)
    }

    override fun onViewInitialized() {
        super.onViewInitialized()
        //检查版本
        val userApi = UserApi2(handler)
        val packageManager: PackageManager = mActivity.packageManager
        try {
            val info: PackageInfo = packageManager.getPackageInfo(mActivity.packageName, 0)
            val versionName = info.versionName
            userApi.checkVersion(versionName, VERSION_CHECK_URL)
        } catch (e: PackageManager.NameNotFoundException) {
            // If the package info cannot be read, no version check is sent and setup carries on.
            e.printStackTrace()
        }
        permissionChecker()      //动态获取权限
        //启动定位
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager.getInstance().startLocation(false, null)
        }
        val view = findViewById<View>(R.id.v_status)!!
        // Gives the v_status view the status bar's height, since the bar is translucent and drawn
        // over the layout.
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight)
        view.layoutParams = lp
    }

    override fun restoreInstanceOnCreateBefore(savedInstance: Bundle) {

    }

    override fun restoreInstanceOnCreateAfter(savedInstance: Bundle) {

    }

    override fun handleResponseMessage(msg: Message?, response: Response?) {
        super.handleResponseMessage(msg, response)
        // Only the version check reply is handled here; other codes reach only the base handler
        // above.
        when (msg!!.what) {
            VERSION_CHECK_URL -> {
                if (response!!.success) {
                    val versionBean = response.data as VersionBean
                    // A reply without a version value is ignored.
                    if (versionBean.value != null) {
//                        如果版本名和后台的不一样，则提示升级
                        val packageManager = packageManager
                        try {
                            val infoCompat = packageManager.getPackageInfo(mActivity.packageName, 0)
                            // Any difference in versionName, newer or older, triggers the prompt,
                            // because the strings are compared exactly.
                            if (infoCompat.versionName != versionBean.value) {
                                // When isToUpdate is true the dialog cannot be cancelled by Back
                                // or an outside touch, so the user must pick a button.
                                AlertDialog.Builder(mActivity)
                                        .setTitle("版本更新")
                                        .setMessage(versionBean.remark)
                                        .setPositiveButton("立即下载") { _, _ ->
                                            if ((versionBean.describe != null) and (versionBean.describe != "")) {
                                                // Only with a non-empty describe link is the link
                                                // opened for viewing and the app shut down, leaving
                                                // the upgrade to the external handler.
                                                val intent = Intent()
                                                intent.data = Uri.parse(versionBean.describe)
                                                intent.action = Intent.ACTION_VIEW
                                                startActivity(intent)
                                                finish()
                                                //退出供外部升级
                                                ActivityStack.finishAll()
                                                System.exit(0)
                                                Process.killProcess(Process.myPid())
                                            }
                                        }
                                        .setNegativeButton("忽略更新") { _, _ ->
                                            //                                            清理全部的Activity,退出App
                                            if (versionBean.isToUpdate) {
                                            // Ignoring exits only when isToUpdate is set;
                                            // otherwise the dialog just closes and the login
                                            // screen stays.
                                            finish()
                                            ActivityStack.finishAll()
                                            System.exit(0)
                                            Process.killProcess(Process.myPid())
                                            }
                                        }
                                        .setCancelable(!versionBean.isToUpdate)
                                        .show()
                            }
                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    @OnClick(R.id.tv_set, R.id.tv_forgot_pwd, R.id.tv_register, R.id.iv_back, R.id.tv_back)
    fun onClicked(view: View) {
        // Both fields are trimmed first, so leading and trailing spaces do not count toward the
        // length checks.
        val phone = bindPhone.text.toString().trim()
        val pwd = loginPwd.text.toString().trim()
        when (view.id) {
            R.id.tv_set -> {
                // Login needs an 11-character phone and a password of at least 6 characters. For
                // example, a 10-character phone or a 5-character password shows the
                // incomplete-information toast instead.
                if (!((pwd.length < 6) or (phone.length != 11))) {
                    val userInfo = UserInfo()
                    userInfo.userPhone = phone
                    userInfo.password = pwd
                    login(userInfo)
                } else showToast(getString(R.string.please_compleate_infomation))//输入不完整提示
            }
            R.id.tv_forgot_pwd -> launchActivity(ForgotPasswordActivity::class.java)

            R.id.tv_register -> launchActivity(RegisterActivity::class.java)
        }
    }

    override fun onBackPressed() {
        val current = SystemClock.elapsedRealtime()
        val decrease = current - mPreviousClickedTime
        mPreviousClickedTime = current
        // Presses at 10000 and 10300 ms give a gap of 300, at most 500, so every activity and the
        // process are closed. Presses at 10000 and 10800 give 800, which only shows the toast. The
        // timestamp is updated either way.
        if (decrease <= DOUBLE_EXIT_INTERVAL) {
            finish()
            ActivityStack.finishAll()
            System.exit(0)
            Process.killProcess(Process.myPid())
        } else {
            showToast(R.string.click_agin_to_exit)
        }
    }

    /**
     * 获取状态栏高度
     */
    private val statusBarHeight: Int
        get() {
            val resources = mActivity.resources
            // Looks up the platform's status_bar_height dimension by name in the android package
            // and returns it in pixels.
            return resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"))
        }

    companion object {
        /**
         * Request code passed to checkVersion and matched against msg.what in
         * handleResponseMessage.
         */
        private const val VERSION_CHECK_URL = 1
        /**
         * The comparison is inclusive, so a gap of exactly 500 ms still counts as a double press.
         */
        private const val DOUBLE_EXIT_INTERVAL = 500L //双击退出时间间隔
    }

}
