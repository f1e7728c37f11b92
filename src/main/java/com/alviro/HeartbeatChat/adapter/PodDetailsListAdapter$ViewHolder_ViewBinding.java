/*
 * Binds the single ImageView of a PodDetailsListAdapter row holder to img_show in the row layout
 * and clears it on unbind.
 */
package com.alviro.HeartbeatChat.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviro.HeartbeatChat.R;

public class PodDetailsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PodDetailsListAdapter.ViewHolder target;

  @UiThread
  public PodDetailsListAdapter$ViewHolder_ViewBinding(PodDetailsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgSHow = Utils.findRequiredViewAsType(source, R.id.img_show, "field 'imgSHow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PodDetailsListAdapter.ViewHolder target = this.target;
    // The held holder is dropped before the field is cleared, so a repeated unbind throws instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSHow = null;
  }
}
