/*
 * Shows recharge amounts, the current gold balance and a payment choice, then requests a payment
 * page and opens it. Network calls go through UserApi with a message code, and the replies come
 * back to handleResponseMessage, which dispatches on that code. The amount list fills the adapter,
 * the wallet reply updates the header and the saved user, and the payment reply launches
 * ChargeWebAct with the returned URL. The amount list loads once when the views are ready, while
 * the balance reloads on every onResume. Tapping buy reveals a confirm panel, and confirming sends
 * the selected amount with the chosen payment type.
 */
package com.alviro.HeartbeatChat.chatTest;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alviro.HeartbeatChat.R;
import com.alviro.HeartbeatChat.adapter.AddValueAdapter;
import com.alviro.HeartbeatChat.api.UserApi;
import com.alviro.HeartbeatChat.base.TitleActivity;
import com.alviro.HeartbeatChat.bean.AddValueBean;
import com.alviro.HeartbeatChat.bean.WalletBean;
import com.alviro.HeartbeatChat.consts.ApiErrorHandler;
import com.alnelin.common.adapter.listener.OnViewClickedListener;
import com.alnelin.common.managements.user.TokenManager;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.utils.DateUtils;
import com.alnelin.common.utils.Response;
import com.alnelin.loginandresgiter.bean.SimpleUser;

import in.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter;

import java.util.List;

