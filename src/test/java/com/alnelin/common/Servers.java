package com.alnelin.common;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alnelin.collect.JSONObject2;
import com.alnelin.common.beans.LoginStatusBean;
import com.alnelin.common.managements.user.IUser;
import com.alnelin.common.managements.user.TokenManager;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.utils.Response;
import com.alnelin.loginandresgiter.bean.SimpleUser;
import com.alnelin.loginandresgiter.login.LoginRequest;
import com.alviro.stubserver.StubServer;
import com.litesuits.orm.db.assit.e;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Test helpers: the stand-in server on 127.0.0.1, waiting on the main looper, a process restart.
 */
public final class Servers {

    private static StubServer server;

    /** Starts the stand-in server once and points heartbeat.baseUrl at it. */
    public static synchronized StubServer start() throws Exception {
        if (server == null) {
            server = new StubServer();
            System.setProperty("heartbeat.baseUrl", "http://127.0.0.1:" + server.start(0));
        }
        return server;
    }

    /** Sends what the action sends to another server root. */
    public static void at(String baseUrl, Runnable action) {
        String base = System.getProperty("heartbeat.baseUrl");
        System.setProperty("heartbeat.baseUrl", baseUrl);
        try {
            action.run();
        } finally {
            System.setProperty("heartbeat.baseUrl", base);
        }
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** What a process restart does to the session: the in-memory UserManager is gone. */
    public static void dropUserManager() throws Exception {
        Field instance = UserManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * The UserService an app registers (as the app's UserLogin does): logs in against the server,
     * keeps the user Id as the token and restores the last user from LiteOrm.
     */
    public static class ServerLogin extends LoginRequest {
        @Override
        public LoginStatusBean login(IUser identity) {
            SimpleUser user = (SimpleUser) identity;
            Response response = execute("/api/Userinterface/Login", 1, "Phone", user.getUserPhone(), "Password", user.getPassword());
            LoginStatusBean status = new LoginStatusBean();
            if (response.success) {
                TokenManager.getInstance().setToken(((JSONObject2) response.data).getObject("data").getString("Id"));
                user.setLastLoginTime(System.currentTimeMillis());
            } else {
                status.setCode(response.code);
                status.setDesc(response.message);
            }
            return status;
        }

        @Override
        public IUser getUser() {
            List<SimpleUser> users = getDatabase().b(e.a(SimpleUser.class).e("_last_login_time"));
            return users.isEmpty() ? null : users.get(0);
        }
    }

    public static SimpleUser user(String phone, String password) {
        SimpleUser user = new SimpleUser();
        user.setUserPhone(phone);
        user.setPassword(password);
        return user;
    }
}
