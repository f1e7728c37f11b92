/*
 * Binds BankInfoAct's three text fields and its confirm button by id, and releases them once. Taps
 * on tv_confirm_bind call onClicked with no arguments. unbind clears the fields and detaches that
 * listener, and a second unbind throws IllegalStateException.
 */
package com.alviro.HeartbeatChat.chatTest;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alviro.HeartbeatChat.R;

public final class BankInfoAct_ViewBinding implements Unbinder {
    private BankInfoAct target;

    private View confirmBindView;

    @UiThread
    public BankInfoAct_ViewBinding(BankInfoAct target) {
        // Searches from the window's decor view, so the layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BankInfoAct_ViewBinding(final BankInfoAct target, View source) {
        this.target = target;

        View view;
        target.openBank = Utils.findRequiredViewAsType(source, R.id.et_open_bank, "field 'openBank'", EditText.class);
        target.openBankBranch = Utils.findRequiredViewAsType(source, R.id.et_open_bank_branch, "field 'openBankBranch'", EditText.class);
        target.bankNum = Utils.findRequiredViewAsType(source, R.id.et_bank_num, "field 'bankNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm_bind, "method 'onClicked'");
        confirmBindView = view;
        // Debounced: taps that come before the main thread re-enables clicks are ignored, so a
        // double tap confirms once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked();
            }
        });
    }

    @Override
    public void unbind() {
        BankInfoAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.openBank = null;
        target.openBankBranch = null;
        target.bankNum = null;

        // Detaching the listener drops its reference to the activity.
        confirmBindView.setOnClickListener(null);
        confirmBindView = null;
    }
}
