/*
 * Shows a list of invite records in a RecyclerView, with each row holding the invited user's
 * avatar, nickname and reward amount. The base adapter calls createViewHolder to inflate the
 * item_invite row and handleData to bind the item at a position. The reward label's wording
 * depends on the signed-in user's sex, and its number is recolored with a span.
 */
package com.alviro.HeartbeatChat.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import com.alviro.HeartbeatChat.R
import com.alviro.HeartbeatChat.bean.InviteBean
import com.alnelin.common.adapter.BaseRecyclerViewHolder
import com.alnelin.common.adapter.RecyclerListAdapter
import com.alnelin.common.managements.user.UserManager
import com.makeramen.roundedimageview.RoundedImageView
import com.alnelin.imageloader.ImageLoader2
import com.alnelin.loginandresgiter.bean.SimpleUser

class InviteAdapter(listData: List<InviteBean>, context: Context) : RecyclerListAdapter<InviteBean>(listData, context) {

    override fun createViewHolder(type: Int, parent: ViewGroup?): BaseRecyclerViewHolder {
        val view = layoutInflater.inflate(R.layout.item_invite, parent, false)
        return ViewHolder(view)
    }

    override fun handleData(position: Int, holder: BaseRecyclerViewHolder) {
        // The cast holds because createViewHolder only ever returns this ViewHolder type.
        holder as ViewHolder
        val bean = datas[position]
        com.alnelin.imageloader.ImageLoader2.getInstance().displayImage(holder.imgHeader, bean.userHeadPortrait)
        holder.tvName.text = bean.userNickName
        val userManager = UserManager.getInstance()
        // The current user is cast to SimpleUser; sex 1 picks the gold wording, and any other
        // value picks the integral wording.
        if ((userManager.currentUser as SimpleUser).sex == 1) {
            holder.tvIntegral.text = mContext.getString(R.string.show_gold,bean.inviteRewards)
        } else {
            holder.tvIntegral.text = mContext.getString(R.string.show_integral,bean.inviteRewards)
        }
        // Highlight the reward amount, skipping the fixed prefix and suffix of the formatted text
        val builder = SpannableStringBuilder(holder.tvIntegral.text)
        // The colored range runs from index 3 up to the label length minus 2, so a 10-character
        // label colors indices 3 to 7.
        builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.invite_color)), 3, holder.tvIntegral.length()-2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        holder.tvIntegral.text = builder
    }

    inner class ViewHolder(rootView: View) : BaseRecyclerViewHolder(rootView) {
        @BindView(R.id.img_header)
        lateinit var imgHeader: RoundedImageView
        @BindView(R.id.tv_name)
        lateinit var tvName: TextView
        @BindView(R.id.tv_integral)
        lateinit var tvIntegral: TextView
    }
}
