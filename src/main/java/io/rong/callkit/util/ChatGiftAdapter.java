/*
 * Binds a list of ChatGiftBean items to grid cells inflated from item_chat_gift, one cell per
 * gift. createViewHolder inflates a cell and caches its four child views in ViewHolder, and
 * handleData then reads the bean at the given position and fills those views. The cell background
 * shows the selection: an isCheck of 1 gives the white drawable, and any other value gives the
 * gray one.
 */
package io.rong.callkit.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnelin.common.adapter.ListCallback;
import com.alnelin.common.adapter.RecyclerHolder;
import com.alnelin.imageloader.ImageLoader2;

import io.rong.callkit.R;

import java.util.List;

public class ChatGiftAdapter extends ListCallback<ChatGiftBean> {

    public ChatGiftAdapter(List<ChatGiftBean> list, Context context) {
        super(list, context);

    }

    @NonNull
    @Override
    public RecyclerHolder createViewHolder(int viewType, ViewGroup parent) {
        // Passing false leaves attaching the inflated view to the RecyclerView, while parent still
        // supplies the layout params.
        return new ViewHolder(getLayoutInflater().inflate(R.layout.item_chat_gift, parent, false));
    }

    @Override
    public void handleData(final int position, @NonNull RecyclerHolder holder) {
        ViewHolder ho = (ViewHolder) holder;
        ChatGiftBean bean = datas.get(position);
        if (bean.getIsCheck() == 1) {
            ho.llContainer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_chat_gift_white));
        } else {
            ho.llContainer.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_chat_gift_gray));
        }
        // The image URL is passed as stored in the bean, and loading is handed to ImageLoader2.
        ImageLoader2.getInstance().displayImageDefault(ho.imgIcon, bean.getImageUrl());

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewClickedListener != null) {
                    mViewClickedListener.onViewClicked(position, v);
                }
            }
        };
        // Price and name are String fields, so setText shows them exactly as received, with no
        // number formatting.
        ho.tvPrice.setText(bean.getValueOfGold());
        ho.tvName.setText(bean.getGiftName());
    }

    class ViewHolder extends RecyclerHolder {
        LinearLayout llContainer;
        ImageView imgIcon;
        TextView tvPrice;
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder, so handleData can reuse them on every
            // rebind.
            llContainer = itemView.findViewById(R.id.ll_container);
            imgIcon = itemView.findViewById(R.id.img_icon);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }

}
