/*
 * Binds PodCastGiftListAct's recycle field to the RecyclerViewHeaderAndFooter with id
 * recycler_view, and clears it on unbind. A second unbind throws IllegalStateException.
 */
package com.alviro.HeartbeatChat.chatTest;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviro.HeartbeatChat.R;

import in.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter;

public final class PodCastGiftListAct_ViewBinding implements Unbinder {
    private PodCastGiftListAct target;

    @UiThread
    public PodCastGiftListAct_ViewBinding(PodCastGiftListAct target) {
        // Searches from the window's decor view, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PodCastGiftListAct_ViewBinding(PodCastGiftListAct target, View source) {
        this.target = target;

        // Throws IllegalStateException if recycler_view is missing or is not a
        // RecyclerViewHeaderAndFooter.
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycle'", RecyclerViewHeaderAndFooter.class);
    }

    @Override
    public void unbind() {
        PodCastGiftListAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycle = null;
    }
}
