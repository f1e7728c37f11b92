/*
 * Wires MineFragment to its root view, which must be passed in. The constructor fills ten view
 * fields and gives each of the five CLICK_IDS views a debouncing listener calling onClick(View).
 * rl_edit gets its own listener calling onClicked() with no view. unbind() nulls the fields and
 * detaches every listener; it may run only once.
 */
package com.alviro.HeartbeatChat.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alviro.HeartbeatChat.R;
import com.makeramen.roundedimageview.RoundedImageView;

import in.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter;

/**
 * Binds MineFragment's header, counts, sign-in popup and menu list. ll_attention, ll_fans,
 * tv_pop_sign, rl_pop_container and ll_sign route to onClick(View); rl_edit to onClicked().
 */
public final class MineFragment_ViewBinding implements Unbinder {
  /**
   * Order matches clickViews index for index. rl_pop_container and tv_pop_sign are also bound as
   * fields above, so each is looked up twice.
   */
  private static final int[] CLICK_IDS = {R.id.ll_attention, R.id.ll_fans, R.id.tv_pop_sign, R.id.rl_pop_container, R.id.ll_sign};

  private MineFragment target;

  /**
   * Kept so that unbind can remove exactly these listeners.
   */
  private final View[] clickViews = new View[CLICK_IDS.length];

  /**
   * Kept apart from clickViews because its listener calls a different method.
   */
  private View rlEditView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", RoundedImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'tvAttentionNum'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvSignNum = Utils.findRequiredViewAsType(source, R.id.tv_sign_num, "field 'tvSignNum'", TextView.class);
    // The message names both the field and the method because this view also receives a click
    // listener in the loop.
    target.rlPopContainer = Utils.findRequiredViewAsType(source, R.id.rl_pop_container, "field 'rlPopContainer' and method 'onClick'", RelativeLayout.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycle'", RecyclerViewHeaderAndFooter.class);
    target.tvPopMsg = Utils.findRequiredViewAsType(source, R.id.tv_pop_msg, "field 'tvPopMsg'", TextView.class);
    target.tvPopSign = Utils.findRequiredViewAsType(source, R.id.tv_pop_sign, "field 'tvPopSign' and method 'onClick'", TextView.class);
    // Every view here shares the one onClick, which tells them apart by id.
    for (int i = 0; i < CLICK_IDS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    // Looked up separately because onClicked takes no view.
    rlEditView = Utils.findRequiredView(source, R.id.rl_edit, "method 'onClicked'");
    rlEditView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails the null check above.
    this.target = null;

    target.imgHeader = null;
    target.tvNickName = null;
    target.tvId = null;
    target.tvAttentionNum = null;
    target.tvFansNum = null;
    target.tvSignNum = null;
    target.rlPopContainer = null;
    target.recycle = null;
    target.tvPopMsg = null;
    target.tvPopSign = null;
    // Detaching the listeners drops their hold on the fragment, and the views may outlive it.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
    rlEditView.setOnClickListener(null);
    rlEditView = null;
  }
}
