/*
 * Runs the first registration step, collecting a phone number, an image captcha, an SMS code and a
 * password. At view setup it requests the user-agreement URL and a new user id from the server.
 * The user id is then used to build the captcha image URL. Requesting the SMS code starts a
 * 60-second countdown on the get-code button. Once every check passes, the inputs are passed to
 * RegisterSetActivity, and this screen closes when that screen returns RESULT_OK.
 */
package com.alviro.HeartbeatChat.commonActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alviro.HeartbeatChat.R;
import com.alviro.HeartbeatChat.api.RegisterApi;
import com.alviro.HeartbeatChat.base.SendVerifyCodeActivity;
import com.alviro.HeartbeatChat.consts.ApiErrorHandler;
import com.alviro.HeartbeatChat.desc.ShowExplainActivity;
import com.alnelin.common.config.AppConfig;
import com.alnelin.common.utils.DateUtils;
import com.alnelin.common.utils.Response;
import com.alnelin.imageloader.ImageLoader2;

public class RegisterActivity extends SendVerifyCodeActivity {

    /**
     * Message codes matched in handleResponseMessage; 2 and 3 are passed to the RegisterApi calls
     * in onViewInitialized.
     */
    private static final int MSG_CODE_SENT = 1;
    private static final int MSG_PROTOCOL_URL = 2;//用户协议地址
    private static final int MSG_IMG_CODE_URL=3;
    @BindView(R.id.et_phone)
    EditText etPhoneNumber;
    @BindView(R.id.et_yzm)
    EditText etVerify;
    @BindView(R.id.et_pwd)
    EditText etPassWord;
    @BindView(R.id.tv_get_yzm)
    TextView tvGetVerify;
    @BindView(R.id.et_img_yzm)
    EditText etImgYzm;
    @BindView(R.id.img_yzm)
    ImageView imgYzm;
    @BindView(R.id.next)
    TextView complete;
    @BindView(R.id.tv_read_user)
    TextView tvReadUser;

    private RegisterApi registerApi;
    private com.alnelin.loginandresgiter.SendVerifyCodeActivity.CountDownDesc countDown;
    private String protocolUrl;//用户协议地址
    /**
     * Server-issued id from the MSG_IMG_CODE_URL reply. It is sent with both the captcha image
     * request and the SMS code request.
     */
    String userId;
    /**
     * Incremented on each tap of the captcha image so every reload requests a distinct URL.
     */
    private int imgCodeCount=0;

    @Override
    protected int getContentView() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setTitle("注 册");
    }

    @Override
    protected void onViewInitialized() {
        // Colors the last six characters of the agreement text. For example, with a 20-character
        // text the range is 14 to 20.
        DateUtils.highlightText(tvReadUser, ContextCompat.getColor(mActivity,R.color.colorPrimary), tvReadUser.getText().toString().length() - 6, tvReadUser.getText().toString().length());
        registerApi = new RegisterApi(getHandler());
        // Countdown bound to the get-code view's id, running 1000 * 60 = 60000 ms.
        countDown = new com.alnelin.loginandresgiter.SendVerifyCodeActivity.CountDownDesc(tvGetVerify.getId(), 1000 * 60, 100);
        //获取用户协议地址
        registerApi.getUserAgreement(MSG_PROTOCOL_URL);
        // The captcha image cannot be shown until this reply supplies userId.
        registerApi.getNewUserId(MSG_IMG_CODE_URL);

        tvReadUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the agreement URL arrives, or when it came back empty, do nothing.
                if (protocolUrl!=null&&!protocolUrl.equals(""))
                {
                    ShowExplainActivity.start(mActivity, protocolUrl, "用户协议");
                }
            }
        });
    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }

    @Override
    protected void handleResponseMessage(Message what, Response result) {
        super.handleResponseMessage(what, result);
        switch (what.what) {
            case MSG_CODE_SENT:
                dismissProgressCircle();
                if (result.success) {
                    showToast(R.string.verify_code_sent);
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                    // Ends the countdown started when the code was requested, since no code was
                    // sent.
                    finishCountDown(countDown);
                }
                break;
            case MSG_PROTOCOL_URL:
                if (result.success)
                {
                    protocolUrl= (String) result.data;
                }
                else
                {
                    showToast(result.message);
                }
                break;
            case MSG_IMG_CODE_URL:
                if (result.success)
                {
                    userId= (String) result.data;
                    loadImgCode(userId);
                }
                else
                {
                    showToast(result.message);
                }
                break;
            default:
                break;
        }
    }

    private void loadImgCode(String userId) {
        // For example, userId abc and count 2 give BASE_URL +
        // "/Code/VerificationCode?userid=abc&count=2".
        String s_imgcode=AppConfig.BASE_URL + "/Code/VerificationCode?userid="+userId+"&count="+ imgCodeCount;
        ImageLoader2.getInstance().displayImage(imgYzm,s_imgcode);
    }

    @OnClick({R.id.tv_get_yzm, R.id.next,R.id.img_yzm})
    void completeClicked(View v) {
        // All four fields are read on every click, although each branch uses only some of them.
        final String phone = etPhoneNumber.getText().toString().trim();
        final String verifyCode = etVerify.getText().toString().trim();
        final String password = etPassWord.getText().toString().trim();
        final String s_code=etImgYzm.getText().toString().trim();
        switch (v.getId()) {
            case R.id.img_yzm:
                imgCodeCount++;
                loadImgCode(userId);
                break;

            case R.id.next:
                // Checks run in order (phone, empty password, password rule, code length), and
                // only the first failure is shown as a toast.
                if (!DateUtils.isPhoneNumber(phone) || TextUtils.isEmpty(phone)) {
                    showToast(getString(R.string.phone_number_incorrect));
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    showToast(getString(R.string.password_can_not_be_empty));
                    return;
                }
                if (!DateUtils.isValidPassword(password)) {
                    showToast(getString(R.string.password_can_not_be_pure_digit));
                    return;
                }
                // The SMS code must be exactly six characters; its content is not checked here.
                if (verifyCode.length() != 6) {
                    showToast(getString(R.string.verifycode_can_be_not_null));
                    return;
                }
                // Request code 1; onActivityResult closes this screen on any RESULT_OK.
                launchActivityForResult(RegisterSetActivity.class, 1, "extra_phone", phone, "extra_pwd", password, "extra_code", verifyCode);
                break;
            case R.id.tv_get_yzm://获取验证码
                if (!DateUtils.isPhoneNumber(phone)) {
                    showToast(R.string.phone_number_incorrect);
                    return;
                }
                // Sending the SMS code also needs the typed captcha, since it is passed along with
                // userId.
                if (s_code.equals(""))
                {
                    showToast(R.string.please_input_img_yzm);
                    return;
                }
                if (countDown != null) {
                    // The countdown is restarted before the request is sent. The trailing 1 has
                    // the value of MSG_CODE_SENT, the case that handles the reply.
                    addCountDown(countDown.reset());
                    registerApi.getVerificationCode(phone, 1, s_code, userId,1);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, and every other result leaves the user on this screen
        // to try again.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }
}
