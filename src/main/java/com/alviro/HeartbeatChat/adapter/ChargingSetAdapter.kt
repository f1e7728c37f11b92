/*
 * Binds ChargingSetBean entries to rows that show a radio-style icon and a price line. Clicks on
 * the icon are forwarded with the row position to mViewClickedListener, which comes from the base
 * adapter. handleData picks the icon from isCheck and builds the price text from valueIntegral and
 * gold.
 */
package com.alviro.HeartbeatChat.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.alviro.HeartbeatChat.R
import com.alviro.HeartbeatChat.bean.ChargingSetBean
import com.alnelin.common.adapter.BaseRecyclerViewHolder
import com.alnelin.common.adapter.RecyclerListAdapter

class ChargingSetAdapter(listData: List<ChargingSetBean>, context: Context) : RecyclerListAdapter<ChargingSetBean>(listData, context) {

    override fun createViewHolder(type: Int, parent: ViewGroup?): BaseRecyclerViewHolder {
        val view = layoutInflater.inflate(R.layout.item_charging_set, parent, false)
        return ViewHolder(view)
    }

    override fun handleData(position: Int, holder: BaseRecyclerViewHolder) {
        val viewHolder = holder as ViewHolder
        val bean = datas[position]
        // Only the value 1 shows the checked icon and any other value shows the unchecked one, so
        // a reused row never keeps a stale icon.
        if (bean.isCheck==1){
            viewHolder.rbStatus!!.setImageResource(R.drawable.icon_radio_check)
        }else{
            viewHolder.rbStatus!!.setImageResource(R.drawable.icon_radio_uncheck)
        }
        viewHolder.rbStatus!!.setOnClickListener { view ->
            if (mViewClickedListener != null) {
                mViewClickedListener!!.onViewClicked(position, view)
            }
        }
        // For valueIntegral 10 and gold 5 this shows "10积分（5金币）/分钟"; the leading empty string
        // starts the string concatenation.
        viewHolder.tvPrice!!.text = "" + bean.valueIntegral + "积分（" + bean.gold + "金币）/分钟"

    }

    inner class ViewHolder(rootView: View) : BaseRecyclerViewHolder(rootView) {
        @BindView(R.id.rb_status)
        var rbStatus: ImageView? = null
        @BindView(R.id.tv_price)
        var tvPrice: TextView? = null

    }
}
