/*
 * Tests CityListAdapter on cities that only override getName. The first test checks that names
 * sort under sticky first-letter headers, and that sections, header views and rows line up with
 * those positions. The second checks three check modes: one key only, many keys, and none.
 */
package com.alnelin.common.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.alnelin.common.R;
import com.alnelin.common.beans.City;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {

    private final FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

    @Test
    public void citiesSortUnderStickyFirstLetters() {
        // The input order is 上海, Apple, 北京. The asserts expect Apple, 北京, 上海 with header ids 'A',
        // 'B' and 'S', so a non-Latin name is filed under a Latin letter.
        CityListAdapter adapter = cities("上海", "Apple", "北京");
        assertEquals("Apple", adapter.getItem(0).getName());
        assertEquals('A', adapter.getHeaderId(0));
        assertEquals('B', adapter.getHeaderId(1));
        // Section 'S' starts at position 2, where 上海 ended up.
        assertEquals(2, adapter.getPositionForSection('S'));
        TextView header = adapter.getHeaderView(2, null, parent).findViewById(R.id.tv_view_city_list_sticky_item_name);
        assertEquals("S", header.getText().toString());
        TextView row = adapter.getView(1, null, parent).findViewById(R.id.tv_view_city_list_item_city_name);
        assertEquals("北京", row.getText().toString());
    }

    @Test
    public void checkModesKeepOneManyOrNone() {
        CityListAdapter adapter = cities();
        // In mode 1, checking "b" drops "a". Mode 2 keeps both toggled keys. In mode 0, setChecked
        // has no effect.
        adapter.setCheckMode(1);
        adapter.setChecked("a", true);
        adapter.setChecked("b", true);
        assertEquals(Collections.singletonList("b"), adapter.getCheckedKeys());
        adapter.setCheckMode(2);
        adapter.toggleChecked("a");
        adapter.toggleChecked("b");
        assertEquals(2, adapter.getCheckedKeys().size());
        adapter.setCheckMode(0);
        adapter.setChecked("c", true);
        assertFalse(adapter.isChecked("c"));
    }

    private static CityListAdapter cities(String... names) {
        ArrayList<City> cities = new ArrayList<>();
        for (final String name : names) {
            // Each city only answers getName; the adapter sorts and groups by that name.
            cities.add(new City() {
                @Override
                public String getName() {
                    return name;
                }
            });
        }
        return new CityListAdapter(cities, RuntimeEnvironment.getApplication());
    }
}
