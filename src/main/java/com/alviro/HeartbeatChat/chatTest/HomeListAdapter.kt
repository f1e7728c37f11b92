/*
 * Shows HomeListBaseBean entries as rows with a circular avatar, nickname, auth tag and online
 * tag. createViewHolder inflates item_home_list into a ViewHolder whose four views are bound by
 * id, then handleData fills them from the bean at that position.
 */
package com.alviro.HeartbeatChat.chatTest

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import com.alviro.HeartbeatChat.R
import com.alviro.HeartbeatChat.bean.HomeListBaseBean
import com.alviro.HeartbeatChat.utils.HeightFollowWidthImageView
import com.alnelin.common.adapter.BaseRecyclerViewHolder
import com.alnelin.common.adapter.RecyclerListAdapter
import com.alnelin.imageloader.ImageLoader2

class HomeListAdapter(listData: List<HomeListBaseBean>, context: Context) : RecyclerListAdapter<HomeListBaseBean>(listData, context) {

    override fun createViewHolder(type: Int, parent: ViewGroup?): BaseRecyclerViewHolder {
        // With attachToRoot false, parent only supplies layout params and the list attaches the
        // row itself.
        val view: View = layoutInflater.inflate(R.layout.item_home_list, parent, false)
        return ViewHolder(view)
    }

    override fun handleData(position: Int, holder: BaseRecyclerViewHolder) {
        // The cast holds because createViewHolder only ever returns ViewHolder.
        val viewHolder = holder as ViewHolder
        val bean: HomeListBaseBean = datas[position]
        // Only a headPortrait equal to the empty string uses default_img; every other value goes
        // to ImageLoader2 with 10f as its third argument.
        if (bean.appUser.headPortrait != "") {
            ImageLoader2.getInstance().displayCircle(bean.appUser.headPortrait, viewHolder.hflivPic, 10f)
        } else {
            viewHolder.hflivPic.setImageResource(R.drawable.default_img)
        }
        viewHolder.tvName.text = bean.appUser.nickName
        // The tag shows only for state 1 with sex 0; state 1 with sex 1, or any other state, sets
        // GONE so it takes no space.
        if (bean.appUser.state != 1) {
            viewHolder.tvAuth.visibility = View.GONE
        } else {
            if (bean.appUser.sex == 0) {
                viewHolder.tvAuth.visibility = View.VISIBLE
            } else {
                viewHolder.tvAuth.visibility = View.GONE
            }
        }
        // Each branch sets text, color and background together, so a row bound earlier in the
        // other state keeps none of its old look.
        if (bean.isOnlineStatus) {
            viewHolder.tvOnLine.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            viewHolder.tvOnLine.setBackgroundResource(R.drawable.line_bg_home_list_white)
            viewHolder.tvOnLine.text = "在线"
        } else {
            viewHolder.tvOnLine.setBackgroundResource(R.drawable.line_bg_home_list_gray)
            viewHolder.tvOnLine.setTextColor(ContextCompat.getColor(mContext, R.color.gray))
            viewHolder.tvOnLine.text = "离线"
        }
    }

    /**
     * These ids must exist in item_home_list, and a lateinit field read before binding assigns it
     * throws.
     */
    inner class ViewHolder(rootView: View) : BaseRecyclerViewHolder(rootView) {
        @BindView(R.id.hfliv_pic)
        lateinit var hflivPic: HeightFollowWidthImageView
        @BindView(R.id.tv_online)
        lateinit var tvOnLine: TextView
        @BindView(R.id.tv_auth)
        lateinit var tvAuth: TextView
        @BindView(R.id.tv_name)
        lateinit var tvName: TextView

    }
}
