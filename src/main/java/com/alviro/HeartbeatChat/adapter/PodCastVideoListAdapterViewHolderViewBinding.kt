/*
 * Binds and releases the three views of a video list ViewHolder. The constructor finds each
 * required view in the item root by id and stores it in the holder field that handleData reads.
 * unbind clears the holder reference and the three fields, so it must follow the constructor and
 * can succeed only once.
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

class `PodCastVideoListAdapter$ViewHolder_ViewBinding` : Unbinder {
    private var target: PodCastVideoListAdapter.ViewHolder?

    @UiThread
    constructor(target: PodCastVideoListAdapter.ViewHolder, view: View) {
        this.target = target
        target.hflivPic = Utils.findRequiredViewAsType(view, R.id.hfliv_pic, "field 'hflivPic'", HeightFollowWidthImageView::class.java)
        target.tvTime = Utils.findRequiredViewAsType(view, R.id.tv_show_video_time, "field 'tvTime'", TextView::class.java)
        target.imgLock = Utils.findRequiredViewAsType(view, R.id.img_lock, "field 'imgLock'", ImageView::class.java)
    }

    override fun unbind() {
        // Once target has been cleared, any further call throws rather than touching the holder.
        val target: PodCastVideoListAdapter.ViewHolder = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.hflivPic = null
        target.tvTime = null
        target.imgLock = null
    }
}
