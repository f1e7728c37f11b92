/*
 * Wallet screen with a request-then-render flow. onViewInitialized creates the UserApi and hides
 * or shows the integral rows from the current user's sex. Every onResume asks the server for the
 * wallet under MSG_WALLET. The reply comes back through handleResponseMessage, which fills in the
 * two balances or shows an error toast. Row clicks open recharge, withdrawal or one of four record
 * lists.
 */
package com.alviro.HeartbeatChat.chatTest;

import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alviro.HeartbeatChat.R;
import com.alviro.HeartbeatChat.api.UserApi;
import com.alviro.HeartbeatChat.base.TitleActivity;
import com.alviro.HeartbeatChat.bean.WalletBean;
import com.alviro.HeartbeatChat.consts.ApiErrorHandler;
import com.alnelin.common.managements.user.TokenManager;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.utils.Response;
import com.alnelin.loginandresgiter.bean.SimpleUser;

/**
 * My wallet: gold and integral balances from the server (reloaded each time the screen shows),
 * with rows to recharge, withdraw and see the four record lists. The integral part (balance,
 * withdrawal, income and withdrawal records) is for female users only.
 */
public class MineMoneyPocketActivity extends TitleActivity {
    /**
     * The what code that ties the wallet request in onResume to its reply in
     * handleResponseMessage.
     */
    private static final int MSG_WALLET = 1;

    @BindView(R.id.tv_mine_icon)
    TextView mineIcon;
    @BindView(R.id.tv_mine_integral)
    TextView mineIntegral;
    @BindView(R.id.rl_get_cash)
    RelativeLayout rlGetCash;
    @BindView(R.id.rl_input_details)
    RelativeLayout rlInputDetails;
    @BindView(R.id.rl_get_cash_details)
    RelativeLayout rlGetCashDetails;
    @BindView(R.id.ll_integral)
    LinearLayout llIntegral;

    private UserApi userApi;

    @Override
    protected int getContentView() {
        return R.layout.activity_mine_money_pocket;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setTitle("我的钱包");
    }

    @Override
    protected void onViewInitialized() {
        userApi = new UserApi(getHandler());
        SimpleUser user = (SimpleUser) UserManager.getInstance().getCurrentUser();
        // With no current user the rows are hidden, the same as for any sex other than 0.
        int integralVisibility = user != null && user.getSex() == 0 ? View.VISIBLE : View.GONE;
        // The integral balance, withdrawal and the income and withdrawal record rows share one
        // visibility rule.
        for (View view : new View[]{llIntegral, rlGetCash, rlInputDetails, rlGetCashDetails}) {
            view.setVisibility(integralVisibility);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so balances changed elsewhere show up again. It
        // relies on userApi already having been created in onViewInitialized.
        userApi.getWallet(TokenManager.getInstance().getToken(), MSG_WALLET);
    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        // Replies with other what codes are left to the superclass call above.
        if (msg.what == MSG_WALLET) {
            if (response.success) {
                WalletBean bean = (WalletBean) response.data;
                mineIcon.setText(bean.getGoldBalance());
                mineIntegral.setText(bean.getIntegralBalance());
            } else {
                showToast(ApiErrorHandler.getInstance().getErrorMessage(response));
            }
        }
    }

    @OnClick({R.id.rl_add_value, R.id.rl_get_cash, R.id.rl_add_value_details, R.id.rl_used_details,
            R.id.rl_input_details, R.id.rl_get_cash_details})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_add_value:
                // Sends the gold balance as it appears on screen. Before the wallet reply arrives,
                // that is the layout's initial text.
                launchActivity(AddValueActivity.class, AddValueActivity.EXTRA_MONEY, mineIcon.getText().toString());
                break;
            case R.id.rl_get_cash:
                launchActivity(GetCashAct.class);
                break;
            case R.id.rl_add_value_details:
                // Record list types: 1 recharge records, 2 spending records, 3 income records, 4
                // withdrawal records. The row ids map to them in that order.
                launchActivity(ShowPocketDetailsAct.class, ShowPocketDetailsAct.EXTRA_TYPE, 1);
                break;
            case R.id.rl_used_details:
                launchActivity(ShowPocketDetailsAct.class, ShowPocketDetailsAct.EXTRA_TYPE, 2);
                break;
            case R.id.rl_input_details:
                launchActivity(ShowPocketDetailsAct.class, ShowPocketDetailsAct.EXTRA_TYPE, 3);
                break;
            case R.id.rl_get_cash_details:
                launchActivity(ShowPocketDetailsAct.class, ShowPocketDetailsAct.EXTRA_TYPE, 4);
                break;
            default:
                break;
        }
    }
}
