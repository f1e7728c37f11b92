/*
 * Checks the home tab, the search screen and the handling of an unknown token against the server
 * rule. The home fragment is hosted in `Host`, an empty BaseCommonActivity. `openHome` waits for
 * the tab's three child pages and returns the first one, which the tests drive through its list,
 * paging, refresh, banner and header. Each test logs in first; one then sets a token the server
 * does not know and checks that the user is sent to login.
 */
package com.alviro.HeartbeatChat.chatTest;

import com.alnelin.common.FreshServer;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.alnelin.common.Servers;
import com.alnelin.common.activities.BaseCommonActivity;
import com.alnelin.common.managements.user.TokenManager;
import com.alviro.HeartbeatChat.R;
import com.alviro.HeartbeatChat.commonActivity.LoginActivity;
import com.alviro.HeartbeatChat.desc.ShowExplainActivity;
import com.alviro.HeartbeatChat.fragment.HomeFragment;
import com.bigkoo.convenientbanner.ConvenientBanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public final FreshServer server = new FreshServer();

    /** The home tab in a screen of the library; its first page (活跃) once its first list arrived. */
    private HomeListFragment openHome() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        HomeFragment home = new HomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        Servers.await(() -> home.getChildFragmentManager().getFragments().size() == 3);
        return (HomeListFragment) home.getChildFragmentManager().getFragments().get(0);
    }

    @Test
    public void homeTabPagesAnchorsShowsTheBannerAndOpensAProfile() throws Exception {
        server.login("13900000001", "tom123");
        HomeListFragment active = openHome();
        Servers.await(() -> active.getListData().size() == 4);
        // online anchors first, only the other sex
        assertEquals("Lily", active.getListData().get(0).getAppUser().getNickName());
        ConvenientBanner<?> banner = active.getView().findViewById(R.id.cb_banner);
        Servers.await(() -> ((ViewPager) banner.getChildAt(0)).getAdapter().getCount() == 3);

        // Loading more when all four are shown adds nothing and clears the container's private
        // hasMore flag; a refresh sets it again and keeps the same four.
        active.onLoadMore(active.getLoadMoreContainer());
        Servers.await(() -> !(Boolean) ReflectionHelpers.getField(active.getLoadMoreContainer(), "hasMore"));
        assertEquals(4, active.getListData().size());
        active.onRefreshBegin(active.getPtrFrame());
        Servers.await(() -> (Boolean) ReflectionHelpers.getField(active.getLoadMoreContainer(), "hasMore"));
        assertEquals(4, active.getListData().size());

        // Row 1 opens the profile of user 10001, passed as extra_id.
        active.recycle.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent profile = shadowOf(active.getActivity()).getNextStartedActivity();
        assertEquals(PodCastDetailsActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("10001", profile.getStringExtra("extra_id"));

        // The banner's click target arrives separately, so the test waits until chatUrl holds more
        // than one character before tapping the first banner page.
        Servers.await(() -> ((String) ReflectionHelpers.getField(active, "chatUrl")).length() > 1);
        ((ViewPager) banner.getChildAt(0)).getChildAt(0).performClick();
        Intent civilized = shadowOf(active.getActivity()).getNextStartedActivity();
        assertEquals(ShowExplainActivity.class.getName(), civilized.getComponent().getClassName());
        assertEquals(server.url("/page/civilized"), civilized.getStringExtra(ShowExplainActivity.EXTRA_URL));

        active.getParentFragment().getView().findViewById(R.id.tv_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(active.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnknownUserGoesToLogin() throws Exception {
        server.login("13900000001", "tom123");
        IntentFilter filter = new IntentFilter("com.alviro.HeartbeatChat.login.action");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName login = new ComponentName(RuntimeEnvironment.getApplication(), LoginActivity.class);
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(login);
        packages.addIntentFilterForActivity(login, filter);
        TokenManager.getInstance().setToken("99999");
        HomeListFragment active = openHome();
        Servers.await(() -> "用户不存在，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        Intent next = shadowOf(active.getActivity()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void searchFindsByNicknameAsTheUserTypesAndEmptyTextClears() throws Exception {
        server.login("13900000001", "tom123");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText keyword = search.findViewById(R.id.et_keyword);
        keyword.setText("a");
        keyword.setText("an");
        Servers.await(() -> search.getListData().size() == 1);
        assertEquals("Ann", search.getListData().get(0).getAppUser().getNickName());
        keyword.setText("a");
        keyword.setText("");
        // Waits half a second of real time and then runs the main looper, so anything coming from
        // the last edits has been handled before the count is checked.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, search.recycle.getAdapter().getItemCount());
    }

    /**
     * Empty activity used only to host the home fragment.
     */
    public static class Host extends BaseCommonActivity {
    }
}
