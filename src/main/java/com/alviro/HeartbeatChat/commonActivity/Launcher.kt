/*
 * Routes the app at start-up. Once resumed, it opens the main screen if the user manager reports a
 * login and the login screen otherwise, then finishes itself. Before that, onCreate turns off
 * swipe-back and, on Android 6.0 and later, asks for a light status bar over a fullscreen layout
 * with a white bar colour.
 */
package com.alviro.HeartbeatChat.commonActivity

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View

import butterknife.ButterKnife

import com.alviro.HeartbeatChat.R
import com.alviro.HeartbeatChat.utils.StatusBarUtils2
import com.alnelin.common.activities.BaseCommonActivity
import com.alnelin.common.activities.CommonActivity
import com.alnelin.common.managements.user.UserManager

class Launcher : BaseCommonActivity() {
    override fun getTint(): CommonActivity.Tint {
        return super.getTint().apply { color = ContextCompat.getColor(mActivity, R.color.transparent) }
    }

    override fun applyTranslationStatusBarAndNavigationBar(tint: CommonActivity.Tint) {
        // Set before the super call so the base class sees the translucent status bar flag when it
        // applies the tint.
        tint.translationStatusBar = true
        super.applyTranslationStatusBarAndNavigationBar(tint)
    }

    override fun getContentView(): Int {
        return 0
    }

    override fun initViews() {
        ButterKnife.bind(this)
    }

    override fun onViewInitialized() {

    }

    override fun onResume() {
        super.onResume()
        //如果已登陆跳转到主页
        val user = UserManager.getInstance()
        if (user.isLoggedIn()) {
            launchActivity(MainActivity::class.java, null, true)
        } else {
            launchActivity(LoginActivity::class.java, null, true)
        }
        // Finishing here removes this routing screen from the back stack, so Back from the next
        // screen does not return to it.
        finish()
    }

    override fun restoreInstanceOnCreateBefore(savedInstance: Bundle) {

    }

    override fun restoreInstanceOnCreateAfter(savedInstance: Bundle) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        swipeBackLayout.setEnableGesture(false)
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M), hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            val decorView: View = window.decorView
            val option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            decorView.systemUiVisibility = option
            StatusBarUtils2.setStatusBarColor(this, R.color.white)
        }
    }


}
