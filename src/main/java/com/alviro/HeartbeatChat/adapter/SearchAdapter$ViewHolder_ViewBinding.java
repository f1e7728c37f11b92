/*
 * Connects a search result row to SearchAdapter.ViewHolder, which has seven view fields. On unbind
 * it also clears every field it set, so the holder no longer refers to the row's views.
 */
package com.alviro.HeartbeatChat.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviro.HeartbeatChat.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Constructor and unbind must cover the same fields. A field added to one side should be added to
 * the other.
 */
public class SearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchAdapter.ViewHolder target;

  @UiThread
  public SearchAdapter$ViewHolder_ViewBinding(SearchAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The online text is looked up under the id tv_star. That is the same id the attention row
    // binds to its tvStar field.
    target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvOnline'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.imgAuth = Utils.findRequiredViewAsType(source, R.id.img_auth, "field 'imgAuth'", ImageView.class);
    target.imgSex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'imgSex'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes a local copy before clearing this.target, so the lines below can still null the
    // holder's fields.
    SearchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHeader = null;
    target.tvName = null;
    target.tvOnline = null;
    target.tvTime = null;
    target.tvSign = null;
    target.imgAuth = null;
    target.imgSex = null;
  }
}
