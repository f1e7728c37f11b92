/*
 * Shows images in a grid where each cell has a thumbnail and a check mark, and tracks which
 * positions are checked in a SparseBooleanArray keyed by adapter position. Clicks go through a
 * per-cell CheckClickListener that toggles that array, refreshes the whole grid and reports to
 * selectionListener in multi-select mode or itemCheckListener in single-select mode.
 * onBindViewHolder reads the array and the two display flags on every bind, so mode or state
 * changes show after the next refresh. Callers can also preset states with setChecked,
 * checkPositions or restoreCheckedStates.
 */
package com.alnelin.common.image.picker;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.alnelin.common.R;
import com.alnelin.common.adapter.BaseListAdapter;
import com.alnelin.common.adapter.BaseViewHolder;
import com.alnelin.common.widgets.CheckPointView;
import com.alnelin.imageloader.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择器适配器
 */
public class ImagePickerAdapter extends BaseListAdapter<ImageItem> {

    /**
     * 图片选择监听器 , 用于多选时的回调
     * <b>ps:事实上相当于单选模式下的点击事件监听器</b>
     */
    private ImageSelectionListener selectionListener;

    /**
     * 是否时多选模式
     */
    private boolean multiSelect = true;

    /**
     * 记录Items的选中状态 key为位置
     * <b>ps:在单选模式下,只需要处理{@link #itemCheckListener}中的数据</b>
     */
    private SparseBooleanArray checkedStates = new SparseBooleanArray();

    /**
     * 是否总是显示选择view
     */
    private boolean alwaysShowChecker;

    /**
     * 图片点击监听器,用于单选时的回调
     */
    private ItemCheckListener itemCheckListener;

    private final ImageLoader2 imageLoader2;

    public ImagePickerAdapter(List<ImageItem> items, Context context, ImageLoader2 imageLoader) {
        super(items, context);
        this.imageLoader2 = imageLoader;
    }

    /**
     * 设置单张图片View点击监听器 <b>单选模式下无效</b>
     *
     * @param listener 监听器
     */
    public void setOnItemClickListener(ImageSelectionListener listener) {
        this.selectionListener = listener;
    }

    /**
     * 设置图片的选中监听器
     * Set image picker view's click listener<b>ps:ONLY WORK WHEN YOU SET multi select to false</b>
     */
    public void setViewClickListener(ItemCheckListener listener) {
        this.itemCheckListener = listener;
    }

    /**
     * @return 返回存储数据中原始选中的状态表
     */
    public SparseBooleanArray getCheckedStates() {
        // Returns the adapter's own array, not a copy; changes made through it alter the state but
        // do not refresh the grid.
        return checkedStates;
    }

    /**
     * 设置某张图片的选中状态
     *
     * @param position
     * @param clicked
     */
    public void setChecked(int position, boolean clicked) {
        // Out-of-range positions throw before anything changes; valid ones overwrite the state and
        // redraw every cell.
        if (position < 0 || position >= items.size()) {
            throw new IndexOutOfBoundsException();
        }
        checkedStates.put(position, clicked);
        notifyDataSetChanged();
    }

    /**
     * 恢复选择状态表
     *
     * @param checkedStates 被选择的对象状态表.key 为位置
     */
    public void restoreCheckedStates(SparseBooleanArray checkedStates) {
        int size = checkedStates.size();
        int itemCount = items.size();
        for (int i = 0; i < size; i++) {
            // Entries are merged into the current states rather than replacing them; keys are
            // checked one at a time, so an out-of-range key throws after earlier keys were already
            // copied and without a refresh.
            int position = checkedStates.keyAt(i);
            if (position < 0 || position >= itemCount) {
                throw new IndexOutOfBoundsException();
            }
            this.checkedStates.put(position, checkedStates.get(position));
        }
        notifyDataSetChanged();
    }

    /**
     * 设置显示模式
     *
     * @param isMulti 显示显示状态
     */
    public void setMultiSelect(boolean isMulti) {
        // Applies on the next bind; existing checked states are kept, so several items stay
        // checked after switching to single-select until the next click clears them.
        this.multiSelect = isMulti;
    }

