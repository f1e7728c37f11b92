/*
 * Butter Knife binding that fills ChargingSetActivity.recycle from the recycler_view id, searching
 * the decor view when only the activity is passed. unbind nulls that field and the stored target,
 * so calling it a second time throws IllegalStateException.
 */
package com.alviro.HeartbeatChat.chatTest;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviro.HeartbeatChat.R;

import in.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter;

public final class ChargingSetActivity_ViewBinding implements Unbinder {
  private ChargingSetActivity target;

  @UiThread
  public ChargingSetActivity_ViewBinding(ChargingSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargingSetActivity_ViewBinding(ChargingSetActivity target, View source) {
    this.target = target;

    // Fails with an exception if the id is missing or the view is not a
    // RecyclerViewHeaderAndFooter.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycle'", RecyclerViewHeaderAndFooter.class);
  }

  @Override
  public void unbind() {
    ChargingSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
  }
}
