/*
 * Wires AddValueDialog's views and clicks for ButterKnife. The constructor finds each required
 * view in the inflated source and assigns the dialog's eight typed fields. It gives the seven
 * clickable views a debounced listener that passes the view to the dialog's single onClicked
 * method. The matching View fields exist so that unbind can detach those listeners later; unbind
 * clears both the dialog's fields and its own and may run only once.
 */
package com.alviro.HeartbeatChat.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alviro.HeartbeatChat.R;

/**
 * AddValueDialog_ViewBinding - AddValueDialog 的 ButterKnife 视图绑定，
 * 绑定商品选择区（ll_one, ll_two）、价格文本（tv_gold_one, tv_money_one,
 * tv_gold_two, tv_money_two）、支付方式（rl_wechat, rl_alipay），
 * 以及 ll_more、img_btn_pay、ig_pay_dismiss 的点击事件
 */
public class AddValueDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds null and throws.
   */
  private AddValueDialog target;

  /**
   * Kept for unbind only. Three of them (ll_more, img_btn_pay, ig_pay_dismiss) have no matching
   * field on the dialog.
   */
  private View viewLlOne;
  private View viewLlTwo;
  private View viewLlMore;
  private View viewImgBtnPay;
  private View viewRlAliPay;
  private View viewIgPayDismiss;
  private View viewRlWeChat;

  @UiThread
  public AddValueDialog_ViewBinding(final AddValueDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, naming the field and method
    // in its message; castView then checks that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_one, "field 'llOne' and method 'onClicked'");
    target.llOne = Utils.castView(view, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    viewLlOne = view;
    // The debouncing listener ignores a further click that arrives before its re-enable runs on
    // the main thread, so a fast double tap does not act twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClicked switches on v.getId(), so passing the view is what tells it which control
        // fired.
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_two, "field 'llTwo' and method 'onClicked'");
    target.llTwo = Utils.castView(view, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
    viewLlTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // The price labels take no clicks, so each is found and cast in one step and no View is kept
    // for it.
    target.tv_gold_one = Utils.findRequiredViewAsType(source, R.id.tv_gold_one, "field 'tv_gold_one'", TextView.class);
    target.tv_money_one = Utils.findRequiredViewAsType(source, R.id.tv_money_one, "field 'tv_money_one'", TextView.class);
    target.tv_gold_two = Utils.findRequiredViewAsType(source, R.id.tv_gold_two, "field 'tv_gold_two'", TextView.class);
    target.tv_money_two = Utils.findRequiredViewAsType(source, R.id.tv_money_two, "field 'tv_money_two'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'rlWeChat' and method 'onClicked'");
    target.rlWeChat = Utils.castView(view, R.id.rl_wechat, "field 'rlWeChat'", RelativeLayout.class);
    viewRlWeChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'rlAliPay' and method 'onClicked'");
    target.rlAliPay = Utils.castView(view, R.id.rl_alipay, "field 'rlAliPay'", RelativeLayout.class);
    viewRlAliPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // Click routing only: onClicked recognises this view by its id, and no field is assigned.
    view = Utils.findRequiredView(source, R.id.ll_more, "method 'onClicked'");
    viewLlMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_pay, "method 'onClicked'");
    viewImgBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ig_pay_dismiss, "method 'onClicked'");
    viewIgPayDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the dialog's fields can still be cleared after this.target is set to
    // null.
    AddValueDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llOne = null;
    target.llTwo = null;
    target.tv_gold_one = null;
    target.tv_money_one = null;
    target.tv_gold_two = null;
    target.tv_money_two = null;
    target.rlWeChat = null;
    target.rlAliPay = null;

    // Removing each listener drops the anonymous listener's hold on the dialog through the
    // captured target.
    viewLlOne.setOnClickListener(null);
    viewLlOne = null;
    viewLlTwo.setOnClickListener(null);
    viewLlTwo = null;
    viewRlWeChat.setOnClickListener(null);
    viewRlWeChat = null;
    viewRlAliPay.setOnClickListener(null);
    viewRlAliPay = null;
    viewLlMore.setOnClickListener(null);
    viewLlMore = null;
    viewImgBtnPay.setOnClickListener(null);
    viewImgBtnPay = null;
    viewIgPayDismiss.setOnClickListener(null);
    viewIgPayDismiss = null;
  }
}