    /**
     * 设置总是显示Checker
     *
     * @param alwaysShow 是否总是显示
     */
    public void setAlwaysShowChecker(boolean alwaysShow) {
        this.alwaysShowChecker = alwaysShow;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(int viewType, ViewGroup viewGroup) {
        View view = getInflater().inflate(R.layout.grid_item_common_image_picker, viewGroup, false);
        return new ImageViewHolder(view);
    }

    /**
     * 设置选择的位置
     *
     * @param positions 位置列表
     */
    public void checkPositions(List<Integer> positions) {
        int positionsSize = positions.size();
        for (int i = 0; i < positionsSize; i++) {
            Integer position = positions.get(i);
            // A null element throws NullPointerException when unboxed; as in restoreCheckedStates,
            // entries before a bad one stay set. Positions are only ever set to true here.
            if (position < 0 || position >= items.size()) {
                throw new IndexOutOfBoundsException();
            }
            checkedStates.put(position, true);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(int position, @NonNull BaseViewHolder holder) {

        ImageItem item = items.get(position);
        final ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        // A new listener is made on each bind so it carries the position this cell now shows.
        holder.itemView.setOnClickListener(new CheckClickListener(position));
        //设置 item 容器 OnClick
        //如果为多选模式
        if (multiSelect) {
            //显示选择器
            if (imageViewHolder.checker.getVisibility() != View.VISIBLE) {
                // The checker shows in multi-select mode or when alwaysShowChecker is set, and is
                // GONE otherwise; the visibility checks skip the call when it already matches.
                imageViewHolder.checker.setVisibility(View.VISIBLE);
            }
        }
        //否则在alwaysShow下显示
        else if (alwaysShowChecker) {
            //显示选择器
            if (imageViewHolder.checker.getVisibility() != View.VISIBLE) {
                imageViewHolder.checker.setVisibility(View.VISIBLE);
            }
        } else {
            //隐藏选择器
            if (imageViewHolder.checker.getVisibility() != View.GONE) {
                imageViewHolder.checker.setVisibility(View.GONE);
            }
        }
        //设置图片是否被选中
        boolean isChecked = checkedStates.get(position);
        // Positions never stored read as false.
        imageViewHolder.checker.setChecked(isChecked);
        imageLoader2.displayImage("file://" + item.getImagePath(), imageViewHolder.thumbnail);
    }

    /**
     * 默认采用 content provider 获取的images 结构体
     */
    public static class ImageViewHolder extends BaseViewHolder {

        protected final ImageView thumbnail;

        protected final CheckPointView checker;

        public ImageViewHolder(View parent) {
            super(parent);
            thumbnail = ButterKnife.findById(parent, R.id.grid_item_common_image_picker_image);
            checker = ButterKnife.findById(parent, R.id.ctv_grid_item_common_image_picker_checker);
        }
    }

    /**
     * 选项卡点击 Listener<b>仅多选模式有效</b>
     */
    public interface ImageSelectionListener {
        /**
         * selectedList holds every checked position in ascending order; checked is the new state
         * of clickedPosition.
         */
        void onSelectionChanged(List<Integer> selectedList, int clickedPosition, boolean checked);
    }


    /**
     * 图片选中监听器
     */
    public interface ItemCheckListener {

        /**
         * 当图片被选中
         *
         * @param clickedPosition 被点击的位置
         * @param checked         是否被选择
         */
        void onItemChecked(int clickedPosition, boolean checked);
    }

    /**
     * UI固有判断逻辑如下:
     * 1. 单选：现单选(肯定是)向设置标志位,同时取消掉上一个选中的选项,记录当前选中的index.
     * 2. 多选：向设置标志位,添加点击listener自行寻找result集
     */
    private class CheckClickListener implements View.OnClickListener {

        private final int position;

        public CheckClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (!multiSelect) {
                // Clearing first means wasChecked below is always false in single-select mode:
                // tapping item 3 while item 5 is checked leaves only 3 checked, and tapping 3
                // again keeps it checked rather than unchecking it.
                checkedStates.clear();
            }
            boolean wasChecked = checkedStates.get(position);
            // In multi-select mode this toggles: a checked item becomes unchecked and reports
            // false.
            checkedStates.put(position, !wasChecked);
            notifyDataSetChanged();
            if (multiSelect) {
                if (null != selectionListener) {
                    List<Integer> checkPositions = new ArrayList<>();
                    // Entries set to false remain in the array, so only true values are collected;
                    // keys come out in ascending order, e.g. checking 7 then 2 gives [2, 7].
                    int size = checkedStates.size();
                    for (int i = 0; i < size; i++) {
                        int key = checkedStates.keyAt(i);
                        boolean checked = checkedStates.get(key);
                        if (checked) {
                            checkPositions.add(key);
                        }
                    }
                    selectionListener.onSelectionChanged(checkPositions, position, !wasChecked);
                }
            } else {
                if (null != itemCheckListener) {
                    itemCheckListener.onItemChecked(position, !wasChecked);
                }
            }
        }
    }
}
