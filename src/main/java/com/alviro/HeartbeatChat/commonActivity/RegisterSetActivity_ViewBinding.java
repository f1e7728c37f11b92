/*
 * Binds the profile setup screen's views to RegisterSetActivity's fields by id for ButterKnife. It
 * wires the avatar image and the confirm button to onClicked through debouncing listeners, and
 * unbind clears them.
 */
package com.alviro.HeartbeatChat.commonActivity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alviro.HeartbeatChat.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class RegisterSetActivity_ViewBinding implements Unbinder {
  private RegisterSetActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View imgHeaderView;

  /**
   * The confirm button has no field on the activity; it is stored here only for its listener.
   */
  private View confirmView;

  @UiThread
  public RegisterSetActivity_ViewBinding(RegisterSetActivity target) {
    // Uses the window's decor view, so all ids must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterSetActivity_ViewBinding(final RegisterSetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_header, "field 'imgHeader' and method 'onClicked'");
    target.imgHeader = Utils.castView(view, R.id.img_header, "field 'imgHeader'", RoundedImageView.class);
    imgHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.rbBoy = Utils.findRequiredViewAsType(source, R.id.rb_boy, "field 'rbBoy'", RadioButton.class);
    target.rbGirl = Utils.findRequiredViewAsType(source, R.id.rb_girl, "field 'rbGirl'", RadioButton.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.invitationName = Utils.findRequiredViewAsType(source, R.id.et_invitation_name, "field 'invitationName'", EditText.class);
    // Looked up only as a click source, since no target field receives it.
    view = Utils.findRequiredView(source, R.id.tv_confirm_register, "method 'onClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterSetActivity target = this.target;
    // Throws if bindings were already cleared, so unbind must run at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHeader = null;
    target.rbBoy = null;
    target.rbGirl = null;
    target.etName = null;
    target.invitationName = null;

    // Detaches both listeners so neither view can call onClicked on the released target.
    imgHeaderView.setOnClickListener(null);
    imgHeaderView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
