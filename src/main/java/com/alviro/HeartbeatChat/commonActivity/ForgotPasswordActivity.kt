/*
 * Resets a forgotten password using a phone number, an image captcha and an SMS code. When the
 * view is ready it requests the agreement text and a new user id. All server replies come back
 * through handleResponseMessage, which uses the companion constants to tell them apart. A
 * successful user id reply loads the captcha image, because the captcha URL includes that id.
 * Sending the SMS code starts a 60-second countdown on the get-code button, and a successful reset
 * closes the activity.
 */
package com.alviro.HeartbeatChat.commonActivity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.alviro.HeartbeatChat.R
import com.alviro.HeartbeatChat.base.SendVerifyCodeActivity
import com.alviro.HeartbeatChat.consts.ApiErrorHandler
import com.alviro.HeartbeatChat.desc.ShowExplainActivity
import com.alviro.HeartbeatChat.api.RegisterApi
import com.alviro.HeartbeatChat.api.UserApi2
import com.alnelin.common.config.AppConfig
import com.alnelin.common.utils.DateUtils
import com.alnelin.common.utils.Response
import com.alnelin.imageloader.ImageLoader2
import com.alnelin.loginandresgiter.SendVerifyCodeActivity.CountDownDesc

class ForgotPasswordActivity : SendVerifyCodeActivity(), TextWatcher {
    @BindView(R.id.tv_get_yzm)
    lateinit var tvGet: TextView

    @BindView(R.id.et_pwd)
    lateinit var etPwd: EditText

    @BindView(R.id.et_pwd_again)
    lateinit var etPwdAgain: EditText

    @BindView(R.id.et_yzm)
    lateinit var etYzm: EditText

    @BindView(R.id.et_img_yzm)
    lateinit var etImgYzm: EditText

    @BindView(R.id.et_phone)
    lateinit var etPhone: EditText
    @BindView(R.id.login)
    lateinit var login: TextView
    @BindView(R.id.tv_reader)
    lateinit var tvReadUser: TextView
    @BindView(R.id.img_yzm)
    lateinit var imgYzm: ImageView
    /**
     * Added to each refreshed captcha URL so that every tap asks for a different URL, for example
     * count=1 and then count=2.
     */
    var count = 0
    private var agreement: String? = null

    /**
     * Stays empty until GET_USER_ID succeeds, and both captcha URLs and the SMS request include
     * it.
     */
    var userId = ""
    private lateinit var userRequest: UserApi2
    private var loginRequest: RegisterApi? = null
    private lateinit var mCountDownDesc: CountDownDesc

    override fun getContentView(): Int {
        return R.layout.activity_forgot_pwd
    }

    override fun initViews() {
        ButterKnife.bind(this)
        title = getString(R.string.forgot_pwd)
    }

    override fun onViewInitialized() {
        val color = ContextCompat.getColor(mActivity, R.color.colorPrimary)

        // Highlight the last six characters of the agreement text
        DateUtils
            .highlightText(
                tvReadUser, color, tvReadUser.text.toString().length - 6,
                tvReadUser.text.toString().length
            )


        userRequest = UserApi2(handler)
        loginRequest = RegisterApi(handler)
        // The countdown is tied to the get-code button and runs 60 * 1000 = 60000 ms. onClicked
        // restarts it, and a failed SMS request stops it.
        mCountDownDesc = CountDownDesc(
            tvGet.id,
            60 * 1000,
            100
        )
        // Both requests are sent without waiting on each other, and their replies can arrive in
        // either order. The !! cannot fail here because loginRequest was assigned just above.
        loginRequest!!.getUserAgreement(USER_XIEYI)
        loginRequest!!.getNewUserId(
            GET_USER_ID
        )

        tvReadUser.setOnClickListener {
            // Until the USER_XIEYI reply succeeds, tapping the agreement text does nothing.
            if (agreement != null && agreement != "") {
                ShowExplainActivity.start(mActivity, agreement, "用户协议")
            }

        }
    }

