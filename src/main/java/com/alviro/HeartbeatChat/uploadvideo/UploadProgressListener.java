/*
 * Receives the bytes sent so far, the total length, and whether the upload finished.
 */
package com.alviro.HeartbeatChat.uploadvideo;

/**
 * 上传进度的回调接口
 */
public interface UploadProgressListener {

    void onProgress(long currentBytes, long contentLength, boolean done);
}
