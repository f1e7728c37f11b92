/*
 * Wraps another request body so that, as OkHttp writes it out, the byte count of each chunk is
 * tallied and posted to the main thread for an UploadProgressListener. Content type and length
 * come from the wrapped body. writeTo puts a counting sink between that body and OkHttp's sink.
 */
package com.alviro.HeartbeatChat.uploadvideo;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 *这就是请求体的ProgressRequestBody,主要是监听上传状态监听的
 */
public class ProgressRequestBody extends RequestBody {

    public static final int MSG_PROGRESS = 1;

    private RequestBody body;
    private UploadProgressListener listener;
    private ProgressHandler handler;
    /**
     * Holds the buffered wrapper from the latest writeTo call.
     */
    private BufferedSink sink;

    public ProgressRequestBody(RequestBody requestBody, UploadProgressListener listener) {
        this.body = requestBody;// 这里的body是okhttp提供的MultipartBody类
        this.listener = listener;
        if (handler == null) {
            handler = new ProgressHandler();// 发送进去是主线程的id
        }
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        // Also serves as the progress total, which is read when the first chunk is written.
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {

        // A new wrapper every time: a retried request writes into a new sink.
        this.sink = Okio.buffer(wrapSink(sink));// 重点在这里
//写入 
        body.writeTo(this.sink);
        // 必须调用flush，否则最后一部分数据可能不会被写入 
        this.sink.flush();
    }

    private Sink wrapSink(BufferedSink sink) {
        ForwardingSink forwardingSink = new ForwardingSink(sink) {

            long bytesWritten = 0;
            long totalBytes = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Because the chunk is forwarded first, it is counted only after it has passed
                // downstream; a failed write throws before any progress is sent.
                super.write(source, byteCount);
                // Fetched once per wrapper; since each writeTo builds a new wrapper, both counters
                // start at zero on every write.
                if (totalBytes == 0)
                    totalBytes = contentLength();
//增加当前写入的字节数 
                bytesWritten += byteCount;
//回调上传接口 
                Message message = Message.obtain();
                message.what = MSG_PROGRESS;
                // Done only when the count equals the length exactly. For example, chunks of 8192
                // and 1808 on a 10000-byte body give 8192/10000, then 10000/10000 done.
                message.obj = new ProgressModel(bytesWritten, totalBytes, bytesWritten == totalBytes);
                handler.sendMessage(message);
               
            }
        };
        return forwardingSink;
    }

    /**
     * 在主线程回调上传进度
     */
    class ProgressHandler extends Handler {

        public ProgressHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PROGRESS:
                    ProgressModel progress = (ProgressModel) msg.obj;
                    // A null listener is allowed; progress messages are then dropped.
                    if (listener != null)
                        listener.onProgress(progress.getCurrentBytes(), progress.getContentLength(), progress.isDone());

                    break;
            }
        }
    }

 
}
