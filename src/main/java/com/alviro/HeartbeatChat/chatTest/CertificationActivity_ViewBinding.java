/*
 * Binds CertificationActivity's header image and sends taps on tv_next to onClicked with the
 * tapped view. The constructor keeps that view so unbind can remove its listener. unbind clears
 * the image field and throws if the bindings were already cleared.
 */
package com.alviro.HeartbeatChat.chatTest;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alviro.HeartbeatChat.R;

public final class CertificationActivity_ViewBinding implements Unbinder {
    private CertificationActivity target;

    private View nextView;

    @UiThread
    public CertificationActivity_ViewBinding(CertificationActivity target) {
        // The decor view is the lookup root, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
        this.target = target;

        View view;
        target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClicked'");
        nextView = view;
        // Taps that come before clicks are re-enabled are dropped, so a quick double tap moves
        // forward only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CertificationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgHeader = null;

        nextView.setOnClickListener(null);
        nextView = null;
    }
}
