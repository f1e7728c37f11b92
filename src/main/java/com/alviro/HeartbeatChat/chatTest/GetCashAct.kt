/*
 * Runs the cash-withdrawal screen: it shows the current user's bank card, fetches the withdrawable
 * balance, keeps the amount field in money format while the user types, and submits the
 * withdrawal. UserApi is built on the activity's handler in onViewInitialized. Every reply then
 * arrives in handleResponseMessage, which routes it by the request id passed with the call. The
 * money field caches the balance from the GET_CAN_CASH_MONEY reply and is the limit the confirm
 * click checks. Bank details are read from UserManager's current user at start, and again whenever
 * a launched screen returns RESULT_OK.
 */
package com.alviro.HeartbeatChat.chatTest

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.alviro.HeartbeatChat.R
import com.alviro.HeartbeatChat.base.TitleActivity
import com.alviro.HeartbeatChat.bean.UserInfoBean
import com.alviro.HeartbeatChat.consts.ApiErrorHandler
import com.alviro.HeartbeatChat.api.UserApi
import com.alnelin.common.managements.user.TokenManager
import com.alnelin.common.managements.user.UserManager
import com.alnelin.common.utils.Response
import com.alnelin.loginandresgiter.bean.SimpleUser
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Implements TextWatcher itself, so edits to the amount field come back to onTextChanged.
 */
class GetCashAct : TitleActivity(), TextWatcher {

    @BindView(R.id.add_bank_info)
    lateinit var addBankInfo: TextView
    @BindView(R.id.et_money)
    lateinit var etMoney: EditText
    @BindView(R.id.ll_bank_info)
    lateinit var llBankInfo: LinearLayout
    @BindView(R.id.tv_bank_name)
    lateinit var tvBankName: TextView
    @BindView(R.id.tv_bank_num)
    lateinit var tvBankNum: TextView
    @BindView(R.id.tv_show_money)
    lateinit var tvShowMoney: TextView
    /**
     * Null until onViewInitialized; the !! calls below rely on that method having run before any
     * click or reply.
     */
    var mineRequest: UserApi? = null
    /**
     * 可提现余额
     */
    private var money: Float = 0.toFloat()

    val userInfo: Void? = null

    override fun getContentView(): Int = R.layout.activity_get_cash

    override fun initViews() {
        // Must run before anything reads the lateinit @BindView fields, which throw if read
        // unbound.
        ButterKnife.bind(this)
        setTitle(getString(R.string.get_cash))
    }

    override fun onViewInitialized() {
        mineRequest = UserApi(handler)
        // From here on every change to etMoney, including the setText calls this class makes, runs
        // judgeInput.
        etMoney.addTextChangedListener(this)
        loadPageData()
        // Placeholder until the GET_CAN_CASH_MONEY reply fills in the real balance.
        tvShowMoney.text = getString(R.string.can_be_get_cash_money, "0")
        val tokenManager = TokenManager.getInstance()
        // The last argument is the request id that comes back as msg.what; it is handled under
        // GET_CAN_CASH_MONEY below.
        mineRequest!!.getWithdrawableAmount(tokenManager.token, GET_CAN_CASH_MONEY)
    }

    /**
     * 加载用户银行卡信息
     */
    private fun loadPageData() {
        val userB = UserManager.getInstance().currentUser as SimpleUser
        // A card counts as set only if it is non-null, non-empty and not the literal text "null";
        // otherwise the add-card prompt replaces the card block.
        if (userB.bankCard != null && userB.bankCard != "" && userB.bankCard != "null") {
            addBankInfo.visibility = View.GONE
            llBankInfo.visibility = View.VISIBLE
            tvBankName.text = userB.bankName + "  " + userB.bankBranch
            // Shows only the last four characters, e.g. "6222020012345678" gives "5678"; shorter
            // values are shown whole.
            if (userB.bankCard != null && userB.bankCard.length >= 4) {
                val lastFourDigits = userB.bankCard.substring(userB.bankCard.length - 4,
                        userB.bankCard.length)
                tvBankNum.text = getString(R.string.bank_card_info, lastFourDigits)
            } else {
                tvBankNum.text = getString(R.string.bank_card_info,
                        userB.bankCard)
            }
        } else {
            addBankInfo.visibility = View.VISIBLE
            llBankInfo.visibility = View.GONE
        }
    }

    override fun restoreInstanceOnCreateBefore(savedInstance: Bundle) {

    }

    override fun restoreInstanceOnCreateAfter(savedInstance: Bundle) {

    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                                   after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int,
                               count: Int) {
        // s is taken as non-null. Each correction judgeInput writes back with setText fires this
        // callback again, so the corrected text is checked once more.
        judgeInput(s!!, etMoney)
    }

    /**
     * 格式化金额输入
     */
    private fun judgeInput(string: CharSequence, editText: EditText) {
        var s = string
        // 最多保留两位小数
        if (s.toString().contains(".")) {
            // More than two digits after the point: keeps the text up to the point plus two, e.g.
            // "12.345" becomes "12.34".
            if (s.length - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 3)
                editText.setText(s)
                editText.setSelection(s.length)
            }
        }
        // A lone "." becomes "0." with the cursor after it.
        if (s.toString().substring(0) == ".") {
            s = "0$s"
            editText.setText(s)
            editText.setSelection(2)
        }

