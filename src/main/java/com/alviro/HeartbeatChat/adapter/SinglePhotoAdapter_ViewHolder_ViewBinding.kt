/*
 * Fills the four view fields of SinglePhotoAdapter.ViewHolder from a row view as soon as the
 * binding is constructed, and clears them again on unbind. The target is held as nullable, so
 * unbind can run only once.
 */
package com.alviro.HeartbeatChat.adapter

import android.support.annotation.UiThread
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.alviro.HeartbeatChat.R
import com.alviro.HeartbeatChat.utils.HeightFollowWidthImageView

class `SinglePhotoAdapter$ViewHolder_ViewBinding` @UiThread constructor(target: SinglePhotoAdapter.ViewHolder, view: View) :Unbinder{
    private var target: SinglePhotoAdapter.ViewHolder? = null

    override fun unbind() {
       // A second unbind finds target null and throws.
       val target=target?:throw IllegalStateException("Bindings already cleared.")
       this.target=null
        // lateinit 属性无法从 Kotlin 赋 null，直接清空其字段
        target.javaClass.getField("image").set(target, null)
        target.javaClass.getField("videoTime").set(target, null)
        target.javaClass.getField("status").set(target, null)
        target.javaClass.getField("imgPay").set(target, null)
    }

    init {
        this.target = target
        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // string names the field in that message.
        target.image = Utils.findRequiredViewAsType(view, R.id.img, "field 'image'", HeightFollowWidthImageView::class.java)
        target.videoTime = Utils.findRequiredViewAsType(view, R.id.tv_video_time, "field 'videoTime'", TextView::class.java)
        target.status = Utils.findRequiredViewAsType(view, R.id.tv_shenhe_status, "field 'status'", TextView::class.java)
        target.imgPay = Utils.findRequiredViewAsType(view, R.id.img_pay_state, "field 'imgPay'", ImageView::class.java)
    }
}
