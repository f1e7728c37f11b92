/*
 * Connects one invite row's views to the fields of InviteAdapter.ViewHolder, using ButterKnife's
 * Unbinder contract. Each view is looked up once, in the constructor.
 */
package com.alviro.HeartbeatChat.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviro.HeartbeatChat.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds a row of InviteAdapter (item_invite).
 */
public class InviteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InviteAdapter.ViewHolder target;

  @UiThread
  public InviteAdapter$ViewHolder_ViewBinding(InviteAdapter.ViewHolder target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if item_invite has no view with this id, or has one of another
    // type. The quoted text names the field in that error.
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
  }

  /**
   * Only drops the reference to the holder; the holder's view fields stay set. Calling unbind a
   * second time throws.
   */
  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
