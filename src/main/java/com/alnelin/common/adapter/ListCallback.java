package com.alnelin.common.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnelin.common.adapter.listener.OnViewClickedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of data: createViewHolder makes an item's holder,
 * handleData fills it. A click on an item goes to the OnItemClickedListener; the subclass hands
 * clicks on views inside an item to mViewClickedListener.
 */
public abstract class ListCallback<T> extends RecyclerView.Adapter<RecyclerHolder> {

    protected List<T> datas;
    protected Context mContext;
    protected OnViewClickedListener mViewClickedListener;
    private RecyclerListAdapter.OnItemClickedListener<? super T> itemClickedListener;
    private LayoutInflater layoutInflater;

    /**
     * @param datas the list shown and changed by the adapter; null stands for an empty one
     */
    public ListCallback(List<T> datas, Context context) {
        this.datas = datas != null ? datas : new ArrayList<T>();
        this.mContext = context;
    }

    public abstract RecyclerHolder createViewHolder(int viewType, ViewGroup parent);

    public abstract void handleData(int position, @NonNull RecyclerHolder holder);

    @NonNull
    @Override
    public RecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(viewType, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickedListener != null) {
                    itemClickedListener.onClicked(position, datas.get(position));
                }
            }
        });
        handleData(position, holder);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public LayoutInflater getLayoutInflater() {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(mContext);
        }
        return layoutInflater;
    }

    public List<T> getDatas() {
        return datas;
    }

    /**
     * Shows the given items instead of the current ones.
     */
    public void setData(List<T> data) {
        List<T> items = data != null ? new ArrayList<>(data) : new ArrayList<T>();
        datas.clear();
        datas.addAll(items);
        notifyDataSetChanged();
    }

    public void addDataToLast(List<T> data) {
        if (data != null) {
            datas.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickedListener(RecyclerListAdapter.OnItemClickedListener<? super T> listener) {
        itemClickedListener = listener;
    }

    public void setOnViewClickedListener(OnViewClickedListener listener) {
        mViewClickedListener = listener;
    }
}
