/*
 * Gives MineInviteAct references to its RecyclerViewHeaderAndFooter list and its empty-list
 * FrameLayout, found under the window decor view, and releases them on unbind. Construction must
 * follow setContentView, and unbind is allowed once per binding.
 */
package com.alviro.HeartbeatChat.chatTest;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviro.HeartbeatChat.R;

import in.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter;

public final class MineInviteAct_ViewBinding implements Unbinder {
  private MineInviteAct target;

  @UiThread
  public MineInviteAct_ViewBinding(MineInviteAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineInviteAct_ViewBinding(MineInviteAct target, View source) {
    this.target = target;

    // If either id is missing or has another widget type, the lookup throws. Since recycle is
    // assigned first, a failure on container leaves the activity's fields only partly set.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycle'", RecyclerViewHeaderAndFooter.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.fl_fragment_list_empty_container, "field 'container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MineInviteAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.container = null;
  }
}
