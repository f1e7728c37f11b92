/*
 * Connects one row of the pocket details list to ShowPocketDetailsAdapter.ViewHolder. The row is
 * three text columns: tv_left, tv_center and tv_right.
 */
package com.alviro.HeartbeatChat.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviro.HeartbeatChat.R;

public class ShowPocketDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShowPocketDetailsAdapter.ViewHolder target;

  @UiThread
  public ShowPocketDetailsAdapter$ViewHolder_ViewBinding(ShowPocketDetailsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'left'", TextView.class);
    target.center = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'center'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'right'", TextView.class);
  }

  /**
   * Nulls all three columns on the holder after clearing the target. A second call throws because
   * target is already null.
   */
  @Override
  public void unbind() {
    ShowPocketDetailsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.center = null;
    target.right = null;
  }
}
