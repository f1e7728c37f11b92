/*
 * Assigns BlackListActivity's list view and empty-state container from the layout by id, and
 * clears both on unbind. No listeners are attached, so unbind only sets the two fields to null,
 * and it throws if called a second time.
 */
package com.alviro.HeartbeatChat.chatTest;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviro.HeartbeatChat.R;

import in.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter;

public final class BlackListActivity_ViewBinding implements Unbinder {
    private BlackListActivity target;

    @UiThread
    public BlackListActivity_ViewBinding(BlackListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BlackListActivity_ViewBinding(BlackListActivity target, View source) {
        this.target = target;

        // Throws at once if either id is missing or its view has another type.
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycle'", RecyclerViewHeaderAndFooter.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.fl_fragment_list_empty_container, "field 'container'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        BlackListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycle = null;
        target.container = null;
    }
}
