package com.alviro.HeartbeatChat.consts;

import android.text.TextUtils;

import com.alnelin.common.api.ResponseCodes;
import com.alnelin.common.utils.Response;

/**
 * The text a screen shows for a reply: the server's message, or the text of the reply's code when
 * the server gave none (a request that got no reply, for one).
 */
public class ApiErrorHandler {

    private static final ApiErrorHandler INSTANCE = new ApiErrorHandler();

    public static ApiErrorHandler getInstance() {
        return INSTANCE;
    }

    public String getErrorMessage(Response response) {
        if (!TextUtils.isEmpty(response.message)) {
            return response.message;
        }
        return ResponseCodes.getInstance().getCodeMessage(response.code);
    }
}
