/*
 * Binds SetActivity's settings views and routes their clicks to two handlers. The two SwitchCompat
 * toggles go to onClick(View). The video and voice rows, logout, black list, clear cache and
 * beauty-setting views go to onClicked(View). Each clicked view is kept in a private field so
 * unbind can detach its listener, and four of them have no field on the activity. The constructor
 * needs a view tree that holds every id, and unbind clears the activity fields and listeners once,
 * throwing if called again.
 */
package com.alviro.HeartbeatChat.chatTest;

import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alviro.HeartbeatChat.R;

public final class SetActivity_ViewBinding implements Unbinder {
    private SetActivity target;

    /**
     * Clickable views held for unbind. The two switches feed onClick; the other six feed
     * onClicked.
     */
    private View scVideoView;
    private View scVoiceView;
    private View rlVideoView;
    private View rlVoiceView;
    private View tvLoginOutView;
    private View rlBlackListView;
    private View tvClearCacheView;
    private View rlBeautySetView;

    @UiThread
    public SetActivity_ViewBinding(SetActivity target) {
        // With the decor view as root, the layout must be in place before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetActivity_ViewBinding(final SetActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException naming the quoted field if its id is missing or
        // the view is of another class.
        target.tvVideoSet = Utils.findRequiredViewAsType(source, R.id.tv_video_set, "field 'tvVideoSet'", TextView.class);
        target.tvVoiceSet = Utils.findRequiredViewAsType(source, R.id.tv_voice_set, "field 'tvVoiceSet'", TextView.class);
        // The switch is found untyped, cast into the typed field and then given a listener. A
        // CompoundButton toggles before calling its click listener, so onClick sees the new
        // checked state.
        view = Utils.findRequiredView(source, R.id.sc_video, "field 'scVideo' and method 'onClick'");
        target.scVideo = Utils.castView(view, R.id.sc_video, "field 'scVideo'", SwitchCompat.class);
        scVideoView = view;
        // Debouncing drops repeat clicks within one frame, so a quick double tap produces one
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.sc_voice, "field 'scVoice' and method 'onClick'");
        target.scVoice = Utils.castView(view, R.id.sc_voice, "field 'scVoice'", SwitchCompat.class);
        scVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.imgMoreVideo = Utils.findRequiredViewAsType(source, R.id.img_more_video, "field 'imgMoreVideo'", ImageView.class);
        target.imgMoreVoice = Utils.findRequiredViewAsType(source, R.id.img_more_voice, "field 'imgMoreVoice'", ImageView.class);
        // The rows use the other handler, onClicked, which also receives the clicked view to tell
        // the sources apart.
        view = Utils.findRequiredView(source, R.id.rl_video, "field 'rlVideo' and method 'onClicked'");
        target.rlVideo = Utils.castView(view, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
        rlVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_voice, "field 'rlVoice' and method 'onClicked'");
        target.rlVoice = Utils.castView(view, R.id.rl_voice, "field 'rlVoice'", RelativeLayout.class);
        rlVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicked(clicked);
            }
        });
        // From here on, the views have no activity field; only the private reference survives for
        // unbind.
        view = Utils.findRequiredView(source, R.id.tv_login_out, "method 'onClicked'");
        tvLoginOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_black_list, "method 'onClicked'");
        rlBlackListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clear_cache, "method 'onClicked'");
        tvClearCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_beauty_set, "method 'onClicked'");
        rlBeautySetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SetActivity target = this.target;
        // Nulling target first marks the binding as spent, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity must not use these fields after unbind, since they are null from here on.
        target.tvVideoSet = null;
        target.tvVoiceSet = null;
        target.scVideo = null;
        target.scVoice = null;
        target.tvVersion = null;
        target.imgMoreVideo = null;
        target.imgMoreVoice = null;
        target.rlVideo = null;
        target.rlVoice = null;

        // Removing each listener breaks the path from the view to the activity through the
        // listener's captured target.
        scVideoView.setOnClickListener(null);
        scVideoView = null;
        scVoiceView.setOnClickListener(null);
        scVoiceView = null;
        rlVideoView.setOnClickListener(null);
        rlVideoView = null;
        rlVoiceView.setOnClickListener(null);
        rlVoiceView = null;
        tvLoginOutView.setOnClickListener(null);
        tvLoginOutView = null;
        rlBlackListView.setOnClickListener(null);
        rlBlackListView = null;
        tvClearCacheView.setOnClickListener(null);
        tvClearCacheView = null;
        rlBeautySetView.setOnClickListener(null);
        rlBeautySetView = null;
    }
}
