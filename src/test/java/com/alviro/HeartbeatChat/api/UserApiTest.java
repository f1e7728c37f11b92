/*
 * Checks that an image uploaded through UserApi.uploadImages can be downloaded again, byte for
 * byte, from the save path the server returns. The reply reaches a main-looper Handler as a
 * Message whose obj is a Response carrying a HeaderBean.
 */
package com.alviro.HeartbeatChat.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alnelin.common.Servers;
import com.alnelin.common.beans.HeaderBean;
import com.alnelin.common.utils.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class UserApiTest {

    @Test
    public void uploadedImageIsServedBackFromItsSavePath() throws Exception {
        Servers.start();
        File image = File.createTempFile("head", ".png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(image.toPath(), bytes);
        final List<Message> replies = new ArrayList<>();
        Handler screen = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message.obtain(msg) copies the message, because the looper recycles the original
                // once handleMessage returns.
                replies.add(Message.obtain(msg));
            }
        };

        new UserApi(screen).uploadImages(Collections.singletonList(image.getPath()), "headimg", 2);
        // Blocks on the condition until the handler has recorded the first reply.
        Servers.await(() -> !replies.isEmpty());

        Response response = (Response) replies.get(0).obj;
        assertTrue(response.success);
        String savePath = ((HeaderBean) response.data).getSavePath();
        // The download uses a plain OkHttpClient on savePath, so the test checks the URL itself
        // and not just the upload's reply.
        try (okhttp3.Response stored = new OkHttpClient().newCall(new Request.Builder().url(savePath).build()).execute()) {
            assertArrayEquals(bytes, stored.body().bytes());
        }
    }
}
