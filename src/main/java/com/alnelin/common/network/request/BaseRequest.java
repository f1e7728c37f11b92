package com.alnelin.common.network.request;

import android.content.Context;
import android.os.Handler;

import com.alnelin.collect.JSONObject2;
import com.alnelin.common.CommonApplication;
import com.alnelin.common.api.ResponseCodes;
import com.alnelin.common.config.AppConfig;
import com.alnelin.common.utils.Logger;
import com.alnelin.common.utils.Response;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * HTTP requests to the server at {@link AppConfig#BASE_URL}. The arguments after the API path
 * are key/value pairs: GET sends them as the query, POST as a form (multipart when a value is a
 * {@link File}: an upload), and the single pair ("json", text) as a JSON body. Each reply is an envelope
 * {"success", "code", "message", "data", "listData"}: BaseRequest reads the first three into a
 * {@link Response}, the API class's handler reads the payload from the whole reply object, and
 * the Response then goes to the host Handler as a Message (what = request code, obj = Response).
 */
public class BaseRequest {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final String FORMAT_JSON = "json";

    /**
     * The application, ready before a subclass constructor runs.
     */
    protected Context context = CommonApplication.getInstance();

    /**
     * Gets the replies; may be null when the caller only uses execute().
     */
    private final Handler host;

    /**
     * The call last sent under each request code, for cancel().
     */
    private final Map<Integer, Call> calls = new ConcurrentHashMap<>();

    public BaseRequest() {
        this(null);
    }

    public BaseRequest(Handler host) {
        this.host = host;
    }

    public void get(ResponseHandler handler, String api, int what, Object... keyAndValue) {
        send(handler, false, api, what, keyAndValue);
    }

    public void post(ResponseHandler handler, String api, int what, Object... keyAndValue) {
        send(handler, true, api, what, keyAndValue);
    }

    public void doGet(ResponseParser parser, String api, int what, Object... keyAndValue) {
        get(parser::parse, api, what, keyAndValue);
    }

    public void doPost(ResponseParser parser, String api, int what, Object... keyAndValue) {
        post(parser::parse, api, what, keyAndValue);
    }

    /**
     * Posts on the calling thread and returns the reply, with the whole reply object as data.
     */
    public Response execute(String api, int what, Object... keyAndValue) {
        Response response = new Response();
        Call call = CLIENT.newCall(buildRequest(true, api, keyAndValue));
        calls.put(what, call);
        try (okhttp3.Response reply = call.execute()) {
            response.data = readEnvelope(response, reply);
        } catch (Exception e) {
            fail(response, e);
        } finally {
            calls.remove(what, call);
        }
        return response;
    }

    /**
     * Cancels the call last sent under this request code; its reply is not delivered.
     */
    public void cancel(int what) {
        Call call = calls.remove(what);
        if (call != null) {
            call.cancel();
        }
        if (host != null) {
            host.removeMessages(what);
        }
    }

    private void send(final ResponseHandler handler, boolean post, String api, final int what, Object... keyAndValue) {
        final Response response = new Response();
        Request request = buildRequest(post, api, keyAndValue);
        if (handler instanceof RequestHandler) {
            ((RequestHandler) handler).onRequest(response, request);
        }
        final Call call = CLIENT.newCall(request);
        calls.put(what, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    fail(response, e);
                    onHeaders(handler, response, Headers.of());
                    deliver(call, what, response);
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response reply) {
                try {
                    onHeaders(handler, response, reply.headers());
                    JSONObject2 root = readEnvelope(response, reply);
                    handler.onResult(response, root);
                } catch (Exception e) {
                    Logger.logException("BaseRequest", e);
                    response.success = false;
                } finally {
                    reply.close();
                }
                deliver(call, what, response);
            }
        });
    }

    private static void onHeaders(ResponseHandler handler, Response response, Headers headers) {
        if (handler instanceof HeaderResponseHandler) {
            ((HeaderResponseHandler) handler).onHeaders(response, headers);
        }
    }

    private void deliver(Call call, int what, Response response) {
        calls.remove(what, call);
        if (host != null && !call.isCanceled()) {
            host.obtainMessage(what, response).sendToTarget();
        }
    }

    private static Request buildRequest(boolean post, String api, Object... keyAndValue) {
        // Some paths end in "?": the parameters are added by the builder.
        HttpUrl.Builder url = HttpUrl.get(AppConfig.BASE_URL + api.replaceAll("\\?$", "")).newBuilder();
        Request.Builder request = new Request.Builder();
        if (keyAndValue.length == 2 && FORMAT_JSON.equals(keyAndValue[0])) {
            return request.url(url.build()).post(RequestBody.create(JSON, String.valueOf(keyAndValue[1]))).build();
        }
        FormBody.Builder form = new FormBody.Builder();
        MultipartBody.Builder files = new MultipartBody.Builder().setType(MultipartBody.FORM);
        boolean upload = false;
        for (int i = 0; i + 1 < keyAndValue.length; i += 2) {
            String key = String.valueOf(keyAndValue[i]);
            String value = String.valueOf(keyAndValue[i + 1]);
            if (keyAndValue[i + 1] instanceof File) {
                File file = (File) keyAndValue[i + 1];
                files.addFormDataPart(key, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
                upload = true;
            } else if (post) {
                files.addFormDataPart(key, value);
                form.add(key, value);
            } else {
                url.addQueryParameter(key, value);
            }
        }
        request.url(url.build());
        if (upload) {
            return request.post(files.build()).build();
        }
        return post ? request.post(form.build()).build() : request.build();
    }

    private static JSONObject2 readEnvelope(Response response, okhttp3.Response reply) throws IOException {
        JSONObject2 root = new JSONObject2(reply.body().string());
        response.success = root.getBoolean("success");
        response.code = root.getInt("code");
        response.message = root.getString("message");
        return root;
    }

    private static void fail(Response response, Exception e) {
        Logger.logException("BaseRequest", e);
        ResponseCodes codes = ResponseCodes.getInstance();
        response.success = false;
        response.code = e instanceof SocketTimeoutException ? codes.getTimeoutCode() : codes.getNoNetworkCode();
        response.message = codes.getCodeMessage(response.code);
    }

    /**
     * Reads the payload of a reply (the whole reply object) into the Response. Runs off the main
     * thread, for failed replies too; not for a request that got no reply.
     */
    public interface ResponseHandler {
        void onResult(Response response, JSONObject2 data) throws Exception;
    }

    /**
     * Also sees the reply headers first (empty when no reply came).
     */
    public interface HeaderResponseHandler extends ResponseHandler {
        void onHeaders(Response response, Headers headers);
    }

    /**
     * Also sees the request before it is sent, with the Response that the reply fills later.
     */
    public interface RequestHandler extends ResponseHandler {
        void onRequest(Response response, Request request);
    }

    /**
     * The handler of doGet/doPost.
     */
    public interface ResponseParser {
        void parse(Response response, JSONObject2 jsonObject) throws Exception;
    }

    /**
     * For replies whose envelope is all the caller reads.
     */
    public static class DefaultResponseParser implements ResponseParser {
        @Override
        public void parse(Response response, JSONObject2 jsonObject) {
        }
    }
}
