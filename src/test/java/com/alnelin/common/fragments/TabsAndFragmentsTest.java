/*
 * Tests TabActivity and BaseCommonFragment with two Page fragments, each of which logs its hooks
 * into calls. Tabs builds a FragmentTabHost in initViews and sets up the tabs after onCreate, one
 * tab for each fragment class. The test checks the hook order of the first tab, the visibility
 * callbacks on both fragments when the tab switches, and that a message sent to a fragment's
 * handler reaches handleResponseMessage.
 */
package com.alnelin.common.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TextView;

import com.alnelin.common.activities.TabActivity;
import com.alnelin.common.utils.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TabsAndFragmentsTest {

    @Test
    public void tabsShowTheirFragmentsWhichGetTheirRepliesAndVisibility() {
        Tabs screen = Robolectric.buildActivity(Tabs.class).setup().get();
        Page first = (Page) screen.getSupportFragmentManager().findFragmentByTag(First.class.getName());
        // The first tab's fragment logs its views being built, then their initialization, then its
        // first visibility with firstVisible true.
        assertEquals(Arrays.asList("initViews", "onViewInitialized", "visible true first true"), first.calls);

        // The tab switch runs through posted work, so the main looper is idled before anything is
        // checked.
        screen.switchTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, screen.getTabHost().getCurrentTab());
        Page second = (Page) screen.getSupportFragmentManager().findFragmentByTag(Second.class.getName());
        // The hidden first fragment reports visible false, and first is false because it was shown
        // before.
        assertEquals("visible false first false", first.calls.get(first.calls.size() - 1));
        // Index 2 is the second fragment's first visibility, right after its two view hooks.
        assertEquals("visible true first true", second.calls.get(2));

        // The message's what value, 7, reaches handleResponseMessage, which logs "reply 7".
        second.getHandler().obtainMessage(7, new Response()).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("reply 7", second.calls.get(3));
    }

    public static class Tabs extends TabActivity {
        private FragmentTabHost host;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Runs after super.onCreate, by which point initViews has created host.
            setupTabs(containerId);
        }

        @Override
        protected void initViews() {
            host = new FragmentTabHost(this);
            getRootView().addView(host);
            super.initViews();
        }

        @Override
        public FragmentTabHost getTabHost() {
            return host;
        }

        @Override
        public int getTabContentId() {
            // A fixed id for the tab content area.
            return 0x7e000001;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Class<? extends Fragment>[] getFragmentClasses() {
            // One tab for each class, in order. The fragments are tagged with their class names,
            // which is how the test finds them.
            return new Class[]{First.class, Second.class};
        }

        @Override
        public View createTabIndicator(int index) {
            // The indicator text is "tab " plus the index, for example "tab 0".
            TextView indicator = new TextView(this);
            indicator.setText("tab " + index);
            return indicator;
        }
    }

    public static class Page extends BaseCommonFragment {
        final List<String> calls = new ArrayList<>();

        @Override
        protected void initViews() {
            calls.add("initViews");
        }

        @Override
        protected void onViewInitialized() {
            calls.add("onViewInitialized");
        }

        @Override
        public void onUserHintVisibleChanged(boolean visible, boolean firstVisible) {
            calls.add("visible " + visible + " first " + firstVisible);
        }

        @Override
        protected void handleResponseMessage(Message msg, Response response) {
            calls.add("reply " + msg.what);
        }
    }

    public static class First extends Page {
    }

    public static class Second extends Page {
    }
}
