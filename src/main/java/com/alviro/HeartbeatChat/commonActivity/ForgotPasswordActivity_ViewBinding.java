/*
 * Connects the forgot-password screen's nine views to its fields, and sends taps on the code
 * button, the submit button and the image code to onClicked. unbind clears every field and removes
 * those three listeners.
 */
package com.alviro.HeartbeatChat.commonActivity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alviro.HeartbeatChat.R;

/**
 * Binds ForgotPasswordActivity's fields; tv_get_yzm, login and img_yzm also route to onClicked.
 */
public final class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  /**
   * Keeps the three clickable views so unbind can remove exactly the listeners this binding added.
   */
  private View[] clickViews;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    // For an activity, the binding searches the window's decor view, which contains the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    target.tvGet = Utils.findRequiredViewAsType(source, R.id.tv_get_yzm, "field 'tvGet' and method 'onClicked'", TextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'etPwdAgain'", EditText.class);
    target.etYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etYzm'", EditText.class);
    target.etImgYzm = Utils.findRequiredViewAsType(source, R.id.et_img_yzm, "field 'etImgYzm'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login' and method 'onClicked'", TextView.class);
    target.tvReadUser = Utils.findRequiredViewAsType(source, R.id.tv_reader, "field 'tvReadUser'", TextView.class);
    target.imgYzm = Utils.findRequiredViewAsType(source, R.id.img_yzm, "field 'imgYzm' and method 'onClicked'", ImageView.class);
    // tvReadUser is bound as a field but not added here, so taps on it do not reach onClicked
    // through this binding.
    clickViews = new View[]{target.tvGet, target.login, target.imgYzm};
    for (View view : clickViews) {
      // DebouncingOnClickListener drops repeat taps that arrive before the first one has been
      // handled. A double tap on the code or submit button therefore triggers onClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // All three views share one handler, so onClicked must tell them apart by v.getId().
          target.onClicked(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGet = null;
    target.etPwd = null;
    target.etPwdAgain = null;
    target.etYzm = null;
    target.etImgYzm = null;
    target.etPhone = null;
    target.login = null;
    target.tvReadUser = null;
    target.imgYzm = null;
    // Listeners are removed before clickViews is nulled; the reverse order would make this loop
    // throw a NullPointerException.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
