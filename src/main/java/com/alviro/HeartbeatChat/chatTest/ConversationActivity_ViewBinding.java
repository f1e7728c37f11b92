/*
 * Butter Knife binding for ConversationActivity. It looks up the conversation screen's views by
 * id, assigns them to the activity's fields and sends clicks to onClickedPop or onClicked through
 * DebouncingOnClickListener. Each view that gets a listener is also kept in a private field here,
 * even when the activity has no field for it, so that unbind can detach it. unbind nulls the
 * activity fields, removes each listener it set and works only once.
 */
package com.alviro.HeartbeatChat.chatTest;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alviro.HeartbeatChat.R;
import com.alviro.HeartbeatChat.utils.Xcircleindicator;

public class ConversationActivity_ViewBinding implements Unbinder {
  private ConversationActivity target;

  /**
   * One entry per view given a click listener; several of them (img_gift, add_value, ll_more and
   * others) are reachable only through these fields.
   */
  private View llOneView;
  private View llTwoView;
  private View rlWeChatView;
  private View rlAliPayView;
  private View llPopView;
  private View imgGiftView;
  private View addValueView;
  private View tvViewRsfView;
  private View tvViewAddView;
  private View tvSendGiftView;
  private View viewBackgroundView;
  private View igPayDismissView;
  private View llMoreView;
  private View imgBtnPayView;

  @UiThread
  public ConversationActivity_ViewBinding(ConversationActivity target) {
    // The decor view is the search root, so an id anywhere in the activity's window is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
    this.target = target;

    View view;
    // The description string becomes part of the exception message if ll_one is missing.
    view = Utils.findRequiredView(source, R.id.ll_one, "field 'llOne' and method 'onClickedPop'");
    // castView checks that the found view really is a LinearLayout before assigning it.
    target.llOne = Utils.castView(view, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    llOneView = view;
    // DebouncingOnClickListener turns a rapid double tap into one call; its enabled flag is
    // static, so it is shared by all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so onClickedPop can tell ll_one, ll_two, rl_wechat,
        // rl_alipay, ll_more, img_btn_pay and ig_pay_dismiss apart by id.
        target.onClickedPop(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_two, "field 'llTwo' and method 'onClickedPop'");
    target.llTwo = Utils.castView(view, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
    llTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedPop(p0);
      }
    });
    // Gold and money labels for the two options are bound as fields only, with no listener.
    target.tv_gold_one = Utils.findRequiredViewAsType(source, R.id.tv_gold_one, "field 'tv_gold_one'", TextView.class);
    target.tv_money_one = Utils.findRequiredViewAsType(source, R.id.tv_money_one, "field 'tv_money_one'", TextView.class);
    target.tv_gold_two = Utils.findRequiredViewAsType(source, R.id.tv_gold_two, "field 'tv_gold_two'", TextView.class);
    target.tv_money_two = Utils.findRequiredViewAsType(source, R.id.tv_money_two, "field 'tv_money_two'", TextView.class);
    // rl_wechat and rl_alipay feed the same onClickedPop handler as the ll_one and ll_two options.
    view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'rlWeChat' and method 'onClickedPop'");
    target.rlWeChat = Utils.castView(view, R.id.rl_wechat, "field 'rlWeChat'", RelativeLayout.class);
    rlWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedPop(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'rlAliPay' and method 'onClickedPop'");
    target.rlAliPay = Utils.castView(view, R.id.rl_alipay, "field 'rlAliPay'", RelativeLayout.class);
    rlAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedPop(p0);
      }
    });
    // Cast to LinearLayout, so the layout must declare rl_container as a LinearLayout or binding
    // throws.
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", LinearLayout.class);
    target.tvIconNum = Utils.findRequiredViewAsType(source, R.id.tv_icon_num, "field 'tvIconNum'", TextView.class);
    target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tvBuyNum'", TextView.class);
    // The pager and its Xcircleindicator are assigned without listeners.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_view_pager, "field 'viewPager'", ViewPager.class);
    target.circleindicator = Utils.findRequiredViewAsType(source, R.id.Xcircleindicator, "field 'circleindicator'", Xcircleindicator.class);
    // ll_pop is both a field and clickable, but its clicks go to onClicked rather than
    // onClickedPop.
    view = Utils.findRequiredView(source, R.id.ll_pop, "field 'llPop' and method 'onClicked'");
    target.llPop = Utils.castView(view, R.id.ll_pop, "field 'llPop'", LinearLayout.class);
    llPopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // img_gift has no activity field; only the listener is attached and the view kept here.
    view = Utils.findRequiredView(source, R.id.img_gift, "method 'onClicked'");
    imgGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_value, "method 'onClicked'");
    addValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_rsf, "method 'onClicked'");
    tvViewRsfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_add, "method 'onClicked'");
    tvViewAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_gift, "method 'onClicked'");
    tvSendGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_background, "method 'onClicked'");
    viewBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // One tap here calls onClicked first and then onClickedPop, both with the same view.
    view = Utils.findRequiredView(source, R.id.ig_pay_dismiss, "method 'onClicked' and method 'onClickedPop'");
    igPayDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
        target.onClickedPop(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more, "method 'onClickedPop'");
    llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedPop(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_pay, "method 'onClickedPop'");
    imgBtnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedPop(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the release work makes a repeated unbind hit the check above.
    this.target = null;

    target.llOne = null;
    target.llTwo = null;
    target.tv_gold_one = null;
    target.tv_money_one = null;
    target.tv_gold_two = null;
    target.tv_money_two = null;
    target.rlWeChat = null;
    target.rlAliPay = null;
    target.rlContainer = null;
    target.tvIconNum = null;
    target.tvBuyNum = null;
    target.viewPager = null;
    target.circleindicator = null;
    target.llPop = null;

    // Each anonymous listener captures target, so removing it stops the views from holding the
    // activity after unbind.
    llOneView.setOnClickListener(null);
    llOneView = null;
    llTwoView.setOnClickListener(null);
    llTwoView = null;
    rlWeChatView.setOnClickListener(null);
    rlWeChatView = null;
    rlAliPayView.setOnClickListener(null);
    rlAliPayView = null;
    llPopView.setOnClickListener(null);
    llPopView = null;
    imgGiftView.setOnClickListener(null);
    imgGiftView = null;
    addValueView.setOnClickListener(null);
    addValueView = null;
    tvViewRsfView.setOnClickListener(null);
    tvViewRsfView = null;
    tvViewAddView.setOnClickListener(null);
    tvViewAddView = null;
    tvSendGiftView.setOnClickListener(null);
    tvSendGiftView = null;
    viewBackgroundView.setOnClickListener(null);
    viewBackgroundView = null;
    igPayDismissView.setOnClickListener(null);
    igPayDismissView = null;
    llMoreView.setOnClickListener(null);
    llMoreView = null;
    imgBtnPayView.setOnClickListener(null);
    imgBtnPayView = null;
  }
}
