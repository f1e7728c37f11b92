package com.alviro.HeartbeatChat.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares a text with a link through the apps the system offers (type 0, the only one callers
 * use: the system share sheet).
 */
public class ShareUtils {

    public static void share(Activity activity, String text, int type, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text.contains(url) ? text : text + " " + url);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
