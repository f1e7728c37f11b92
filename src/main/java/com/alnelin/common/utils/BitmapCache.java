/*
 * Keeps bitmaps in one static map keyed by string, holding each one only through a weak reference.
 * An entry stays in the map after its bitmap is collected, and both methods then give null for it.
 */
package com.alnelin.common.utils;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 本地的位图缓存,不会自动清除,并不会时刻占用内存
 * 但长时间不使用这个包含这个Bitmap的view可能会导致Bitmap被GC,导致在访问的时候变成null
 */
public class BitmapCache {

    /**
     * 图片缓存
     */
    private final static Map<String, WeakReference<Bitmap>> cache = new HashMap<>();

    /**
     * 获取图片的缓存
     *
     * @param key key
     * @return 缓存的bitmap,不存在或已被回收时为null
     */
    @Nullable
    public static Bitmap getBitmap(String key) {
        // A missing key and a collected bitmap both give null, so callers cannot tell the two
        // cases apart.
        WeakReference<Bitmap> wb = cache.get(key);
        return wb == null ? null : wb.get();
    }

    /**
     * 存bitmap到缓存
     *
     * @param key key
     * @param bmp bitmap
     * @return 该key之前缓存的bitmap,不存在或已被回收时为null
     */
    @Nullable
    public static Bitmap putBitmap(String key, Bitmap bmp) {
        // This replaces any earlier entry for the key. The old bitmap it returns may already have
        // been collected.
        WeakReference<Bitmap> bitmapWeakReference = cache.put(key, new WeakReference<>(bmp));
        return bitmapWeakReference == null ? null : bitmapWeakReference.get();
    }
}
