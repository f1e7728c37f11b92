/*
 * Shows a two-item purchase picker inside a dialog fragment. newInstance packs each item's gold
 * amount and price into the fragment arguments, and onViewInitialized copies them into four labels
 * once the views are bound. A single click handler records which item (goods) and which payment
 * method (payType) are highlighted. On pay, both values go to an optional PayListener, whose
 * return value decides whether the dialog closes; the close button follows the same rule, and
 * another row opens the full recharge screen.
 */
package com.alviro.HeartbeatChat.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alviro.HeartbeatChat.R;
import com.alviro.HeartbeatChat.base.CommonDialogFragment;
import com.alviro.HeartbeatChat.chatTest.AddValueActivity;

/**
 * AddValueDialog - 支付购买弹窗，含商品选择、支付方式切换、
 * 充值跳转
 *
 * 布局资源：view_add_value_pop.xml
 */
public class AddValueDialog extends CommonDialogFragment {

    /** 支付操作回调接口 */
    public interface PayListener {
        /** 用户点击支付，返回 true 表示事件已消费，Dialog 不自动关闭 */
        boolean onPayRequested(int goodsIndex, int payMethod);

        /** 用户点击取消/关闭，返回 true 表示事件已消费，Dialog 不自动关闭 */
        boolean onDismissRequested();
    }

    /**
     * Assigned by AddValueDialog_ViewBinding, which also sends clicks on this view to onClicked;
     * its background swaps between the pay_check and pay_uncheck drawables to show which item is
     * chosen.
     */
    @BindView(R.id.ll_one)
    LinearLayout llOne;

    @BindView(R.id.ll_two)
    LinearLayout llTwo;

    @BindView(R.id.tv_gold_one)
    TextView tv_gold_one;

    @BindView(R.id.tv_money_one)
    TextView tv_money_one;

    @BindView(R.id.tv_gold_two)
    TextView tv_gold_two;

    @BindView(R.id.tv_money_two)
    TextView tv_money_two;

    /**
     * Payment-method rows: the chosen one gets pay_now_select and the other pay_uncheck, mirroring
     * payType.
     */
    @BindView(R.id.rl_wechat)
    RelativeLayout rlWeChat;

    @BindView(R.id.rl_alipay)
    RelativeLayout rlAliPay;

    /** 当前选中的商品索引（0=一号，1=二号） */
    int goods = 1;
    /** 当前选中的支付方式（1=支付宝，2=微信） */
    int payType = 1;

    /**
     * Optional: when it is null, both the pay and the close buttons simply dismiss the dialog.
     */
    private PayListener payListener;

    /**
     * @param oneGold  商品1金币
     * @param oneMoney 商品1价格
     * @param twoGold  商品2金币
     * @param twoMoney 商品2价格
     */
    public static AddValueDialog newInstance(String oneGold, String oneMoney, String twoGold, String twoMoney) {

        // The framework keeps fragment arguments across recreation, so the prices reach
        // onViewInitialized again after a configuration change.
        Bundle args = new Bundle();
        // These keys must match the ones read back in onViewInitialized.
        args.putString("ONE_GOLD", oneGold);
        args.putString("ONE_MONEY", oneMoney);
        args.putString("TWO_GOLD", twoGold);
        args.putString("TWO_MONEY", twoMoney);
        AddValueDialog fragment = new AddValueDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.view_add_value_pop;
    }

    @Override
    protected void initViews() {
        // onViewInitialized writes to the bound TextViews, so it depends on this binding having run on the
        // inflated contentView.
        ButterKnife.bind(this, contentView);
    }

    @Override
    protected void onViewInitialized() {
        // Without arguments the labels keep the layout's own text; otherwise each gets the
        // argument plus a unit suffix, e.g. "60" becomes "60金币" and "6" becomes "6元".
        Bundle args = getArguments();
        if (args != null) {
            tv_gold_one.setText(args.getString("ONE_GOLD") + "金币");
            tv_money_one.setText(args.getString("ONE_MONEY") + "元");
            tv_gold_two.setText(args.getString("TWO_GOLD") + "金币");
            tv_money_two.setText(args.getString("TWO_MONEY") + "元");
        }
    }

    /**
     * 弹窗交互事件：商品切换、支付方式切换、充值跳转、确认支付、
     * 关闭
     */
    @OnClick({R.id.ll_one, R.id.ll_two, R.id.ll_more, R.id.img_btn_pay, R.id.ig_pay_dismiss, R.id.rl_wechat,
            R.id.rl_alipay})
    void onClicked(View v) {

        // The switch keys on the clicked view's id. Item choice and payment choice are
        // independent, so they can be changed in any order before paying.
        switch (v.getId()) {
            // 充值跳转页
            case R.id.ll_more:
                // Starts the recharge activity without closing this dialog.
                Intent intent = new Intent(getActivity(), AddValueActivity.class);
                getActivity().startActivity(intent);
                break;
            // 商品一选中，商品二取消
            case R.id.ll_one:
                // Both backgrounds are set on every click, so exactly one item looks selected, and
                // it matches goods.
                llOne.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.pay_check));
                llTwo.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.pay_uncheck));
                goods = 0;
                break;
            // 商品二选中，商品一取消
            case R.id.ll_two:
                llTwo.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.pay_check));
                llOne.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.pay_uncheck));
                goods = 1;
                break;
            // 微信支付方式
            case R.id.rl_wechat:
                rlWeChat.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.pay_now_select));
                rlAliPay.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.pay_uncheck));
                payType = 2;
                break;
            // 支付宝支付方式
            case R.id.rl_alipay:
                rlWeChat.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.pay_uncheck));
                rlAliPay.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.pay_now_select));
                payType = 1;
                break;
            // 确认支付，交由回调处理，未消费时关闭弹窗
            case R.id.img_btn_pay:
                // With no listener the dialog closes at once; otherwise it closes only when
                // onPayRequested returns false, so a listener returning true keeps it open while
                // it handles the payment. dismissAllowingStateLoss avoids the exception a plain
                // dismiss throws once the host has saved its state.
                if (payListener == null || !payListener.onPayRequested(goods, payType)) {
                    dismissAllowingStateLoss();
                }
                break;
            case R.id.ig_pay_dismiss:
                // The close button follows the same rule, asking onDismissRequested instead.
                if (payListener == null || !payListener.onDismissRequested()) {
                    dismissAllowingStateLoss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * A plain field, so it is not restored if the framework recreates the fragment and must be set
     * again on the new instance.
     */
    public void setPayListener(PayListener listener) {
        this.payListener = listener;
    }

}
