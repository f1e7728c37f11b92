/*
 * Binds a list of BlackListBean entries to rows that show each entry's nickname and avatar, and
 * reports long presses to an optional listener. createViewHolder inflates the row and wraps it in
 * ViewHolder, whose fields are filled by the companion binding class. handleData then reads the
 * bean at the row's position from datas. The listener must be set before rows are bound, because a
 * long-press handler is attached only if one is present at bind time.
 */
package com.alviro.HeartbeatChat.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView

import com.alviro.HeartbeatChat.R
import com.alviro.HeartbeatChat.bean.BlackListBean
import com.alnelin.common.adapter.BaseRecyclerViewHolder
import com.alnelin.common.adapter.RecyclerListAdapter
import com.makeramen.roundedimageview.RoundedImageView
import com.alnelin.imageloader.ImageLoader2

class BlackListAdapter(listData: List<BlackListBean>, context: Context) : RecyclerListAdapter<BlackListBean>(listData, context) {

    /**
     * Read during binding; while it is null, rows are bound without a new long-press handler.
     */
    private var mOnLongClickListener: OnLongClickListener? = null

    override fun createViewHolder(type: Int, parent: ViewGroup?): BaseRecyclerViewHolder {
        val view = layoutInflater.inflate(R.layout.item_black_list, parent, false)
        return ViewHolder(view)
    }

    override fun handleData(position: Int, holder: BaseRecyclerViewHolder) {
        val viewHolder = holder as ViewHolder
        val bean = datas[position]

        viewHolder.tvName!!.text = bean.shieldingNickName
        ImageLoader2.getInstance().displayImage(viewHolder.imgHeader!!, bean.shieldingHeadPortrait)

        if (mOnLongClickListener != null) {
            holder.itemView.setOnLongClickListener {
                // Reports the position captured when this row was bound; returning true marks the
                // long press as consumed.
                mOnLongClickListener!!.onLongClick(holder.itemView, position)
                true
            }
        }
    }

    interface OnLongClickListener {
        fun onLongClick(view: View, position: Int)
    }

    fun setOnLongClickListener(listener: OnLongClickListener) {
        mOnLongClickListener = listener
    }

    inner class ViewHolder(rootView: View) : BaseRecyclerViewHolder(rootView) {
        @BindView(R.id.img_header)
        var imgHeader: RoundedImageView? = null
        @BindView(R.id.tv_name)
        var tvName: TextView? = null

    }
}
