/*
 * Drives the profile screen under Robolectric, logging in as different seed users and opening the
 * profile of user 10001. Every test goes through the open helper, which builds the activity and
 * blocks until the first replies have filled it, so later assertions never read half-loaded views.
 * The tests then tap the screen's controls and check three things: its views, the intents it
 * starts, and server state read back over HTTP, such as recorded visits, follows and the wallet.
 */
package com.alviro.HeartbeatChat.chatTest;

import com.alnelin.common.FreshServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.alnelin.common.Servers;
import com.alviro.HeartbeatChat.R;
import com.alviro.HeartbeatChat.dialog.AddValueDialog;

import io.rong.callkit.SingleCallActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * JUnit builds a new test object for each test method, so each test gets its own server
     * instance through this field.
     */
    @Rule
    public final FreshServer server = new FreshServer();

    /** The profile of the seed user with this id, once its info, gifts and lists arrived. */
    private PodCastDetailsActivity open(String id) throws Exception {
        // The header extra points at an image path on the same test server, so the header loads
        // from the server the data comes from.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PodCastDetailsActivity.class)
                .putExtra("extra_id", id).putExtra("extra_header", server.url("/files/lily.png"));
        PodCastDetailsActivity profile = Robolectric.buildActivity(PodCastDetailsActivity.class, intent).setup().get();
        // All four conditions are awaited together because the replies arrive asynchronously, and
        // asserting right after setup could see null info or empty adapters.
        Servers.await(() -> profile.userInfo != null && profile.addValueList != null && profile.giftAdapter.getItemCount() > 0
                && profile.photoAdapter.getItemCount() > 0);
        return profile;
    }

    private static String text(PodCastDetailsActivity profile, int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }

    @Test
    public void anchorProfileShowsHerRecordsTheVisitFollowsChatsAndCalls() throws Exception {
        // The viewer is a different user than the profile owner, so a visit is recorded and the
        // follow, chat and call controls are active.
        server.login("13900000001", "tom123");
        PodCastDetailsActivity profile = open("10001");
        assertEquals("Lily", text(profile, R.id.tv_user_name));
        assertEquals("Hello there", text(profile, R.id.tv_user_sign));
        assertTrue(server.get("/api/Userinterface/Accessrecord?UserId=10001").contains("\"VisitorId\":\"10004\""));
        assertEquals(2, profile.giftAdapter.getItemCount());
        assertEquals(2, profile.photoAdapter.getItemCount());
        // The open helper does not wait for videos, so their adapter is awaited separately here.
        Servers.await(() -> profile.videoAdapter.getItemCount() == 1);

        // The first tap follows: the viewer's attention list on the server then contains the
        // profile.
        profile.findViewById(R.id.img_attention).performClick();
        Servers.await(() -> profile.userInfo.isStatus());
        assertTrue(server.get("/api/Userinterface/Getattention?UserId=10004").contains("Lily"));
        // The second tap unfollows only after a confirmation dialog, so its positive button must
        // be clicked before the status flips back.
        profile.findViewById(R.id.img_attention).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Servers.await(() -> !profile.userInfo.isStatus());

        profile.findViewById(R.id.img_message).performClick();
        // The chat is started from the activity, and the intent is identified by its URI with
        // targetId and title rather than by a component.
        Servers.await(() -> shadowOf(profile).peekNextStartedActivity() != null);
        assertEquals("rong://com.alviro.HeartbeatChat/conversation/private?targetId=10001&title=Lily",
                shadowOf(profile).getNextStartedActivity().getDataString());

        profile.findViewById(R.id.img_video).performClick();
        // The call is started through the application context, so the application's shadow is
        // queried rather than the activity's.
        Servers.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("io.rong.intent.action.voip.SINGLEVIDEO", call.getAction());
        assertEquals("10001", call.getStringExtra("targetId"));
        // Resolving the intent checks that the call action is routed to the call kit's activity in
        // the manifest.
        assertEquals(SingleCallActivity.class.getName(), profile.getPackageManager().resolveActivity(call, 0).activityInfo.name);
        // The wallet read back after the call must show a gold balance of 60.
        assertTrue(server.get("/api/Financial/GetWallet?UserId=10004").contains("\"GoldBalance\":\"60\""));
    }

    @Test
    public void shortOfGoldOpensTheRechargePopupAndItsPayPage() throws Exception {
        // This user has too little gold for the voice call, so the tap opens the recharge popup
        // instead of a call.
        server.login("13800000003", "zoe123");
        PodCastDetailsActivity profile = open("10001");
        profile.findViewById(R.id.img_voice).performClick();
        // The popup is added under its class name as tag, which is how it is found here.
        Servers.await(() -> profile.getSupportFragmentManager().findFragmentByTag(AddValueDialog.class.getName()) != null);
        AddValueDialog popup = (AddValueDialog) profile.getSupportFragmentManager().findFragmentByTag(AddValueDialog.class.getName());
        popup.getDialog().findViewById(R.id.img_btn_pay).performClick();
        Servers.await(() -> shadowOf(profile).peekNextStartedActivity() != null);
        Intent pay = shadowOf(profile).getNextStartedActivity();
        assertEquals(ChargeWebAct.class.getName(), pay.getComponent().getClassName());
        // The pay page URL must be on the test server with an order query.
        assertTrue(pay.getStringExtra("extra_url").startsWith(server.url("/pay?order=")));
    }

    @Test
    public void ownProfileHidesFollowAndCallsAndRecordsNoVisit() throws Exception {
        // Logged in as the owner of profile 10001 this time.
        server.login("13800000001", "lily123");
        PodCastDetailsActivity profile = open("10001");
        assertEquals("Lily", text(profile, R.id.tv_user_name));
        assertEquals(View.GONE, profile.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.img_attention).getVisibility());
        // On the own profile the photo label shows the own-phone string instead of the other-user
        // text.
        assertEquals(profile.getString(R.string.mine_phone), text(profile, R.id.tv_she_photo));
        // Viewing oneself must not create an access record with the owner as visitor.
        assertFalse(server.get("/api/Userinterface/Accessrecord?UserId=10001").contains("\"VisitorId\":\"10001\""));
    }

    @Test
    public void receivedGiftListShowsEachGiftWithItsCount() throws Exception {
        server.login("13900000001", "tom123");
        PodCastDetailsActivity profile = open("10001");
        profile.findViewById(R.id.rl_she_gift).performClick();
        // The gift list opens as its own activity, so it is built here from the started intent.
        Intent intent = shadowOf(profile).getNextStartedActivity();
        PodCastGiftListAct gifts = Robolectric.buildActivity(PodCastGiftListAct.class, intent).setup().get();
        // Waiting for position 1 ensures both rows are bound before reading them.
        Servers.await(() -> gifts.recycle.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, gifts.recycle.getAdapter().getItemCount());
        View rose = gifts.recycle.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Rose", ((TextView) rose.findViewById(R.id.tv_gift_name)).getText().toString());
        assertEquals("12", ((TextView) rose.findViewById(R.id.tv_gift_num)).getText().toString());
    }
}
