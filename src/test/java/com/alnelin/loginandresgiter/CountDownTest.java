/*
 * Checks the verify-code countdown of SendVerifyCodeActivity through a Verify subclass that adds
 * two TextViews with ids 1001 and 1002. While a countdown runs, its view shows the remaining
 * seconds and stays disabled. When it ends, the view shows the default text and is enabled again.
 * A countdown must carry on after recreation, and restoring a saved list must keep a live
 * countdown even when others in it have already finished.
 */
package com.alnelin.loginandresgiter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CountDownTest {

    @Test
    public void countDownRunsOnAcrossRecreation() {
        ActivityController<Verify> controller = Robolectric.buildActivity(Verify.class).setup();
        // A 3000 ms countdown on the CODE view. After 1000 ms the text shows 2 seconds left and
        // the view is disabled.
        controller.get().addCountDown(new SendVerifyCodeActivity.CountDownDesc(Verify.CODE, 3000, 1));
        idle(1000);
        assertEquals("2秒后重新获取", controller.get().code().getText().toString());
        assertFalse(controller.get().code().isEnabled());

        // After recreation, a further 1000 ms shows 1 second left, so the timer resumed from the
        // saved state rather than starting over at 3.
        controller.recreate();
        idle(1000);
        assertEquals("1秒后重新获取", controller.get().code().getText().toString());
        idle(1000);
        assertEquals("获取验证码", controller.get().code().getText().toString());
        assertTrue(controller.get().code().isEnabled());
    }

    @Test
    public void finishedCountDownsDropNoLiveOne() {
        Bundle saved = new Bundle();
        // The saved list holds two 0 ms countdowns for OTHER and one 3000 ms countdown for CODE,
        // under the key the activity restores from.
        saved.putParcelableArrayList("key.sequence.list", new ArrayList<>(Arrays.asList(
                new SendVerifyCodeActivity.CountDownDesc(Verify.OTHER, 0, 1),
                new SendVerifyCodeActivity.CountDownDesc(Verify.OTHER, 0, 2),
                new SendVerifyCodeActivity.CountDownDesc(Verify.CODE, 3000, 3))));
        Verify screen = Robolectric.buildActivity(Verify.class).create(saved).get();
        idle(1000);
        assertEquals("2秒后重新获取", screen.code().getText().toString());
    }

    private static void idle(long millis) {
        // Advances the main looper clock so the posted countdown ticks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static class Verify extends SendVerifyCodeActivity {
        static final int CODE = 1001;
        static final int OTHER = 1002;

        @Override
        protected void initViews() {
            // The ids 1001 and 1002 are the view ids the countdowns target.
            for (int id : new int[]{CODE, OTHER}) {
                TextView view = new TextView(this);
                view.setId(id);
                getRootView().addView(view);
            }
        }

        TextView code() {
            return findViewById(CODE);
        }
    }
}
