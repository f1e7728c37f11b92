/*
 * Shows cities in a sticky-header list, sorted and grouped by the first pinyin letter of each
 * name. setItems sorts the list, then builds sectionLetters with one upper-case letter per
 * position, and the header callbacks read that array by position, so its order must match items.
 * getPositionForSection maps a letter back to the first matching row. Row clicks reach the
 * inherited item click listener through a per-row listener set in onBindViewHolder.
 */
package com.alnelin.common.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnelin.common.R;
import com.alnelin.common.beans.City;
import com.alnelin.common.utils.PinyinHelper;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A listAdapter use to display city data.
 */
public class CityListAdapter extends BaseListAdapter<City> implements se.emilsjolander.stickylistheaders.StickyListHeadersAdapter {

    /**
     * 城市名称首字母列表
     */
    private char[] sectionLetters;

    public CityListAdapter(List<City> items, Context context) {
        super(items, context);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(int viewType, ViewGroup parent) {
        return new CityViewHolder(getInflater().inflate(R.layout.view_city_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(int position, @NonNull BaseViewHolder holder) {
        CityViewHolder viewHolder = (CityViewHolder) holder;
        City city = items.get(position);
        viewHolder.cityName.setText(city.getName());

        // Set on every bind whether or not item clicks are enabled, and it replaces any listener
        // getView attached just before.
        viewHolder.itemView.setOnClickListener(new CityClickListener(position, city));
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // A new header is inflated on each call; convertView is not reused.
        convertView = getInflater().inflate(R.layout.view_city_list_sticky_item, parent, false);
        TextView nameText = convertView.findViewById(R.id.tv_view_city_list_sticky_item_name);
        nameText.setText(String.valueOf(sectionLetters[position]));
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // The letter's char code is the header id, so adjacent rows with the same letter share one
        // header; 'B' gives 66.
        return sectionLetters[position];
    }


    /**
     * 建立 sectionLetters 数组
     */
    private char[] buildSectionLetters() {
        char[] table = new char[items.size()];
        PinyinHelper helper = PinyinHelper.getInstance();
        for (int i = 0; i < items.size(); i++) {
            String name = items.get(i).getName();
            if (name != null && name.trim().length() > 0) {
                // The upper-case first pinyin letter, e.g. 'b' becomes 'B'. Null or blank names
                // get '#'.
                table[i] = Character.toUpperCase(helper.toPinyin(String.valueOf(name.charAt(0))).charAt(0));
            } else {
                table[i] = '#';
            }
        }
        return table;
    }

    @Override
    public void setItems(List<City> items) {
        // Sorting runs before the letters are built so both follow the same order; this also runs
        // during construction from the base constructor.
        super.setItems(items);
        sortCities();
        sectionLetters = buildSectionLetters();
        notifyDataSetChanged();
    }

    /**
     * 按名字首字母排列城市
     */
    private void sortCities() {
        final PinyinHelper helper = PinyinHelper.getInstance();
        Collections.sort(items, new Comparator<City>() {

            @Override
            public int compare(City o1, City o2) {
                String name1 = o1.getName();
                String name2 = o2.getName();
                if (!TextUtils.isEmpty(name1) && !TextUtils.isEmpty(name2)) {
                    // Subtracts the first pinyin char codes: 'B' (66) against 'S' (83) gives -17,
                    // so the B city comes first. Collections.sort is stable, so cities sharing a
                    // first letter keep their relative order.
                    return helper.toPinyin(String.valueOf(name1.charAt(0))).charAt(0) - helper.toPinyin(String.valueOf(name2.charAt(0))).charAt(0);
                } else if (!TextUtils.isEmpty(name1) && TextUtils.isEmpty(name2)) {
                    return 1;
                } else {
                    // Two empty or null names are equal; an empty one sorts before a named city.
                    return TextUtils.isEmpty(name2) ? 0 : -1;
                }
            }
        });
    }

    /**
     * Linear scan returning the first row with the given letter, e.g. 'C' gives the index of the
     * first C city; -1 when no row has it.
     */
    public int getPositionForSection(int section) {
        int i = 0;
        for (char sectionLetter : sectionLetters) {
            if (sectionLetter == section) {
                return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * CityListView 的 ItemView Holder
     */
    class CityViewHolder extends BaseViewHolder {

        /**
         * the name of the city.
         */
        TextView cityName;

        public CityViewHolder(View itemView) {
            super(itemView);
            cityName = itemView.findViewById(R.id.tv_view_city_list_item_city_name);
        }

    }

    /**
     * 城市列表的Item点击事件
     */
    private class CityClickListener implements View.OnClickListener {

        /**
         * Position and city are captured at bind time, so a click reports the bound city without
         * reading the list again.
         */
        private final int position;
        private City city;

        public CityClickListener(int position, City city) {
            this.city = city;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position, city);
            }
        }
    }

}
