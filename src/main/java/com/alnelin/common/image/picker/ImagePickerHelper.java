/*
 * Scans the device's external image store through the ContentResolver and groups the results into
 * image buckets. A single shared instance comes from getInstance, and init must run first because
 * it supplies the resolver, which is null until then. Each getImageBuckets call rescans:
 * getThumbnail fills an image-id to thumbnail-path map, then getImages reads every image row,
 * attaches its thumbnail, groups rows by bucket id and sorts each bucket's items before the
 * buckets are returned as a sorted list.
 */
package com.alnelin.common.image.picker;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Android 图片读取助手
 */
public class ImagePickerHelper {

    private static final String TAG = "ImagePickerHelper";

    private static final String GIF_MIME_TYPE = "image/gif";

    private static ImagePickerHelper instance;

    // 扫描后得到的缩略图集合
    // 他的键值为 image 的 id
    // 他的值为缩略图的路径
    private HashMap<String, String> thumbnailList = new HashMap<>();

    // 他的键值为 image bucket 的 id
    // 他的值为对应的 ImageBucket
    private HashMap<String, ImageBucket> bucketList = new HashMap<>();

    /**
     * Set after every scan, even when the query gave no cursor or no rows.
     */
    boolean loaded = false;

    private WeakReference<Context> contextRef;

    private ContentResolver cr;

    private ImagePickerHelper() {
    }

    /**
     * 得到 {@link ImagePickerHelper} 的单例对象
     *
     * @return Helper 对象
     */

    public static ImagePickerHelper getInstance() {
        if (instance == null)
            instance = new ImagePickerHelper();
        return instance;
    }

    public void init( Context context) {
        // Only the first call stores a context and resolver; later calls, even with another
        // context, change nothing.
        if (contextRef == null) {
            //尝试存储应用的 Context
            contextRef = new WeakReference<Context>(context.getApplicationContext() != null ? context.getApplicationContext() : context);
            cr = contextRef.get().getContentResolver();
        }
    }

    /**
     * 查询图像的缩略图
     */
    private void getThumbnail() {
        String[] projection = {"_id", "image_id", "_data"};
        Cursor cursor = cr.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, null, null,
                null);
        // assembleThumbnails copes with a null cursor itself, so only the close needs a guard
        // here.
        assembleThumbnails(cursor);
        if (cursor != null)
            cursor.close();
    }

    /**
     * 记录图像 id 与缩略图路径的映射
     *
     * @param thumbnailsCursor
     */
    private void assembleThumbnails(Cursor thumbnailsCursor) {
        // Cleared each time so thumbnails from an earlier scan do not linger.
        thumbnailList.clear();
        // query gives null when no media provider answers.
        if (thumbnailsCursor != null && thumbnailsCursor.moveToFirst()) {
            int image_IDColumn = thumbnailsCursor.getColumnIndex("image_id");
            int dataColumn = thumbnailsCursor.getColumnIndex("_data");
            do {
                int id = thumbnailsCursor.getInt(image_IDColumn);
                String data = thumbnailsCursor.getString(dataColumn);
                // The key is the image id as decimal text, e.g. 42 becomes "42", matching the _id
                // string that getImages looks up.
                thumbnailList.put("" + id, data);
            } while (thumbnailsCursor.moveToNext());
        }
    }

    /**
     * 扫描各图像文件夹,并得到各文件夹的信息
     */
    private void getImages() {
        // Thumbnails load first so each image found below can be paired with its thumbnail path.
        getThumbnail();
        bucketList.clear();
        String columns[] = new String[]{"_id", "bucket_id", "_data", "_display_name", "title", "_size",
                "bucket_display_name", "mime_type", "date_added"};
        Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, null);
        if (cur != null && cur.moveToFirst()) {
            // The four required columns throw IllegalArgumentException if absent; mime_type and
            // date_added use getColumnIndex, which gives -1 instead.
            int columnIndex_id = cur.getColumnIndexOrThrow("_id");
            int columnIndex_DATA = cur.getColumnIndexOrThrow("_data");
            int columnIndex_BUCKET_DISPLAY_NAME = cur.getColumnIndexOrThrow("bucket_display_name");
            int columnIndex_BUCKET_ID = cur.getColumnIndexOrThrow("bucket_id");
            int columnIndex_IMAGE_TYPE = cur.getColumnIndex("mime_type");
            int columnIndex_DATE_ADDED = cur.getColumnIndex("date_added");
            do {
                String _id = cur.getString(columnIndex_id);
                String path = cur.getString(columnIndex_DATA);
                String bucketName = cur.getString(columnIndex_BUCKET_DISPLAY_NAME);
                String bucketId = cur.getString(columnIndex_BUCKET_ID);
                String imgType = cur.getString(columnIndex_IMAGE_TYPE);
                long date = cur.getLong(columnIndex_DATE_ADDED);
                // 加载图片
                ImageBucket bucket = bucketList.get(bucketId);
                // The first row seen for a bucket_id creates the bucket and fixes its display
                // name; later rows only append to it and raise its count.
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucketList.put(bucketId, bucket);
                    bucket.bucketList = new ArrayList<ImageItem>();
                    bucket.bucketName = bucketName;
                }
                bucket.count++;
                ImageItem image = new ImageItem();
                image.setImageId(_id);
                image.setImagePath(path);
                // Null when the thumbnail query had no row for this image.
                image.setThumbnailPath(thumbnailList.get(_id));
                image.date = date;
                bucket.bucketList.add(image);
            } while (cur.moveToNext());
        }
        if (cur != null)
            cur.close();
        loaded = true;

       // Each bucket's items are sorted by ImageItem's own ordering once all rows are read.
       for (String key : bucketList.keySet()) {
            ImageBucket bucket = bucketList.get(key);
            if (null != bucket)
                Collections.sort(bucket.bucketList);
        }
    }

    /**
     * 得到图片文件夹
     *
     * @return a list of  bucket
     */
    public List<ImageBucket> getImageBuckets() {
        // Each call queries the provider again and returns a new list, sorted by ImageBucket's
        // ordering.
        getImages();
        List<ImageBucket> bucketList = new ArrayList<>(this.bucketList.values());
        Collections.sort(bucketList);
        return bucketList;
    }
}
