/*
 * Binds SystemAnnouncementAct's list and the FrameLayout with id fl_fragment_list_empty_container,
 * and clears both on unbind. There are no click handlers.
 */
package com.alviro.HeartbeatChat.chatTest;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviro.HeartbeatChat.R;

import in.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter;

public final class SystemAnnouncementAct_ViewBinding implements Unbinder {
    private SystemAnnouncementAct target;

    @UiThread
    public SystemAnnouncementAct_ViewBinding(SystemAnnouncementAct target) {
        // Lookups start at the window's decor view, so the layout must be inflated before this
        // constructor.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SystemAnnouncementAct_ViewBinding(SystemAnnouncementAct target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class makes this throw IllegalStateException naming
        // the quoted field.
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycle'", RecyclerViewHeaderAndFooter.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.fl_fragment_list_empty_container, "field 'container'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        SystemAnnouncementAct target = this.target;
        // target doubles as the bound flag: once it is null, any further unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycle = null;
        target.container = null;
    }
}
