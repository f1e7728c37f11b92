/*
 * Looks up the two TextViews of SystemAnnouncementAdapter.ViewHolder by id when constructed and
 * sets them to null through reflection on unbind, which may run only once.
 */
package com.alviro.HeartbeatChat.adapter

import android.support.annotation.UiThread
import android.view.View
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.alviro.HeartbeatChat.R

class `SystemAnnouncementAdapter$ViewHolder_ViewBinding` @UiThread constructor(target: SystemAnnouncementAdapter.ViewHolder, view: View) :Unbinder {
    private var target: SystemAnnouncementAdapter.ViewHolder? = null

    override fun unbind() {
       // After the first call target is null, so a repeat call throws IllegalStateException.
       val target=target?:throw IllegalStateException("Bindings already cleared.")
        this.target=null
        //控件解绑（lateinit 属性无法从 Kotlin 赋 null，直接清空其字段）
        target.javaClass.getField("tvMsg").set(target, null)
        target.javaClass.getField("tvTime").set(target, null)
    }
    init {
        //控件绑定
        this.target = target
        // This throws if the id is missing or the view is not a TextView.
        target.tvMsg = Utils.findRequiredViewAsType(view, R.id.tv_msg, "field 'tvMsg'", TextView::class.java)
        target.tvTime = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tvTime'", TextView::class.java)
    }
}
