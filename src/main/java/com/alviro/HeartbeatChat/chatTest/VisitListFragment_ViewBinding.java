/*
 * Connects VisitListFragment's list and the container used for its empty state to the fragment's
 * fields. unbind only drops the fragment reference.
 */
package com.alviro.HeartbeatChat.chatTest;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviro.HeartbeatChat.R;

import in.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter;

/**
 * Binds VisitListFragment's list and its empty-state container.
 */
public final class VisitListFragment_ViewBinding implements Unbinder {
  private VisitListFragment target;

  @UiThread
  public VisitListFragment_ViewBinding(VisitListFragment target, View source) {
    this.target = target;
    // Throws if the fragment's layout lacks fl_fragment_list_empty_container or it is not a
    // FrameLayout. The list must likewise be a RecyclerViewHeaderAndFooter under recycler_view.
    target.container = Utils.findRequiredViewAsType(source, R.id.fl_fragment_list_empty_container, "field 'container'", FrameLayout.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycle'", RecyclerViewHeaderAndFooter.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
