/*
 * Looks up tv_price and rb_status in a ChargingSetAdapter.ViewHolder's row view and stores them in
 * its fields, failing at construction if either is missing or of another type. unbind nulls both
 * fields and its own holder reference, so it may be called only once.
 */
package com.alviro.HeartbeatChat.adapter

import android.support.annotation.UiThread
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.alviro.HeartbeatChat.R

class `ChargingSetAdapter$ViewHolder_ViewBinding` @UiThread
constructor(holder: ChargingSetAdapter.ViewHolder, view: View) : Unbinder {
    private var holder: ChargingSetAdapter.ViewHolder? = null

    init {
        this.holder = holder
        holder.tvPrice = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'tvPrice'", TextView::class.java)
        holder.rbStatus = Utils.findRequiredViewAsType(view, R.id.rb_status, "field 'rbStatus'", ImageView::class.java)
    }

    override fun unbind() {
        val holder = this.holder ?: throw IllegalStateException("Bindings already cleared.")

        this.holder = null
        holder.tvPrice = null
        holder.rbStatus = null
    }
}
