/*
 * Tests UserLogin in two cases: a login that succeeds and one that is cancelled while it waits.
 * The first checks that the login stores the IM token as uid while the chat user is cached under
 * the account id. The second runs the login on its own thread against a socket that never answers
 * and cancels it from the test thread.
 */
package com.alviro.HeartbeatChat.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.alnelin.common.Servers;
import com.alnelin.common.beans.LoginStatusBean;
import com.alviro.HeartbeatChat.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import io.rong.imkit.RongIM;

@RunWith(RobolectricTestRunner.class)
public class UserLoginTest {

    @Test
    public void loginCachesTheChatUserUnderTheUserIdNotTheImToken() throws Exception {
        Servers.start();
        UserInfo user = Servers.user("13800000002", "mia123");
        // Code 0 marks success, which is the code the cancel test expects not to see.
        assertEquals(0, new UserLogin().login(user).getCode());
        assertEquals("im-10002", user.getUid());
        // The token is not a key of the chat-user cache; the account id 10002 is.
        assertNull(RongIM.getInstance().getUserInfo("im-10002"));
        assertEquals("Mia", RongIM.getInstance().getUserInfo("10002").getName());
    }

    @Test
    public void pendingLoginCanBeCancelled() throws Exception {
        Servers.start();
        final UserLogin login = new UserLogin();
        ExecutorService thread = Executors.newSingleThreadExecutor();
        // With backlog 1 and no accept(), a connection reaches the socket but gets no reply, so
        // the login stays blocked until it is cancelled.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            Future<LoginStatusBean> status = thread.submit(() -> {
                final LoginStatusBean[] result = new LoginStatusBean[1];
                // The login runs inside Servers.at with the silent socket's address, and the
                // one-slot array carries its status out of the lambda.
                Servers.at("http://127.0.0.1:" + silent.getLocalPort(), () -> result[0] = login.login(Servers.user("13800000001", "lily123")));
                return result[0];
            });
            // 300 ms gives the login time to send its request and start waiting before the cancel.
            Thread.sleep(300);
            login.cancelPendingLogin();
            // The 3-second limit makes the test fail, rather than hang, if cancelling does not end
            // the blocked login.
            assertNotEquals(0, status.get(3, TimeUnit.SECONDS).getCode());
        } finally {
            // shutdownNow interrupts the worker if it is still blocked.
            thread.shutdownNow();
        }
    }
}
