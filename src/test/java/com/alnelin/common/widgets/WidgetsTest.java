/*
 * Checks two widgets. PagerSlidingTabStrip builds one text tab per ViewPager page, with the page
 * title and the width set by setTabWidth. SubsamplingScaleImageView loads a PNG from disk and
 * reports its source width. The pager's adapter supplies only a count of two and the titles.
 */
package com.alnelin.common.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alnelin.common.Servers;
import com.alnelin.imageloader.ImageLoader2Test;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void tabStripMakesATitleTabPerPageAndTheScaleViewReadsAnImageFile() throws Exception {
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Visitors" : "Visited";
            }
        });
        PagerSlidingTabStrip strip = new PagerSlidingTabStrip(activity);
        strip.setShouldExpand(true);
        strip.setViewPager(pager);
        // Set after setViewPager, and still applied to the tabs that already exist.
        strip.setTabWidth(40);
        assertEquals(2, strip.getTabCount());
        assertEquals("Visited", ((TextView) strip.getTabView(1)).getText().toString());
        assertEquals(40, strip.getTabView(1).getLayoutParams().width);

        SubsamplingScaleImageView view = new SubsamplingScaleImageView(activity);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        root.addView(view);
        view.layout(0, 0, 400, 300);
        view.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF);
        view.recycle();
        view.setImage(ImageSource.uri(ImageLoader2Test.png()));
        // Loading runs asynchronously, so the test waits until the source width is known. The PNG
        // from ImageLoader2Test.png is 40 pixels wide.
        Servers.await(() -> view.getSWidth() > 0);
        assertEquals(40, view.getSWidth());
    }
}
