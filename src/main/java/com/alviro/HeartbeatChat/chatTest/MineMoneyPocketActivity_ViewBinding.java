/*
 * Binds the MineMoneyPocketActivity wallet screen. Two text views and an integral layout become
 * fields, and six row containers forward taps to the activity's onClicked(View). Three of those
 * rows are also kept as RelativeLayout fields, while the other three serve only as click sources.
 * Each clicked row is stored in a private field so unbind can remove its listener. Unbind nulls
 * the activity's six fields first, then detaches the listeners, and may run only once.
 */
package com.alviro.HeartbeatChat.chatTest;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alviro.HeartbeatChat.R;

public final class MineMoneyPocketActivity_ViewBinding implements Unbinder {
  private MineMoneyPocketActivity target;

  private View rlGetCashView;

  private View rlInputDetailsView;

  private View rlGetCashDetailsView;

  private View rlAddValueView;

  private View rlAddValueDetailsView;

  private View rlUsedDetailsView;

  @UiThread
  public MineMoneyPocketActivity_ViewBinding(MineMoneyPocketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineMoneyPocketActivity_ViewBinding(final MineMoneyPocketActivity target, View source) {
    this.target = target;

    View view;
    target.mineIcon = Utils.findRequiredViewAsType(source, R.id.tv_mine_icon, "field 'mineIcon'", TextView.class);
    target.mineIntegral = Utils.findRequiredViewAsType(source, R.id.tv_mine_integral, "field 'mineIntegral'", TextView.class);
    // The row is looked up once as a View and then cast to RelativeLayout for the field, so the
    // field and the click source are the same view.
    view = Utils.findRequiredView(source, R.id.rl_get_cash, "field 'rlGetCash' and method 'onClicked'");
    target.rlGetCash = Utils.castView(view, R.id.rl_get_cash, "field 'rlGetCash'", RelativeLayout.class);
    rlGetCashView = view;
    // Clicks pass through a debouncing listener, so a rapid second tap that arrives before it
    // re-enables itself is dropped and onClicked runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_input_details, "field 'rlInputDetails' and method 'onClicked'");
    target.rlInputDetails = Utils.castView(view, R.id.rl_input_details, "field 'rlInputDetails'", RelativeLayout.class);
    rlInputDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_get_cash_details, "field 'rlGetCashDetails' and method 'onClicked'");
    target.rlGetCashDetails = Utils.castView(view, R.id.rl_get_cash_details, "field 'rlGetCashDetails'", RelativeLayout.class);
    rlGetCashDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // ll_integral is bound between the click rows but gets no listener.
    target.llIntegral = Utils.findRequiredViewAsType(source, R.id.ll_integral, "field 'llIntegral'", LinearLayout.class);
    // rl_add_value, rl_add_value_details and rl_used_details have no fields in the activity, and
    // onClicked sees them only through the view it is passed.
    view = Utils.findRequiredView(source, R.id.rl_add_value, "method 'onClicked'");
    rlAddValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_value_details, "method 'onClicked'");
    rlAddValueDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_used_details, "method 'onClicked'");
    rlUsedDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineMoneyPocketActivity target = this.target;
    // A repeat call fails here, because the first call set target to null before clearing
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineIcon = null;
    target.mineIntegral = null;
    target.rlGetCash = null;
    target.rlInputDetails = null;
    target.rlGetCashDetails = null;
    target.llIntegral = null;

    // Without this step, a click after unbind would still reach target.onClicked.
    rlGetCashView.setOnClickListener(null);
    rlGetCashView = null;
    rlInputDetailsView.setOnClickListener(null);
    rlInputDetailsView = null;
    rlGetCashDetailsView.setOnClickListener(null);
    rlGetCashDetailsView = null;
    rlAddValueView.setOnClickListener(null);
    rlAddValueView = null;
    rlAddValueDetailsView.setOnClickListener(null);
    rlAddValueDetailsView = null;
    rlUsedDetailsView.setOnClickListener(null);
    rlUsedDetailsView = null;
  }
}
