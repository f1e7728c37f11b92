/*
 * Fills rows of a pod detail list in one of two modes chosen by the style passed at construction.
 * In both modes the lock icon shows when the bean's status is false. Mode 2 loads the bean's image
 * URL with no duration label. Any other mode loads the video URL and starts a background task that
 * reads the video length and posts it to the row's label on the UI thread.
 */
package com.alviro.HeartbeatChat.adapter

import android.content.Context
import android.media.MediaMetadataRetriever
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.alviro.HeartbeatChat.R
import com.alviro.HeartbeatChat.bean.PodDetailsListBean
import com.alviro.HeartbeatChat.utils.HeightFollowWidthImageView
import com.alnelin.common.CommonApplication
import com.alnelin.common.adapter.BaseRecyclerViewHolder
import com.alnelin.common.adapter.RecyclerListAdapter
import com.alnelin.imageloader.ImageLoader2

/**
 * 视频类的
 */
class PodCastVideoListAdapter(listData: List<PodDetailsListBean>, styleValue: Int, context: Context) : RecyclerListAdapter<PodDetailsListBean>(listData, context) {
    /**
     * Fixed for the adapter's life; 2 selects image mode, and any other value selects video mode.
     */
    private val style: Int = styleValue

    override fun createViewHolder(type: Int, parent: ViewGroup?): BaseRecyclerViewHolder {
        val itemView: View = layoutInflater.inflate(R.layout.item_pod_video, parent, false)
        return ViewHolder(itemView)
    }

    override fun handleData(position: Int, holder: BaseRecyclerViewHolder) {
        val viewHolder: ViewHolder = holder as ViewHolder
        val bean: PodDetailsListBean = datas[position]
        // In image mode, locked items get rounded corners of 5 and unlocked items a circle, and
        // the time label is hidden.
        if (style == 2) {
            val imgUrl = bean.imgUrl
            if (!bean.isStatus) {
                //显示锁
                viewHolder.imgLock!!.visibility = View.VISIBLE
                ImageLoader2.getInstance().displayRoundedCorners(imgUrl, viewHolder.hflivPic!!, 5f)
            } else {
                viewHolder.imgLock!!.visibility = View.GONE
                ImageLoader2.getInstance().displayCircle(imgUrl, viewHolder.hflivPic!!, 10f)
            }
            viewHolder.tvTime!!.visibility = View.GONE
        } else {
            if (!bean.isStatus) {
                viewHolder.imgLock!!.visibility = View.VISIBLE
            } else {
                viewHolder.imgLock!!.visibility = View.GONE
            }
            val videoUrl: String = bean.videoUrl
            // Locked and unlocked videos use two different loader calls with the same size and
            // corner arguments.
            if (!bean.isStatus) {
                ImageLoader2.getInstance().displayRoundedCornersWithPlaceholder(videoUrl, viewHolder.hflivPic!!, 100, 10f)
            } else {
                ImageLoader2.getInstance().displayRoundedCornersWithPlaceholder2(videoUrl, viewHolder.hflivPic!!, 100, 10f)
            }
            viewHolder.tvTime!!.visibility = View.VISIBLE
            // The label is cleared and tagged with this row's video, so a late result for the
            // video the holder showed before is dropped.
            viewHolder.tvTime!!.text = ""
            // The tag ties the label to this URL for the check made when the background result
            // arrives.
            viewHolder.tvTime!!.tag = videoUrl
            // Reads the video duration off the UI thread, then shows it as m:ss
            val runnable = Runnable {
                // Created inside the task, so each bind gets its own retriever on the background
                // thread.
                val media = android.media.MediaMetadataRetriever()
                try {
                    val headers: MutableMap<String, String> = HashMap()
                    // The video is fetched with a fixed User-Agent header.
                    headers["User-Agent"] = "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1"
                    media.setDataSource(videoUrl, headers)
                    // The duration metadata is in milliseconds and is cut to whole seconds, e.g.
                    // 125400 ms gives 125; a missing value makes parseInt throw, so the catch
                    // leaves the label blank.
                    val length = (Integer.parseInt(media.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000)
                    viewHolder.tvTime!!.post {
                        // With 125 seconds this shows "2:05"; the text is written only if the
                        // holder still shows the same URL.
                        if (viewHolder.tvTime!!.tag == videoUrl) viewHolder.tvTime!!.text = String.format("%d:%02d", length / 60, length % 60)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                } finally {
                    // Runs on success and on failure, so the retriever is freed either way.
                    media.release()
                }
            }
            // Every bind in video mode posts one task, so fast scrolling queues one read per bound
            // row.
            CommonApplication.getBackgroundHandler().post(runnable)
        }
    }


    inner class ViewHolder(rootView: View) : BaseRecyclerViewHolder(rootView) {
        @BindView(R.id.hfliv_pic)
        var hflivPic: HeightFollowWidthImageView? = null
        @BindView(R.id.img_lock)
        var imgLock: ImageView? = null
        @BindView(R.id.tv_show_video_time)
        var tvTime: TextView? = null
    }

}
