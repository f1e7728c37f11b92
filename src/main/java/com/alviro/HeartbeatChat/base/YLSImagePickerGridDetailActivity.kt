/*
 * Restyles the library's image picker grid detail screen. Once the base class has built the title
 * header, the header gets a primary-color background, white title and back text, and a white back
 * icon. Right-side buttons get white 13sp text, and the tint color is replaced by the primary
 * color.
 */
package com.alviro.HeartbeatChat.base

import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.view.ViewGroup
import android.widget.TextView

import com.alviro.HeartbeatChat.R
import com.alnelin.common.activities.CommonActivity
import com.alnelin.common.image.picker.ImagePickerGridDetailActivity

class YLSImagePickerGridDetailActivity : ImagePickerGridDetailActivity() {
    override fun addTitleHeader(titleContainer: ViewGroup) {
        super.addTitleHeader(titleContainer)
        getTitleContainer().setBackgroundColor(getColor(R.color.colorPrimary, true));
        getTvTitle().setTextColor(getColor(R.color.white, true));
        getIvBack().setImageResource(R.drawable.icon_back_white);

        var drawableLeft = ContextCompat.getDrawable(mActivity, R.drawable.icon_back_white);
        // setCompoundDrawables draws the drawable at its own bounds, so they are set to its
        // minimum size here; without this the icon would have no size. The !! throws if the
        // resource cannot be loaded.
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
