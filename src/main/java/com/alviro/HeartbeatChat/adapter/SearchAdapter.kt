/*
 * Shows search results as rows built from the attention-item layout, one HomeListBaseBean per row,
 * with the user's avatar, nickname, online badge, signature and sex icon. RecyclerListAdapter
 * calls createViewHolder to build a ViewHolder, whose views ButterKnife binds by ID, and then
 * calls handleData to fill it from datas for a position. The time and auth views of the shared
 * layout are hidden on every bind.
 */
package com.alviro.HeartbeatChat.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.alviro.HeartbeatChat.R
import com.alviro.HeartbeatChat.bean.HomeListBaseBean
import com.alnelin.common.adapter.BaseRecyclerViewHolder
import com.alnelin.common.adapter.RecyclerListAdapter
import com.makeramen.roundedimageview.RoundedImageView
import com.alnelin.imageloader.ImageLoader2

class SearchAdapter(listData: List<HomeListBaseBean>, context: Context) : RecyclerListAdapter<HomeListBaseBean>(listData, context) {

    override fun createViewHolder(type: Int, parent: ViewGroup?): BaseRecyclerViewHolder {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        val view = layoutInflater.inflate(R.layout.item_attention, parent, false)
        return ViewHolder(view)
    }

    override fun handleData(position: Int, holder: BaseRecyclerViewHolder) {
        val holder = holder as ViewHolder;
        val bean = datas[position]
        ImageLoader2.getInstance().displayImage(holder.imgHeader, bean.appUser.headPortrait)
        holder.tvName.text = bean.appUser.nickName
        // Holders are recycled, so each bind sets the badge's visibility, text and background
        // together and no stale state is kept.
        holder.tvOnline.visibility = View.VISIBLE
        if (bean.isOnlineStatus) {
            holder.tvOnline.text = "在线"
            holder.tvOnline.setBackgroundResource(R.drawable.bg_view_star);
        } else {
            holder.tvOnline.text = "离线"
            holder.tvOnline.setBackgroundResource(R.drawable.bg_view_unstar)
        }
        // A missing signature may arrive as null or as the literal text "null"
        holder.tvSign.text = if (bean.appUser.signature != "null")
            // The default text covers both a null signature and the literal "null".
            bean.appUser.signature ?: "快来加入密聊吧！"
        else
            "快来加入密聊吧！"
        holder.tvTime.visibility = View.GONE
        holder.imgAuth.visibility = View.GONE
        // Only sex == 1 gets the boy icon; any other value gets the girl icon.
        holder.imgSex.setImageResource(if (bean.appUser.sex == 1) R.drawable.icon_boy else R.drawable.icon_gril)
    }

    inner class ViewHolder(rootview: View) : BaseRecyclerViewHolder(rootview) {
        @BindView(R.id.img_header)
        lateinit var imgHeader: RoundedImageView

        @BindView(R.id.tv_name)
        lateinit var tvName: TextView

        /**
         * Bound to tv_star, so this field's name does not match its view ID.
         */
        @BindView(R.id.tv_star)
        lateinit var tvOnline: TextView

        @BindView(R.id.tv_time)
        lateinit var tvTime: TextView

        @BindView(R.id.tv_sign)
        lateinit var tvSign: TextView

        @BindView(R.id.img_auth)
        lateinit var imgAuth: ImageView

        @BindView(R.id.img_sex)
        lateinit var imgSex: ImageView


    }
}
