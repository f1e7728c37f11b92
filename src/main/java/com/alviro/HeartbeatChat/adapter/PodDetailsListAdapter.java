/*
 * Shows media thumbnails from PodDetailsListBean items. It chooses the URL and the display style
 * from the mediaType given at construction and from each item's status flag. handleData reads
 * datas at the position and passes the URL and the row's imgSHow view to ImageLoader2.
 */
package com.alviro.HeartbeatChat.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.alviro.HeartbeatChat.R;
import com.alviro.HeartbeatChat.bean.PodDetailsListBean;
import com.alnelin.common.adapter.ListCallback;
import com.alnelin.common.adapter.RecyclerHolder;
import com.alnelin.imageloader.ImageLoader2;

import java.util.List;

public class PodDetailsListAdapter extends ListCallback<PodDetailsListBean> {

    /**
     * This value is fixed for the adapter's lifetime. A value of 1 selects the video URL path, and
     * every other value selects the image URL path.
     */
    private int mediaType;

    public PodDetailsListAdapter(List<PodDetailsListBean> datas, Context context, int mediaType) {
        super(datas, context);
        this.mediaType = mediaType;
    }

    @NonNull
    @Override
    public RecyclerHolder createViewHolder(int viewType, ViewGroup parent) {
        return new ViewHolder(getLayoutInflater().inflate(R.layout.item_pod_details_list, parent, false));
    }

    @Override
    public void handleData(final int position, @NonNull RecyclerHolder holder) {
        ViewHolder myHolder = (ViewHolder) holder;
        PodDetailsListBean podDetailsListBean = datas.get(position);
        // For mediaType 1, the video URL goes to a rounded-corner call with a placeholder, and
        // status picks which of the two placeholder variants is used.
        if (mediaType == 1) {
            String videoUrl = podDetailsListBean.getVideoUrl();
            if (!podDetailsListBean.isStatus()) {
                ImageLoader2.getInstance().displayRoundedCornersWithPlaceholder(videoUrl, myHolder.imgSHow, 100L, 5.0F);
            } else {
                ImageLoader2.getInstance().displayRoundedCornersWithPlaceholder2(videoUrl, myHolder.imgSHow, 100L, 5.0F);
            }
        } else {
            String imgUrl = podDetailsListBean.getImgUrl();
            // Image items get rounded corners when status is false and the circle display when
            // status is true.
            if (!podDetailsListBean.isStatus()) {
                ImageLoader2.getInstance().displayRoundedCorners(imgUrl, myHolder.imgSHow, 5.0F);
            } else {
                ImageLoader2.getInstance().displayCircle(imgUrl, myHolder.imgSHow, 5.0F);
            }
        }


    }

    class ViewHolder extends RecyclerHolder {
        @BindView(R.id.img_show)
        ImageView imgSHow;

        public ViewHolder(View con) {
            super(con);
        }
    }
}
