/*
 * Supplies MineAttentionActivity with its list and its empty-state container, found among the
 * window's views, and drops both references on unbind. Both lookups are required, so the layout
 * must contain recycler_view and fl_fragment_list_empty_container with exactly these types.
 */
package com.alviro.HeartbeatChat.chatTest;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviro.HeartbeatChat.R;

import in.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter;

public final class MineAttentionActivity_ViewBinding implements Unbinder {
  private MineAttentionActivity target;

  @UiThread
  public MineAttentionActivity_ViewBinding(MineAttentionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAttentionActivity_ViewBinding(MineAttentionActivity target, View source) {
    this.target = target;

    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycle'", RecyclerViewHeaderAndFooter.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.fl_fragment_list_empty_container, "field 'container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MineAttentionActivity target = this.target;
    // The first unbind nulls target, so any later call fails here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.container = null;
  }
}
