package com.alnelin.common;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.alnelin.common.utils.ConnectivityReceiver;
import com.alnelin.imageloader.ImageLoader2;
import com.alnelin.imageloader.ImageOptions;

/**
 * The application object of the base library: gives the library its Context and a worker thread, and
 * registers the ConnectivityReceiver that tells ConnectivityReceiver's listeners of network changes.
 */
public class CommonApplication extends Application {

    private static CommonApplication instance;
    private static Handler backgroundHandler;
    private final ImageOptions.Builder defaultImageConfig =
            new ImageOptions.Builder().centerCrop(true).loadingRes(R.drawable.default_img).errorRes(R.drawable.default_img);
    private final ImageOptions.Builder secondaryImageConfig =
            new ImageOptions.Builder().loadingRes(R.drawable.default_img).errorRes(R.drawable.default_img);

    public static CommonApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ImageLoader2.getInstance().init(this);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("com.alviro.HeartbeatChat.host.accessibility.changed.action");
        // From Android 14 (target 34) a receiver registered at run time must say whether it is exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(new ConnectivityReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(new ConnectivityReceiver(), filter);
        }
    }

    /**
     * Image options of list items (centre-cropped, with the default image while loading).
     */
    public ImageOptions.Builder getDefaultImageConfig() {
        return defaultImageConfig;
    }

    /**
     * Image options of secondary images (not cropped).
     */
    public ImageOptions.Builder getSecondaryImageConfig() {
        return secondaryImageConfig;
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
