/*
 * Butter Knife binding for DetailsInfoActivity. It assigns the header image and the nickname and
 * signature text views to the activity's fields, and it sends clicks on the header image and on
 * tv_confirm to onClicked through DebouncingOnClickListener. The one-argument constructor searches
 * the decor view. unbind nulls the fields, detaches both listeners and throws
 * IllegalStateException if it is called again.
 */
package com.alviro.HeartbeatChat.chatTest;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alviro.HeartbeatChat.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DetailsInfoActivity_ViewBinding implements Unbinder {
  private DetailsInfoActivity target;

  private View imgHeaderView;
  private View tvConfirmView;

  @UiThread
  public DetailsInfoActivity_ViewBinding(DetailsInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsInfoActivity_ViewBinding(final DetailsInfoActivity target, View source) {
    this.target = target;

    View view;
    // img_header is both a field and a click source, and it must be a RoundedImageView for
    // castView to accept it.
    view = Utils.findRequiredView(source, R.id.img_header, "field 'imgHeader' and method 'onClicked'");
    target.imgHeader = Utils.castView(view, R.id.img_header, "field 'imgHeader'", RoundedImageView.class);
    imgHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    // tv_confirm has no activity field, so this binding's tvConfirmView is the only reference used
    // to remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClicked'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DetailsInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHeader = null;
    target.tvNickName = null;
    target.tvSign = null;

    // Removing the listeners drops their captured reference to the activity before the view
    // references are cleared.
    imgHeaderView.setOnClickListener(null);
    imgHeaderView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
