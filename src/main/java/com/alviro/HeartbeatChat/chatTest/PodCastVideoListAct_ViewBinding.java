/*
 * Binds PodCastVideoListAct's recycle list to the view with id recycler_view and nulls it in
 * unbind, which may be called only once.
 */
package com.alviro.HeartbeatChat.chatTest;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviro.HeartbeatChat.R;

import in.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter;

public final class PodCastVideoListAct_ViewBinding implements Unbinder {
    private PodCastVideoListAct target;

    @UiThread
    public PodCastVideoListAct_ViewBinding(PodCastVideoListAct target) {
        // The decor view is the lookup root, so the layout must already be inflated into the
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PodCastVideoListAct_ViewBinding(PodCastVideoListAct target, View source) {
        this.target = target;

        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycle'", RecyclerViewHeaderAndFooter.class);
    }

    @Override
    public void unbind() {
        PodCastVideoListAct target = this.target;
        // target works as the bound flag: null means the binding was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycle = null;
    }
}
