package com.alnelin.common.managements.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.alnelin.common.CommonApplication;

/**
 * The session tokens, kept in preferences so that they outlive the process: the token is the
 * user Id the server gave at login (sent as UserId), the IM token connects the chat service.
 */
public class TokenManager {

    private static final TokenManager INSTANCE = new TokenManager();
    private static final String KEY_TOKEN = "token";
    private static final String KEY_IM_TOKEN = "im_token";

    public static TokenManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return CommonApplication.getInstance().getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public String getToken() {
        return preferences().getString(KEY_TOKEN, null);
    }

    public void setToken(String token) {
        preferences().edit().putString(KEY_TOKEN, token).apply();
    }

    public void setImToken(String imToken) {
        preferences().edit().putString(KEY_IM_TOKEN, imToken).apply();
    }
}
