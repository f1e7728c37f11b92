/*
 * Checks SimpleLoginActivity against the test server through a Login subclass whose navigateNext
 * opens the empty Next activity. Each test gets a fresh UserManager with a UserLogin service and a
 * new screen. A good password finishes the screen and starts Next. A wrong one shows the server's
 * message as a toast and leaves the user logged out. SimpleUserPreferences must keep silent mode
 * across a Parcel round trip.
 */
package com.alnelin.loginandresgiter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;

import com.alnelin.common.Servers;
import com.alviro.HeartbeatChat.api.UserLogin;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.loginandresgiter.bean.SimpleUserPreferences;
import com.alnelin.loginandresgiter.login.SimpleLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private Login screen;

    @Before
    public void setUp() throws Exception {
        Servers.start();
        Servers.dropUserManager();
        UserManager.getInstance().setUserService(new UserLogin());
        screen = Robolectric.buildActivity(Login.class).setup().get();
    }

    @Test
    public void loginGoesToTheNextScreen() throws Exception {
        screen.login(Servers.user("13800000001", "lily123"));
        // Login is asynchronous, so the test waits for the screen to finish.
        Servers.await(screen::isFinishing);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Next.class.getName(), next.getComponent().getClassName());
        assertTrue(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void failedLoginShowsTheServersMessage() throws Exception {
        screen.login(Servers.user("13800000001", "nope"));
        // The toast shows the message the server sent, the same text BaseRequestTest expects for a
        // wrong password.
        Servers.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!screen.isFinishing() && !UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void preferencesKeepSilentModeThroughAParcel() {
        SimpleUserPreferences preferences = new SimpleUserPreferences();
        preferences.setSilentMod(true);
        Parcel parcel = Parcel.obtain();
        preferences.writeToParcel(parcel, 0);
        // Rewinding to 0 is needed so createFromParcel reads from the start of what was written.
        parcel.setDataPosition(0);
        assertTrue(SimpleUserPreferences.CREATOR.createFromParcel(parcel).isSilentMod());
        parcel.recycle();
    }

    public static class Login extends SimpleLoginActivity {
        @Override
        protected void navigateNext() {
            launchActivity(Next.class, null, true);
        }
    }

    public static class Next extends Activity {
    }
}
