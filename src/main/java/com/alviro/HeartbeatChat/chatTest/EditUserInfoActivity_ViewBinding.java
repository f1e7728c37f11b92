/*
 * Wires EditUserInfoActivity's profile screen. Six views go into the activity's fields, and clicks
 * on the header image and on four row containers go to the activity's single onClicked(View)
 * handler. The constructor fills the fields and attaches the listeners, and unbind reverses both
 * after one successful construction. Each clicked view is also kept in a private field here so
 * unbind can detach its listener.
 */
package com.alviro.HeartbeatChat.chatTest;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alviro.HeartbeatChat.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class EditUserInfoActivity_ViewBinding implements Unbinder {
  private EditUserInfoActivity target;

  private View imgHeaderView;

  private View rlNickNameView;

  private View rlSignInView;

  private View rlZoneView;

  private View rlSelectBirthdayView;

  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // The header is both a bound field and a click source, so it is looked up once as a plain View
    // and then cast. The description names both uses, so an error for a missing view points at
    // each.
    view = Utils.findRequiredView(source, R.id.img_header, "field 'imgHeader' and method 'onClicked'");
    target.imgHeader = Utils.castView(view, R.id.img_header, "field 'imgHeader'", RoundedImageView.class);
    imgHeaderView = view;
    // The debouncing listener drops a click that arrives before it re-enables itself, so a fast
    // double tap reaches onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.imgSex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'imgSex'", ImageView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvZone = Utils.findRequiredViewAsType(source, R.id.tv_zone, "field 'tvZone'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    // These four rows have no field in the activity and serve only as click sources. onClicked
    // receives the clicked view, so its id is what tells the rows apart.
    view = Utils.findRequiredView(source, R.id.rl_nick_name, "method 'onClicked'");
    rlNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sign_in, "method 'onClicked'");
    rlSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zone, "method 'onClicked'");
    rlZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_birthday, "method 'onClicked'");
    rlSelectBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    EditUserInfoActivity target = this.target;
    // A second unbind throws here instead of touching views that are already detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHeader = null;
    target.name = null;
    target.imgSex = null;
    target.tvBirthday = null;
    target.tvZone = null;
    target.tvSign = null;

    // Removing the listeners drops the anonymous classes' hold on target, which they captured as a
    // final parameter.
    imgHeaderView.setOnClickListener(null);
    imgHeaderView = null;
    rlNickNameView.setOnClickListener(null);
    rlNickNameView = null;
    rlSignInView.setOnClickListener(null);
    rlSignInView = null;
    rlZoneView.setOnClickListener(null);
    rlZoneView = null;
    rlSelectBirthdayView.setOnClickListener(null);
    rlSelectBirthdayView = null;
  }
}
