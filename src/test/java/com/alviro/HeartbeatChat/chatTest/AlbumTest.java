/*
 * Tests locked paid videos and photos on the profile with id 10001, opened by a logged-in viewer,
 * against the server held by the FreshServer rule. tap() walks from PodCastDetailsActivity through
 * PodCastVideoListAct to the screen that a locked row opens. The tests then unlock an item with
 * gold and check the wallet on the server, check the recharge dialog when gold runs short, and
 * check that a reused list row drops a video length left from an earlier binding.
 */
package com.alviro.HeartbeatChat.chatTest;

import com.alnelin.common.FreshServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnelin.common.Servers;
import com.alnelin.common.adapter.RecyclerHolder;
import com.alviro.HeartbeatChat.Mine;
import com.alviro.HeartbeatChat.adapter.PodCastVideoListAdapter;
import com.alviro.HeartbeatChat.bean.PodDetailsListBean;
import com.alviro.HeartbeatChat.R;
import com.alviro.HeartbeatChat.dialog.AddValueDialog;
import com.alviro.HeartbeatChat.showImage.ImageSearchAct;
import com.alviro.HeartbeatChat.showImage.VideoShowAct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import cn.jzvd.JZVideoPlayer;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    @Rule
    public final FreshServer server = new FreshServer();

    /** Lily's videos (type 1) or album (type 2) as her profile opens them; the given row tapped. */
    private Intent tap(int type, int row) throws Exception {
        // extra_id 10001 names the profile to open.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PodCastDetailsActivity.class).putExtra("extra_id", "10001");
        PodCastDetailsActivity profile = Robolectric.buildActivity(PodCastDetailsActivity.class, intent).setup().get();
        // The profile is ready once it lists one video and two photos; the row counts later in tap
        // rely on that.
        Servers.await(() -> profile.videoAdapter.getItemCount() == 1 && profile.photoAdapter.getItemCount() == 2);
        // Type 1 opens the video list and any other type the album; the list screen is built from
        // the intent the profile started.
        profile.findViewById(type == 1 ? R.id.ll_she_video : R.id.ll_photo_album).performClick();
        PodCastVideoListAct list = Robolectric.buildActivity(PodCastVideoListAct.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        // the album comes with the intent: the screen's own reload replaces that list
        Servers.await(() -> list.recycle.findViewHolderForAdapterPosition(row) != null && list.getListData().size() == (type == 1 ? 1 : 2)
                && list.getListData() != list.getIntent().getExtras().get(PodCastVideoListAct.EXTRA_DATA));
        View cell = list.recycle.findViewHolderForAdapterPosition(row).itemView;
        // The tapped row must show its lock, since only locked items are tested.
        assertEquals(View.VISIBLE, cell.findViewById(R.id.img_lock).getVisibility());
        cell.performClick();
        // The next started activity is the screen the row opened, handed back for the caller to
        // build.
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void aPaidVideoPlaysOnceUnlockedWithGold() throws Exception {
        server.login("13900000001", "tom123");
        // Row 0 of the video list is the paid video.
        VideoShowAct video = Robolectric.buildActivity(VideoShowAct.class, tap(1, 0)).setup().get();
        View pay = video.findViewById(R.id.rl_pay_money_container);
        assertEquals(View.VISIBLE, pay.getVisibility());
        video.findViewById(R.id.img_lock).performClick();
        Servers.await(() -> pay.getVisibility() == View.GONE);
        // The server's wallet for user 10004 must show a GoldBalance of 80 after the unlock.
        assertTrue(server.get("/api/Financial/GetWallet?UserId=10004").contains("\"GoldBalance\":\"80\""));
        JZVideoPlayer player = video.findViewById(R.id.videoplayer);
        // The player's URL is the server's file path for the video, so playback goes to the same
        // server.
        assertEquals(server.url("/files/video1.mp4"), player.getCurrentUrl().toString());
        // With the Wi-Fi tip marked as already shown, the start tap goes straight to preparing.
        JZVideoPlayer.WIFI_TIP_DIALOG_SHOWED = true;
        player.startButton.performClick();
        assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, player.currentState);
    }

    @Test
    public void aPaidPhotoIsBlurredUntilUnlocked() throws Exception {
        server.login("13900000001", "tom123");
        Intent intent = tap(2, 1);
        // Row 1 passes position 1 in extra_position, and the gallery's pager opens on that page.
        assertEquals(1, intent.getIntExtra("extra_position", 0));
        ImageSearchAct gallery = Robolectric.buildActivity(ImageSearchAct.class, intent).setup().get();
        ViewPager pager = gallery.findViewById(R.id.vp_activity_common_gallery);
        assertEquals(1, pager.getCurrentItem());
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this
        // finds page 1's fragment.
        android.support.v4.app.Fragment photo = gallery.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_activity_common_gallery + ":1");
        View page = photo.getView();
        View pay = page.findViewById(R.id.rl_pay_money_container);
        assertEquals(View.VISIBLE, pay.getVisibility());
        // Until the photo is paid for, img_show is gone and the pay panel is shown.
        assertEquals(View.GONE, page.findViewById(R.id.img_show).getVisibility());
        page.findViewById(R.id.img_lock).performClick();
        Servers.await(() -> pay.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.img_show).getVisibility());
        assertTrue(server.get("/api/Financial/GetWallet?UserId=10004").contains("\"GoldBalance\":\"90\""));
        // The page's view is built again when the pager comes back to it: the photo stays unlocked.
        gallery.getSupportFragmentManager().beginTransaction().detach(photo).commitNow();
        // commitNow runs each transaction at once, so the view read on the next line is the
        // rebuilt one.
        gallery.getSupportFragmentManager().beginTransaction().attach(photo).commitNow();
        assertEquals(View.GONE, photo.getView().findViewById(R.id.rl_pay_money_container).getVisibility());
    }

    @Test
    public void unlockingShortOfGoldOffersTheRechargePopup() throws Exception {
        // This user has too little gold for the video, so the unlock opens AddValueDialog instead.
        server.login("13800000003", "zoe123");
        VideoShowAct video = Robolectric.buildActivity(VideoShowAct.class, tap(1, 0)).setup().get();
        // The test waits for addValueList to be loaded before the tap, so the tap runs with it in
        // place.
        Servers.await(() -> ReflectionHelpers.getField(video, "addValueList") != null);
        video.findViewById(R.id.img_lock).performClick();
        Servers.await(() -> video.getSupportFragmentManager().findFragmentByTag(AddValueDialog.class.getName()) != null);
        // The pay panel stays visible because nothing was unlocked.
        assertEquals(View.VISIBLE, video.findViewById(R.id.rl_pay_money_container).getVisibility());
    }

    @Test
    public void aReusedVideoRowDropsTheLengthOfTheVideoBefore() throws Exception {
        server.login("13900000001", "tom123");
        // The list screen only gives a context and a RecyclerView parent; the adapter under test
        // is built by hand with two videos.
        PodCastVideoListAct list = Robolectric.buildActivity(PodCastVideoListAct.class, new Intent().putExtra(PodCastVideoListAct.EXTRA_TYPE, 1)).setup().get();
        // 125900 ms is 125.9 s; the row shows whole seconds, 2 minutes 5 seconds, hence "2:05".
        ShadowMediaMetadataRetriever.addMetadata("http://127.0.0.1/a.mp4", MediaMetadataRetriever.METADATA_KEY_DURATION, "125900");
        PodCastVideoListAdapter adapter = new PodCastVideoListAdapter(Arrays.asList(new PodDetailsListBean("", "", 0, true, "1", "http://127.0.0.1/a.mp4"),
                new PodDetailsListBean("", "", 0, true, "2", "http://127.0.0.1/b.mp4")), 1, list);
        RecyclerHolder row = adapter.onCreateViewHolder(list.recycle, 0);
        // The row is added to the screen's content, so its views sit in a window like a row on
        // screen.
        list.addContentView(row.itemView, new ViewGroup.LayoutParams(200, 200));
        TextView time = row.itemView.findViewById(R.id.tv_show_video_time);
        adapter.onBindViewHolder(row, 0);
        // The length is read on the background handler; awaitBackground waits for that work and
        // then runs its main-looper update.
        Mine.awaitBackground();
        assertEquals("2:05", time.getText().toString());
        // the row is bound to b, whose length can't be read, before a's length comes back
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        Mine.awaitBackground();
        // A late result for a must not land on the row now bound to b, whose unreadable length
        // leaves the text empty.
        assertEquals("", time.getText().toString());
    }
}
