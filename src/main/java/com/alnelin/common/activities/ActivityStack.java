package com.alnelin.common.activities;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens: each CommonActivity adds itself on create and removes itself on destroy, so
 * that all of them can be closed at once.
 */
public class ActivityStack {

    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    static void add(Activity activity) {
        ACTIVITIES.add(activity);
    }

    static void remove(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    /**
     * Finishes every open screen.
     */
    public static void finishAll() {
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
