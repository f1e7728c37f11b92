/*
 * Lists PodCastGiftBean gifts as an icon plus a count, with no click handling. createViewHolder
 * inflates item_pod_details_gift_list, and handleData fills it from datas at the given position.
 */
package com.alviro.HeartbeatChat.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alviro.HeartbeatChat.R;
import com.alviro.HeartbeatChat.bean.PodCastGiftBean;
import com.alnelin.common.adapter.ListCallback;
import com.alnelin.common.adapter.RecyclerHolder;
import com.alnelin.imageloader.ImageLoader2;

import java.util.List;

public class PodDetailsGiftListAdapter extends ListCallback<PodCastGiftBean> {

    public PodDetailsGiftListAdapter(List<PodCastGiftBean> datas, Context context) {
        super(datas, context);
    }

    @NonNull
    @Override
    public RecyclerHolder createViewHolder(int viewType, ViewGroup parent) {
        return new ViewHolder(getLayoutInflater().inflate(R.layout.item_pod_details_gift_list, parent, false));
    }

    @Override
    public void handleData(final int position, @NonNull RecyclerHolder holder) {
        ViewHolder myHolder = (ViewHolder) holder;
        PodCastGiftBean podDetailsBean = datas.get(position);

        ImageLoader2.getInstance().displayImageDefault(myHolder.imgIcon, podDetailsBean.getImageUrl());

        // Concatenation puts the count after the prefix, so a gift count of 3 shows as "x 3".
        myHolder.tvNum.setText("x "+podDetailsBean.getGiftNum());

    }

    class ViewHolder extends RecyclerHolder {
        @BindView(R.id.img_icon)
        ImageView imgIcon;

        @BindView(R.id.tv_num)
        TextView tvNum;


        public ViewHolder(View con) {
            super(con);
        }
    }
}
