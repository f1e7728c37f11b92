/*
 * Broadcast receiver that passes two kinds of broadcast to one static listener list. For system
 * connectivity changes, it reads the state from NetworkState. For the host action, it reads a
 * boolean extra that defaults to false when absent. Listeners are added and removed through static
 * methods, so every receiver instance shares them. Each callback runs over a copy of the list, and
 * an exception thrown by one listener goes to Logger.logException without stopping the others.
 */
package com.alnelin.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.ArrayList;

/**
 * 网络状态监听器
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    private static final String TAG = "ConnectivityReceiver";

    /**
     * This is a plain list, so a listener added twice is notified twice, and one remove drops only
     * one occurrence.
     */
    private static final java.util.List<ConnectivityListener> listeners = new java.util.ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        ArrayList<ConnectivityListener> list;
        switch (intent.getAction()) {
            case ConnectivityManager.CONNECTIVITY_ACTION: {
                // Copying first lets a listener add or remove listeners inside its callback
                // without a ConcurrentModificationException.
                list = new ArrayList<>(listeners);
                boolean connected = NetworkState.isConnected();
                int type = NetworkState.getNetworkType();
                for (ConnectivityListener listener : list) {
                    try {
                        listener.onNetworkChanged(connected, type);
                    } catch (Exception e) {
                        Logger.logException(TAG, e);
                    }
                }
            }
            break;
            case "com.alviro.HeartbeatChat.host.accessibility.changed.action": {
                list = new ArrayList<>(listeners);
                boolean connected = intent.getBooleanExtra("extra.host.is.connected", false);
                for (ConnectivityListener listener : list) {
                    try {
                        listener.onHostConnectionChanged(connected);
                    } catch (Exception e) {
                        Logger.logException(TAG, e);
                    }
                }
            }
            break;
        }


    }

    public static boolean addListener(ConnectivityListener listener) {
        // Null is never stored; it returns false.
        return listener != null && listeners.add(listener);
    }

    public static boolean removeListener(ConnectivityListener listener) {
        return listener != null && listeners.remove(listener);
    }

    public interface ConnectivityListener {
        /**
         * 网络状态发生改变
         *
         * @param available true 可用,false 不可用
         * @param type      网络类型
         */
        void onNetworkChanged(boolean available, int type);

        /**
         * 主机网络连接状态改变
         *
         * @param isConnected true 主机已连接,false 主机未连接
         */
        void onHostConnectionChanged(boolean isConnected);
    }
}
