/*
 * Connects a row of the attention list to MineAttentionAdapter.ViewHolder. The constructor looks
 * up each of the seven views in item_attention.
 */
package com.alviro.HeartbeatChat.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviro.HeartbeatChat.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds a row of MineAttentionAdapter (item_attention).
 */
public class MineAttentionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MineAttentionAdapter.ViewHolder target;

  @UiThread
  public MineAttentionAdapter$ViewHolder_ViewBinding(MineAttentionAdapter.ViewHolder target, View source) {
    this.target = target;
    // Each lookup throws if the row layout lacks the id or has a view of another type. A layout
    // change that drops or retypes one of these views fails when the row is created, not later
    // when it is bound.
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.imgAuth = Utils.findRequiredViewAsType(source, R.id.img_auth, "field 'imgAuth'", ImageView.class);
    target.imgSex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'imgSex'", ImageView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  /**
   * Clears only the holder reference; the view fields are left as they are. A second call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
