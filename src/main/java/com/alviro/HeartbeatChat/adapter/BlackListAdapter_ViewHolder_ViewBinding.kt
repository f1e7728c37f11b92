/*
 * Fills a BlackListAdapter.ViewHolder's two view fields by looking up img_header and tv_name in
 * the row view, and clears them again on unbind. The constructor fails if either view is missing
 * or of another type.
 */
package com.alviro.HeartbeatChat.adapter

import android.support.annotation.UiThread
import android.view.View
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.alviro.HeartbeatChat.R
import com.makeramen.roundedimageview.RoundedImageView

class `BlackListAdapter$ViewHolder_ViewBinding` @UiThread
constructor(holder: BlackListAdapter.ViewHolder, view: View) : Unbinder {
    private var holder: BlackListAdapter.ViewHolder? = null

    init {
        this.holder = holder
        holder.imgHeader = Utils.findRequiredViewAsType(view, R.id.img_header, "field 'imgHeader'", RoundedImageView::class.java)
        holder.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView::class.java)
    }

    override fun unbind() {
        // A second unbind finds the reference already null and throws, so unbind may run only
        // once.
        val holder = this.holder ?: throw IllegalStateException("Bindings already cleared.")

        this.holder = null
        holder.imgHeader = null
        holder.tvName = null
    }
}
