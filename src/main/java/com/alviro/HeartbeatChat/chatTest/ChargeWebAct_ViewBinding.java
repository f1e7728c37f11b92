/*
 * Butter Knife binding that fills ChargeWebAct.mWebView from the view with id wv_view and clears
 * it again in unbind. The one-argument constructor searches the activity's decor view. unbind
 * works once; after that target is null and a second call throws IllegalStateException.
 */
package com.alviro.HeartbeatChat.chatTest;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviro.HeartbeatChat.R;

public class ChargeWebAct_ViewBinding implements Unbinder {
    private ChargeWebAct target;

    @UiThread
    public ChargeWebAct_ViewBinding(ChargeWebAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChargeWebAct_ViewBinding(ChargeWebAct target, View source) {
        this.target = target;

        // Throws if wv_view is absent or is not a WebView.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_view, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChargeWebAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
    }
}
