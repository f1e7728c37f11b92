/*
 * Checks that ConnectivityReceiver turns system connectivity broadcasts and the app's
 * host-accessibility broadcast into listener calls, even though the test registers no receiver
 * itself. The active network is swapped on the shadow ConnectivityManager before each broadcast.
 * The main looper is idled after each one, so the receiver runs before the next change.
 */
package com.alnelin.common.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityTest {

    @Test
    public void theAppsReceiverTellsListenersOfNetworkAndHostChanges() {
        List<String> heard = new ArrayList<>();
        ConnectivityReceiver.ConnectivityListener listener = new ConnectivityReceiver.ConnectivityListener() {
            @Override
            public void onNetworkChanged(boolean available, int type) {
                heard.add("network " + available + " " + type);
            }

            @Override
            public void onHostConnectionChanged(boolean isConnected) {
                heard.add("host " + isConnected);
            }
        };
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The listener list is static, so the listener is removed at the end to keep it from
        // hearing broadcasts in other tests.
        ConnectivityReceiver.addListener(listener);

        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // With no active network, the listener gets available false and type -1.
        shadowOf(manager).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        String hostAction = "com.alviro.HeartbeatChat.host.accessibility.changed.action";
        app.sendBroadcast(new Intent(hostAction).putExtra("extra.host.is.connected", true));
        shadowOf(Looper.getMainLooper()).idle();
        // Without the extra, the host is reported as not connected.
        app.sendBroadcast(new Intent(hostAction));
        shadowOf(Looper.getMainLooper()).idle();
        ConnectivityReceiver.removeListener(listener);

        assertEquals("[network true " + ConnectivityManager.TYPE_WIFI + ", network false -1, host true, host false]",
                heard.toString());
    }
}
