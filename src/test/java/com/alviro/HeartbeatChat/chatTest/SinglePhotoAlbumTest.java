package com.alviro.HeartbeatChat.chatTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnelin.collect.JSONObject2;
import com.alnelin.common.Servers;
import com.alnelin.common.adapter.RecyclerHolder;
import com.alviro.HeartbeatChat.adapter.SinglePhotoAdapter;
import com.alviro.HeartbeatChat.bean.SinglePhotoBean;
import com.alviro.HeartbeatChat.Mine;
import com.alviro.HeartbeatChat.R;
import com.alviro.HeartbeatChat.showImage.VideoShowAct;
import com.alnelin.common.image.displayer.ImagesDisplyerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

/**
 * The own album and private videos: add, set paid, delete.
 */
@RunWith(RobolectricTestRunner.class)
public class SinglePhotoAlbumTest {

    private SinglePhotoAct open(int type) {
        return Robolectric.buildActivity(SinglePhotoAct.class, new Intent().putExtra("EXTRA_TYPE", type)).setup().get();
    }

    private static JSONObject2 item(String me, String list) throws Exception {
        return Mine.call("/api/Userinterface/" + list, "UserId", me).getArray("listData").getObject(0);
    }

    /** Long-presses the first item (after the add tile) and taps a menu entry. */
    private static void menu(SinglePhotoAct screen, int entry) {
        screen.recycle.measure(1080, 1920);
        screen.recycle.layout(0, 0, 1080, 1920);
        screen.recycle.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        screen.findViewById(entry).performClick();
    }

    @Test
    public void photosAreAddedSetPaidAndDeleted() throws Exception {
        String me = Mine.newUser(0);
        SinglePhotoAct screen = open(1);
        Servers.await(() -> screen.rlContainer.getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.ll_add_btn).performClick();
        Mine.chooseImage(screen);
        Servers.await(() -> screen.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, screen.rlContainer.getVisibility());
        JSONObject2 photo = item(me, "MyAlbum");
        assertEquals("0", photo.getString("UnlocktheAmount"));
        assertEquals("PNG\u0004\u0005\u0006", Mine.text(photo.getString("ImageUrl")).substring(1));

        assertEquals(ImagesDisplyerActivity.class.getName(), Mine.tapRow(screen, screen.recycle, 1).getComponent().getClassName());
        menu(screen, R.id.tv_free);
        Servers.await(() -> "10".equals(item(me, "MyAlbum").getString("UnlocktheAmount")));
        // the screen reloads its list on the reply: the delete waits for that
        Servers.await(() -> "10".equals(screen.getAdapter().getDatas().get(0).getUnlocktheAmount()));
        menu(screen, R.id.tv_delete);
        Servers.await(() -> screen.rlContainer.getVisibility() == View.VISIBLE);
        assertEquals(0, Mine.call("/api/Userinterface/MyAlbum", "UserId", me).getArray("listData").size());
    }

    /** Picks this file as the video to upload. */
    private static void pickVideo(SinglePhotoAct screen, byte[] bytes) throws Exception {
        File video = new File(screen.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(bytes);
        }
        screen.findViewById(R.id.ll_add_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("video/*", pick.getType());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
    }

    @Test
    public void videosAreUploadedSetPaidAndDeleted() throws Exception {
        String me = Mine.newUser(0);
        SinglePhotoAct screen = open(2);
        Servers.await(() -> screen.rlContainer.getVisibility() == View.VISIBLE);
        // an empty file reaches the server as no file: nothing is added
        pickVideo(screen, new byte[0]);
        Servers.await(() -> "上传失败，请稍后再试！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, Mine.call("/api/Userinterface/Privatevideo", "UserId", me).getArray("listData").size());

        pickVideo(screen, "a short clip".getBytes("UTF-8"));
        Servers.await(() -> screen.getAdapter().getItemCount() == 1);
        assertEquals("a short clip", Mine.text(item(me, "Privatevideo").getString("VideoUrl")));
        assertEquals(VideoShowAct.class.getName(), Mine.tapRow(screen, screen.recycle, 1).getComponent().getClassName());
        menu(screen, R.id.tv_free);
        Servers.await(() -> "20".equals(item(me, "Privatevideo").getString("UnlocktheAmount")));
        // the screen reloads its list on the reply: the delete waits for that
        Servers.await(() -> "20".equals(screen.getAdapter().getDatas().get(0).getUnlocktheAmount()));
        menu(screen, R.id.tv_delete);
        Servers.await(() -> screen.rlContainer.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aReusedVideoRowDropsTheLengthOfTheVideoBefore() throws Exception {
        Mine.newUser(0);
        SinglePhotoAct screen = open(2);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/a.mp4"), new ShadowMediaPlayer.MediaInfo(125000, 0));
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://127.0.0.1/b.mp4"), new IOException("unreadable"));
        SinglePhotoBean a = new SinglePhotoBean(), b = new SinglePhotoBean();
        a.setVideoUrl("http://127.0.0.1/a.mp4");
        b.setVideoUrl("http://127.0.0.1/b.mp4");
        SinglePhotoAdapter adapter = new SinglePhotoAdapter(Arrays.asList(a, b), 2, screen);
        RecyclerHolder row = adapter.onCreateViewHolder(screen.recycle, 0);
        screen.addContentView(row.itemView, new ViewGroup.LayoutParams(200, 200));
        TextView time = row.itemView.findViewById(R.id.tv_video_time);
        adapter.onBindViewHolder(row, 0);
        Mine.awaitBackground();
        assertEquals(new SimpleDateFormat("mm:ss", Locale.US).format(125000L), time.getText().toString());
        // the row is bound to b, whose length can't be read, before a's length comes back
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        Mine.awaitBackground();
        assertEquals("", time.getText().toString());
    }
}
