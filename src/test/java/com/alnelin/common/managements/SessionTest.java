/*
 * Checks that a login survives a fresh UserManager and that logout ends it for good. The user logs
 * in through the test server, is renamed and saved. After Servers.dropUserManager, a new
 * UserManager must return the saved phone, name and token. After logout, both the login state and
 * the token are gone, and a further fresh manager also reports logged out.
 */
package com.alnelin.common.managements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alnelin.common.Servers;
import com.alviro.HeartbeatChat.api.UserLogin;
import com.alnelin.common.managements.user.TokenManager;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.loginandresgiter.bean.SimpleUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Test
    public void sessionOutlivesARestartUntilLogout() throws Exception {
        Servers.start();
        Servers.dropUserManager();
        UserManager.getInstance().setUserService(new UserLogin());
        SimpleUser user = Servers.user("13800000002", "mia123");
        UserManager.getInstance().login(user);
        // Login completes asynchronously, so the test waits for the flag.
        Servers.await(() -> UserManager.getInstance().isLoggedIn());
        user.setUserName("Mia");
        // Saving after the rename is what makes the new name appear in the restored user.
        UserManager.getInstance().saveUser(user);

        Servers.dropUserManager();
        UserManager.getInstance().setUserService(new UserLogin());
        SimpleUser restored = (SimpleUser) UserManager.getInstance().getCurrentUser();
        assertEquals("13800000002", restored.getUserPhone());
        assertEquals("Mia", restored.getUserName());
        assertEquals("10002", TokenManager.getInstance().getToken());

        UserManager.getInstance().logout();
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertNull(TokenManager.getInstance().getToken());
        Servers.dropUserManager();
        UserManager.getInstance().setUserService(new UserLogin());
        assertFalse(UserManager.getInstance().isLoggedIn());
        // UserLogin.getUser still returns a non-null user after logout.
        assertTrue(new UserLogin().getUser() != null);
    }
}
