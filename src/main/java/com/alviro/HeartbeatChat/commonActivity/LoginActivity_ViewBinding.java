/*
 * Wires LoginActivity to its layout. The constructor looks up the phone and password EditTexts
 * into the activity's fields. It also gives each of the five CLICK_IDS views a debouncing listener
 * that forwards to onClicked(View), so the activity tells those views apart by id. unbind() undoes
 * both steps and may run only once; a second call throws.
 */
package com.alviro.HeartbeatChat.commonActivity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alviro.HeartbeatChat.R;

/**
 * Binds LoginActivity's phone and password fields; its five click views route to onClicked.
 */
public final class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Matches clickViews index for index; adding an id here is all it takes to route that view to
   * onClicked.
   */
  private static final int[] CLICK_IDS = {R.id.tv_set, R.id.tv_forgot_pwd, R.id.tv_register, R.id.iv_back, R.id.tv_back};

  private LoginActivity target;

  /**
   * Kept so that unbind can detach the same listeners the constructor set.
   */
  private final View[] clickViews = new View[CLICK_IDS.length];

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // A view that is missing, or of another type, makes this throw with the field named in the
    // message.
    target.bindPhone = Utils.findRequiredViewAsType(source, R.id.et_bind_phone, "field 'bindPhone'", EditText.class);
    target.loginPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'loginPwd'", EditText.class);
    for (int i = 0; i < CLICK_IDS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClicked'");
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClicked(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated unbind fails the null check above.
    this.target = null;

    target.bindPhone = null;
    target.loginPwd = null;
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
