/*
 * Tests TitleActivity through Screen, which logs each lifecycle hook into calls and takes its
 * title from the "name" extra. The first test checks hook order on first create and on recreate,
 * the title text, the status-bar tint, where the swipe-back layout sits, the id of a right button,
 * and that ActivityStack.finishAll finishes open screens. The second test registers Login for the
 * login intent action. It then checks that launchActivityForResult turns its arguments into
 * extras, and that both a 401 reply and launchLoginActivity open Login.
 */
package com.alnelin.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.alnelin.common.utils.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreenTemplateTest {

    @Test
    public void extrasComeFirstThenViewsAndTheTitleBar() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Screen.class).putExtra("name", "Ann");
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class, intent).setup();
        Screen screen = controller.get();
        // A first create has no saved state, so neither restore hook runs. Extras come before
        // initViews, so name is ready for setTitle.
        assertEquals(Arrays.asList("extras Ann", "initViews", "onViewInitialized"), screen.calls);
        assertEquals("Ann", screen.getTvTitle().getText().toString());
        // The red comes from the getTint override below.
        assertEquals(Color.RED, screen.getWindow().getStatusBarColor());
        // The swipe-back layout is expected to be a direct child of the window's decor view.
        assertSame(screen.getWindow().getDecorView(), screen.getSwipeBackLayout().getParent());
        TextView save = screen.addRightBtn("保存", 77);
        // The number passed to addRightBtn becomes the button's view id.
        assertSame(save, screen.findViewById(77));

        controller.recreate();
        // recreate passes saved state, so the restore hooks wrap initViews. The extras are still
        // read first.
        assertEquals(Arrays.asList("extras Ann", "before", "initViews", "after", "onViewInitialized"), controller.get().calls);
        Screen other = Robolectric.buildActivity(Screen.class).setup().get();
        // The test expects every open screen, including the recreated one, to be finishing.
        ActivityStack.finishAll();
        assertTrue(controller.get().isFinishing() && other.isFinishing());
    }

    @Test
    public void launchersCarryExtrasAndNotLoggedInOpensLogin() {
        ComponentName login = new ComponentName(RuntimeEnvironment.getApplication(), Login.class);
        // Registering the action on Login lets the implicit login intent resolve to it.
        IntentFilter filter = new IntentFilter("com.alviro.HeartbeatChat.login.action");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(login);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(login, filter);
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();

        // The trailing arguments alternate key and value: "name" gets "Bo" and "age" gets the int
        // 3, giving "Bo3".
        screen.launchActivityForResult(Screen.class, 5, "name", "Bo", "age", 3);
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(5, started.requestCode);
        assertEquals("Bo3", started.intent.getStringExtra("name") + started.intent.getIntExtra("age", 0));

        Response reply = new Response();
        reply.code = 401;
        reply.message = "请先登录";
        // The 401 reply is posted to the screen's handler, and idling the main looper delivers it.
        // The started intent must carry extra.hold.here set to true.
        screen.getHandler().obtainMessage(1, reply).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(login, next.getComponent());
        assertTrue(next.getBooleanExtra("extra.hold.here", false));

        screen.launchLoginActivity(reply.message);
        // launchLoginActivity shows the message as a toast before it opens Login.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(login, shadowOf(screen).getNextStartedActivity().getComponent());
    }

    public static class Screen extends TitleActivity {
        final List<String> calls = new ArrayList<>();
        private String name;

        @Override
        public Tint getTint() {
            // Only the color of the inherited tint is changed.
            Tint tint = super.getTint();
            tint.color = Color.RED;
            return tint;
        }

        @Override
        protected void onInitExtras(Bundle extras) {
            name = extras.getString("name");
            calls.add("extras " + name);
        }

        @Override
        public void restoreInstanceOnCreateBefore(Bundle savedInstanceState) {
            calls.add("before");
        }

        @Override
        protected void initViews() {
            calls.add("initViews");
            setTitle(name);
        }

        @Override
        public void restoreInstanceOnCreateAfter(Bundle savedInstanceState) {
            calls.add("after");
        }

        @Override
        protected void onViewInitialized() {
            calls.add("onViewInitialized");
        }
    }

    public static class Login extends Activity {
    }
}
