/*
 * Connects GetCashAct to its withdrawal layout. Six views (the bank-info rows, the amount input
 * and a money display) go into the activity's fields, and three controls send taps to the
 * activity's onClicked(View). Construction binds everything in one pass. A single unbind clears
 * the fields and then detaches the listeners in the order they were set.
 */
package com.alviro.HeartbeatChat.chatTest;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alviro.HeartbeatChat.R;

public final class GetCashAct_ViewBinding implements Unbinder {
  private GetCashAct target;

  private View tvGetAllView;

  private View tvConfirmView;

  private View llAddBankView;

  @UiThread
  public GetCashAct_ViewBinding(GetCashAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetCashAct_ViewBinding(final GetCashAct target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or has another type, so one absent view stops the
    // binding before any listener is attached.
    target.addBankInfo = Utils.findRequiredViewAsType(source, R.id.add_bank_info, "field 'addBankInfo'", TextView.class);
    target.llBankInfo = Utils.findRequiredViewAsType(source, R.id.ll_bank_info, "field 'llBankInfo'", LinearLayout.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankNum = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'tvBankNum'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvShowMoney = Utils.findRequiredViewAsType(source, R.id.tv_show_money, "field 'tvShowMoney'", TextView.class);
    // tv_get_all, tv_confirm and ll_add_bank share one handler, and the view passed to onClicked
    // carries the id that tells them apart.
    view = Utils.findRequiredView(source, R.id.tv_get_all, "method 'onClicked'");
    tvGetAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClicked'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_bank, "method 'onClicked'");
    llAddBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    GetCashAct target = this.target;
    // Throws on a repeat call, so the owner must call unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addBankInfo = null;
    target.llBankInfo = null;
    target.tvBankName = null;
    target.tvBankNum = null;
    target.etMoney = null;
    target.tvShowMoney = null;

    // Clearing the listeners matters because each anonymous listener holds the target activity.
    tvGetAllView.setOnClickListener(null);
    tvGetAllView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    llAddBankView.setOnClickListener(null);
    llAddBankView = null;
  }
}
