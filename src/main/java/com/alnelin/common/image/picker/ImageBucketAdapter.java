/*
 * Fills list rows with image buckets: each row shows the bucket's first image as a thumbnail plus
 * its name and image count. onCreateViewHolder inflates the row and BucketViewHolder looks up both
 * views once, so onBindViewHolder only sets content; loading goes through the ImageLoader2 given
 * by the caller.
 */
package com.alnelin.common.image.picker;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnelin.common.R;
import com.alnelin.common.adapter.BaseListAdapter;
import com.alnelin.common.adapter.BaseViewHolder;
import com.alnelin.imageloader.ImageLoader2;

import java.util.List;

/**
 * 用于显示图片 bucket 的列表
 */

public class ImageBucketAdapter extends BaseListAdapter<ImageBucket> {

    private final ImageLoader2 imageLoader2;

    public ImageBucketAdapter(List<ImageBucket> items, Context context, ImageLoader2 imageLoader) {
        super(items, context);
        this.imageLoader2 = imageLoader;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(int viewType, ViewGroup viewGroup) {
        View view = getInflater().inflate(R.layout.list_item_common_image_picker, viewGroup, false);
        return new BucketViewHolder(view);
    }

    @Override
    public void onBindViewHolder(int position, @NonNull BaseViewHolder baseViewHolder) {
        ImageBucket bucket = items.get(position);
        BucketViewHolder bucketViewHolder = (BucketViewHolder) baseViewHolder;
        imageLoader2.displayImage("file://" + bucket.getBucketList().get(0).getImagePath(), bucketViewHolder.thumbnail);
        // A bucket named Camera with 12 images reads "Camera (12)".
        bucketViewHolder.title.setText(bucket.bucketName + " (" + bucket.getBucketList().size() + ")");
    }

    static class BucketViewHolder extends BaseViewHolder {

        private final ImageView thumbnail;

        private final TextView title;

        public BucketViewHolder(View itemView) {
            super(itemView);
            thumbnail = ButterKnife.findById(itemView, R.id.list_item_common_image_picker_thumbnail);
            title = ButterKnife.findById(itemView, R.id.list_item_common_image_picker_title);
        }
    }
}
