/*
 * Base activity for titled screens built on the common library's TitleActivity. On Android M and
 * above, onCreate draws content under a white status bar with dark icons. The header and
 * right-button overrides recolour views that the super methods create, so each calls super first.
 * getImgChoiceActivity points image picking at YLSImagePickerListActivity, and getTint gives the
 * base Tint the colorPrimary colour.
 */
package com.alviro.HeartbeatChat.base

import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alviro.HeartbeatChat.R
import com.alviro.HeartbeatChat.utils.StatusBarUtils2
import com.alnelin.common.activities.CommonActivity
import com.alnelin.common.image.picker.ImagePickerListActivity

abstract class TitleActivity : com.alnelin.common.activities.TitleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The light status bar flag is only defined from API 23, so the whole block is skipped
        // below M.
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
        this.titleContainer.setBackgroundColor(getColor(R.color.colorPrimary, true))
        tvTitle.setTextColor(getColor(R.color.white, true))

        ivBack.setImageResource(R.drawable.icon_back_bule)
        // The drawable needs explicit bounds; setCompoundDrawables would otherwise draw it at zero
        // size.
        val drawable = ContextCompat.getDrawable(mActivity, R.drawable.icon_back_white)!!
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        tvback.setCompoundDrawables(drawable, null, null, null)
        tvback.setTextColor(getColor(R.color.white, true))
    }

    override fun getImgChoiceActivity(): Class<out ImagePickerListActivity> {
        return YLSImagePickerListActivity::class.java
    }

    override fun addRightBtn(text: String, id: Int): TextView {
        val rightBtn = super.addRightBtn(text, id)
        rightBtn.setTextColor(getColor(R.color.white, true))
        // The textSize setter takes scaled pixels (sp), so this is 14sp, where the verification
        // screens use 13sp.
        rightBtn.textSize = 14f
        return rightBtn
    }

    override fun getTint(): CommonActivity.Tint {
        val tint = super.getTint()
        // Only the colour is replaced; other settings from the base Tint are kept.
        tint.color = ContextCompat.getColor(mActivity, R.color.colorPrimary)
        return tint
    }
}
