/*
 * Binds SinglePhotoAct's two text views, its container and its list, and sends clicks on the
 * ll_add_btn view to the activity's no-argument onClicked. That view is kept only in llAddBtnView,
 * so unbind can detach its listener. unbind nulls the activity fields and may run only once.
 */
package com.alviro.HeartbeatChat.chatTest;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alviro.HeartbeatChat.R;

import in.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter;

public final class SinglePhotoAct_ViewBinding implements Unbinder {
    private SinglePhotoAct target;

    private View llAddBtnView;

    @UiThread
    public SinglePhotoAct_ViewBinding(SinglePhotoAct target) {
        // Searches from the decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SinglePhotoAct_ViewBinding(final SinglePhotoAct target, View source) {
        this.target = target;

        View view;
        target.tvShowDesc = Utils.findRequiredViewAsType(source, R.id.tv_show_desc, "field 'tvShowDesc'", TextView.class);
        target.tvShowBtn = Utils.findRequiredViewAsType(source, R.id.tv_show_btn, "field 'tvShowBtn'", TextView.class);
        target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycle'", RecyclerViewHeaderAndFooter.class);
        // ll_add_btn has no activity field; this private reference is the only handle unbind has
        // on it.
        view = Utils.findRequiredView(source, R.id.ll_add_btn, "method 'onClicked'");
        llAddBtnView = view;
        // Debounced, so a burst of clicks within one frame calls onClicked once. The handler is
        // not told which view was clicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SinglePhotoAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvShowDesc = null;
        target.tvShowBtn = null;
        target.rlContainer = null;
        target.recycle = null;

        // Removing the listener releases the captured activity; then the reference is dropped.
        llAddBtnView.setOnClickListener(null);
        llAddBtnView = null;
    }
}
