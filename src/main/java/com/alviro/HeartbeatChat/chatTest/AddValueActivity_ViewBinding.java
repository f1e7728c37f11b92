/*
 * Connects AddValueActivity's annotated fields and click handler to views in its layout, and
 * undoes that on unbind. The constructor looks up each view by id, assigns four fields and routes
 * taps on tv_confirm and tv_cancel to onClicked. It keeps those two views so unbind can detach
 * their listeners. unbind can run only once, because it clears the target first and throws on a
 * second call.
 */
package com.alviro.HeartbeatChat.chatTest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alviro.HeartbeatChat.R;

import in.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter;

public class AddValueActivity_ViewBinding implements Unbinder {
    private AddValueActivity target;

    private View cancelView;
    private View confirmView;

    @UiThread
    public AddValueActivity_ViewBinding(AddValueActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddValueActivity_ViewBinding(final AddValueActivity target, View source) {
        this.target = target;

        View view;
        // A missing or wrongly typed view throws at once, with the field named in the message.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycleView'", RecyclerViewHeaderAndFooter.class);
        target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
        target.rbAlipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
        target.rbWeChat = Utils.findRequiredViewAsType(source, R.id.rb_wechat, "field 'rbWeChat'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClicked'");
        confirmView = view;
        // The debounced listener ignores taps that come before the main thread re-enables clicks,
        // so a quick double tap on confirm sends one pay request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddValueActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
        target.rlContainer = null;
        target.rbAlipay = null;
        target.rbWeChat = null;

        // Removing the listeners drops their references to the activity, so these views no longer
        // keep it reachable.
        confirmView.setOnClickListener(null);
        confirmView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
