/*
 * Drives the slide-in panels and the two letter side bars with real views. Panels are shown and
 * hidden while the main looper is advanced past their animations, and the container's visibility
 * is checked after each step. The side bars are laid out at a fixed height and touched at chosen y
 * positions. The letters both bars report are collected in one list.
 */
package com.alnelin.common.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alnelin.common.animation.BottomPanel;
import com.alnelin.common.animation.TopPanel;
import com.alnelin.common.widgets.sidebar.SideBar;
import com.alnelin.common.widgets.sidebar.XSideBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PanelsAndSideBarsTest {

    private final Activity activity = Robolectric.setupActivity(Activity.class);

    private static void animate() {
        // Advances the main looper by 500 ms, long enough for the panel animations the asserts
        // wait on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void touch(View view, int action, float y) {
        // x is fixed at 5, which lies inside both bars' widths, so only y chooses the row.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 5, y, 0));
    }

    @Test
    public void panelsSlideInAndATapOnTheirBackgroundHidesThem() {
        View container = new FrameLayout(activity), background = new View(activity), panel = new View(activity);
        // The container starts invisible, so show has to make it visible.
        container.setVisibility(View.INVISIBLE);
        BottomPanel bottom = new BottomPanel(container, background, panel);
        bottom.show();
        animate();
        assertTrue(bottom.isVisible());
        assertEquals(View.VISIBLE, container.getVisibility());
        // For BottomPanel the tap goes to the container itself.
        container.performClick();
        animate();
        assertFalse(bottom.isVisible());
        assertEquals(View.INVISIBLE, container.getVisibility());
        bottom.show();
        animate();
        bottom.dismiss();
        animate();
        assertFalse(bottom.isVisible());
        bottom.show();
        animate();
        // hideImmediately takes effect without any looper time.
        bottom.hideImmediately();
        assertFalse(bottom.isVisible());

        View topContainer = new FrameLayout(activity), topBackground = new View(activity);
        TopPanel top = new TopPanel(topContainer, topBackground, new View(activity));
        top.show();
        animate();
        assertEquals(View.VISIBLE, topContainer.getVisibility());
        // For TopPanel the tap goes to the background view.
        topBackground.performClick();
        animate();
        assertEquals(View.INVISIBLE, topContainer.getVisibility());
    }

    @Test
    public void sideBarsNameTheTouchedLetterAndSkipTouchesOutsideTheRows() {
        List<String> letters = new ArrayList<>();
        TextView overlay = new TextView(activity);
        SideBar bar = new SideBar(activity);
        // A bar 540 pixels tall, where a touch at 250 falls on the letter M.
        bar.layout(0, 0, 20, 540);
        bar.setOnTouchingLetterChangedListener(letters::add);
        bar.setTextView(overlay);
        touch(bar, MotionEvent.ACTION_DOWN, 250);
        assertEquals("M", overlay.getText().toString());
        // Releasing the touch hides the overlay that showed the letter.
        touch(bar, MotionEvent.ACTION_UP, 250);
        assertEquals(View.INVISIBLE, overlay.getVisibility());

        FrameLayout parent = new FrameLayout(activity);
        XSideBar xbar = new XSideBar(activity);
        parent.addView(xbar);
        xbar.layout(0, 0, 40, 540);
        xbar.setOnTouchingLetterChangedListener(letters::add);
        // 600 lies below the 540-pixel bar, so no letter is reported.
        touch(xbar, MotionEvent.ACTION_DOWN, 600);
        xbar.draw(new Canvas());
        // 539, the last pixel row, falls on #.
        touch(xbar, MotionEvent.ACTION_MOVE, 539);
        xbar.draw(new Canvas());
        // M comes from SideBar and # from XSideBar. The touch at 600 added nothing.
        assertEquals(Arrays.asList("M", "#"), letters);
    }
}
