package com.alviro.HeartbeatChat.utils;

import android.content.Context;

import java.io.File;

/**
 * The app's cached files (images, uploads, web pages): clearing keeps the cache folders.
 */
public class CacheUtils {

    public static void clearCache(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteChildren(child);
            child.delete();
        }
    }
}
