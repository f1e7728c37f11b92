package com.alnelin.common.activities;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts screens.
 */
public class ActivityLauncher {

    /**
     * @param finishSelf close the starting screen afterwards
     */
    public static void start(Activity from, Intent intent, boolean finishSelf) {
        from.startActivity(intent);
        if (finishSelf) {
            from.finish();
        }
    }
}
