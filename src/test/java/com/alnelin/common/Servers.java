package com.alnelin.common;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alnelin.common.config.AppConfig;
import com.alnelin.common.managements.user.UserManager;
import com.alviro.HeartbeatChat.bean.UserInfo;
import com.alviro.stubserver.StubServer;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * Test helpers: the stand-in server on 127.0.0.1, waiting on the main looper, a process restart.
 */
public final class Servers {

    private static StubServer server;

    /** Starts the stand-in server once and points AppConfig.BASE_URL at it. */
    public static synchronized StubServer start() throws Exception {
        if (server == null) {
            server = new StubServer();
            AppConfig.BASE_URL = "http://127.0.0.1:" + server.start(0);
        }
        return server;
    }

    /** Sends what the action sends to another server root. */
    public static void at(String baseUrl, Runnable action) {
        String base = AppConfig.BASE_URL;
        AppConfig.BASE_URL = baseUrl;
        try {
            action.run();
        } finally {
            AppConfig.BASE_URL = base;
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

    public static UserInfo user(String phone, String password) {
        UserInfo user = new UserInfo();
        user.setUserPhone(phone);
        user.setPassword(password);
        return user;
    }
}
