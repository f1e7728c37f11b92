/*
 * Binds a VideoShowAct's views by id from a source view into the activity's fields, and sends
 * clicks on the back and lock views to its onClick through debouncing listeners. Both clickable
 * views are kept in this binder so that unbind can detach their listeners. Unbind clears every
 * bound field and the target, so it works once, and a second call throws.
 */
package com.alviro.HeartbeatChat.showImage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.alviro.HeartbeatChat.R;

public class VideoShowAct_ViewBinding implements Unbinder {
    private VideoShowAct target;

    /**
     * Kept only so unbind can remove the click listeners; the lock view has no field on the
     * activity.
     */
    private View iconBackView;
    private View lockView;

    @UiThread
    public VideoShowAct_ViewBinding(VideoShowAct target) {
        // With no source given, lookups search the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoShowAct_ViewBinding(final VideoShowAct target, View source) {
        this.target = target;

        // Each required lookup throws when the id is missing or the view has the wrong type; the
        // quoted text names the field in that error.
        target.videoPlayer = Utils
                .findRequiredViewAsType(source, R.id.videoplayer, "field 'videoPlayer'", JZVideoPlayerStandard.class);

        View view = Utils
                .findRequiredView(source, R.id.view_common_gallery_title_bar_back, "field 'iconBack' and method 'onClick'");
        target.iconBack = Utils.castView(view, R.id.view_common_gallery_title_bar_back, "field 'iconBack'", TextView.class);
        this.iconBackView = view;

        // Repeat taps that arrive before the listener's posted re-enable has run are ignored, so
        // onClick sees only one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
        target.payContainer = Utils.findRequiredViewAsType(source, R.id.rl_pay_money_container, "field 'payContainer'", RelativeLayout.class);
        target.tvSaveMoney = Utils.findRequiredViewAsType(source, R.id.tv_save_money, "field 'tvSaveMoney'", TextView.class);

        view = Utils.findRequiredView(source, R.id.img_lock, "method 'onClick'");
        this.lockView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoShowAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoPlayer = null;
        target.iconBack = null;
        target.flContainer = null;
        target.payContainer = null;
        target.tvSaveMoney = null;

        iconBackView.setOnClickListener(null);
        iconBackView = null;

        lockView.setOnClickListener(null);
        lockView = null;
    }
}
