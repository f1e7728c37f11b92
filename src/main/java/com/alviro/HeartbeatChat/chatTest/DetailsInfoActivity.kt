/*
 * Shows the current user's nickname and signature, and lets them choose, crop and upload a new
 * header image that then goes into a verification request. The image chosen in onImageCropped is
 * uploaded on confirm, and the server's savePath in the reply goes to submitLiveVerification with
 * the token and the URL passed in as an extra. Both replies come back through
 * handleResponseMessage, keyed by request code. The progress circle stays up from the upload until
 * the verification reply or a failed upload, so the two requests form one sequence.
 */
package com.alviro.HeartbeatChat.chatTest

import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.alviro.HeartbeatChat.R
import com.alviro.HeartbeatChat.base.TitleActivity
import com.alviro.HeartbeatChat.consts.ApiErrorHandler
import com.alviro.HeartbeatChat.desc.RealCertificationAct
import com.alviro.HeartbeatChat.api.UserApi
import com.alnelin.common.beans.HeaderBean
import com.alnelin.common.managements.user.TokenManager
import com.alnelin.common.managements.user.UserManager
import com.alnelin.common.utils.Response
import com.makeramen.roundedimageview.RoundedImageView
import com.alnelin.imageloader.ImageLoader2
import com.alnelin.loginandresgiter.bean.SimpleUser

class DetailsInfoActivity : TitleActivity() {

    @BindView(R.id.img_header)
    lateinit var imgHeader: RoundedImageView

    @BindView(R.id.tv_nick_name)
    lateinit var tvNickName: TextView

    @BindView(R.id.tv_sign)
    lateinit var tvSign: TextView

    /**
     * Header URL from the launching intent, sent as the third argument of the verification
     * request.
     */
    private var extraPicPath = "";

    /**
     * Local path of the cropped image; the empty string means nothing has been chosen yet, and
     * confirm refuses to upload.
     */
    private var picPathString = ""

    /**
     * Set only when the upload succeeds; the verification branch reads it with !!, so it relies on
     * the upload reply arriving first.
     */
    var headerBean: HeaderBean? = null

    private var mineRequest: UserApi? = null

    override fun getContentView(): Int {
        return R.layout.activity_details_info
    }

    override fun initViews() {
        ButterKnife.bind(this)
        setTitle("详细资料")
    }

    override fun onViewInitialized() {
        // Built with the activity's handler, so each request's reply comes back as a Message whose
        // what is the request code passed in.
        mineRequest = UserApi(handler)
        showUserInfo()
    }

    private fun showUserInfo() {
        // The cast fails if there is no current user or it is not a SimpleUser.
        val user = UserManager.getInstance().currentUser as SimpleUser
        tvNickName.text = "昵称：" + user.userName
        tvSign.text = "个性签名：" + user.userInformation
    }

    override fun onInitExtras(bundle: Bundle) {
        super.onInitExtras(bundle)
        // The !! throws if the launching intent has no EXTRA_HEADER_URL string.
        extraPicPath = bundle.getString(EXTRA_HEADER_URL)!!
    }

    override fun restoreInstanceOnCreateBefore(savedInstance: Bundle) {

    }

    override fun restoreInstanceOnCreateAfter(savedInstance: Bundle) {

    }

    override fun handleResponseMessage(msg: Message?, response: Response?) {
        super.handleResponseMessage(msg, response)
        when (msg!!.what) {
            CERTIFICATION_URL_INFO -> {
                dismissProgressCircle()
                if (response!!.success) {
                    showToast("您的信息已提交审核！")
                    val user = UserManager.getInstance().currentUser as SimpleUser
                    // Marks the cached user as submitted and stores the uploaded header path
                    // before saving it locally.
                    user.isauth = 1
                    user.headaddress = headerBean!!.savePath
                    UserManager.getInstance().saveUser(user)
                    setResult(RealCertificationAct.RESULT_SUBMITTED)
                    finish()
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(response))
                }
            }

            UPLOAD_HEAD -> if (response!!.success) {
                headerBean = response.data as HeaderBean
                val token = TokenManager.getInstance().token
                // Chains the second request; the progress circle stays up until
                // CERTIFICATION_URL_INFO replies.
                mineRequest!!.submitLiveVerification(headerBean!!.savePath, token, extraPicPath, CERTIFICATION_URL_INFO)
            } else {
                dismissProgressCircle()
                showToast(ApiErrorHandler.getInstance().getErrorMessage(response))
            }
        }
    }

    @OnClick(R.id.img_header, R.id.tv_confirm)
    fun onClicked(view: View) {
        when (view.id) {
            R.id.img_header -> showChoiceImageDialog(REQUEST_CODE_CHOICE_IMG, true)

            R.id.tv_confirm ->
                if (picPathString == "") {
                    showToast(getString(R.string.please_select_header))
                } else {
                    showProgressCircle()
                    val paths = ArrayList<String>()
                    paths.add(picPathString)
                    mineRequest!!.uploadImages(paths, "headimg", UPLOAD_HEAD)
                }

        }

    }

    override fun onImageCropped(imgUri: Uri, requestCode: Int) {
        super.onImageCropped(imgUri, requestCode)
        picPathString = imgUri.toString()
        // 去掉 file:// 部分，得到本地路径
        if (picPathString.startsWith("file://")) {
            picPathString = picPathString.substring("file://".length)
        } else if (picPathString.endsWith("file://")) {
            picPathString = picPathString.substring(0, picPathString.length - "file://".length)
        } else {
            val schemaStartIndex = picPathString.indexOf("file://")
            if (schemaStartIndex != -1) {
                val prefix = picPathString.substring(0, schemaStartIndex)
                val suffix = picPathString.substring(schemaStartIndex + "file://".length)
                picPathString = prefix + suffix
            }
        }
        ImageLoader2.getInstance().displayImage(picPathString, imgHeader)

    }

    companion object {

        /**
         * Request codes come back as msg.what and choose the branch in handleResponseMessage.
         */
        private const val UPLOAD_HEAD = 2
        const val CERTIFICATION_URL_INFO = 1

        /**
         * 传入的为URL
         */
        const val EXTRA_HEADER_URL = "extra_header_url"

        private const val REQUEST_CODE_CHOICE_IMG = 0xffc
    }
}
