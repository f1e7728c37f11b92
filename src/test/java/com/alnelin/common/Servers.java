package com.alnelin.common;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alnelin.common.config.AppConfig;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.network.request.BaseRequest;
import com.alviro.HeartbeatChat.bean.UserInfo;
import com.alviro.stubserver.StubServer;

import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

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

    /**
     * Runs the main looper until no request is in flight and every reply has been handled, for a
     * screen whose views look the same before and after its reply. OkHttp counts a call as running
     * until its callback, which posts the reply, has returned.
     */
    public static void awaitReplies() throws Exception {
        Dispatcher requests = ((OkHttpClient) ReflectionHelpers.getStaticField(BaseRequest.class, "CLIENT")).dispatcher();
        await(() -> requests.queuedCallsCount() == 0 && requests.runningCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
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
