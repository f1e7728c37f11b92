/*
 * Robolectric tests of TestService and QuitAlertDialog. The service test starts the service and
 * checks its foreground notification: the channel named by TAG, and an immutable content intent
 * aimed at MainActivity. It also checks the toast shown by the binder's startDownload. The dialog
 * test shows the dialog in a bare FragmentActivity. A sure callback returning true leaves the
 * dialog showing, while a cancel callback returning false lets it be removed.
 */
package com.alviro.HeartbeatChat.testService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.alviro.HeartbeatChat.R;
import com.alviro.HeartbeatChat.commonActivity.MainActivity;
import com.alviro.HeartbeatChat.dialog.QuitAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TestServiceTest {

    @Test
    public void theStartedServiceShowsItsNotificationAndBinds() {
        // Passes no flags and start id 1; the shadow records the notification passed to
        // startForeground.
        ServiceController<TestService> service = Robolectric.buildService(TestService.class).create().startCommand(0, 1);
        Notification shown = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(TestService.TAG, shown.getChannelId());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel(TestService.TAG));
        // The content PendingIntent must have been created with FLAG_IMMUTABLE.
        assertTrue((shadowOf(shown.contentIntent).getFlags() & PendingIntent.FLAG_IMMUTABLE) != 0);
        assertEquals(MainActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        ((TestService.DownloadBinder) service.get().onBind(new Intent())).startDownload();
        assertEquals("startDownload", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void quitDialogConfirmsOrCancels() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QuitAlertDialog dialog = QuitAlertDialog.Companion.newInstance();
        List<String> taps = new ArrayList<>();
        dialog.setCallBack(new QuitAlertDialog.CallBack() {
            @Override
            public boolean onSureClicked() {
                taps.add("sure");
                return true;
            }

            @Override
            public boolean onCancelClicked() {
                taps.add("cancel");
                return false;
            }
        });
        dialog.show(host.getSupportFragmentManager(), "quit");
        // show commits its transaction asynchronously, so the looper is run before the dialog's
        // views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getDialog().findViewById(R.id.sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sure callback returned true, and the dialog is still showing.
        assertTrue(dialog.getDialog().isShowing());
        dialog.getDialog().findViewById(R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The cancel callback returned false, and the dialog fragment is no longer added.
        assertFalse(dialog.isAdded());
        assertEquals("[sure, cancel]", taps.toString());
    }
}
