/*
 * Shows AddValueBean entries as rows with a gold amount, a price button and a line of text taken
 * from a string resource, and reports taps on the price button to the listener kept by
 * ListCallback. createViewHolder inflates the row, and handleData fills it using the datas list
 * and mContext from the base class.
 */
package com.alviro.HeartbeatChat.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alviro.HeartbeatChat.R;
import com.alviro.HeartbeatChat.bean.AddValueBean;
import com.alnelin.common.adapter.ListCallback;
import com.alnelin.common.adapter.RecyclerHolder;

import java.util.List;

public class AddValueAdapter extends ListCallback<AddValueBean> {

    public AddValueAdapter(List<AddValueBean> datas, Context context) {
        super(datas, context);
    }

    @NonNull
    @Override
    public RecyclerHolder createViewHolder(int viewType, ViewGroup parent) {
        return new ViewHolder(getLayoutInflater().inflate(R.layout.item_add_value, parent, false));
    }

    @Override
    public void handleData(final int position, @NonNull RecyclerHolder holder) {
        ViewHolder myHolder = (ViewHolder) holder;
        AddValueBean addValueBean = datas.get(position);

        // Only an isCheck of 1 gets the checked background, and any other value, such as 0 or 2,
        // gets the plain one. Both branches set a background, so a recycled row never keeps the
        // previous entry's look.
        if (addValueBean.getIsCheck() != 1) {
            myHolder.tvMoney.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_btn_buy_now));
        } else {
            myHolder.tvMoney.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_btn_buy_now_checked));
        }

        // The listener captures the position from this binding, and it reads mViewClickedListener
        // only when a click happens. A listener that is set after binding is therefore still
        // called.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mViewClickedListener != null) {
                    mViewClickedListener.onViewClicked(position, view);
                }
            }
        };


        myHolder.tvMoney.setOnClickListener(onClickListener);

        myHolder.tvIcon.setText(addValueBean.getGold() + "金币");
        myHolder.tvMoney.setText("￥" + addValueBean.getMoney());
        // The bill row value is formatted into the wechat_add_more resource string rather than
        // concatenated, so its placement comes from the resource.
        myHolder.tvChat.setText(mContext.getString(R.string.wechat_add_more, addValueBean.getBillRow()));

    }

    class ViewHolder extends RecyclerHolder {
        @BindView(R.id.tv_icon)
        TextView tvIcon;
        @BindView(R.id.tv_icon_chat)
        TextView tvChat;
        @BindView(R.id.tv_money)
        TextView tvMoney;

        public ViewHolder(View con) {
            super(con);
        }
    }
}
