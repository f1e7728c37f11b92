/*
 * Binds ShowPocketDetailsAct's list, the FrameLayout with id fl_fragment_list_empty_container and
 * two text views by id, with no click handling, and nulls all four fields on unbind.
 */
package com.alviro.HeartbeatChat.chatTest;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviro.HeartbeatChat.R;

import in.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter;

public final class ShowPocketDetailsAct_ViewBinding implements Unbinder {
    private ShowPocketDetailsAct target;

    @UiThread
    public ShowPocketDetailsAct_ViewBinding(ShowPocketDetailsAct target) {
        // Searches under the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShowPocketDetailsAct_ViewBinding(ShowPocketDetailsAct target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException with the quoted field name if the id is missing
        // or the view has the wrong class. The string affects only that message.
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycle'", RecyclerViewHeaderAndFooter.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.fl_fragment_list_empty_container, "field 'container'", FrameLayout.class);
        target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
        target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    }

    @Override
    public void unbind() {
        ShowPocketDetailsAct target = this.target;
        // A repeated unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycle = null;
        target.container = null;
        target.tvThree = null;
        target.tvTwo = null;
    }
}
