package com.alnelin.common;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * The application object of the base library: gives the library its Context and a worker thread.
 */
public class CommonApplication extends Application {

    private static CommonApplication instance;
    private static Handler backgroundHandler;

    public static CommonApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * A Handler on one shared worker thread, for work kept off the main thread.
     */
    public static synchronized Handler getBackgroundHandler() {
        if (backgroundHandler == null) {
            HandlerThread thread = new HandlerThread("common-background");
            thread.start();
            backgroundHandler = new Handler(thread.getLooper());
        }
        return backgroundHandler;
    }
}
