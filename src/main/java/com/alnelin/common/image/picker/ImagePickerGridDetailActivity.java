/*
 * Turns the folder's path list into ImageItems and shows them in a single-select grid through
 * ImagePickerAdapter. The screen closes with the tapped image as a file Uri.
 */
package com.alnelin.common.image.picker;

import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;

import com.alnelin.common.R;
import com.alnelin.common.activities.TitleActivity;
import com.alnelin.imageloader.ImageLoader2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The image picker's grid of one folder (extras: its name and image paths). A tap chooses the
 * image: the screen closes with RESULT_OK and the image's file Uri as data.
 */
public class ImagePickerGridDetailActivity extends TitleActivity implements ImagePickerAdapter.ItemCheckListener {

    public static final String EXTRA_TITLE = "extra.title";
    public static final String EXTRA_IMAGE_PATHS = "extra.image.paths";

    private final List<ImageItem> images = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_image_picker_grid;
    }

    @Override
    protected void initViews() {
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        // Each item gets only its path. The images list keeps the order of the extra, so the
        // position that onItemChecked receives indexes the same image.
        for (String path : getIntent().getStringArrayListExtra(EXTRA_IMAGE_PATHS)) {
            ImageItem item = new ImageItem();
            item.setImagePath(path);
            images.add(item);
        }
        ImagePickerAdapter adapter = new ImagePickerAdapter(images, this, ImageLoader2.getInstance());
        adapter.setMultiSelect(false);
        // This screen is the adapter's check listener, and onItemChecked closes it on the first
        // check it hears.
        adapter.setViewClickListener(this);
        GridView grid = findViewById(R.id.gv_image_picker_images);
        grid.setAdapter(adapter);
    }

    @Override
    public void onItemChecked(int clickedPosition, boolean checked) {
        // The checked flag is not read. The path becomes a file Uri, which the folder-list screen
        // passes on as its own result.
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(new File(images.get(clickedPosition).getImagePath()))));
        finish();
    }
}