public class AddValueActivity extends TitleActivity implements View.OnClickListener, OnViewClickedListener {
    /**
     * Request codes passed to UserApi and matched in handleResponseMessage to tell the three
     * replies apart.
     */
    private static final int MSG_LOAD_VALUES = 1;
    private static final int MSG_LOAD_BALANCE = 2;
    private static final int MSG_CHARGE_URL = 3;
    public static final String EXTRA_MONEY = "extra_money";
    @BindView(R.id.recycler_view)
    RecyclerViewHeaderAndFooter recycleView;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.rb_alipay)
    RadioButton rbAlipay;
    @BindView(R.id.rb_wechat)
    RadioButton rbWeChat;
    private UserApi requestHandler;
    private AddValueAdapter adapter;
    /**
     * Balance text shown before the wallet reply arrives; onInitExtras replaces it with the
     * EXTRA_MONEY extra, or null when that extra is absent.
     */
    private String money = "0";
    /**
     * Amount sent on confirm; the string "0" means no amount was tapped, which makes onClicked
     * fall back to the second list entry.
     */
    private String selectedMoney = "0";
    List<AddValueBean> valueList;
    /**
     * Payment type code sent to getPayUrl: "1" when rbAlipay is checked, "2" when rbWeChat is.
     */
    private String payType = "1";
    private TextView balanceView;

    @Override
    protected int getContentView() {
        return R.layout.activity_add_value;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setTitle(getString(R.string.add_value));
        getViewDivider().setVisibility(View.GONE);
        addRightBtn(getString(R.string.contact_service), R.id.contact_service);
        findViewById(R.id.contact_service).setOnClickListener(this);
    }

    @Override
    protected void onViewInitialized() {
        // UserApi posts its replies through this activity's handler, which is how they reach
        // handleResponseMessage.
        requestHandler = new UserApi(getHandler());
        View header = getLayoutInflater().inflate(R.layout.view_header_add_value, null, false);
        balanceView = header.findViewById(R.id.tv_mine_icon);

        View footer = getLayoutInflater().inflate(R.layout.view_footer_add_value, null, false);
        footer.findViewById(R.id.tv_buy_now).setOnClickListener(this);
        recycleView.addHeaderView(header);
        recycleView.addFooterView(footer);
        // Starts with no data; handleResponseMessage supplies the list once the MSG_LOAD_VALUES
        // reply arrives.
        adapter = new AddValueAdapter(null, mActivity);
        recycleView.setAdapter(adapter);
        adapter.setOnViewClickedListener(this);
        balanceView.setText(money);
        loadValueList();

        // The two listeners keep exactly one radio button checked: checking either one unchecks
        // the other, and unchecking either one checks the other. setChecked calls a listener only
        // when the state actually changes, so the pair settles after one round instead of looping.
        rbAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean selected) {
                if (selected) {
                    rbWeChat.setChecked(false);
                } else {
                    rbWeChat.setChecked(true);
                }
            }
        });
        rbWeChat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean selected) {
                if (selected) {
                    rbAlipay.setChecked(false);
                } else {
                    rbAlipay.setChecked(true);
                }
            }
        });
    }


    @Override
    protected void onInitExtras(@NonNull Bundle extras) {
        super.onInitExtras(extras);
        money = extras.getString(EXTRA_MONEY);
    }

    private void loadValueList() {
        String token = TokenManager.getInstance().getToken();
        requestHandler.getRechargeList(token, MSG_LOAD_VALUES);

    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }

    @Override
    protected void handleResponseMessage(Message msg, Response response) {
        super.handleResponseMessage(msg, response);
        switch (msg.what) {
            case MSG_LOAD_VALUES:
                if (response.success) {
                    valueList = (List<AddValueBean>) response.data;
                    // Pre-checks the second amount when there are at least two, the same entry
                    // onClicked uses when the user confirms without tapping; a one-item list gets
                    // no pre-check.
                    if (!valueList.isEmpty()) {
                        if (valueList.size() > 1) {
                            valueList.get(1).setIsCheck(1);
                        }
                    }
                    adapter.setData(valueList);
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(response));
                }
                break;
            case MSG_LOAD_BALANCE:
                if (response.success) {
                    WalletBean bean = (WalletBean) response.data;
                    // The balance arrives as a string. It is shown as it is, and parsed to an int
                    // for the cached user, so a non-numeric value throws NumberFormatException
                    // here.
                    balanceView.setText(bean.getGoldBalance());
                    SimpleUser user = (SimpleUser) UserManager.getInstance().getCurrentUser();
                    user.setGoldBalance(Integer.parseInt(bean.getGoldBalance()));
                    UserManager.getInstance().saveUser(user);
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(response));
                }
                break;
            case MSG_CHARGE_URL:
                if (response.success) {
                    Intent it = new Intent(mActivity, ChargeWebAct.class);
                    // The string form of the reply data is the payment page URL that ChargeWebAct
                    // receives.
                    it.putExtra("extra_url", response.data.toString());
                    startActivity(it);
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(response));
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //联系客服
            case R.id.contact_service:
                // A chat is attempted only when isWithinServiceHours(9, 0, 18, 30) is true;
                // otherwise a dialog shows the service-hours text, and its button just closes it.
                if (DateUtils.isWithinServiceHours(9, 0, 18, 30)) {
                    if (DateUtils.isQqInstalled(mActivity)) {
                        // The chat opens through a custom URI scheme that needs the matching app,
                        // hence the install check above.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789")));
                    } else {
                        showToast("请安装手机QQ软件");
                    }
                } else {
                    showAlertDialog(getString(R.string.contact_customer_service_time), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    }).show();
                }
                break;
            case R.id.tv_buy_now:
                // Only reveals the confirm panel; the payment request waits for tv_confirm.
                rlContainer.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onViewClicked(int tag, View view) {
        switch (view.getId()) {
            case R.id.tv_money:
                // Clears every item and re-checks the tapped one, whose index is tag. With three
                // items and tag 1: item 0 is cleared and item 1 set; on reaching item 1 it is
                // cleared and at once set again; item 2 is cleared. That leaves only item 1
                // checked and its money selected.
                for (AddValueBean bean : adapter.getDatas()) {
                    bean.setIsCheck(0);
                    if (adapter.getDatas().get(tag).getIsCheck() != 1) {
                        adapter.getDatas().get(tag).setIsCheck(1);
                        selectedMoney = adapter.getDatas().get(tag).getMoney();
                    }
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }


    @OnClick({R.id.tv_confirm, R.id.tv_cancel})
    void onClicked(View view) {
        // The panel closes for both buttons, including when confirm stops early because no list
        // has loaded.
        rlContainer.setVisibility(View.GONE);
        switch (view.getId()) {
            case R.id.tv_confirm:
                if (valueList == null || valueList.isEmpty()) {
                    showToast("未获取到充值列表");
                    return;
                }
                // Confirming without tapping an amount uses the second entry, the same one
                // pre-checked when the list loaded.
                if (selectedMoney.equals("0")) {
                    if (valueList != null) {
                        selectedMoney = valueList.get(1).getMoney();
                    }
                }
                // If neither button is checked, payType keeps its previous value, which starts as
                // "1".
                if (rbAlipay.isChecked()) {
                    payType = "1";
                }
                if (rbWeChat.isChecked()) {
                    payType = "2";
                }
                requestHandler.getPayUrl(payType, TokenManager.getInstance().getToken(), selectedMoney, MSG_CHARGE_URL);
                break;
            case R.id.tv_cancel:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String token = TokenManager.getInstance().getToken();
        // Reloads the balance each time the screen returns, for example after paying in
        // ChargeWebAct; requestHandler is created in onViewInitialized, so that must have run
        // first.
        requestHandler.getWallet(token, MSG_LOAD_BALANCE);

    }
}
