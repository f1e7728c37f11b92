/*
 * Shows system announcements in a list built on RecyclerListAdapter. Each row gets the notice text
 * and a shortened modify time.
 */
package com.alviro.HeartbeatChat.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView

import com.alviro.HeartbeatChat.R
import com.alviro.HeartbeatChat.bean.SystemAnnouncementBean
import com.alnelin.common.adapter.BaseRecyclerViewHolder
import com.alnelin.common.adapter.RecyclerListAdapter

/**
 * 系统公告列表适配器
 */
class SystemAnnouncementAdapter(listData: List<SystemAnnouncementBean>, context: Context) : RecyclerListAdapter<SystemAnnouncementBean>(listData, context) {

    override fun createViewHolder(type: Int, parent: ViewGroup?): BaseRecyclerViewHolder {
        return ViewHolder(layoutInflater.inflate(R.layout.item_system_announcement, parent, false))
    }

    override fun handleData(position: Int, holder: BaseRecyclerViewHolder) {
        // The cast holds because createViewHolder makes only this ViewHolder.
        val viewHolder = holder as SystemAnnouncementAdapter.ViewHolder
        val bean = datas.get(position)
        viewHolder.tvMsg.text = bean.getNotice()
        // Keeps only the first 10 characters. A shorter string leaves tvTime empty.
        viewHolder.tvTime.text = ""
        // For a 19-character value the label shows characters 0 to 9, and a value of exactly 10
        // characters is shown whole.
        if (bean.getModifyTime().length >= 10) {
            viewHolder.tvTime.text = bean.getModifyTime().substring(0, 10)
        }
    }

    inner class ViewHolder(rootView: View) : BaseRecyclerViewHolder(rootView) {
        @BindView(R.id.tv_msg)
        lateinit var tvMsg: TextView

        @BindView(R.id.tv_time)
        lateinit var tvTime: TextView

    }
}
