/*
 * Binds HomeListFragment's empty-state FrameLayout and its RecyclerViewHeaderAndFooter list, and
 * clears both on unbind. The only constructor takes an explicit source view, which must be the
 * layout that holds both ids.
 */
package com.alviro.HeartbeatChat.chatTest;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviro.HeartbeatChat.R;

import in.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter;

public final class HomeListFragment_ViewBinding implements Unbinder {
  private HomeListFragment target;

  @UiThread
  public HomeListFragment_ViewBinding(HomeListFragment target, View source) {
    this.target = target;

    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.fl_fragment_list_empty_container, "field 'viewGroup'", FrameLayout.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycle'", RecyclerViewHeaderAndFooter.class);
  }

  @Override
  public void unbind() {
    HomeListFragment target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewGroup = null;
    target.recycle = null;
  }
}
