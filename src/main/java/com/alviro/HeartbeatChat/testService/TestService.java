package com.alviro.HeartbeatChat.testService;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.alviro.HeartbeatChat.R;
import com.alviro.HeartbeatChat.commonActivity.MainActivity;
import com.alnelin.common.utils.Logger;

/**
 * Service that goes to the foreground in onCreate and gives bound clients a DownloadBinder.
 */
public class TestService extends Service {
    public static final String TAG = "TestService";
    private DownloadBinder binder = new DownloadBinder();

    /**
     * Local binder whose methods are plain Java calls. It works only for clients in the same
     * process.
     */
    class DownloadBinder extends Binder {
        public void startDownload() {
            Toast.makeText(getApplicationContext(), "startDownload", Toast.LENGTH_LONG).show();
            Logger.log(TAG, "startDownload --->Service");

        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Tapping the notification opens MainActivity. FLAG_CANCEL_CURRENT cancels any earlier
        // PendingIntent with request code 1 and replaces it on each create; from Android 12 a
        // PendingIntent must say it is immutable.
        Notification notification = new NotificationCompat.Builder(this, TAG)
                .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.ic_launcher)) // 设置大图标
                .setSmallIcon(R.mipmap.ic_launcher) // 小图标
                .setTicker("通知来了")
                .setContentTitle("这是一个通知的标题")
                .setContentText("这是一个通知的内容这是一个通知的内容")
                .setWhen(System.currentTimeMillis())// 设置通知的时间
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setOngoing(false)
                .setDefaults(3)
                .setContentIntent(PendingIntent.getActivity(getApplicationContext(), 1, new Intent(getApplicationContext(), MainActivity.class), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build();
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(getApplicationContext().NOTIFICATION_SERVICE);
        // From Android 8 a notification shows only in a channel (its id is the builder's TAG).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(TAG, TAG, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Puts the service in the foreground under notification id 1. The notification stays up
        // while the service remains in the foreground.
        // The service names its foreground type as the manifest declares it (required from
        // Android 14).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            startForeground(1, notification);
        }
        Logger.log(TAG, "onCreate --->Service");


    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.log(TAG, "onStartCommand --->Service");
        // Keeps Service's default restart mode. No per-start work is done here.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Logger.log(TAG, "onDestroy --->Service");
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
