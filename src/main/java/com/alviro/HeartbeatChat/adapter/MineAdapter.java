/*
 * Fills the mine tab's grid from a list of MineSetBean. RecyclerListAdapter calls createViewHolder
 * to inflate item_mine. It then calls handleData for each position to copy the entry's icon and
 * title into the row's views.
 */
package com.alviro.HeartbeatChat.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alviro.HeartbeatChat.R;
import com.alviro.HeartbeatChat.bean.MineSetBean;
import com.alnelin.common.adapter.BaseRecyclerViewHolder;
import com.alnelin.common.adapter.RecyclerListAdapter;

import java.util.List;

/**
 * The mine tab's menu grid: each entry's icon over its title.
 */
public class MineAdapter extends RecyclerListAdapter<MineSetBean> {

    public MineAdapter(List<MineSetBean> datas, Context context) {
        super(datas, context);
    }

    @Override
    public BaseRecyclerViewHolder createViewHolder(int viewType, ViewGroup parent) {
        // Passes false for attachToRoot so the RecyclerView adds the row itself; the parent is
        // still used to work out the row's layout params.
        return new ViewHolder(getLayoutInflater().inflate(R.layout.item_mine, parent, false));
    }

    @Override
    public void handleData(int position, @NonNull BaseRecyclerViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Reads the entry at the same position in the list that was handed to the constructor.
        // Changing that list therefore changes what the grid shows on the next bind.
        MineSetBean bean = datas.get(position);
        // getIcon is a drawable resource id, so it goes to setImageResource rather than being
        // loaded as a URL.
        viewHolder.imgIcon.setImageResource(bean.getIcon());
        viewHolder.tvTitle.setText(bean.getTitle());
    }

    /**
     * Looks up the icon and title views once, when the holder is created. Rebinding a recycled row
     * then only sets their content.
     */
    static class ViewHolder extends BaseRecyclerViewHolder {
        final ImageView imgIcon;
        final TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            imgIcon = itemView.findViewById(R.id.img_icon);
            // The title sits in the view with id tv_name.
            tvTitle = itemView.findViewById(R.id.tv_name);
        }
    }
}
