/*
 * Base activity that restyles the common library's PLEActivity: its status bar, title header,
 * empty-state view and right-hand button. onCreate runs the super setup first, then on Android M
 * and above draws content under a white status bar with dark icons. The header and right-button
 * overrides call super first, so the title, back and right views exist before they are recoloured.
 * showEmptyTip replaces any earlier empty view with a grey layout whose click area forwards taps
 * to the given listener.
 */
package com.alviro.HeartbeatChat.base

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alviro.HeartbeatChat.R
import com.alviro.HeartbeatChat.utils.StatusBarUtils2

abstract class PLEActivity : com.alnelin.common.activities.PLEActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The light status bar flag only exists from API 23 (M), so older devices keep the default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = window.decorView
            //让应用的主体内容占用系统状态栏的空间，并使用深色状态栏图标
            val option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            decorView.systemUiVisibility = option
            StatusBarUtils2.setStatusBarColor(this, R.color.white)
            StatusBarUtils2.setLightStatusBar(this)
        }
    }

    override fun addTitleHeader(titleContainer: ViewGroup) {
        super.addTitleHeader(titleContainer)
        // Colours go on the base class's titleContainer field rather than on the parameter.
        this.titleContainer.setBackgroundColor(getColor(R.color.colorPrimary, true))
        tvTitle.setTextColor(getColor(R.color.white, true))

        ivBack.setImageResource(R.drawable.icon_back_white)
        val drawable = ContextCompat.getDrawable(mActivity, R.drawable.icon_back_white)!!
        // setCompoundDrawables uses the drawable's bounds as given, so without explicit bounds the
        // icon would not show.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        tvback.setCompoundDrawables(drawable, null, null, null)
        tvback.setTextColor(getColor(R.color.white, true))
    }

    override fun showEmptyTip(listener: View.OnClickListener?) {
        hideTip()
        if (emptyView != null)
            // Removing the old view first keeps exactly one empty view in emptyContainer across
            // repeated calls.
            emptyContainer.removeView(emptyView)
        // Inflated unattached so emptyContainer's layout params apply, then added once below.
        emptyView = layoutInflater.inflate(R.layout.view_empty_tip_gray, emptyContainer, false)
        emptyView!!.findViewById<View>(R.id.ll_view_empty_click_area)!!.setOnClickListener(listener)
        emptyContainer.addView(emptyView)
    }

    override fun addRightBtn(text: String, id: Int): TextView {
        val tvRight = super.addRightBtn(text, id)
        tvRight.setTextColor(Color.WHITE)
        tvRight.setTextSize(13f)
        return tvRight
    }
}
