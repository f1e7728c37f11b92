/*
 * Lets a new user finish registration by choosing an avatar, nickname, sex and optional invitation
 * name, and submitting them with the phone, password and code handed over in the launching
 * intent's extras. Submission takes two requests: the cropped avatar is uploaded through UserApi
 * first, and only when that succeeds does RegisterApi send the profile with the returned save
 * path. Both API objects post to the same handler, and handleResponseMessage tells their replies
 * apart by msg.what. A reply tagged REGISTER_SET_USER_INFO_URL that succeeds ends the screen with
 * RESULT_OK.
 */
package com.alviro.HeartbeatChat.commonActivity

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.EditText
import android.widget.RadioButton

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.alviro.HeartbeatChat.R
import com.alviro.HeartbeatChat.base.TitleActivity
import com.alviro.HeartbeatChat.consts.ApiErrorHandler
import com.alviro.HeartbeatChat.api.RegisterApi
import com.alviro.HeartbeatChat.api.UserApi
import com.alnelin.common.beans.HeaderBean
import com.alnelin.common.utils.DateUtils
import com.alnelin.common.utils.Response
import com.makeramen.roundedimageview.RoundedImageView
import com.alnelin.imageloader.ImageLoader2

class RegisterSetActivity : TitleActivity() {
    private var loginRequest: RegisterApi? = null
    var mineRequest: UserApi? = null
    @BindView(R.id.img_header)
    lateinit var imgHeader: RoundedImageView
    @BindView(R.id.et_name)
    lateinit var etName: EditText
    @BindView(R.id.rb_boy)
    lateinit var rbBoy: RadioButton
    @BindView(R.id.rb_girl)
    lateinit var rbGirl: RadioButton
    @BindView(R.id.et_invitation_name)
    lateinit var invitationName: EditText
    /**
     * 性别 1男 0女 2未选择
     */
    private var checkSex = 2
    /**
     * Filled by onInitExtras and sent unchanged to addUserInfo.
     */
    private var phone = ""
    private var pwd = ""
    private var code = ""
    override fun getContentView(): Int {
        return R.layout.activity_register_set
    }

    override fun initViews() {
        ButterKnife.bind(this)
        setTitle("注 册")
    }

    override fun onViewInitialized() {
        loginRequest = RegisterApi(handler)
        mineRequest = UserApi(handler)
        // Checking one button unchecks the other, which fires the other listener and sets its
        // value. Each listener assigns checkSex only after toggling its partner, so the tapped
        // button wins: tapping rbGirl briefly sets 1 through rbBoy's listener, then 0.
        rbBoy.setOnCheckedChangeListener { compoundButton, b ->
            rbGirl.isChecked = !b
            checkSex = 1
        }
        rbGirl.setOnCheckedChangeListener { compoundButton, b ->
            rbBoy.isChecked = !b
            checkSex = 0
        }
    }

    /**
     * 初始化从另一个Activity传入的参数
     *
     * @param bundle 传入的参数
     */
    override fun onInitExtras(bundle: Bundle) {
        super.onInitExtras(bundle)
        // The !! throws if any of the three extras is missing, so the caller must always supply
        // all of them.
        phone = bundle.getString(EXTRA_PHONE)!!
        pwd = bundle.getString(EXTRA_PWD)!!
        code = bundle.getString(EXTRA_CODE)!!
    }

    /**
     * 在[.onCreate] 之前恢复数据实例
     *
     * @param savedInstance Bundle 这是已经保存的实例
     */
    override fun restoreInstanceOnCreateBefore(savedInstance: Bundle) {}
    /**
     * 在[.onCreate] 之后恢复数据实例
     *
     * @param savedInstance Bundle 这是已经保存的实例
     */
    override fun restoreInstanceOnCreateAfter(savedInstance: Bundle) {}

    @OnClick(R.id.img_header, R.id.tv_confirm_register)
    fun onClicked(view: View) {
        when (view.id) {
            R.id.img_header -> showChoiceImageDialog(REQUEST_CODE_CHOICE_IMG, true)
            R.id.tv_confirm_register -> {
                val nameStr = etName.text.toString()
                // Checks run in order (name, avatar, sex), and only the first failure is shown; a
                // name of spaces only counts as empty.
                if (nameStr.trim() == "") {
                    showToast(getString(R.string.please_input_nickname))
                } else if ((picPathString == "")) {
                    showToast(getString(R.string.please_select_header))
                } else if (checkSex == 2) {
                    showToast(getString(R.string.please_select_sex))
                } else {
                    var imgsPaths: ArrayList<String> = arrayListOf()
                    imgsPaths.add(picPathString)
                    // Only the upload starts here; the profile request waits for its successful
                    // reply in handleResponseMessage.
                    mineRequest!!.uploadImages(imgsPaths, "headimg", UP_LOAD_HEADER_IMG_URL)

                }

            }
        }
    }

    override fun handleResponseMessage(msg: Message?, response: Response?) {
        super.handleResponseMessage(msg, response)
        when (msg!!.what) {
            REGISTER_SET_USER_INFO_URL -> if (response!!.success) {
                showToast("注册成功！")
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                showToast(ApiErrorHandler.getInstance().getErrorMessage(response))
            }
            UP_LOAD_HEADER_IMG_URL -> if (response!!.success) {
                // The data is cast to HeaderBean, and its save path becomes the avatar value sent
                // with the profile.
                val header = response.data as HeaderBean
                // The name and invitation fields are read again when the reply arrives, so edits
                // made during the upload are the ones sent.
                loginRequest!!.addUserInfo(checkSex, header.getSavePath(), etName.text.toString().trim(), invitationName.text.toString().trim(), phone, pwd, code, 1)
            } else {
                showToast(ApiErrorHandler.getInstance().getErrorMessage(response))
            }
        }
    }

    /**
     * Stays empty until a crop finishes, which keeps the confirm button from submitting.
     */
    private var picPathString = ""
    override fun onImageCropped(imgUri: Uri, requestCode: Int) {
        super.onImageCropped(imgUri, requestCode)
        // The preview loads from the path DateUtils derives from the Uri, while the upload uses
        // the string built below.
        ImageLoader2.getInstance().displayImage(DateUtils.getPathFromUri(imgUri), imgHeader)

        picPathString = imgUri.toString()

        // 去掉 file:// 前缀，得到本地文件路径
        if (picPathString.startsWith("file://")) {
            picPathString = picPathString.substring("file://".length)
        } else if (picPathString.endsWith("file://")) {
            picPathString = picPathString.substring(0, picPathString.length - "file://".length)
        } else {

            // Only the first occurrence in the middle is cut out, joining the text before and
            // after it.
            val schemaStartIndex = picPathString.indexOf("file://")

            if (schemaStartIndex != -1) {
                val prefix = picPathString.substring(0, schemaStartIndex)
                val suffix = picPathString.substring(schemaStartIndex + "file://".length)
                picPathString = prefix + suffix
            }

        }

    }

    companion object {

        /**
         * 注册
         */
        const val REGISTER_SET_USER_INFO_URL = 1
        /**
         * 上传头像
         */
        const val UP_LOAD_HEADER_IMG_URL = 2

        /**
         * 手机号码
         */
        const val EXTRA_PHONE = "extra_phone"
        /**
         * 密码
         */
        const val EXTRA_PWD = "extra_pwd"
        /**
         * 验证码
         */
        const val EXTRA_CODE = "extra_code"
        /**
         * Passed to showChoiceImageDialog to mark the image choice request.
         */
        private const val REQUEST_CODE_CHOICE_IMG = 0x0FFC
    }
}
