package com.alnelin.common.image.picker;

import java.util.List;

/**
 * One folder (MediaStore bucket) of images. Buckets sort by their newest image, newest first;
 * ImagePickerHelper sorts each bucket's images before it sorts the buckets.
 */
public class ImageBucket implements Comparable<ImageBucket> {

    public String bucketName;

    public List<ImageItem> bucketList;

    public int count;

    public List<ImageItem> getBucketList() {
        return bucketList;
    }

    @Override
    public int compareTo(ImageBucket another) {
        return bucketList.get(0).compareTo(another.bucketList.get(0));
    }
}
