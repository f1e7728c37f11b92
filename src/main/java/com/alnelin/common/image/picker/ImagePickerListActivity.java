/*
 * Loads the MediaStore buckets through ImagePickerHelper and lists them with ImageBucketAdapter. A
 * tap passes the bucket's name and image paths to the grid screen as extras. The grid's OK result
 * is forwarded unchanged as this screen's result and this screen closes, so the caller gets one
 * result for the two-step pick.
 */
package com.alnelin.common.image.picker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alnelin.common.R;
import com.alnelin.common.activities.TitleActivity;
import com.alnelin.imageloader.ImageLoader2;

import java.util.ArrayList;

/**
 * The image picker's first screen: the image folders of the MediaStore. A tap opens the folder's
 * grid (launchDetailsListActivity); the image chosen there is this screen's result (its data is
 * the image's file Uri).
 */
public class ImagePickerListActivity extends TitleActivity implements AdapterView.OnItemClickListener {

    private static final int REQUEST_CODE_DETAILS = 200;

    private ImageBucketAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_image_picker_list;
    }

    @Override
    protected void initViews() {
        setTitle(R.string.image_picker_title);
        ImagePickerHelper helper = ImagePickerHelper.getInstance();
        helper.init(this);
        adapter = new ImageBucketAdapter(helper.getImageBuckets(), this, ImageLoader2.getInstance());
        ListView list = findViewById(R.id.lv_image_picker_buckets);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImageBucket bucket = adapter.getItem(position);
        // Only the paths go to the grid, which rebuilds its ImageItems from them in the order of
        // the bucket's list.
        ArrayList<String> paths = new ArrayList<>();
        for (ImageItem item : bucket.getBucketList()) {
            paths.add(item.getImagePath());
        }
        Bundle extras = new Bundle();
        extras.putString(ImagePickerGridDetailActivity.EXTRA_TITLE, bucket.bucketName);
        extras.putStringArrayList(ImagePickerGridDetailActivity.EXTRA_IMAGE_PATHS, paths);
        launchDetailsListActivity(extras);
    }

    /**
     * Opens the grid of one folder for result {@value #REQUEST_CODE_DETAILS}.
     */
    protected void launchDetailsListActivity(Bundle extras) {
        // A subclass may override this to start a different screen. That screen must answer
        // REQUEST_CODE_DETAILS with RESULT_OK and the image Uri for onActivityResult to forward
        // it.
        startActivityForResult(new Intent(this, ImagePickerGridDetailActivity.class).putExtras(extras), REQUEST_CODE_DETAILS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled grid leaves this screen open on the folder list, so another folder can be
        // picked.
        if (requestCode == REQUEST_CODE_DETAILS && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
