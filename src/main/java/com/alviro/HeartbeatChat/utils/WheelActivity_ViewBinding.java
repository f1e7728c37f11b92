/*
 * Binds WheelActivity's container view from a source view into its field, and clears that field on
 * unbind.
 */
package com.alviro.HeartbeatChat.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviro.HeartbeatChat.R;

public class WheelActivity_ViewBinding implements Unbinder {
    private WheelActivity target;

    @UiThread
    public WheelActivity_ViewBinding(WheelActivity target) {
        // Without a source, the lookup searches the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WheelActivity_ViewBinding(WheelActivity target, View source) {
        this.target = target;

        // Throws when the id is missing or the view is not a ViewGroup.
        target.vgContainer = Utils
                .findRequiredViewAsType(source, R.id.fl_activity_wheel_container, "field 'vgContainer'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WheelActivity target = this.target;
        // Unbinding a second time finds no target and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vgContainer = null;
    }
}
