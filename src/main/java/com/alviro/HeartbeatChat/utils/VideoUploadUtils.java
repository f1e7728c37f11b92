package com.alviro.HeartbeatChat.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The video a picker returned.
 */
public class VideoUploadUtils {

    /**
     * The Uri of the picked video (a content or file Uri), or null when nothing was picked.
     */
    public static Uri convertToMediaUri(Context context, Intent intent) {
        return intent == null ? null : intent.getData();
    }
}
