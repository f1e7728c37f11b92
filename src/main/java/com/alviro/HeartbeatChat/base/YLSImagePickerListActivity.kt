/*
 * Gives the library's image picker list screen the same header, right-button and tint styling as
 * the grid detail screen. Opening a detail list starts the styled grid detail activity in place of
 * the base one, so both picker screens look alike.
 */
package com.alviro.HeartbeatChat.base

import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.ViewGroup
import android.widget.TextView

import com.alviro.HeartbeatChat.R
import com.alnelin.common.activities.CommonActivity
import com.alnelin.common.image.picker.ImagePickerListActivity

class YLSImagePickerListActivity : ImagePickerListActivity() {
    override fun launchDetailsListActivity(extras: Bundle) {
        // The extras are passed on unchanged, and 200 is given as the request code for the result.
        launchActivityForResult(YLSImagePickerGridDetailActivity::class.java, 200, extras)
    }

    override fun addTitleHeader(titleContainer: ViewGroup) {
        super.addTitleHeader(titleContainer)
        getTitleContainer().setBackgroundColor(getColor(R.color.colorPrimary, true));
        getTvTitle().setTextColor(getColor(R.color.white, true));
        getIvBack().setImageResource(R.drawable.icon_back_white);

        var drawableLeft = ContextCompat.getDrawable(mActivity, R.drawable.icon_back_white);
        // The bounds are set to the icon's minimum size because setCompoundDrawables uses a
        // drawable's bounds as they are, and unset bounds would leave it invisible.
        drawableLeft!!.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        getTvback().setCompoundDrawables(drawableLeft, null, null, null)
        getTvback().setTextColor(getColor(R.color.white, true));
    }

    override fun addRightBtn(text: String, id: Int): TextView {
        var btn = super.addRightBtn(text, id)
        btn.setTextColor(Color.WHITE); btn.setTextSize(13f);
        return btn
    }

    override fun getTint(): CommonActivity.Tint {
        var tint = super.getTint()
        tint.color = ContextCompat.getColor(mActivity, R.color.colorPrimary)
        return tint
    }
}
