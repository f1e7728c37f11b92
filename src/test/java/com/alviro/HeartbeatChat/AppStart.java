/*
 * Drives the app from its launcher entry to the screen it settles on, and asserts nothing. start()
 * points AppConfig.BASE_URL at a StubServer on a free port and then loops. In each pass it
 * resolves the intent the app fired against the package manager, launches it through Robolectric
 * if it names an activity of the app, and advances the main looper a second so that screen can
 * fire the next one. launch builds each activity from its class name, and print walks the last
 * screen's view tree and writes out its hints and texts.
 */
package com.alviro.HeartbeatChat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alnelin.common.config.AppConfig;
import com.alviro.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The app's start (README "Start"), not a test: the surefire run leaves it out. It does the
 * host's part only: starts the stand-in server on 127.0.0.1 and points the app at it, launches
 * the manifest's MAIN/LAUNCHER activity under Robolectric, starts each screen the app asks for,
 * and prints the screen it reaches and the texts that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer();
        // start(0) lets the server pick a free port; the URL is set before the first screen is
        // built, so requests the screens make go to this server.
        AppConfig.BASE_URL = "http://127.0.0.1:" + server.start(0);
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        // The loop ends when no activity start is left pending, and screen then holds the last one
        // launched.
        while (intent != null) {
            ComponentName component = intent.resolveActivity(app.getPackageManager());
            // An intent that no activity here answers is only printed, not launched.
            if (component == null) {
                System.out.println("[start] outside the app, not started: " + intent.getAction());
            } else {
                System.out.println("[start] " + component.getShortClassName());
                screen = launch(component, intent);
                // Advancing the looper by a second lets posted and delayed work run, so any
                // activity it starts shows up in the next getNextStartedActivity.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
            intent = shadowOf(app).getNextStartedActivity();
        }
        // The pause gives replies on background threads time to arrive before the final idle runs
        // their callbacks on the main looper.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("[start] reached " + screen.getClass().getName() + ", showing:");
        print(screen.getWindow().getDecorView());
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(ComponentName component, Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
        // setup() takes the activity through create, start, postCreate, resume and visible, so its
        // views exist for print.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText is checked first because it is also a TextView: a field prints its hint, and
        // other TextViews print only when their text is non-empty.
        if (view instanceof EditText) {
            System.out.println("[start]   field: " + ((EditText) view).getHint());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("[start]   text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
