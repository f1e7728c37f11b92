/*
 * Fills rows of a RecyclerView list from MineAttentionBean items, with one shared row layout for
 * several lists. The constructor's type picks which group of bean fields feeds the row:
 * beFocusOn*, user*, visitor* or beInvited*. createViewHolder inflates the row and wraps it in
 * ViewHolder, whose views are bound by ButterKnife annotations. handleData then reads the bean at
 * each position and writes into those views. Types 1 to 4 follow the same steps, while type 5
 * shows a date and hides the signature.
 */
package com.alviro.HeartbeatChat.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.alviro.HeartbeatChat.R
import com.alviro.HeartbeatChat.bean.MineAttentionBean
import com.alnelin.common.adapter.BaseRecyclerViewHolder
import com.alnelin.common.adapter.RecyclerListAdapter
import com.makeramen.roundedimageview.RoundedImageView
import com.alnelin.imageloader.ImageLoader2

/**
 * 多个列表共用一个适配器，按 type 区分显示内容
 */
class MineAttentionAdapter(listData: List<MineAttentionBean>, context: Context, private val type: Int) : RecyclerListAdapter<MineAttentionBean>(listData, context) {

    /**
     * viewType is ignored, so every row uses item_attention. Passing false for attachToRoot leaves
     * attaching the row to the RecyclerView.
     */
    override fun createViewHolder(viewType: Int, viewGroup: ViewGroup?): BaseRecyclerViewHolder {
        val view = layoutInflater.inflate(R.layout.item_attention, viewGroup, false)
        return ViewHolder(view)
    }

    /**
     * The cast only succeeds for holders made by createViewHolder above.
     */
    override fun handleData(position: Int, recyclerHolder: BaseRecyclerViewHolder) {
        val holder = recyclerHolder as ViewHolder
        val data = datas[position]
        // type is fixed for the adapter's lifetime, so every row of one list takes the same
        // branch. A type outside 1 to 5 writes nothing into the row.
        if (type == 1) {
            ImageLoader2.getInstance().displayImage(holder.imgHeader, data.beFocusOnHeadPortrait)
            holder.tvName.text = data.beFocusOnNickName
            holder.tvStar.text = "1"
            // Both a real null and the literal text "null" fall back to the placeholder. For
            // example, a beFocusOnSignature of "null" shows "快来加入密聊吧！".
            holder.tvSign.text = if (data.beFocusOnSignature == "null" || data.beFocusOnSignature == null) "快来加入密聊吧！" else data.beFocusOnSignature
            holder.tvTime.text = ""
            // imgAuth is visible only when state is 1 and the sex value is "0". Any other
            // combination hides it.
            if (data.state == 1) {
                // beFocusOnSex is compared as a String here, while the other branches compare
                // their sex fields as Int.
                if (data.beFocusOnSex == "0") {
                    holder.imgAuth.visibility = View.VISIBLE
                } else {
                    holder.imgAuth.visibility = View.GONE
                }
            } else {
                holder.imgAuth.visibility = View.GONE
            }
            // Any value other than "1", including null, gets the icon_gril drawable.
            holder.imgSex.setImageResource(if (data.beFocusOnSex == "1") R.drawable.icon_boy else R.drawable.icon_gril)
        } else if (type == 2) {
            // Types 2 and 4 read the same user* fields through identical steps, so they render the
            // same row.
            ImageLoader2.getInstance().displayImage(holder.imgHeader, data.userHeadPortrait)
            holder.tvName.text = data.userNickName
            holder.tvStar.text = "1"
            holder.tvSign.text = if (data.userSignature == "null" || data.userSignature == null) "快来加入密聊吧！" else data.userSignature
            holder.tvTime.text = ""
            if (data.state == 1) {
                if (data.userSex == 0) {
                    holder.imgAuth.visibility = View.VISIBLE
                } else {
                    holder.imgAuth.visibility = View.GONE
                }
            } else {
                holder.imgAuth.visibility = View.GONE
            }
            holder.imgSex.setImageResource(if (data.userSex == 1) R.drawable.icon_boy else R.drawable.icon_gril)
        } else if (type == 3) {
            // This branch mirrors type 2 but reads the visitor* fields instead.
            ImageLoader2.getInstance().displayImage(holder.imgHeader, data.visitorHeadPortrait)
            holder.tvName.text = data.visitorNickName
            holder.tvStar.text = "1"
            holder.tvSign.text = if (data.visitorSignature == "null" || data.visitorSignature == null) "快来加入密聊吧！" else data.visitorSignature
            holder.tvTime.text = ""
            if (data.state == 1) {
                if (data.visitorSex == 0) {
                    holder.imgAuth.visibility = View.VISIBLE
                } else {
                    holder.imgAuth.visibility = View.GONE
                }
            } else {
                holder.imgAuth.visibility = View.GONE
            }
            holder.imgSex.setImageResource(if (data.visitorSex == 1) R.drawable.icon_boy else R.drawable.icon_gril)
        } else if (type == 4) {
            ImageLoader2.getInstance().displayImage(holder.imgHeader, data.userHeadPortrait)
            holder.tvName.text = data.userNickName
            holder.tvStar.text = "1"
            holder.tvSign.text = if (data.userSignature == "null" || data.userSignature == null) "快来加入密聊吧！" else data.userSignature
            holder.tvTime.text = ""
            if (data.state == 1) {
                if (data.userSex == 0) {
                    holder.imgAuth.visibility = View.VISIBLE
                } else {
                    holder.imgAuth.visibility = View.GONE
                }
            } else {
                holder.imgAuth.visibility = View.GONE
            }
            holder.imgSex.setImageResource(if (data.userSex == 1) R.drawable.icon_boy else R.drawable.icon_gril)
        } else if (type == 5) {
            // This branch never sets imgAuth or tvStar, so those views keep whatever the layout
            // gives them.
            ImageLoader2.getInstance().displayImage(holder.imgHeader, data.beInvitedHeadPortrait)
            holder.tvName.text = data.beInvitedNickName
            // Only the first 10 characters of creatTime are shown. The length check keeps
            // substring from throwing on null or shorter values, which clear the time.
            holder.tvTime.text = ""
            if (data.creatTime != null && data.creatTime!!.length >= 10) {
                holder.tvTime.text = data.creatTime!!.substring(0, 10)
            }
            // Any beInvitedSex other than 1 gets the icon_gril drawable.
            holder.imgSex.setImageResource(if (data.beInvitedSex == 1) R.drawable.icon_boy else R.drawable.icon_gril)
            // Types 1 to 4 set tvSign's text but never its visibility. This line sets it to GONE
            // for type 5.
            holder.tvSign.visibility = View.GONE
        }
    }

    /**
     * The lateinit fields are filled by ButterKnife from rootView's view ids. Reading one before
     * that binding has run throws UninitializedPropertyAccessException.
     */
    inner class ViewHolder(rootView: View) : BaseRecyclerViewHolder(rootView) {
        @BindView(R.id.img_header)
        lateinit var imgHeader: RoundedImageView
        @BindView(R.id.tv_name)
        lateinit var tvName: TextView
        @BindView(R.id.tv_sign)
        lateinit var tvSign: TextView
        @BindView(R.id.img_auth)
        lateinit var imgAuth: ImageView
        @BindView(R.id.img_sex)
        lateinit var imgSex: ImageView
        @BindView(R.id.tv_star)
        lateinit var tvStar: TextView
        @BindView(R.id.tv_time)
        lateinit var tvTime: TextView
    }
}
