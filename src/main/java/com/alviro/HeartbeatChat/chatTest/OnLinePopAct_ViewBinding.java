/*
 * Implements the binding that ButterKnife.bind(this) creates for OnLinePopAct. tvMsg is found
 * under the decor view. tv_pop_sign, rl_container and ll_container each get a debouncing listener
 * that calls the activity's onClicked(View), which finishes the activity. unbind clears tvMsg and
 * the three listeners and may be called only once.
 */
package com.alviro.HeartbeatChat.chatTest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alviro.HeartbeatChat.R;

public class OnLinePopAct_ViewBinding implements Unbinder {
  private OnLinePopAct target;

  private View tvPopSignView;

  private View rlContainerView;

  private View llContainerView;

  @UiThread
  public OnLinePopAct_ViewBinding(OnLinePopAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnLinePopAct_ViewBinding(final OnLinePopAct target, View source) {
    this.target = target;

    View view;
    // This runs before the click lookups, so a layout without tv_msg throws before any listener is
    // set.
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pop_sign, "method 'onClicked'");
    tvPopSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // rl_container and ll_container only need to exist as Views. No type check is made because
    // they are not fields.
    view = Utils.findRequiredView(source, R.id.rl_container, "method 'onClicked'");
    rlContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container, "method 'onClicked'");
    llContainerView = view;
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
    // @CallSuper means a subclass that overrides unbind must call this version so these clearings
    // still happen.
    OnLinePopAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg = null;

    tvPopSignView.setOnClickListener(null);
    tvPopSignView = null;
    rlContainerView.setOnClickListener(null);
    rlContainerView = null;
    llContainerView.setOnClickListener(null);
    llContainerView = null;
  }
}
