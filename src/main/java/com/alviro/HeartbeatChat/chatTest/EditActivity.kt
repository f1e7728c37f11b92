/*
 * Lets the user edit the nickname of a user passed in through the launch extras. The extras are
 * read in onInitExtras and the text field is filled from them once the view is initialized. The
 * save button sends the trimmed name, with the other profile fields unchanged, to UserApi, tagged
 * with MODIFY_NICK_NAME. handleResponseMessage receives the reply. On success it updates the
 * stored current user, sets RESULT_OK and closes; on failure it shows the API error.
 */
package com.alviro.HeartbeatChat.chatTest

import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.widget.EditText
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

class EditActivity : TitleActivity() {

    companion object {
        const val EXTRA_USER_INFO: String = "extra_user_info"
        /**
         * Request tag passed as the last argument of updateUserInfo and matched against msg.what
         * when the reply arrives.
         */
        const val MODIFY_NICK_NAME: Int = 1
    }

    private var userInfo: UserInfoBean? = null

    var mineRequest: UserApi? = null

    @BindView(R.id.et_nickname)
    lateinit var nickName: EditText

    override fun getContentView(): Int {
        return R.layout.activity_edit
    }

    override fun restoreInstanceOnCreateBefore(savedInstance: Bundle) {

    }

    override fun restoreInstanceOnCreateAfter(savedInstance: Bundle) {

    }

    override fun onViewInitialized() {
        // Replies from the API are posted to the inherited handler, which leads them into
        // handleResponseMessage.
        mineRequest = UserApi(handler)
        // userInfo must already be set from the extras here, or the !! throws.
        nickName.setText(userInfo!!.nickName)
    }

    override fun initViews() {
        ButterKnife.bind(this)
        title = getString(R.string.nickName)
        addRightBtn(getString(R.string.save), R.id.save)
        // The button added above is given R.id.save, so it can be looked up by that id.
        findViewById<android.view.View>(R.id.save)!!
            .setOnClickListener {
                val nickname = nickName.text.toString().trim()
                // If no user info arrived in the extras, a tap sends nothing.
                userInfo?.let {
                    mineRequest!!.updateUserInfo(
                        it.id,
                        nickname,
                        it.birthday,
                        it.age,
                        it.city,
                        it.signature,
                        MODIFY_NICK_NAME
                    )
                }
            }
    }

    override fun onInitExtras(bundle: Bundle) {
        super.onInitExtras(bundle)
        userInfo = bundle.getParcelable(EXTRA_USER_INFO)
    }

    override fun handleResponseMessage(msg: Message?, response: Response?) {
        super.handleResponseMessage(msg, response)
        when (msg!!.what) {
            MODIFY_NICK_NAME -> {
                if (response!!.success) {
                    showToast("修改成功！")
                    // The cast throws unless the current user is a SimpleUser.
                    val user = UserManager.getInstance().getCurrentUser() as SimpleUser
                    user.userName = nickName.text.toString().trim()
                    UserManager.getInstance().saveUser(user)
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(response))
                }
            }
        }
    }
}
