/*
 * Connects an ImageSearchFragment to its inflated layout. The constructor looks up four views by
 * id, checks their types, stores them in the fragment's fields, and routes clicks on img_lock to
 * onClicked through a debouncing listener. unbind reverses this by nulling those fields and
 * removing the click listener. It can run only once, because a second call finds target already
 * null and throws IllegalStateException.
 */
package com.alviro.HeartbeatChat.showImage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alviro.HeartbeatChat.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class ImageSearchFragment_ViewBinding implements Unbinder {
  private ImageSearchFragment target;

  private View viewImgLock;

  @UiThread
  public ImageSearchFragment_ViewBinding(final ImageSearchFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view has
    // the wrong type.
    target.ssiv = Utils.findRequiredViewAsType(source, R.id.img_show, "field 'ssiv'", SubsamplingScaleImageView.class);
    target.imgGaoSi = Utils.findRequiredViewAsType(source, R.id.img_gaosi, "field 'imgGaoSi'", ImageView.class);
    target.payContainer = Utils.findRequiredViewAsType(source, R.id.rl_pay_money_container, "field 'payContainer'", RelativeLayout.class);
    target.tvSaveMoney = Utils.findRequiredViewAsType(source, R.id.tv_save_money, "field 'tvSaveMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_lock, "method 'onClicked'");
    // Kept so unbind can detach the listener from the same view later.
    viewImgLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind is detected by the check
    // above.
    this.target = null;

    target.ssiv = null;
    target.imgGaoSi = null;
    target.payContainer = null;
    target.tvSaveMoney = null;

    viewImgLock.setOnClickListener(null);
    viewImgLock = null;
  }
}
