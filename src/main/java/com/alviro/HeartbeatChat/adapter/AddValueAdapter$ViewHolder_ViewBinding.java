/*
 * Wires the three TextViews of an AddValueAdapter row holder to their views in the row layout and
 * clears them again on unbind. The constructor must run before the holder's fields are read, and
 * unbind may run only once for each binding.
 */
package com.alviro.HeartbeatChat.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviro.HeartbeatChat.R;

public class AddValueAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddValueAdapter.ViewHolder target;

  @UiThread
  public AddValueAdapter$ViewHolder_ViewBinding(AddValueAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from the inflated row or names a view that is not a
    // TextView; the quoted field name appears only in that error.
    target.tvIcon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tvIcon'", TextView.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_icon_chat, "field 'tvChat'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddValueAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind call throw here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIcon = null;
    target.tvChat = null;
    target.tvMoney = null;
  }
}
