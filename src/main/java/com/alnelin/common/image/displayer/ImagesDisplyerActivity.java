/*
 * Builds a ViewPager with one ImageView for each Img in the Intent and loads each page's uri
 * through ImageLoader2. The title follows the selected page.
 */
package com.alnelin.common.image.displayer;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alnelin.common.R;
import com.alnelin.common.activities.TitleActivity;
import com.alnelin.common.beans.Img;
import com.alnelin.imageloader.ImageLoader2;

import java.util.List;

/**
 * Shows images full screen, one page each (extras: the Img list and the index to start at); the
 * title tells the page, e.g. "2/5".
 */
public class ImagesDisplyerActivity extends TitleActivity {

    public static final String EXTRA_IMAGES = "extra.images";
    public static final String EXTRA_INDEX = "extra.index";

    private List<Img> images;

    @Override
    protected int getContentView() {
        return R.layout.activity_images_displayer;
    }

    @Override
    protected void initViews() {
        // The list is read before the adapter is set, because getCount and instantiateItem both
        // read it.
        images = getIntent().getParcelableArrayListExtra(EXTRA_IMAGES);
        ViewPager pager = findViewById(R.id.vp_images_displayer);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are built in code rather than inflated. Each page is added to the
                // container and returned as its own key, and isViewFromObject compares that key by
                // identity.
                ImageView page = new ImageView(container.getContext());
                ImageLoader2.getInstance().displayImageDefault(page, images.get(position).getImg());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions count from 0, so with five images position 1 reads 2/5.
                setTitle((position + 1) + "/" + images.size());
            }
        });
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        pager.setCurrentItem(index);
        // The title is set here as well as in the listener, so the starting page has one too.
        // Index 2 of 5 images gives 3/5.
        setTitle((index + 1) + "/" + images.size());
    }
}
