/*
 * Renders ChatGiftBean items as gift tiles with an image, a price and a name, and marks a checked
 * tile with a different background. handleData takes the item from datas by position and loads its
 * image through ImageLoader2. A tap anywhere on the tile goes to mViewClickedListener with that
 * same position.
 */
package com.alviro.HeartbeatChat.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alviro.HeartbeatChat.R;
import io.rong.callkit.util.ChatGiftBean;
import com.alnelin.common.adapter.ListCallback;
import com.alnelin.common.adapter.RecyclerHolder;
import com.alnelin.imageloader.ImageLoader2;

import java.util.List;

public class ChatGiftAdapter extends ListCallback<ChatGiftBean> {
    public ChatGiftAdapter(List<ChatGiftBean> datas, Context context) {
        super(datas, context);
    }


    @NonNull
    @Override
    public RecyclerHolder createViewHolder(int viewType, ViewGroup parent) {
        return new ViewHolder(getLayoutInflater().inflate(R.layout.item_chat_gift, parent, false));
    }

    @Override
    public void handleData(final int position, @NonNull RecyclerHolder holder) {
        ViewHolder myHolder = (ViewHolder) holder;
        ChatGiftBean chatGiftBean = datas.get(position);

        // An isCheck of 1 selects the white background, and every other value falls to gray.
        // Setting the background in both branches keeps a recycled tile from showing a stale
        // selection.
        if (chatGiftBean.getIsCheck() != 1) {
            myHolder.llContainer.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_chat_gift_gray));
        }else{
            myHolder.llContainer.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_chat_gift_white));
        }

        // The icon URL goes to the shared ImageLoader2 instance, which fills imgIcon; the text
        // fields below are set independently of it.
        ImageLoader2.getInstance().displayImageDefault(myHolder.imgIcon, chatGiftBean.getImageUrl());

        // One listener instance serves all four views. Setting it on each child as well as on the
        // container means a tap reports this position whether it lands on the container or on a
        // child view.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mViewClickedListener != null) {
                    mViewClickedListener.onViewClicked(position, view);
                }
            }
        };

        myHolder.llContainer.setOnClickListener(onClickListener);
        myHolder.imgIcon.setOnClickListener(onClickListener);
        myHolder.tvPrice.setOnClickListener(onClickListener);
        myHolder.tvName.setOnClickListener(onClickListener);

        myHolder.tvPrice.setText(chatGiftBean.getValueOfGold());

        myHolder.tvName.setText(chatGiftBean.getGiftName());
    }

    class ViewHolder extends RecyclerHolder{
        @BindView(R.id.ll_container)
        LinearLayout llContainer;

        @BindView(R.id.img_icon)
        ImageView imgIcon;

        @BindView(R.id.tv_price)
        TextView tvPrice;

        @BindView(R.id.tv_name)
        TextView tvName;


        public ViewHolder(View con) {
            super(con);
        }
    }
}
