package com.alviro.HeartbeatChat;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host setting (robolectric.properties): TabHost and its TabSpec run their real code, so the
 * tab indicators sit in the TabWidget as on a device (Robolectric's own TabHost shadow adds
 * them to the TabHost itself and leaves the TabWidget empty).
 */
public class RealTabHost {

    @Implements(TabHost.class)
    public static class Host extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