    override fun handleResponseMessage(msg: Message, response: Response) {
        // The base class handles the message first, and then the reply is matched against this
        // class's request codes.
        super.handleResponseMessage(msg, response)
        when (msg.what) {
            GET_VERIFY_CODE_URL -> if (response.success) {
                showToast("验证码发送成功")
            } else {
                showToast(ApiErrorHandler.getInstance().getErrorMessage(response))
                // Stopping the countdown on failure lets the user ask for a new code right away.
                finishCountDown(mCountDownDesc)
            }
            SET_NEW_PWD -> if (response.success) {
                showToast(ApiErrorHandler.getInstance().getErrorMessage(response))
                finish()
            } else {
                showToast(ApiErrorHandler.getInstance().getErrorMessage(response))
            }
            USER_XIEYI -> if (response.success) {
                // The cast throws if data is not a String.
                this.agreement = response.data as String
            } else {
                showToast(response.message)
            }
            GET_USER_ID -> if (response.success) {
                this.userId = response.data as String
                // The captcha is loaded only here, because its URL needs the id that just arrived.
                loadVerifyCode(userId)
            } else {
                showToast(response.message)
            }
        }
    }

    private fun loadVerifyCode(userId: String) {
        val url = "${AppConfig.BASE_URL}/Code/VerificationCode?userid=$userId"
        ImageLoader2.getInstance().displayImage(imgYzm, url)
    }

    override fun restoreInstanceOnCreateAfter(savedInstance: Bundle) {

    }

    @OnClick(R.id.tv_get_yzm, R.id.login, R.id.img_yzm)
    fun onClicked(v: View) {
        // The trim predicate removes spaces and all control characters at either end.
        val phone = etPhone.text.toString().trim { it <= ' ' }
        val pwd = etPwd.text.toString().trim { it <= ' ' }
        val pwdAgain = etPwdAgain.text.toString().trim { it <= ' ' }
        val yzm = etYzm.text.toString().trim { it <= ' ' }
        val imgCode = etImgYzm.text.toString().trim { it <= ' ' }
        when (v.id) {
            R.id.img_yzm -> {
                count++
                val url = "${AppConfig.BASE_URL}/Code/VerificationCode?userid=$userId&count=$count"
                ImageLoader2.getInstance().displayImage(imgYzm, url)
            }
            R.id.tv_get_yzm -> if (!DateUtils.isPhoneNumber(phone))
                showToast(R.string.phone_number_incorrect)
            else if (imgCode == "")
                showToast(R.string.please_input_img_yzm)
            else {
                // The countdown starts before the request is sent, and a failed reply later ends
                // it through finishCountDown.
                addCountDown(mCountDownDesc.reset())
                //获取验证码
                loginRequest!!.getVerificationCode(
                    phone, 2,
                    imgCode, userId, GET_VERIFY_CODE_URL
                )
            }
            // Only lengths are checked here: the phone must have exactly 11 characters and the SMS
            // code exactly 6. The image code is not sent with the reset.
            R.id.login -> if (phone.length != 11 || yzm.length != 6)
                showToast(getString(R.string.please_compleate_infomation))
            else if (!DateUtils.isValidPassword(pwd))
            //判断密码是否为纯数字
                showToast(getString(R.string.password_can_not_be_pure_digit))
            else if (pwdAgain != pwd)
                showToast("两次密码输入不一致，请重新输入！")
            else {

                // The reply arrives as SET_NEW_PWD, and a successful one closes the activity.
                userRequest.resetPassword(phone, pwd, yzm, SET_NEW_PWD)
            }
        }
    }


    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The activity closes only when a child started with REQUEST_CODE returns RESULT_OK.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK)
            finish()
    }

    override fun afterTextChanged(s: Editable) {
        val phone = etPhone.text.toString().trim { it <= ' ' }
        val pwd = etPwd.text.toString().trim { it <= ' ' }

        // Fewer than 4 characters turns the button gray. A phone of 11 and a password of 4 turns
        // it blue, and any other case leaves it unchanged. For example, a 7-character s with a
        // 10-digit phone keeps the current background.
        if (s.length < 4)
            tvGet.background = ContextCompat.getDrawable(mActivity, R.drawable.btn_gray_such_as_login)
        else if (phone.length == 11 && pwd.length == 4)
            tvGet.background = ContextCompat.getDrawable(mActivity, R.drawable.btn_blue_such_as_login)
    }

    /**
     * These codes go out with each request on the shared handler and come back in msg.what.
     */
    companion object {
        private const val REQUEST_CODE = 10000
        private const val GET_VERIFY_CODE_URL = 1
        private const val SET_NEW_PWD = 2
        private const val USER_XIEYI = 3

        private const val GET_USER_ID = 4
    }

}
