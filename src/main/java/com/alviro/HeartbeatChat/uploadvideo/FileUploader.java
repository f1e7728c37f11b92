/*
 * Posts a file as a multipart form upload through a shared OkHttp client. The body is wrapped so
 * upload progress reaches a listener, while the response goes to an OkHttp callback.
 */
package com.alviro.HeartbeatChat.uploadvideo;

import android.util.Log;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class FileUploader {
    /**
     * One client serves every upload, with connect, read and write each limited to 10 seconds.
     */
    private static OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                    .readTimeout(10000L, TimeUnit.MILLISECONDS)
                    .writeTimeout(10000L, TimeUnit.MILLISECONDS)
                    .build();

    /**
     * 这个就是设置上传进去，重点是ProgressRequestBody，里面有监听上传的进去
     */
    public static void upload(String url,UploadProgressListener progressListener, Callback responseCallback, File... files) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // Needs at least one file: only files[0] is sent, under form field "file" with a generic
        // binary type.
        Log.i("uploader","files[0].getName()=="+files[0].getName());

        builder.addFormDataPart("file", files[0].getName(), RequestBody.create(MediaType.parse("application/octet-stream"), files[0]));

        MultipartBody multipartBody = builder.build();

        Request request = new Request.Builder()
                .url(url)
                .post(new ProgressRequestBody(multipartBody, progressListener))
                .build();
        // The call is asynchronous: the callback runs on OkHttp's worker thread, whereas progress
        // is delivered on the main thread.
        client.newCall(request).enqueue(responseCallback);
    }
}
