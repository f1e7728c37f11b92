/*
 * Verification-code screen base that keeps the library's SendVerifyCodeActivity behaviour and only
 * restyles its header. addTitleHeader lets super build the header, then paints the background
 * colorPrimary and the title and back label white. addRightBtn returns the super button with white
 * 13sp text.
 */
package com.alviro.HeartbeatChat.base

import android.support.v4.content.ContextCompat
import android.view.ViewGroup
import android.widget.TextView
import com.alviro.HeartbeatChat.R

abstract class SendVerifyCodeActivity : com.alnelin.loginandresgiter.SendVerifyCodeActivity() {
    override fun addTitleHeader(titleContainer: ViewGroup) {
        super.addTitleHeader(titleContainer)
        this.titleContainer.setBackgroundColor(getColor(R.color.colorPrimary, true))
        tvTitle.setTextColor(getColor(R.color.white, true))

        ivBack.setImageResource(R.drawable.icon_back_bule)
        val drawable = ContextCompat.getDrawable(mActivity, R.drawable.icon_back_white)!!
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        // Bounds are set first because setCompoundDrawables draws at them as given.
        tvback.setCompoundDrawables(drawable, null, null, null)
        tvback.setTextColor(getColor(R.color.white, true))
    }

    override fun addRightBtn(text: String, id: Int): TextView {
        val rightBtn = super.addRightBtn(text, id)
        rightBtn.setTextColor(getColor(R.color.white, true))
        rightBtn.textSize = 13f
        return rightBtn
    }

}
