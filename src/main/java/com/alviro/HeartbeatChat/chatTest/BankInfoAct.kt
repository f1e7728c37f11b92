/*
 * Lets the user enter a bank name, branch and card number, prefilled from the cached current user.
 * The flow runs in order: ButterKnife binds the fields in initViews, then onViewInitialized
 * creates the request object and fills the form. A click sends a bind request only when all three
 * fields are non-blank. On a successful response tagged UPDATE_PAGE_DATA_URL, the trimmed values
 * are written into the cached user and saved, RESULT_OK is set and the screen closes. A failed
 * response shows an error message and keeps the screen open.
 */
package com.alviro.HeartbeatChat.chatTest

import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.widget.EditText

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.alviro.HeartbeatChat.R
import com.alviro.HeartbeatChat.base.TitleActivity
import com.alviro.HeartbeatChat.consts.ApiErrorHandler
import com.alviro.HeartbeatChat.api.UserApi
import com.alnelin.common.managements.user.TokenManager
import com.alnelin.common.managements.user.UserManager
import com.alnelin.common.utils.Response
import com.alnelin.loginandresgiter.bean.SimpleUser

class BankInfoAct : TitleActivity() {

    companion object {
        /**
         * Passed last to bindBankCard in onClicked. The response is matched on msg.what against
         * this value.
         */
        const val UPDATE_PAGE_DATA_URL = 1
    }

    /**
     * These are bound in initViews, and reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.et_open_bank)
    lateinit var openBank: EditText
    @BindView(R.id.et_open_bank_branch)
    lateinit var openBankBranch: EditText
    @BindView(R.id.et_bank_num)
    lateinit var bankNum: EditText
    private var mineRequest: UserApi? = null

    override fun getContentView(): Int {
        return R.layout.activity_bank_info
    }

    override fun initViews() {
        ButterKnife.bind(this)
        setTitle("绑定银行卡")
    }
    override fun onViewInitialized() {
        // This is the only place mineRequest is set, so onClicked's !! depends on this step having
        // run.
        mineRequest = UserApi(this!!.handler)
        loadPageData()
    }

    private fun loadPageData() {
        // The cast throws if there is no current user or the user is not a SimpleUser.
        val simpleUser = UserManager.getInstance().getCurrentUser() as SimpleUser
        // Only the card decides which branch runs. If bankCard is empty, the name and branch are
        // cleared too, even when they are stored.
        if (simpleUser.bankCard == null || simpleUser.bankCard.equals("")) {
            openBank.setText("")
            openBankBranch.setText("")
            bankNum.setText("")
        } else {
            openBank.setText(simpleUser.bankName)
            openBankBranch.setText(simpleUser.bankBranch)
            bankNum.setText(simpleUser.bankCard)
        }
    }

    override fun restoreInstanceOnCreateBefore(savedInstance: Bundle) {

    }

    override fun restoreInstanceOnCreateAfter(savedInstance: Bundle) {
    }
    override fun handleResponseMessage(msg: Message?, response: Response?) {
        super.handleResponseMessage(msg, response)
        // A null msg throws here, and any other what value is ignored.
        when (msg!!.what) {
            UPDATE_PAGE_DATA_URL ->
                if (response!!.success) {
                    showToast("银行卡设置成功")
                    val user = UserManager.getInstance().getCurrentUser() as SimpleUser
                    // The fields are read again when the response arrives, rather than reusing the
                    // strings that were sent.
                    user.setBankName(openBank.getText().toString().trim())
                    user.setBankBranch(openBankBranch.getText().toString().trim())
                    user.setBankCard(bankNum.getText().toString().trim())
                    UserManager.getInstance().saveUser(user)
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(response))
                }
            else -> {
            }
        }
    }

    @OnClick(R.id.tv_confirm_bind)
    fun onClicked() {
        val openBankStr = openBank.getText().toString().trim()
        val openBankBranchStr = openBankBranch.getText().toString().trim()
        val bankNumStr = bankNum.getText().toString().trim()
        // Each field is checked after trimming, so "  " counts as empty. The card number's format
        // is not checked.
        if (!openBankStr.equals("") && !openBankBranchStr.equals("") && !bankNumStr.equals("")) {
            val token = TokenManager.getInstance().getToken()
            mineRequest!!.bindBankCard(token, openBankStr, openBankBranchStr, bankNumStr, UPDATE_PAGE_DATA_URL)
        } else {
            showToast(getString(R.string.please_compleate_infomation))
        }
    }
}
