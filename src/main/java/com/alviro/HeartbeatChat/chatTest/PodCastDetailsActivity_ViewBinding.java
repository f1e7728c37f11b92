/*
 * Connects PodCastDetailsActivity's view fields to the views in its layout, and sends clicks on
 * eight views to the activity's onClicked handler. The constructor looks up each id under a root
 * view, casts the view to the field's declared type and assigns it into the activity, so those
 * fields are usable from construction until unbind. Clickable views are also kept in private
 * fields here, because five of them have no field on the activity and unbind needs every one to
 * remove its listener. unbind may run once; a second call throws.
 */
package com.alviro.HeartbeatChat.chatTest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alviro.HeartbeatChat.R;

public class PodCastDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets this to null, which is how a repeated
     * unbind is detected.
     */
    private PodCastDetailsActivity target;

    /**
     * These views got a click listener and are held only so unbind can detach it. The last five
     * have no matching field on the activity.
     */
    private View imgAttentionView;
    private View llVideoView;
    private View llPhotoAlbumView;
    private View imgBackView;
    private View rlSheGiftView;
    private View imgMessageView;
    private View imgVoiceView;
    private View imgVideoView;

    @UiThread
    public PodCastDetailsActivity_ViewBinding(PodCastDetailsActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set. Otherwise the required lookups fail and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PodCastDetailsActivity_ViewBinding(final PodCastDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException naming the quoted field if the id is
        // absent under source or the view is not of the given class. The string only feeds that
        // message.
        target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_pod_cast_price, "field 'tvPrice'", TextView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userName'", TextView.class);
        target.userLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'userLevel'", TextView.class);
        // Despite its name, tvCertification is bound as an ImageView, so the view with this id
        // must be an ImageView.
        target.tvCertification = Utils.findRequiredViewAsType(source, R.id.tv_user_certification, "field 'tvCertification'", ImageView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvId'", TextView.class);
        target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_user_sign, "field 'tvSign'", TextView.class);
        // A view with both a field and a handler is first found untyped, so the same object can be
        // cast into the field and also receive the listener.
        view = Utils.findRequiredView(source, R.id.img_attention, "field 'imgAttention' and method 'onClicked'");
        target.imgAttention = Utils.castView(view, R.id.img_attention, "field 'imgAttention'", ImageView.class);
        imgAttentionView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in the same frame, so a quick
        // double tap calls onClicked once. The anonymous class captures target, which is why
        // unbind detaches it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All eight click sources share this handler, which receives the clicked view so
                // it can tell them apart.
                target.onClicked(clicked);
            }
        });
        target.listPhoto = Utils.findRequiredViewAsType(source, R.id.list_photo, "field 'listPhoto'", RecyclerView.class);
        target.listVideo = Utils.findRequiredViewAsType(source, R.id.list_video, "field 'listVideo'", RecyclerView.class);
        target.listGift = Utils.findRequiredViewAsType(source, R.id.list_gift, "field 'listGift'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_she_video, "field 'llVideo' and method 'onClicked'");
        target.llVideo = Utils.castView(view, R.id.ll_she_video, "field 'llVideo'", LinearLayout.class);
        llVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_photo_album, "field 'llPhotoAlbum' and method 'onClicked'");
        target.llPhotoAlbum = Utils.castView(view, R.id.ll_photo_album, "field 'llPhotoAlbum'", LinearLayout.class);
        llPhotoAlbumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicked(clicked);
            }
        });
        target.tvShePhoto = Utils.findRequiredViewAsType(source, R.id.tv_she_photo, "field 'tvShePhoto'", TextView.class);
        target.tvSheVideo = Utils.findRequiredViewAsType(source, R.id.tv_she_video, "field 'tvSheVideo'", TextView.class);
        // The field name differs from the id: ll_bottom_more is bound to R.id.ll_bottom.
        target.ll_bottom_more = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom_more'", LinearLayout.class);
        // img_back and the four views after it get only a listener, with no activity field, so the
        // private reference is the only one kept.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onClicked'");
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_she_gift, "method 'onClicked'");
        rlSheGiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_message, "method 'onClicked'");
        imgMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_voice, "method 'onClicked'");
        imgVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_video, "method 'onClicked'");
        imgVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PodCastDetailsActivity target = this.target;
        // this.target is cleared before anything else, so a second unbind fails here instead of
        // reaching views that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields stops it from holding or using views from the layout after
        // unbind.
        target.imgBg = null;
        target.tvPrice = null;
        target.userName = null;
        target.userLevel = null;
        target.tvCertification = null;
        target.tvId = null;
        target.tvSign = null;
        target.imgAttention = null;
        target.listPhoto = null;
        target.listVideo = null;
        target.listGift = null;
        target.llVideo = null;
        target.llPhotoAlbum = null;
        target.tvShePhoto = null;
        target.tvSheVideo = null;
        target.ll_bottom_more = null;

        // Removing each listener breaks the link from the view back to the activity through the
        // captured target. Nulling the field drops this binding's own reference.
        imgAttentionView.setOnClickListener(null);
        imgAttentionView = null;
        llVideoView.setOnClickListener(null);
        llVideoView = null;
        llPhotoAlbumView.setOnClickListener(null);
        llPhotoAlbumView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        rlSheGiftView.setOnClickListener(null);
        rlSheGiftView = null;
        imgMessageView.setOnClickListener(null);
        imgMessageView = null;
        imgVoiceView.setOnClickListener(null);
        imgVoiceView = null;
        imgVideoView.setOnClickListener(null);
        imgVideoView = null;
    }
}
