/*
 * Robolectric tests of MineFragment, hosted on its own in the Host activity. They cover the counts
 * and daily sign-in, the menu rows and the screens they open, customer-service hours, and a
 * session naming no user. Mine.newUser creates a user from the given int and returns its id,
 * Mine.call posts to the server, and Mine.tapRow taps a menu row. open builds a fresh Host every
 * time, and clock shifts the default time zone, which is restored after each test.
 */
package com.alviro.HeartbeatChat.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnelin.common.Servers;
import com.alnelin.common.activities.BaseCommonActivity;
import com.alnelin.common.managements.user.TokenManager;
import com.alnelin.common.managements.user.UserManager;
import com.alviro.HeartbeatChat.Mine;
import com.alviro.HeartbeatChat.R;
import com.alviro.HeartbeatChat.bean.MineSetBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    /** The main screen's mine tab: MineFragment in a screen of its own. */
    public static class Host extends BaseCommonActivity {
        @Override
        protected void onViewInitialized() {
            // An id is generated for the root view so it can serve as the container id. commitNow
            // adds the fragment before setup returns.
            getRootView().setId(View.generateViewId());
            getSupportFragmentManager().beginTransaction().add(getRootView().getId(), new MineFragment()).commitNow();
        }
    }

    /**
     * Captured when the test instance is built and put back after each test, because clock
     * replaces the default time zone for the whole process.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private Host host;

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * Replaces the host field on every call, so text, tap and menu then act on the newest screen.
     */
    private Host open() {
        host = Robolectric.buildActivity(Host.class).setup().get();
        return host;
    }

    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    /** A tap, and the main looper's turn (a bound view takes no second tap before it). */
    private void tap(int id) {
        host.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView menu() {
        return host.findViewById(R.id.recycleView);
    }

    /**
     * May return null, in which case the test looks for the start on the host's queue instead.
     */
    private Intent tapItem(int position) {
        return Mine.tapRow(host, menu(), position);
    }

    @Test
    public void aClosedTabNoLongerHearsUserChanges() throws Exception {
        Mine.newUser(1);
        // A tab is created and destroyed, then the user logs out; the test only requires that this
        // throws nothing.
        Robolectric.buildActivity(Host.class).setup().destroy();
        UserManager.getInstance().logout();
    }

    @Test
    public void countsAndTheDailySignInOnceADay() throws Exception {
        String id = Mine.newUser(0);
        // The new user follows 10001 before the tab opens, so the follow count reads 1 and the
        // fans count reads 0.
        Mine.call("/api/Userinterface/Follow", "UserId", id, "BeFocusOnUserId", "10001");
        open();
        Servers.await(() -> text(R.id.tv_id).equals("ID：HB" + id));
        assertEquals("New", text(R.id.tv_nick_name));
        assertEquals("1", text(R.id.tv_attention_num));
        assertEquals("0", text(R.id.tv_fans_num));
        assertEquals("0", text(R.id.tv_sign_num));

        tap(R.id.ll_sign);
        assertEquals(View.VISIBLE, host.findViewById(R.id.rl_pop_container).getVisibility());
        // The pop-up's sign button grants 10 gold, and the wallet balance confirms it.
        tap(R.id.tv_pop_sign);
        Servers.await(() -> text(R.id.tv_pop_msg).equals("签到成功，获得 10 金币"));
        assertEquals("10", Mine.call("/api/Financial/GetWallet", "UserId", id).getObject("data").getString("GoldBalance"));
        // a second sign-in the same day is refused and rewards nothing
        tap(R.id.tv_pop_sign);
        Servers.await(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("10", Mine.call("/api/Financial/GetWallet", "UserId", id).getObject("data").getString("GoldBalance"));

        // A second host on the same day must show one signed day and the already-signed message in
        // the pop-up.
        open();
        Servers.await(() -> text(R.id.tv_sign_num).equals("1"));
        assertEquals("今日已签到，获得 10 金币", text(R.id.tv_pop_msg));
    }

    @Test
    public void theMenuFollowsTheSexAndOpensEachScreen() throws Exception {
        Mine.newUser(1);
        open();
        assertEquals(8, menu().getAdapter().getItemCount());

        Mine.newUser(0);
        open();
        List<MineSetBean> items = ((MineFragment) host.getSupportFragmentManager().getFragments().get(0)).getAdapter().getDatas();
        List<String> opened = new ArrayList<>();
        // The last row is left out of this loop; the customer-service test further down taps row 9
        // separately.
        for (int i = 0; i < items.size() - 1; i++) {
            Intent next = tapItem(i);
            if (next == null) {
                Servers.await(() -> shadowOf(host).peekNextStartedActivity() != null);
                next = shadowOf(host).getNextStartedActivity();
            }
            // Records the row id, the short class name, and the EXTRA_TYPE value or the last path
            // segment of extra_url when present, so a URL ending in /page/help adds "help".
            opened.add(items.get(i).getId() + " " + next.getComponent().getShortClassName()
                    + (next.hasExtra("EXTRA_TYPE") ? " " + next.getIntExtra("EXTRA_TYPE", 0) : "")
                    + (next.hasExtra("extra_url") ? " " + next.getStringExtra("extra_url").replaceAll(".*/", "") : ""));
        }
        assertEquals("[1 .chatTest.AddValueActivity, 2 .chatTest.MineMoneyPocketActivity, 3 .chatTest.SinglePhotoAct 1, "
                + "4 .chatTest.SinglePhotoAct 2, 5 .chatTest.InviteActivity, 6 .chatTest.VisitRecordActivity, "
                + "7 .desc.RealCertificationAct, 8 .desc.ShowExplainActivity help, 9 .chatTest.SetActivity]", opened.toString());

        tap(R.id.ll_attention);
        assertEquals(1, shadowOf(host).getNextStartedActivity().getIntExtra("EXTRA_TYPE", 0));
        tap(R.id.ll_fans);
        assertEquals(2, shadowOf(host).getNextStartedActivity().getIntExtra("EXTRA_TYPE", 0));
        tap(R.id.rl_edit);
        assertEquals(".chatTest.EditUserInfoActivity", shadowOf(host).getNextStartedActivity().getComponent().getShortClassName());
    }

    /** Local time is hour:00 today. */
    private void clock(int hour) {
        long now = System.currentTimeMillis();
        TimeZone.setDefault(new SimpleTimeZone((int) ((hour * 3600000L - now % 86400000L) % 86400000L), "test"));
    }

    @Test
    public void customerServiceOnlyInItsHours() throws Exception {
        Mine.newUser(0);
        open();
        clock(12);
        assertEquals(12, Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        // Installs a package under this name; with it present at noon, row 9 returns an intent
        // whose URI starts with the scheme checked below.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(new android.content.pm.PackageInfo() {{
            packageName = "com.tencent.mobileqq";
        }});
        Intent qq = tapItem(9);
        assertTrue(qq.getData().toString().startsWith("mqqwpa://im/chat"));

        // At 20:00 the same row starts nothing and instead shows a dialog with the service-hours
        // string.
        clock(20);
        assertEquals(null, tapItem(9));
        assertEquals(host.getString(R.string.contact_customer_service_time), Mine.dialogText());
    }

    @Test
    public void anUnknownUserGoesToLogin() throws Exception {
        Mine.newUser(0);
        Mine.loginScreen();
        // Token 1 names no known user, so the tab's request is refused; the test expects a toast
        // and a start of the login action.
        TokenManager.getInstance().setToken("1");
        open();
        Servers.await(() -> "用户不存在，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("com.alviro.HeartbeatChat.login.action", shadowOf(host).getNextStartedActivity().getAction());
    }
}
