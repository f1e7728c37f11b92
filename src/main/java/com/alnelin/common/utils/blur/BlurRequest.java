/*
 * Empties the "blur" folder under the app cache directory, then removes the folder itself.
 */
package com.alnelin.common.utils.blur;

import android.content.Context;

import java.io.File;

/**
 * Blurred images kept on disk, under the cache folder "blur".
 */
public class BlurRequest {

    public static void clearAllCaches(Context context) {
        delete(new File(context.getCacheDir(), "blur"));
    }

    private static void delete(File file) {
        // listFiles is null for a plain file or a missing path, which ends the recursion; children
        // go first because File.delete fails on a non-empty folder.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
