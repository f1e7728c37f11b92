/*
 * Shows a list of SystemBean records in a RecyclerView, one item_sys_msg row per element, with
 * each record's message text and the first ten characters of its creation time. The base
 * RecyclerListAdapter calls createViewHolder to inflate a row and handleData to fill it by
 * position from datas. The ViewHolder's two text views are injected through BindView annotations.
 */
package com.alviro.HeartbeatChat.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import com.alviro.HeartbeatChat.R
import com.alviro.HeartbeatChat.bean.SystemBean
import com.alnelin.common.adapter.BaseRecyclerViewHolder
import com.alnelin.common.adapter.RecyclerListAdapter

class SystemMessageAdapter(listData: List<SystemBean>, context: Context) : RecyclerListAdapter<SystemBean>(listData, context) {
    override fun createViewHolder(type: Int, parent: ViewGroup?): BaseRecyclerViewHolder {
        return ViewHolder(layoutInflater.inflate(R.layout.item_sys_msg, parent, false))
    }

    override fun handleData(position: Int, holder: BaseRecyclerViewHolder) {
        // The cast holds only because createViewHolder returns this adapter's ViewHolder for every
        // view type.
        val viewHolder = holder as ViewHolder
        val bean = datas[position]
        viewHolder.tvMsg.text = bean.msg
        // Guard keeps substring from throwing on shorter values; for example, a 19-character
        // creatTime shows characters 0 to 9, and a shorter one none.
        viewHolder.tvTime.text = ""
        if (bean.creatTime.length >= 10) {
            viewHolder.tvTime.text = bean.creatTime.substring(0, 10)
        }
    }

    inner class ViewHolder(rootview: View) : BaseRecyclerViewHolder(rootview) {
        @BindView(R.id.tv_msg)
        lateinit var tvMsg: TextView
        @BindView(R.id.tv_time)
        lateinit var tvTime: TextView
    }
}
