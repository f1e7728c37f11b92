package com.alviro.HeartbeatChat.chatTest;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnelin.common.widgets.PagerSlidingTabStrip;
import com.alviro.HeartbeatChat.R;

/**
 * Binds VisitRecordActivity's tab strip and pager.
 */
public final class VisitRecordActivity_ViewBinding implements Unbinder {
  /**
   * Keeps the activity whose indicator and viewpager fields it set. unbind releases it and throws
   * if called twice.
   */
  private VisitRecordActivity target;

  @UiThread
  public VisitRecordActivity_ViewBinding(VisitRecordActivity target, View source) {
    this.target = target;
    // The tab strip is found under vp_indicator and the pager under viewPager. Both are required.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.vp_indicator, "field 'indicator'", PagerSlidingTabStrip.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