        if (s.toString().startsWith("0")) {
            var i: Int
            var j: Int
            var flag = false
            i = 0
            j = s.toString().length - 1
            // Moves i forward past leading characters <= ' ', then j back past trailing ones, so
            // i..j bounds the trimmed text.
            while (i <= j) {
                val reEnd = if (!flag)
                    s.toString()[i].toInt() <= ' '.toInt()
                else
                    s.toString()[j].toInt() <= ' '.toInt()
                if (!flag) {
                    if (!reEnd)
                        flag = true
                    else
                        i++
                } else {
                    if (!reEnd)
                        break
                    else
                        j--
                }
            }
            // A leading zero followed by anything but a point is cut back to its first character,
            // e.g. "05" becomes "0", while "0.5" is kept.
            if (s.toString().subSequence(i, j + 1).length > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    editText.setText(s.toString().subSequence(0, 1))
                    editText.setSelection(1)
                    return
                }
            }
        }
        // Reads the field itself rather than s: if a second point follows the first, the last
        // character is dropped, e.g. "1.2." becomes "1.2".
        if (editText.text.toString().indexOf(".",
                        editText.text.toString().indexOf(".") + 1) > 0) {
            editText.setText(editText.text.toString().substring(0,
                    editText.text.toString().length - 1))
        }
    }

    @OnClick(R.id.ll_add_bank, R.id.tv_get_all, R.id.tv_confirm)
    fun onClicked(view: View) {
        // 点击事件
        when (view.id) {
        // 添加银行卡
            R.id.ll_add_bank -> launchActivityForResult(
                    BankInfoAct::class.java, 1)
        // 全取
            R.id.tv_get_all -> etMoney.setText(money.toString())
        // 提现申请
            R.id.tv_confirm -> {
                // Trims characters <= ' ' first, so a field of only spaces is caught by the empty
                // test.
                val num = etMoney.text.toString().trim { it <= ' ' }
                if ("" == num) {
                    showToast(getString(R.string.please_input_get_cash_money))
                    return
                }
                // money stays 0 until the balance reply succeeds, so any positive amount is
                // refused before then.
                if (num.toFloat() > money) {
                    showToast(getString(R.string.money_more))
                    return
                }
                // Requires a bank name as well as a card number before anything is sent.
                val userB = UserManager.getInstance().currentUser as SimpleUser
                if (userB.bankCard == null || userB.bankCard == "" || userB.bankName == null
                        || userB.bankName == "") {
                    showToast("请设置银行信息")
                    return
                }
                // Zero is refused with the same prompt as an empty field.
                if (num.toFloat() > 0) {
                    val tokenManager = TokenManager.getInstance()
                    val token = tokenManager.token
                    // Request id CONFIRM_GET_CASH_URL is handled by the first branch of
                    // handleResponseMessage.
                    mineRequest!!.submitWithdrawal(token, num, CONFIRM_GET_CASH_URL)
                } else {
                    showToast(getString(R.string.please_input_get_cash_money))
                }
            }
        }
    }

    override fun handleResponseMessage(msg: Message?, response: Response?) {
        // The base class sees the reply first; msg and response are then taken as non-null.
        super.handleResponseMessage(msg, response)
        when (msg!!.what) {
            CONFIRM_GET_CASH_URL -> if (response!!.success) {
                showToast("操作成功，已提交审核")
                // RESULT_OK tells the launching screen that a withdrawal was submitted, before
                // this one closes.
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                showToast(ApiErrorHandler.getInstance().getErrorMessage(response))
            }
            // On failure, money and the balance label keep their previous values and no message is
            // shown.
            GET_CAN_CASH_MONEY -> if (response!!.success) {
                val userInfoBean = response.data as UserInfoBean
                // Rounds the balance to at most two decimals, e.g. 3.456 gives "3.46"; US symbols
                // give the digits and point that toFloat reads, whatever the device's locale.
                val df = DecimalFormat("##.##", DecimalFormatSymbols(Locale.US))// 格式化小数
                val formattedMoney = df.format(userInfoBean.integral)
                // Parsed back from the rounded text, so the limit the confirm click checks matches
                // the label.
                money = formattedMoney.toFloat()
                tvShowMoney.text = getString(R.string.can_be_get_cash_money, money.toString())
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any request code qualifies; the add-bank click launches with code 1, and RESULT_OK
        // reloads the card details from the current user.
        if (Activity.RESULT_OK == resultCode) {
            loadPageData()
        }
    }

    companion object {

        /**
         * Request id for submitWithdrawal, matched against msg.what in handleResponseMessage.
         */
        const val CONFIRM_GET_CASH_URL = 1
        /**
         * 获取余额
         */
        const val GET_CAN_CASH_MONEY = 2
        /**
         * 提现金额
         */
        const val EXTRA_MONEY = "extra_money"
    }
}
