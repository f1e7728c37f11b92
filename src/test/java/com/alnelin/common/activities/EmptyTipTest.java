/*
 * Checks that the tip views of the exact-empty-content activity and fragment bases take turns
 * inside whatever container getEmptyContainerView returns. One activity and one fragment each go
 * through loading, a failure tip with a message and retry listener, and content, and the test
 * counts the container's children after each step. The activity also goes through the empty tip.
 * The last part replaces the fragment through the back stack and pops it back, so the fragment
 * builds a new view before it is asked to show loading again.
 */
package com.alnelin.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alnelin.common.R;
import com.alnelin.common.activities.emptytip.ExactEmptyContentTipActivity;
import com.alnelin.common.fragments.emptytip.ExactEmptyContentTipFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmptyTipTest {

    @Test
    public void loadingFailureEmptyAndContentTakeTurnsInTheContainer() {
        // setup() runs create, start and resume, so initViews has already built box before any
        // state call.
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // A one-element array lets the anonymous listener below record that it ran.
        final boolean[] retried = {false};
        View.OnClickListener retry = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retried[0] = true;
            }
        };
        screen.showLoading();
        // Loading puts exactly one tip view into box.
        assertEquals(1, screen.box.getChildCount());
        // State 4 is used as the failure tip. Its message goes into the view with id loading_msg,
        // and its click area calls the retry listener.
        screen.showStateWithMessageAndListener(4, "网络错误", retry);
        // The new tip replaces the loading tip instead of being stacked on it, so the count stays
        // 1.
        assertEquals(1, screen.box.getChildCount());
        assertEquals("网络错误", ((TextView) screen.box.findViewById(R.id.loading_msg)).getText().toString());
        screen.box.findViewById(R.id.ll_view_load_failure_click_area).performClick();
        assertTrue(retried[0]);
        // State 1 shows the empty tip, which has its own click area.
        screen.showState(1);
        assertTrue(screen.box.findViewById(R.id.ll_view_empty_click_area) != null);
        // State 3 is content: every tip is removed and box ends with 0 children.
        screen.showState(3);
        assertEquals(0, screen.box.getChildCount());

        Tips tips = new Tips();
        // commitNow attaches the fragment at once, so tips.box is set before the calls below.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tips).commitNow();
        tips.showStateWithMessageAndClick(4, "超时", retry);
        assertEquals("超时", ((TextView) tips.box.findViewById(R.id.loading_msg)).getText().toString());
        tips.showState(3);
        assertEquals(0, tips.box.getChildCount());

        // back from the back stack with a new view: the tip goes into the new container
        screen.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new Tips()).addToBackStack(null).commit();
        // Runs the replace now, so the first fragment loses its view before the pop.
        screen.getSupportFragmentManager().executePendingTransactions();
        // Popping brings the first fragment back with a new root view. The test expects the next
        // tip to land in the box it holds now.
        screen.getSupportFragmentManager().popBackStackImmediate();
        tips.showLoading();
        assertEquals(1, tips.box.getChildCount());
    }

    /**
     * Puts a FrameLayout of its own under the root view and hands it out as the tip container, so
     * tips never touch the rest of the layout.
     */
    public static class Screen extends ExactEmptyContentTipActivity {
        FrameLayout box;

        @Override
        protected void initViews() {
            box = new FrameLayout(this);
            getRootView().addView(box);
        }

        @Override
        protected ViewGroup getEmptyContainerView() {
            return box;
        }
    }

    public static class Tips extends ExactEmptyContentTipFragment {
        FrameLayout box;

        @Override
        protected void initViews() {
            // Uses the fragment's root view itself as the container. The cast throws
            // ClassCastException if the root view is not a FrameLayout.
            box = (FrameLayout) rootView;
        }

        @Override
        protected ViewGroup getEmptyContainerView() {
            return box;
        }
    }
}
