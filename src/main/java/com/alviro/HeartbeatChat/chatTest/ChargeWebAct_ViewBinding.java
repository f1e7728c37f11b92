package com.alviro.HeartbeatChat.chatTest;

import android.support.annotation.aq;
import android.support.annotation.i;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviro.HeartbeatChat.R;

public class ChargeWebAct_ViewBinding implements Unbinder {
    private ChargeWebAct target;

    @aq
    public ChargeWebAct_ViewBinding(ChargeWebAct target) {
        // Searches the decor view, so this must run after the content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @aq
    public ChargeWebAct_ViewBinding(ChargeWebAct target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_view, "field 'mWebView'", WebView.class);
    }

    @Override
    @i
    public void unbind() {
        ChargeWebAct target = this.target;
        // A second unbind throws, because the first call has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
    }
}
