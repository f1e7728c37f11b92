package com.alnelin.common.api;

import com.alnelin.common.CommonApplication;
import com.alnelin.common.R;

/**
 * The codes a {@link com.alnelin.common.utils.Response} carries: the server's envelope codes
 * (200 success, 400 failed request, 401 not logged in) and the client's own codes for a request
 * that got no reply.
 */
public class ResponseCodes {

    private static final ResponseCodes INSTANCE = new ResponseCodes();

    public static ResponseCodes getInstance() {
        return INSTANCE;
    }

    public int getSuccessCode() {
        return 200;
    }

    /**
     * The server ends a list with an empty listData under the success code.
     */
    public int getNoMoreRecordsCode() {
        return getSuccessCode();
    }

    /**
     * An empty list comes under the success code too.
     */
    public int getNoDataCode() {
        return getSuccessCode();
    }

    public int getNotLoggedInCode() {
        return 401;
    }

    /**
     * For a server that asks for a bound phone number first; the stand-in server never sends it.
     */
    public int getPhoneNotBoundCode() {
        return 403;
    }

    /**
     * Client side: the request failed before any reply (no connection, refused, cancelled).
     */
    public int getNoNetworkCode() {
        return -1;
    }

    /**
     * Client side: no reply in time.
     */
    public int getTimeoutCode() {
        return -2;
    }

    /**
     * The text shown for a code.
     */
    public String getCodeMessage(int code) {
        int text = R.string.common_request_failed;
        if (code == getNoNetworkCode()) {
            text = R.string.common_no_network;
        } else if (code == getTimeoutCode()) {
            text = R.string.common_timeout;
        } else if (code == getNotLoggedInCode()) {
            text = R.string.common_not_logged_in;
        }
        return CommonApplication.getInstance().getString(text);
    }
}
