/*
 * Reusable base for ListView adapters that keeps a list of items, builds and fills row views
 * through two abstract holder hooks, and tracks a check state keyed by string. getView reuses a
 * recycled row when its tagged BaseViewHolder has the type this position needs, otherwise asks
 * onCreateViewHolder for a new one, then attaches the click listener if enabled and calls
 * onBindViewHolder. Every change to the list ends in notifyDataSetChanged, which reports to
 * DataSetTracker first. Check state lives in checkedItems, is governed by checkMode and is
 * reported to an optional OnCheckChangeListener; lookups by id consider only items that implement
 * Identifiable.
 */
package com.alnelin.common.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alnelin.common.CommonApplication;
import com.alnelin.common.utils.ArrayUtils;
import com.alnelin.common.utils.DataSetTracker;
import com.alnelin.common.utils.Identifiable;
import com.alnelin.imageloader.ImageLoader2;
import com.alnelin.imageloader.ImageOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * list 列表 的 adapter 可以重用的
 *
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    public static final String TAG = "ListAdapter";
    protected Context context;

    protected LayoutInflater inflater;

    protected final ImageLoader2 imageLoader = ImageLoader2.getInstance();

    /**
     * Image options are built once per adapter from the application's default image config.
     */
    protected final ImageOptions imageCache = CommonApplication.getInstance().getDefaultImageConfig().createOptions();

    /**
     * The same object as imageCache, not a separate set of options.
     */
    protected final ImageOptions fallbackCache = imageCache;

    protected final ImageOptions secondaryCache = CommonApplication.getInstance().getSecondaryImageConfig().createOptions();

    /**
     * The list given to setItems is kept as is, so the caller's list and the adapter see each
     * other's changes; setItems never leaves it null.
     */
    protected List<T> items;

    /**
     * 默认不支持检查
     * 0: 不选择, 1: 单选, 2: 多选
     */
    private int checkMode = 0;

    private OnCheckChangeListener checkChangeListener;

    /**
     * 只在调用 {@link BaseListAdapter#getCheckedKeys()} 时被使用
     */
    protected final List tempKeys = new ArrayList();

    /**
     * A missing key and a key mapped to false or null both read as unchecked.
     */
    public boolean isChecked(String key) {
        Boolean value = checkedItems.get(key);
        return value != null && value;
    }

    /**
     * Mode 0 ignores the call. Mode 1 clears every entry and falls through to mode 2's put, so at
     * most one key stays stored; checking "b" while "a" is checked leaves only b=true. The
     * listener gets the count of true entries after the change.
     */
    public void setChecked(String key, Boolean value) {
        switch (checkMode) {
            case 0:
                break;
            case 1:
                checkedItems.clear();
            case 2:
                checkedItems.put(key, value);
                if (checkChangeListener != null) {
                    checkChangeListener.onCheckChanged(this, getCheckedKeys().size(), key, value);
                }
                break;
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Refills the shared tempKeys list with every key mapped to true and returns that same list,
     * so each call overwrites what an earlier call returned; callers that keep the result must
     * copy it. Order follows HashMap iteration.
     */
    public List<String> getCheckedKeys() {
        List list = tempKeys;
        list.clear();
        Set<Map.Entry<String, Boolean>> set = checkedItems.entrySet();
        for (Map.Entry<String, Boolean> entry : set) {
            if (entry.getValue() != null && entry.getValue()) {
                list.add(entry.getKey());
            }
        }
        return list;
    }


    /**
     * 已选择的Items的key和状态
     */
    protected final Map<String, Boolean> checkedItems = new HashMap<String, Boolean>();


    /**
     * Returns the live map; changes made through it skip checkMode and the listener.
     */
    public Map<String, Boolean> getCheckedItems() {
        return checkedItems;
    }

    /**
     * In mode 1 the map holds at most one entry, so this returns that key if it is true, or null
     * when nothing is checked.
     */
    public String getCheckedItem() {
        if (checkMode != 1) {
            throw new UnsupportedOperationException("Find checked item only use on single check mode.");
        }
        if (checkedItems == null || checkedItems.isEmpty()) {
            return null;
        }

        Set<Map.Entry<String, Boolean>> entrySet = checkedItems.entrySet();
        String key;
        Boolean value;
        for (Map.Entry<String, Boolean> entry : entrySet) {
            key = entry.getKey();
            value = entry.getValue();
            if (value != null && value) {
                return key;
            }
        }
        return null;
    }


    /**
     * Switching to a different mode drops all check state, even when the new value is then
     * rejected: setCheckMode(5) in mode 2 clears the map, throws, and leaves mode 2. Any value
     * other than 0, 1 or 2 throws.
     */
    public void setCheckMode(int checkMode) {
        if (this.checkMode != checkMode) {
            checkedItems.clear();
        }
        switch (checkMode) {
            case 0:
                this.checkMode = checkMode;
                break;
            case 1:
                checkedItems.clear();
            case 2:
                this.checkMode = checkMode;
                break;
            default:
                throw new IllegalArgumentException();
        }
    }

    public int getCheckMode() {
        return checkMode;
    }

    /**
     * In mode 1, toggling the checked key off clears the map and stores false for it.
     */
    public void toggleChecked(String key) {
        setChecked(key, !isChecked(key));
    }

    public BaseListAdapter(T[] items, Context context) {
        this(ArrayUtils.toArrayList(items), context);
    }

    /**
     * setItems runs from here, so a subclass override executes before the subclass constructor
     * body.
     */
    public BaseListAdapter(List<T> items, Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        setItems(items);
    }

    /**
     * The new items go to index 0 in their given order; a null list is ignored with no
     * notification.
     */
    public void addItemsToFront(List<T> items) {
        if (items != null) {
            if (this.items == null) {
                setItems(items);
            } else {
                this.items.addAll(0, items);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Matches by equals and notifies even when nothing was removed.
     */
    public boolean removeItem(T t) {
        if (t != null && this.items != null) {
            boolean remove = items.remove(t);
            notifyDataSetChanged();
            return remove;
        }
        return false;
    }

    /**
     * the flag.see {@link #isItemClickEnabled()} and
     * {@link #setItemClickEnabled(boolean)} for more information
     */
    private boolean itemClickEnabled;

    public boolean isItemClickEnabled() {
        return itemClickEnabled;
    }

    /**
     * //default value is disabled.
     *
     * @param enabled
     */
    public void setItemClickEnabled(boolean enabled) {
        this.itemClickEnabled = enabled;
    }

    public void addItems(List<T> items) {
        if (items != null) {
            if (this.items == null) {
                setItems(items);
            } else {
                this.items.addAll(items);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * A null item is not added, but observers are still notified.
     */
    public void addItem(T item) {
        if (item != null) {
            items.add(item);
        }
        notifyDataSetChanged();
    }

    /**
     * Null is replaced by a new empty list, so the other methods can use items without a null
     * check.
     */
    public void setItems(List<T> items) {
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<T>();
        }
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        // DataSetTracker is told before the BaseAdapter observers redraw.
        DataSetTracker.onDataSetChanged();
        super.notifyDataSetChanged();
    }

    /**
     * Clears the kept list in place, so the caller's list is emptied too.
     */
    public void clearItems() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }


    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    public Context getContext() {
        return context;
    }

    public List<T> getItems() {
        return items;
    }

    protected OnItemClickListener<T> itemClickListener;

    public void setOnItemClickListener(OnItemClickListener<T> l) {
        itemClickListener = l;
        // Also turns on item clicks, so getView begins attaching click listeners.
        setItemClickEnabled(true);
    }

    protected LayoutInflater getInflater() {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        return inflater;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final BaseViewHolder viewHolder;

        // A recycled view is reused only if its tag holds a BaseViewHolder of the type this
        // position needs. The setTag below guarantees that tag for views made here.
        if (convertView != null && ((BaseViewHolder) convertView.getTag()).getType() == getItemViewType(position)) {
            viewHolder = (BaseViewHolder) convertView.getTag();
        } else {
            // The type is stored on the new holder so a later reuse check can compare it with
            // getItemViewType.
            viewHolder = onCreateViewHolder(position, parent);
            viewHolder.itemView.setTag(viewHolder);
            viewHolder.setType(getItemViewType(position));
        }

        if (isItemClickEnabled()) {
            // Attached on every bind, replacing the listener a recycled row had, so a click
            // reports the row's current position.
            attachClickListener(viewHolder.itemView, position);
        }
        onBindViewHolder(position, viewHolder);
        return viewHolder.itemView;
    }


    /**
     * Called when ItemView need a {@link BaseViewHolder }
     *
     * @param viewType The position of the item the new View is created for.
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @return A new ViewHolder that holds a View for the given position.
     */
    @NonNull
    public abstract BaseViewHolder onCreateViewHolder(int viewType, ViewGroup parent);

    /**
     * Called to display the data at the specified position. This method
     * should update the contents of the {@link BaseViewHolder BaseViewHolder.itemView} to reflect
     * the item at the given position.
     *
     * @param position ViewHolder position
     * @param holder   BaseViewHolder
     */
    public abstract void onBindViewHolder(int position, @NonNull BaseViewHolder holder);


    /**
     * 注册事件点击监听器
     *
     * @param itemView
     * @param position
     */
    private void attachClickListener(View itemView, final int position) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is fixed at bind time but the item is read when clicked, so the
                    // element now at that index is reported.
                    itemClickListener.onItemClick(position, items.get(position));
                }
            }
        });
    }

    protected OnViewClickListener viewClickListener;

    public void setViewClickListener(OnViewClickListener l) {
        viewClickListener = l;
    }

    public interface OnViewClickListener {
        void onViewClick(int position, View view);
    }


    public interface OnItemClickListener<T> {
        void onItemClick(int position, T t);
    }

    /**
     * 从 {@link #items} 中移除第一个与 idItem 的 {@link Identifiable#getId()} 相等的 item
     *
     * @param idItem 一个标识着某个item的对象
     * @return 是否成功移除该节点
     */
    public boolean removeItemById(Identifiable idItem) {
        // Only the first match is removed; returning right after the removal avoids going on with
        // the for-each over a list that just changed, which for an ArrayList would throw
        // ConcurrentModificationException.
        if (idItem != null && items != null && idItem.getId() != null) {
            for (T item : items) {
                if (item instanceof Identifiable) {
                    if (idItem.getId().equals(((Identifiable) item).getId())) {
                        items.remove(item);
                        notifyDataSetChanged();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Same search as removeItemById, comparing the key string directly with each Identifiable
     * item's id.
     */
    public boolean removeItemByKey(String key) {
        if (key != null && items != null) {
            for (T item : items) {
                if (item instanceof Identifiable) {
                    if (key.equals(((Identifiable) item).getId())) {
                        items.remove(item);
                        notifyDataSetChanged();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the first Identifiable item whose id equals content's id, or null.
     */
    public T findItemById(Identifiable content) {
        if (content != null && items != null && content.getId() != null) {
            for (T item : items) {
                if (item instanceof Identifiable) {
                    String cid = content.getId();
                    String iid = ((Identifiable) item).getId();
                    if (cid.equals(iid)) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 设置内容改变监听器
     *
     * @param l
     */
    public void setOnCheckChangeListener(OnCheckChangeListener l) {
        checkChangeListener = l;
    }


    public interface OnCheckChangeListener {
        /**
         * @param adapter 该 Adapter
         * @param count   还有多少个项目选中
         * @param key     改变了的项目key
         * @param checked 是否是选中
         */
        void onCheckChanged(BaseListAdapter adapter, int count, String key, boolean checked);
    }

    public T findItemByKey(String key) {
        // A null key throws, unlike removeItemByKey, which returns false.
        if (key == null) {
            throw new NullPointerException();
        }
        for (T _item : items) {
            if (_item instanceof Identifiable) {
                final Identifiable item = (Identifiable) _item;
                if (key.equals(item.getId())) {
                    return _item;
                }
            }
        }
        return null;
    }

    /**
     * 找出一个与 content 的 {@link Identifiable#getId()} 相等的item
     *
     * @param content
     */
    public T findMatchingItem(Identifiable content) {
        // content must be non-null and, once an Identifiable item is met, must have a non-null id,
        // since equals is called on it.
        if (content == null) {
            throw new NullPointerException();
        }

        for (T _item : items) {
            if (_item instanceof Identifiable) {
                final Identifiable item = (Identifiable) _item;
                if (content.getId().equals(item.getId())) {
                    return _item;
                }
            }
        }
        return null;
    }


}
