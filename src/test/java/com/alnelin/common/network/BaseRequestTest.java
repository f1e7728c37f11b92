/*
 * Exercises BaseRequest against the test server. A reply is posted as a Message whose what is the
 * request id and whose obj is a Response. A failed reply keeps the server's code, message and full
 * JSON. A header handler can set the page on both a successful and a failed reply, and a
 * not-logged-in reply logs the user out. The Handler on the main looper collects a copy of every
 * message for the assertions.
 */
package com.alnelin.common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alnelin.collect.JSONObject2;
import com.alnelin.common.Servers;
import com.alnelin.common.activities.BaseCommonActivity;
import com.alnelin.common.api.ResponseCodes;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.network.request.BaseRequest;
import com.alnelin.common.utils.Response;
import com.alviro.HeartbeatChat.api.RegisterApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

@RunWith(RobolectricTestRunner.class)
public class BaseRequestTest {

    private final List<Message> messages = new ArrayList<>();
    private final Handler screen = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Copied because the Looper recycles a Message once handleMessage returns, which would
            // clear what and obj before the test reads them.
            messages.add(Message.obtain(msg));
        }
    };

    @Before
    public void setUp() throws Exception {
        Servers.start();
    }

    @Test
    public void replyReachesTheScreenAsMessage() throws Exception {
        RegisterApi api = new RegisterApi(screen);
        // Port 0 lets the system pick a free port. The socket is bound with backlog 1 and never
        // accepted, so a request sent to it gets no reply.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            // Request 9 is sent inside Servers.at with this socket's address, while request 3 goes
            // out normally.
            Servers.at("http://127.0.0.1:" + silent.getLocalPort(), () -> api.getNewUserId(9));
            api.getUserAgreement(3);
            // Cancelling 9 must keep it from ever posting a message.
            api.cancel(9);
            Servers.await(() -> !messages.isEmpty());
            // Leaves time for a late message from request 9 to be posted and dispatched, so the
            // check for exactly one message means something.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, messages.size());
        assertEquals(3, messages.get(0).what);
        Response response = (Response) messages.get(0).obj;
        assertTrue(response.success);
        assertEquals(200, response.code);
        // For the agreement request, data is a URL string ending in /page/agreement.
        assertTrue(((String) response.data).endsWith("/page/agreement"));
    }

    @Test
    public void failedReplyKeepsCodeMessageAndEnvelope() {
        // execute returns the Response directly, without a Handler. A wrong password gives 400
        // with the server's text in message and the whole reply in data, whose inner data object
        // is empty.
        Response response = new BaseRequest().execute("/api/Userinterface/Login", 1, "Phone", "13800000001", "Password", "wrong");
        assertFalse(response.success);
        assertEquals(400, response.code);
        assertEquals("密码错误", response.message);
        assertEquals(0, ((JSONObject2) response.data).getObject("data").getKeys().size());
    }

    @Test
    public void pageIsStampedPastTheEndAndWithoutReply() throws Exception {
        BaseRequest.HeaderResponseHandler handler = new BaseRequest.HeaderResponseHandler() {
            @Override
            public void onResult(Response response, JSONObject2 data) throws Exception {
                // Replaces data with the listData array converted to a list.
                response.data = data.getArray("listData").toList(Object.class);
            }

            @Override
            public void onHeaders(Response response, Headers headers) {
                // Sets page to 5 whatever the headers hold, so both messages can be checked for
                // it.
                response.page = 5;
            }
        };
        new BaseRequest(screen).get(handler, "/api/Userinterface/Getattention?", 1, "UserId", "10001", "page", 6);
        Servers.at("http://127.0.0.1:1", () -> new BaseRequest(screen).get(handler, "/api/Userinterface/Getattention?", 2, "UserId", "10001", "page", 6));
        Servers.await(() -> messages.size() == 2);
        for (Message message : messages) {
            Response response = (Response) message.obj;
            assertEquals(5, response.page);
            if (message.what == 1) {
                assertTrue(response.success);
                assertTrue(((List<?>) response.data).isEmpty());
            } else {
                assertFalse(response.success);
                assertEquals(ResponseCodes.getInstance().getNoNetworkCode(), response.code);
                assertNull(response.data);
            }
        }
    }

    @Test
    public void notLoggedInReplyLogsTheUserOut() throws Exception {
        Servers.dropUserManager();
        UserManager.getInstance().saveUser(Servers.user("13800000001", "lily123"));
        Screen activity = Robolectric.buildActivity(Screen.class).setup().get();
        // Per the test name, UserId "nobody" draws a not-logged-in reply. Sending it through the
        // activity's handler must lead to the logout awaited next.
        new BaseRequest(activity.handler()).get((response, data) -> { }, "/api/Userinterface/Getfans?", 4, "UserId", "nobody", "page", 1);
        Servers.await(() -> !UserManager.getInstance().isLoggedIn());
    }

    /**
     * Exposes the activity's protected getHandler to the test.
     */
    public static class Screen extends BaseCommonActivity {
        Handler handler() {
            return getHandler();
        }
    }
}
