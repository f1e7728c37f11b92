/*
 * Exercises the settings screen and the screens it opens, with each test creating its own user
 * through Mine before building SetActivity. The tap and confirm helpers idle the main looper after
 * clicking, so posted work and dialog callbacks run before the next assertion. Server effects are
 * checked by polling with Servers.await or by calling the API directly through Mine.call. The
 * screen field holds the current test's activity and must be set before tap or text is used.
 */
package com.alviro.HeartbeatChat.chatTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import com.alnelin.common.Servers;
import com.alnelin.common.managements.user.UserManager;
import com.alviro.HeartbeatChat.Mine;
import com.alviro.HeartbeatChat.R;
import com.alviro.HeartbeatChat.api.UserLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Settings: chat switches, call prices, the blacklist, beauty, cache, logging out.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Set by each test before any helper reads it; the helpers have no null check.
     */
    private SetActivity screen;

    private void tap(int id) {
        screen.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main thread, so a dialog or started intent
        // exists when the caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Assumes the latest dialog is an AlertDialog; clicking its positive button and idling lets
     * the confirmed action run.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void switchesAndCallPrices() throws Exception {
        // The returned id is the user whose server profile and lists the assertions read.
        String me = Mine.newUser(0);
        screen = Robolectric.buildActivity(SetActivity.class).setup().get();
        // Prices come from the server, so the video text is awaited first; once it shows, the
        // voice text is read directly.
        Servers.await(() -> text(R.id.tv_video_set).equals("视频聊天收费：40金币/分钟"));
        assertEquals("语音聊天收费：20金币/分钟", text(R.id.tv_voice_set));
        SwitchCompat video = screen.findViewById(R.id.sc_video);
        assertTrue(video.isChecked());
        tap(R.id.sc_video);
        // The server state is checked first, then the switch, which is settled by the reply.
        Servers.await(() -> !Mine.profile(me).getBoolean("VideoState"));
        Servers.await(() -> !video.isChecked());
        // the switch flips on the tap already: the reply, which sets both switches, is waited for
        Servers.awaitReplies();
        tap(R.id.sc_voice);
        Servers.await(() -> !Mine.profile(me).getBoolean("VoiceState"));
        Servers.awaitReplies();

        tap(R.id.rl_video);
        // The prices screen is opened for result, and this same intent is later passed to
        // receiveResult.
        Intent prices = shadowOf(screen).peekNextStartedActivityForResult().intent;
        // Type and price are joined into one string: type 2 with the current video price 40.
        assertEquals("2 40", prices.getIntExtra("EXTRA_TYPE", 0) + " " + prices.getStringExtra("EXTRA_GOLD"));
        ChargingSetActivity charging = Robolectric.buildActivity(ChargingSetActivity.class, prices).setup().get();
        Servers.await(() -> charging.getListData().size() == 3);
        assertEquals("视频收费设置", charging.getTvTitle().getText().toString());
        // Index 1 is the checked entry while the price is 40; picking index 2 and saving makes the
        // settings screen show 60.
        assertEquals(1, charging.getListData().get(1).getIsCheck());
        // Measuring and laying out makes the RecyclerView create view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        charging.recycle.measure(1080, 1920);
        charging.recycle.layout(0, 0, 1080, 1920);
        charging.recycle.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rb_status).performClick();
        charging.findViewById(R.id.baocun).performClick();
        Servers.await(charging::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(charging).getResultCode());
        // The result is delivered by hand because the two activities are built separately, and
        // that triggers the settings reload.
        shadowOf(screen).receiveResult(prices, Activity.RESULT_OK, null);
        Servers.await(() -> text(R.id.tv_video_set).equals("视频聊天收费：60金币/分钟"));
    }

    @Test
    public void blacklistEntriesOpenProfilesAndAreRemoved() throws Exception {
        String me = Mine.newUser(1);
        // Two users are blacklisted through the API before the screen opens, so the list starts
        // with two rows.
        Mine.call("/api/Userinterface/UserBlacklist", "userId", me, "shieldingUserId", "10001");
        Mine.call("/api/Userinterface/UserBlacklist", "userId", me, "shieldingUserId", "10002");
        screen = Robolectric.buildActivity(SetActivity.class).setup().get();
        tap(R.id.rl_black_list);
        BlackListActivity list = Robolectric.buildActivity(BlackListActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        Servers.await(() -> list.getAdapter().getItemCount() == 2);
        // Row 0 holds 10002, the later entry; the long press below on row 1 therefore removes
        // 10001.
        assertEquals("10002", Mine.tapRow(list, list.recycle, 0).getStringExtra("extra_id"));

        list.recycle.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        confirm();
        Servers.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("10002", list.getAdapter().getDatas().get(0).getShieldingUserId());
        // The server list confirms that the removal reached the backend, not only the adapter.
        assertEquals(1, Mine.call("/api/Userinterface/Getblacklist", "UserId", me, "page", 1).getArray("listData").size());
    }

    @Test
    public void beautyCacheAndLoggingOut() throws Exception {
        Mine.newUser(1);
        Mine.loginScreen();
        screen = Robolectric.buildActivity(SetActivity.class).setup().get();
        tap(R.id.rl_beauty_set);
        assertEquals("com.alviro.HeartbeatChat.beauty.BeautySetAct", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // A file under image_cache gives clearing the cache something to delete.
        File cached = new File(screen.getCacheDir(), "image_cache/a.jpg");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        tap(R.id.tv_clear_cache);
        Servers.await(() -> "清除缓存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cached.exists());

        tap(R.id.tv_login_out);
        confirm();
        // Confirming logout clears the login, finishes the screen and starts the login action.
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertTrue(screen.isFinishing());
        assertEquals("com.alviro.HeartbeatChat.login.action", shadowOf(screen).getNextStartedActivity().getAction());
        // after a restart no user is back
        Servers.dropUserManager();
        // A user service is set again on the rebuilt manager before isLoggedIn is asked.
        UserManager.getInstance().setUserService(new UserLogin());
        assertFalse(UserManager.getInstance().isLoggedIn());
    }
}
