/*
 * Binds rows of photos or videos, each with a review status, into a list built on
 * RecyclerListAdapter. The style given to the constructor picks the branch for every row. With 1,
 * the row loads a circle-cropped image; with any other value, it loads a rounded thumbnail from
 * the video URL and reads the video length on the shared background handler, then posts the
 * formatted length back to the row's label. After either branch, the row's state sets the status
 * label and the pay icon, and a long-click listener is attached only if one was set before the row
 * was bound.
 */
package com.alviro.HeartbeatChat.adapter

import android.content.Context
import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.alviro.HeartbeatChat.R
import com.alviro.HeartbeatChat.bean.SinglePhotoBean
import com.alviro.HeartbeatChat.utils.HeightFollowWidthImageView
import com.alnelin.common.CommonApplication
import com.alnelin.common.adapter.BaseRecyclerViewHolder
import com.alnelin.common.adapter.RecyclerListAdapter
import com.alnelin.imageloader.ImageLoader2

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 图片查看适配器
 */
class SinglePhotoAdapter(listData: List<SinglePhotoBean>, style: Int, context: Context) : RecyclerListAdapter<SinglePhotoBean>(listData, context) {
    //长按监听
    private  var mOnLongClickListener:  OnLongClickListener?=null
    private var styles = style
    private var mSimpleDateFormat = SimpleDateFormat("mm:ss", Locale.US)
    /**
     * Every row uses the same layout, whatever its view type.
     */
    override fun createViewHolder(type: Int, parent: ViewGroup?): BaseRecyclerViewHolder {
        return ViewHolder(layoutInflater.inflate(R.layout.item_single_photo, parent, false))
    }

    override fun handleData(position: Int, holder: BaseRecyclerViewHolder) {
        val viewHolder = holder as ViewHolder
        val bean = datas[position]
        if (styles == 1) {
            viewHolder.videoTime.visibility = View.GONE
            ImageLoader2.getInstance().displayCircle(bean.imageUrl, viewHolder.image, 20f)
        } else {
            val videoUrl = bean.videoUrl
            ImageLoader2.getInstance().displayRoundedCornersWithPlaceholder2(videoUrl, viewHolder.image, 100L, 10f)
            // The label is cleared and tagged with this row's video, so a late result for the
            // video the holder showed before is dropped.
            viewHolder.videoTime.text = ""
            viewHolder.videoTime.tag = videoUrl
            // 读取视频时长后回到控件线程显示
            CommonApplication.getBackgroundHandler().post {
                // Each bind creates a new player. setDataSource and prepare block while the video
                // is opened, so this runs on the background handler instead of the UI thread.
                val player = MediaPlayer()
                try {
                    player.setDataSource(videoUrl)
                    player.prepare()
                    // Read before the player is released below.
                    val duration = player.duration.toLong()
                    // The label is updated on its own thread, where the tag check sees the video
                    // the holder shows now.
                    viewHolder.videoTime.post {
                        if (viewHolder.videoTime.tag != videoUrl) return@post
                        viewHolder.videoTime.visibility = View.VISIBLE
                        viewHolder.videoTime.text = mSimpleDateFormat.format(duration)
                    }
                } catch (e: Exception) {
                    // On failure the label keeps the empty text set before the post.
                    e.printStackTrace()
                } finally {
                    // This runs on every path, so each player created here is released.
                    player.release()
                }

            }
        }
        // State 0 shows an under-review label and 2 a review-failed label. State 1 hides the label
        // and shows the pay icon unless unlocktheAmount is exactly the string "0": "0" hides the
        // icon and "10" shows it.
        when (bean.state) {
            0 -> {
            viewHolder.status.visibility=View.VISIBLE;
            viewHolder.status.text="审核中";
            }
            1->{
                viewHolder.status.visibility = View.GONE
                if ("0" == bean.unlocktheAmount) {
                    viewHolder.imgPay.visibility=View.GONE;
                } else {
                    viewHolder.imgPay.visibility=View.VISIBLE;
                }
            }
            2->{
                viewHolder.status.visibility=View.VISIBLE;
                viewHolder.status.text="审核失败";
            }
        }
        if (mOnLongClickListener != null) {
            // The lambda keeps the position from this bind and returns true, so the long press is
            // consumed.
            holder.itemView.setOnLongClickListener {
                mOnLongClickListener!!.onLongClick(holder.itemView, position)
                true
            }
        }
    }
    fun setOnLongClickListener(listener: OnLongClickListener) {
        this.mOnLongClickListener = listener
    }
    interface OnLongClickListener {
        fun onLongClick(view: View, position: Int)
    }
    /**
     * The matching ViewBinding class fills these fields by id and can set them to null again on
     * unbind.
     */
    inner class ViewHolder(rootView: View) : BaseRecyclerViewHolder(rootView) {
        @BindView(R.id.img)
        lateinit var image: HeightFollowWidthImageView

        @BindView(R.id.tv_video_time)
        lateinit var videoTime: TextView
        @BindView(R.id.tv_shenhe_status)
        lateinit var status: TextView
        @BindView(R.id.img_pay_state)
        lateinit var imgPay: ImageView
    }
}
