/*
 * Assigns a HomeListAdapter.ViewHolder's four views from a row view on construction and clears
 * them on unbind, which may run only once.
 */
package com.alviro.HeartbeatChat.chatTest

import android.support.annotation.UiThread
import android.view.View
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.alviro.HeartbeatChat.R
import com.alviro.HeartbeatChat.utils.HeightFollowWidthImageView

class `HomeListAdapter$ViewHolder_ViewBinding` @UiThread
constructor(viewHolder: HomeListAdapter.ViewHolder, view: View) : Unbinder {

    private var viewHolder: HomeListAdapter.ViewHolder? = viewHolder

    init {
        // findRequiredViewAsType throws if the id is missing or the view has another class, so a
        // layout mismatch fails at bind time.
        viewHolder.hflivPic = Utils.findRequiredViewAsType(view, R.id.hfliv_pic, "field 'hflivPic'", HeightFollowWidthImageView::class.java)
        viewHolder.tvOnLine = Utils.findRequiredViewAsType(view, R.id.tv_online, "field 'tvOnLine'", TextView::class.java)
        viewHolder.tvAuth = Utils.findRequiredViewAsType(view, R.id.tv_auth, "field 'tvAuth'", TextView::class.java)
        viewHolder.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView::class.java)
    }

    override fun unbind() {
        // A second call finds the reference already null and throws.
        val viewHolder = this.viewHolder ?: throw IllegalStateException("Bindings already cleared.")

        this.viewHolder = null
        // lateinit properties can't be assigned null from Kotlin, so their backing fields are cleared directly
        HomeListAdapter.ViewHolder::class.java.getField("hflivPic").set(viewHolder, null)
        HomeListAdapter.ViewHolder::class.java.getField("tvOnLine").set(viewHolder, null)
        HomeListAdapter.ViewHolder::class.java.getField("tvAuth").set(viewHolder, null)
        HomeListAdapter.ViewHolder::class.java.getField("tvName").set(viewHolder, null)
    }
}
