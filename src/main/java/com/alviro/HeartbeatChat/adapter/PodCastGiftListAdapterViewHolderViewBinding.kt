/*
 * Binds and releases the four views of a gift list ViewHolder. The constructor looks up each view
 * by id in the item root and stores it in the holder's matching field. unbind drops the holder
 * reference and nulls all four fields, so it must come after the constructor and may run once.
 */
package com.alviro.HeartbeatChat.adapter

import android.support.annotation.UiThread
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.alviro.HeartbeatChat.R

class `PodCastGiftListAdapter$ViewHolder_ViewBinding` : Unbinder {
    private var target: PodCastGiftListAdapter.ViewHolder?

    @UiThread
    constructor(target: PodCastGiftListAdapter.ViewHolder, view: View) {
        this.target = target
        // The quoted field name is used in the error raised when the id is missing from the
        // inflated item layout.
        target.llContainer = Utils.findRequiredViewAsType(view, R.id.ll_container, "field 'llContainer'", LinearLayout::class.java)
        target.imgGift = Utils.findRequiredViewAsType(view, R.id.img_gift, "field 'imgGift'", ImageView::class.java)
        target.tvGiftName = Utils.findRequiredViewAsType(view, R.id.tv_gift_name, "field 'tvGiftName'", TextView::class.java)
        target.tvGiftNum = Utils.findRequiredViewAsType(view, R.id.tv_gift_num, "field 'tvGiftNum'", TextView::class.java)
    }

    override fun unbind() {
        // A second call finds target already null and throws instead of clearing again.
        val target: PodCastGiftListAdapter.ViewHolder = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.llContainer = null
        target.imgGift = null
        target.tvGiftName = null
        target.tvGiftNum = null
    }
}
