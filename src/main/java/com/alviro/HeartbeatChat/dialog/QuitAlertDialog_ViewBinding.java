/*
 * Connects QuitAlertDialog's cancel and sure buttons to its onCancelClicked and onSureClicked
 * methods through debounced click listeners. The two views are kept only so that unbind can remove
 * those listeners, and unbind throws if it is called a second time.
 */
package com.alviro.HeartbeatChat.dialog;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alviro.HeartbeatChat.R;

/**
 * QuitAlertDialog_ViewBinding - QuitAlertDialog 的 ButterKnife 视图绑定，
 * 绑定取消按钮（cancel）与确认按钮（sure）的点击事件
 */
public final class QuitAlertDialog_ViewBinding implements Unbinder {
  private QuitAlertDialog target;

  private View viewCancel;

  private View viewSure;

  @UiThread
  public QuitAlertDialog_ViewBinding(final QuitAlertDialog target, View source) {
    this.target = target;

    View view;
    // This throws when the layout lacks either id. No field on the dialog is assigned; only the
    // click routing is set up.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancelClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'onSureClicked'");
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSureClicked();
      }
    });
  }

  /**
   * Clearing target first makes any later call fail the null check, and removing the listeners
   * drops their hold on the dialog.
   */
  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
