/*
 * Fills the list screens of the user's own area with data created on the server through Mine:
 * follows, visit records and invite registrations. Each test makes a new user, adds relations with
 * `Mine.call` or `Mine.register`, opens the screen and waits for its rows. It then taps a row
 * through `Mine.tapRow`, and `profileOf` checks that the started intent opens the profile screen
 * and returns the user id it carries.
 */
package com.alviro.HeartbeatChat.chatTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.alnelin.common.Servers;
import com.alviro.HeartbeatChat.Mine;
import com.alviro.HeartbeatChat.R;
import com.alviro.HeartbeatChat.desc.ShowExplainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Follows and fans, visit records, invites and invitees: paged lists whose rows open profiles.
 */
@RunWith(RobolectricTestRunner.class)
public class MineListsTest {

    /**
     * Fails unless the intent opens PodCastDetailsActivity, then returns the user id carried in
     * extra_id.
     */
    private static String profileOf(Intent intent) {
        assertEquals(PodCastDetailsActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("extra_id");
    }

    @Test
    public void followsAndFansPageAndOpenProfiles() throws Exception {
        String me = Mine.newUser(0);
        String last = null;
        for (int i = 0; i < 11; i++) {
            // register(1) returns an array whose second element is the new user's id.
            last = Mine.register(1)[1];
            Mine.call("/api/Userinterface/Follow", "UserId", last, "BeFocusOnUserId", me);
        }
        Mine.call("/api/Userinterface/Follow", "UserId", me, "BeFocusOnUserId", "10002");

        MineAttentionActivity fans = Robolectric.buildActivity(MineAttentionActivity.class,
                new Intent().putExtra("EXTRA_TYPE", 2)).setup().get();
        Servers.await(() -> fans.getAdapter().getItemCount() == 10);
        assertEquals(fans.getString(R.string.mine_fans), fans.getTvTitle().getText().toString());
        fans.onLoadMore(fans.getLoadMoreContainer());
        Servers.await(() -> fans.getAdapter().getItemCount() == 11);
        assertEquals(last, profileOf(Mine.tapRow(fans, fans.recycle, 0)));

        MineAttentionActivity follows = Robolectric.buildActivity(MineAttentionActivity.class,
                new Intent().putExtra("EXTRA_TYPE", 1)).setup().get();
        Servers.await(() -> follows.getAdapter().getItemCount() == 1);
        assertEquals("Mia", ((TextView) follows.recycle.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("10002", profileOf(Mine.tapRow(follows, follows.recycle, 0)));
    }

    @Test
    public void visitRecordsInTwoTabs() throws Exception {
        String me = Mine.newUser(1);
        Mine.call("/api/Userinterface/AddtoVisitorsrecord", "UserId", "10001", "VisitorId", me);
        Mine.call("/api/Userinterface/AddtoVisitorsrecord", "UserId", me, "VisitorId", "10002");
        VisitRecordActivity screen = Robolectric.buildActivity(VisitRecordActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("谁看过我", screen.adapter.getPageTitle(0));
        VisitListFragment visitors = (VisitListFragment) screen.adapter.getItem(0);
        VisitListFragment visited = (VisitListFragment) screen.adapter.getItem(1);
        Servers.await(() -> visitors.getAdapter().getItemCount() == 1 && visited.getAdapter().getItemCount() == 1);
        assertEquals("10002", profileOf(Mine.tapRow(screen, visitors.recycle, 0)));
        assertEquals("10001", profileOf(Mine.tapRow(screen, visited.recycle, 0)));
    }

    @Test
    public void invitesShowRewardsRulesAndTheSharedLink() throws Exception {
        String me = Mine.newUser(0);
        String first = Mine.register(1, "HB" + me)[1];
        Mine.register(1, "HB" + me);
        InviteActivity screen = Robolectric.buildActivity(InviteActivity.class).setup().get();
        TextView total = screen.findViewById(R.id.tv_invite_prise);
        Servers.await(() -> "40".equals(total.getText().toString()) && !screen.getAwardUrl().isEmpty()
                && screen.getAdapter().getItemCount() >= 2);
        assertEquals("2", ((TextView) screen.findViewById(R.id.tv_invite_num)).getText().toString());

        screen.findViewById(R.id.tv_prise_rule).performClick();
        Intent rules = shadowOf(screen).getNextStartedActivity();
        // The rules intent is built into the explanation screen to check its title and the URL its
        // WebView loaded.
        ShowExplainActivity page = Robolectric.buildActivity(ShowExplainActivity.class, rules).setup().get();
        assertEquals("邀请奖励", page.getTvTitle().getText().toString());
        assertTrue(shadowOf((WebView) page.findViewById(R.id.wv_view)).getLastLoadedUrl().endsWith("/page/award-rules"));

        screen.findViewById(R.id.share).performClick();
        Servers.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // Sharing starts a chooser. The real share intent is the chooser's EXTRA_INTENT, and its
        // text is the invite link with the code, on whatever port the server took.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String link = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(link, link.matches("http://127\\.0\\.0\\.1:\\d+/page/invite\\?code=HB" + me));

        screen.findViewById(R.id.ll_invite).performClick();
        // The invitee list is built from the intent the invite screen started; its first row is
        // the first registration.
        MineInviteAct invitees = Robolectric.buildActivity(MineInviteAct.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        Servers.await(() -> invitees.getAdapter().getItemCount() == 2);
        assertEquals(first, profileOf(Mine.tapRow(invitees, invitees.recycle, 0)));
        boolean[] retried = {false};
        // The retry listener passed to showEmptyTip must be called when the empty view's click
        // area is tapped.
        invitees.showEmptyTip(v -> retried[0] = true);
        invitees.findViewById(R.id.ll_view_empty_click_area).performClick();
        assertTrue(retried[0]);
    }
}
