package com.alnelin.common;

import com.alnelin.common.config.AppConfig;
import com.alnelin.common.managements.user.UserManager;
import com.alviro.HeartbeatChat.api.UserLogin;
import com.alviro.HeartbeatChat.bean.UserInfo;
import com.alviro.stubserver.StubServer;

import org.junit.rules.ExternalResource;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * A stand-in server of its own for each test (gold, follows and unlocks start from the seed),
 * with the app pointed at it; login(...) signs a seed user in through UserLogin.
 */
public class FreshServer extends ExternalResource {
    private StubServer server;
    private String shared;

    @Override
    protected void before() throws Throwable {
        Servers.start();
        shared = AppConfig.BASE_URL;
        server = new StubServer();
        AppConfig.BASE_URL = "http://127.0.0.1:" + server.start(0);
    }

    @Override
    protected void after() {
        server.stop();
        AppConfig.BASE_URL = shared;
    }

    /** The current SMS code sent to a phone, or the text of the latest captcha drawn for an id. */
    public String code(String key) {
        return server.code(key);
    }

    public String url(String path) {
        return AppConfig.BASE_URL + path;
    }

    /** The server's raw reply to a GET of the path. */
    public String get(String path) throws Exception {
        try (okhttp3.Response reply = new OkHttpClient().newCall(new Request.Builder().url(url(path)).build()).execute()) {
            return reply.body().string();
        }
    }

    public void login(String phone, String password) throws Exception {
        Servers.dropUserManager();
        UserManager.getInstance().setUserService(new UserLogin());
        UserInfo user = Servers.user(phone, password);
        UserManager.getInstance().login(user);
        // a user stored by an earlier login is current at once: wait for this one
        Servers.await(() -> UserManager.getInstance().getCurrentUser() == user);
    }
}
