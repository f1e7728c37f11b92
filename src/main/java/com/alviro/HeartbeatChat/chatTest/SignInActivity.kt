/*
 * Screen for editing the user's personal signature. The user info arrives as a Parcelable extra in
 * onInitExtras, which has to run before onViewInitialized, because that method dereferences it to
 * prefill the field. onViewInitialized also builds the UserApi around the activity's handler.
 * Pressing save sends an update tagged MODIFY_SIGN_IN. The reply comes back through
 * handleResponseMessage, which on success updates the cached current user and finishes with
 * RESULT_OK.
 */
package com.alviro.HeartbeatChat.chatTest

import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.alviro.HeartbeatChat.R
import com.alviro.HeartbeatChat.base.TitleActivity
import com.alviro.HeartbeatChat.bean.UserInfoBean
import com.alviro.HeartbeatChat.consts.ApiErrorHandler
import com.alviro.HeartbeatChat.api.UserApi
import com.alnelin.common.managements.user.UserManager
import com.alnelin.common.utils.Response
import com.alnelin.loginandresgiter.bean.SimpleUser

/**
 * 描述：    修改个性签名界面
 */
class SignInActivity : TitleActivity(), TextWatcher {

    /**
     * Set from the EXTRA_USER_INFO extra, and the save click sends nothing while it is null.
     */
    private var userInfo: UserInfoBean? = null

    @BindView(R.id.et_sign)
    lateinit var etSign: EditText

    @BindView(R.id.tv_num)
    lateinit var tvNum: TextView
    /**
     * Created in onViewInitialized, so a save click before that point would fail on the !!
     * dereference.
     */
    var mineRequest: UserApi? = null
    override fun getContentView(): Int {
        return R.layout.activity_sign_in
    }

    override fun initViews() {
        ButterKnife.bind(this)
        title = "个性签名"
        val save = getString(R.string.save)
        addRightBtn(save, R.id.save)
        findViewById<View>(R.id.save)!!.setOnClickListener {
            // The trimmed text is sent with the other profile fields copied unchanged from
            // userInfo, so only the signature changes.
            val contents = etSign.text.toString().trim()
            if (userInfo != null) {
                mineRequest!!.updateUserInfo(userInfo!!.id, userInfo!!.nickName,
                        userInfo!!.birthday, userInfo!!.age, userInfo!!.city,
                        contents, MODIFY_SIGN_IN)
            }
        }
    }

    override fun onViewInitialized() {
        mineRequest = UserApi(handler)
        etSign.addTextChangedListener(this)
        // setText triggers afterTextChanged, so the remaining-character counter is filled in at
        // once.
        etSign.setText(userInfo!!.signature)
    }

    override fun onInitExtras(bundle: Bundle) {
        super.onInitExtras(bundle)
        userInfo = bundle.getParcelable<UserInfoBean>(EXTRA_USER_INFO)
    }

    override fun handleResponseMessage(msg: Message?, response: Response?) {
        super.handleResponseMessage(msg, response)
        // Replies are told apart by msg.what, which matches the tag passed to updateUserInfo.
        when (msg!!.what) {
            MODIFY_SIGN_IN -> {
                if (response!!.success) {
                    showToast("修改成功！")
                    val selfUser = UserManager.getInstance().getCurrentUser() as SimpleUser
                    // Re-reads the field instead of keeping the sent value, then persists the
                    // updated current user through UserManager.
                    selfUser.setUserInformation(etSign.text.toString().trim())
                    UserManager.getInstance().saveUser(selfUser)
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(response))
                }
            }
        }
    }

    override fun restoreInstanceOnCreateBefore(savedInstance: Bundle) {

    }

    override fun restoreInstanceOnCreateAfter(savedInstance: Bundle) {

    }

    override fun afterTextChanged(s: Editable?) {
        val length = s!!.length
        // Shows the characters left; for example, 10 characters typed gives 35 - 10 = 25.
        val format = String.format(getString(R.string.two_oo_zi), (MAX_LENGTH - length).toString())
        tvNum.text = format
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    companion object {
        const val MODIFY_SIGN_IN = 1
        const val MAX_LENGTH = 35
        const val EXTRA_USER_INFO = "extra_user_info"
    }
}
