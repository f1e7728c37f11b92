/*
 * Fills the rows of a gift list. createViewHolder inflates the gift item layout and wraps it in a
 * ViewHolder, whose view fields are filled by the matching ViewBinding class. handleData then
 * takes the bean at the row position, sizes the row container, and writes the bean's image, count
 * and name into those views.
 */
package com.alviro.HeartbeatChat.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView

import com.alviro.HeartbeatChat.R
import com.alviro.HeartbeatChat.bean.PodCastGiftBean
import com.alnelin.common.adapter.BaseRecyclerViewHolder
import com.alnelin.common.adapter.RecyclerListAdapter
import com.alnelin.common.utils.DataSetTracker
import com.alnelin.imageloader.ImageLoader2

class PodCastGiftListAdapter(listData: List<PodCastGiftBean>, context: Context) : RecyclerListAdapter<PodCastGiftBean>(listData, context) {

    override fun handleData(position: Int, holder: BaseRecyclerViewHolder) {
        // The cast holds because createViewHolder here returns this ViewHolder for every view
        // type.
        val viewHolder: ViewHolder = holder as ViewHolder
        val bean: PodCastGiftBean = datas[position]
        // Each item is a third of the screen in height
        val params = viewHolder.llContainer!!.layoutParams
        // The height is taken from the screen width, so a 1080 px wide screen gives 360 px rows
        // whatever its height; the params object is assigned back so the new height is applied.
        params.height = DataSetTracker.getScreenWidth() / 3
        viewHolder.llContainer!!.layoutParams = params
        //获取图片
        ImageLoader2.getInstance().displayImageDefault(viewHolder.imgGift!!, bean.imageUrl)
        viewHolder.tvGiftNum!!.text = bean.giftNum
        viewHolder.tvGiftName!!.text = bean.giftName
    }

    override fun createViewHolder(type: Int, parent: ViewGroup?): BaseRecyclerViewHolder {
        val itemView: View = layoutInflater.inflate(R.layout.item_pod_cast_gift, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * These fields stay null until the ViewBinding constructor sets them, which is why each use in
     * handleData goes through !!.
     */
    inner class ViewHolder(rootView: View) : BaseRecyclerViewHolder(rootView) {
        @BindView(R.id.ll_container)
        var llContainer: LinearLayout? = null
        @BindView(R.id.img_gift)
        var imgGift: ImageView? = null
        @BindView(R.id.tv_gift_name)
        var tvGiftName: TextView? = null
        @BindView(R.id.tv_gift_num)
        var tvGiftNum: TextView? = null
    }
}
