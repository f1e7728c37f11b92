/*
 * Static helpers read the system display metrics for density and width; the last one only writes a
 * debug log line.
 */
package com.alnelin.common.utils;

import android.content.res.Resources;

/**
 * Screen measures, and a trace of list data changes.
 */
public class DataSetTracker {

    public static int dp2px(float dp) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, and adding 0.5 truncates to 5.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static void onDataSetChanged() {
        Logger.debug("DataSetTracker", "data set changed");
    }
}
