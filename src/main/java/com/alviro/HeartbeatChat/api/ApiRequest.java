/*
 * Builds JSON request bodies from alternating key/value arguments, adds the stored token under
 * tokenId, and sends them with the json format through the inherited post and execute calls.
 * postJson and fetchJson both serialize the output of buildParams. As a result, every body they
 * send carries tokenId unless the varargs array itself is null; an empty argument list still gets
 * the token.
 */
package com.alviro.HeartbeatChat.api;

import android.os.Handler;

import com.alnelin.common.managements.user.TokenManager;
import com.alnelin.common.network.request.BaseRequest;
import com.alnelin.common.utils.Response;
import com.alnelin.core.JsonContext;
import com.alnelin.collect.JSONKey;
import com.alnelin.collect.JSONKeyImpl;
import com.alnelin.collect.JSONObject2;
import com.alnelin.collect.JSONValue;
import com.alnelin.collect.JSONValueImpl;

import java.util.HashMap;
import java.util.Map;

public class ApiRequest extends BaseRequest {

    /**
     * Format tag passed to post and execute beside each serialized body.
     */
    public static final String FORMAT_JSON = "json";

    public ApiRequest(Handler host) {
        super(host);
    }

    public void postJson(ResponseHandler handler, String api, int code, Object... body) {
        post(handler, api, code, FORMAT_JSON, buildParams(body).toString());
    }

    public void postJson(RequestHandler handler, String api, int code, Object... body) {
        post(handler, api, code, FORMAT_JSON, buildParams(body).toString());
    }

    /**
     * Build the request body
     *
     * @param keyAndValue       Odd is a key, Even number is a value
     * @return JSONObject2
     */
    public static JSONObject2 buildParams(Object... keyAndValue) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        if (keyAndValue != null) {
            if (keyAndValue.length % 2 != 0) {
                // An odd count means a key has no value. For example, ("page", 1, "type") has
                // length 3 and is rejected before anything is built.
                throw new IllegalArgumentException("Parameter incorrect !");
            } else {
                for (int i = 0; i < keyAndValue.length; i += 2) {
                    // Keys go through String.valueOf, so a null key becomes the text "null". A
                    // repeated key keeps its last value in the HashMap.
                    String key = String.valueOf(keyAndValue[i]);
                    Object value = keyAndValue[i + 1];
                    params.put(key, value);
                }
                // Added after the caller's pairs, so it overwrites any tokenId the caller passed.
                // For example, ("page", 1) gives {page=1, tokenId=<stored token>}.
                addToken(params);
            }
        }
        return new JSONObject2(params);
    }

    /**
     * Add a token
     *
     * @param params params
     */
    public static void addToken(Map<String,Object> params) {
        String token = TokenManager.getInstance().getToken();
        // Uses a fixed literal when TokenManager holds no token.
        params.put("tokenId", token == null ? "YOUR_DEFAULT_TOKEN_ID" : token);
    }

    /**
     * Add a token header
     * @param headers headers
     */
    public static void addTokenHeader(Map<JSONKey,JSONValue> headers) {
        String token = TokenManager.getInstance().getToken();
        // Same token rule as addToken, but wrapped in JSON key and value objects for a header map.
        headers.put(new JSONKeyImpl(JsonContext.createDefault(), "tokenId"), new JSONValueImpl(JsonContext.createDefault(), token == null ? "YOUR_DEFAULT_TOKEN_ID" : token));
    }


    /**
     * Synchronous request
     *
     * @param api              api
     * @param what             What code
     * @param keyAndValue      Body
     * @return Response
     */
    public Response fetchJson(String api, int what, Object... keyAndValue) {
        // Builds the body the same way as postJson, so the tokenId rule applies here too.
        return execute(api, what, FORMAT_JSON, buildParams(keyAndValue).toString());
    }

}
