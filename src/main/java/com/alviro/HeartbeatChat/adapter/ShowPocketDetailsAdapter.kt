/*
 * Shows pocket-detail records as three-column rows, and the type passed to the constructor picks
 * which record fields fill the columns. createViewHolder inflates item_pocket_details into a
 * ViewHolder whose columns are bound through @BindView. handleData then fills those columns from
 * datas[position].
 */
package com.alviro.HeartbeatChat.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView

import com.alviro.HeartbeatChat.R
import com.alviro.HeartbeatChat.bean.ShowPocketDetailsBean
import com.alnelin.common.adapter.BaseRecyclerViewHolder
import com.alnelin.common.adapter.RecyclerListAdapter

class ShowPocketDetailsAdapter(listData: List<ShowPocketDetailsBean>, context: Context, type: Int)
    : RecyclerListAdapter<ShowPocketDetailsBean>(listData, context) {
    // Selects which bean fields are shown in the three columns (1..4)
    private var extraType: Int = type

    override fun createViewHolder(type: Int, group: ViewGroup?): BaseRecyclerViewHolder {
        val view = layoutInflater.inflate(R.layout.item_pocket_details, group, false)
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun handleData(position: Int, holder: BaseRecyclerViewHolder) {
        // The cast holds because createViewHolder returns only ViewHolder instances.
        val viewHolder = holder as ViewHolder
        val showPocketDetailsBean = datas[position]
        // For any value other than 1 to 4, nothing is set, so the row keeps whatever text its
        // views already had.
        when (extraType) {
            1 -> {
                // The timestamp is split around index 10 into a date line and a time line, so
                // "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd" above "HH:mm:ss". A value shorter
                // than 19 characters makes substring throw.
                viewHolder.left.text = showPocketDetailsBean.creatTime.substring(0, 10) + "\n" + showPocketDetailsBean.creatTime.substring(11, 19)
                viewHolder.center.text = showPocketDetailsBean.money
                viewHolder.right.text = showPocketDetailsBean.gold
            }
            2 -> {
                viewHolder.left.text = showPocketDetailsBean.creatTime.substring(0, 10) + "\n" + showPocketDetailsBean.creatTime.substring(11, 19)
                viewHolder.center.text = showPocketDetailsBean.paymentAmount
                viewHolder.right.text = showPocketDetailsBean.note
            }
            3 -> {
                // Types 3 and 4 take their timestamp from time rather than creatTime.
                viewHolder.left.text = showPocketDetailsBean.time.substring(0, 10) + "\n" + showPocketDetailsBean.time.substring(11, 19)
                viewHolder.center.text = showPocketDetailsBean.paymentAmount
                viewHolder.right.text = showPocketDetailsBean.type
            }
            4 -> {
                viewHolder.left.text = showPocketDetailsBean.time.substring(0, 10) + "\n" + showPocketDetailsBean.time.substring(11, 19)
                viewHolder.center.text = showPocketDetailsBean.amount
                viewHolder.right.text = showPocketDetailsBean.state
            }
        }
    }


    /**
     * The left, center and right TextViews are bound by id to tv_left, tv_center and tv_right.
     */
    inner class ViewHolder(rootView: View) : BaseRecyclerViewHolder(rootView) {
        @BindView(R.id.tv_left)
        lateinit var left: TextView
        @BindView(R.id.tv_center)
        lateinit var center: TextView
        @BindView(R.id.tv_right)
        lateinit var right: TextView
    }
}
