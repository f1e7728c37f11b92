/*
 * Binds the registration screen's views to the activity's annotated fields by id for ButterKnife.
 * It also routes clicks on the get-code button, the captcha image and the next button to
 * completeClicked. Each click goes through a debouncing listener. unbind releases the fields and
 * listeners, and may run only once per binding.
 */
package com.alviro.HeartbeatChat.commonActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alviro.HeartbeatChat.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is how a second unbind is detected.
   */
  private RegisterActivity target;

  /**
   * Clickable views kept so unbind can detach their listeners after the target's fields are
   * cleared.
   */
  private View tvGetVerifyView;
  private View imgYzmView;
  private View completeView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Binds against the whole window, so every id must exist in the activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups: a missing view or wrong type throws with the quoted field name in the
    // message.
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhoneNumber'", EditText.class);
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etVerify'", EditText.class);
    target.etPassWord = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPassWord'", EditText.class);
    // A view that is both a field and a click source is looked up once, then cast for the field
    // and kept for its listener.
    view = Utils.findRequiredView(source, R.id.tv_get_yzm, "field 'tvGetVerify' and method 'completeClicked'");
    target.tvGetVerify = Utils.castView(view, R.id.tv_get_yzm, "field 'tvGetVerify'", TextView.class);
    tvGetVerifyView = view;
    // Debouncing drops repeat clicks that arrive in quick succession, so a double tap cannot send
    // two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.completeClicked(v);
      }
    });
    target.etImgYzm = Utils.findRequiredViewAsType(source, R.id.et_img_yzm, "field 'etImgYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_yzm, "field 'imgYzm' and method 'completeClicked'");
    target.imgYzm = Utils.castView(view, R.id.img_yzm, "field 'imgYzm'", ImageView.class);
    imgYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.completeClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'complete' and method 'completeClicked'");
    target.complete = Utils.castView(view, R.id.next, "field 'complete'", TextView.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.completeClicked(v);
      }
    });
    target.tvReadUser = Utils.findRequiredViewAsType(source, R.id.tv_read_user, "field 'tvReadUser'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNumber = null;
    target.etVerify = null;
    target.etPassWord = null;
    target.tvGetVerify = null;
    target.etImgYzm = null;
    target.imgYzm = null;
    target.complete = null;
    target.tvReadUser = null;

    // Listeners are removed so the views no longer call into a target whose fields are now null.
    tvGetVerifyView.setOnClickListener(null);
    tvGetVerifyView = null;
    imgYzmView.setOnClickListener(null);
    imgYzmView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
