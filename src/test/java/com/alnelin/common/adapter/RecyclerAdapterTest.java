/*
 * Tests RecyclerListAdapter's data calls and its two click callbacks with Names, an adapter whose
 * rows are a LinearLayout holding one Button. Data is set, appended and cleared while the item
 * count is checked. A holder is created and bound by hand at position 2, and its row and its
 * button are then clicked. The row click must reach the item listener with the position and item.
 * The button click must reach the view listener with the position.
 */
package com.alnelin.common.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alnelin.common.adapter.listener.OnViewClickedListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecyclerAdapterTest {

    @Test
    public void itemsAndTheirViewsReportClicksWithTheirPosition() {
        // The adapter starts with null data, which setData then fills.
        Names adapter = new Names(null, new FrameLayout(RuntimeEnvironment.getApplication()));
        adapter.setData(Arrays.asList("a", "b"));
        // Appends after "a" and "b", so "c" is at position 2 and the count is 3.
        adapter.addDataToLast(Arrays.asList("c"));
        assertEquals(3, adapter.getItemCount());
        final List<String> clicks = new ArrayList<>();
        adapter.setOnItemClickedListener(new RecyclerListAdapter.OnItemClickedListener<String>() {
            @Override
            public void onClicked(int position, String item) {
                clicks.add("item " + position + item);
            }
        });
        adapter.setOnViewClickedListener(new OnViewClickedListener() {
            @Override
            public void onViewClicked(int position, View view) {
                clicks.add("view " + position);
            }
        });
        // Creating and binding the holder by hand stands in for a RecyclerView. Binding at 2 is
        // what makes both listeners report 2.
        RecyclerHolder holder = adapter.onCreateViewHolder(adapter.parent, 0);
        adapter.onBindViewHolder(holder, 2);
        // A row click reaches the item listener with position 2 and item "c", giving "item 2c".
        holder.itemView.performClick();
        ((ViewGroup) holder.itemView).getChildAt(0).performClick();
        assertEquals(Arrays.asList("item 2c", "view 2"), clicks);
        adapter.clear();
        assertEquals(0, adapter.getItemCount());
    }

    static class Names extends RecyclerListAdapter<String> {
        /**
         * Kept so the test can pass a parent to onCreateViewHolder.
         */
        final ViewGroup parent;

        Names(List<String> datas, ViewGroup parent) {
            super(datas, parent.getContext());
            this.parent = parent;
        }

        @Override
        public BaseRecyclerViewHolder createViewHolder(int viewType, ViewGroup parent) {
            LinearLayout item = new LinearLayout(mContext);
            item.addView(new Button(mContext));
            return new BaseRecyclerViewHolder(item);
        }

        @Override
        public void handleData(final int position, BaseRecyclerViewHolder holder) {
            ((ViewGroup) holder.itemView).getChildAt(0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mViewClickedListener is the one set through setOnViewClickedListener. The
                    // position is the one captured at bind time.
                    mViewClickedListener.onViewClicked(position, v);
                }
            });
        }
    }
}
