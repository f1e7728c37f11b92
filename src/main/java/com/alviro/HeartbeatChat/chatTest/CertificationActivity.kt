/*
 * Uploads a local certification photo, whose path comes in the launch extras, and moves on to a
 * details screen with the uploaded path. The UserApi is built on this activity's handler, so a tap
 * on the next button leads to an upload whose result returns to handleResponseMessage tagged
 * UPLOAD_HEAD. A successful upload opens DetailsInfoActivity for a result, and a RESULT_SUBMITTED
 * reply from it is passed back to this activity's caller before this activity closes.
 */
package com.alviro.HeartbeatChat.chatTest

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.ImageView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.alviro.HeartbeatChat.R
import com.alviro.HeartbeatChat.base.TitleActivity
import com.alviro.HeartbeatChat.consts.ApiErrorHandler
import com.alviro.HeartbeatChat.desc.RealCertificationAct
import com.alviro.HeartbeatChat.api.UserApi
import com.alnelin.common.beans.HeaderBean
import com.alnelin.common.utils.Response
import com.alnelin.imageloader.ImageLoader2

class CertificationActivity : TitleActivity() {

    companion object {
        /**
         * Message what code for the head image upload; uploadImages is given it and
         * handleResponseMessage matches on it.
         */
        const val UPLOAD_HEAD = 0x2

        const val EXTRA_HEADER_IMG : String ="EXTRA_HEADER_IMG"
    }

    private var mineRequest : UserApi? = null

    /**
     * Empty until onInitExtras runs; an empty value means no photo, and the next button then only
     * shows a toast.
     */
    private var picPathString : String = ""//本地path

    @BindView(R.id.img_header)
    lateinit var imgHeader : ImageView

    override fun getContentView(): Int {
        return R.layout.activity_cretification
    }

    override fun initViews() {
        ButterKnife.bind(this)
        this.setTitle(getString(R.string.sbumit_certification))
    }

    override fun onViewInitialized() {
        mineRequest = UserApi(getHandler())
        var imageloader = ImageLoader2.getInstance()
        imgHeader.setImageResource(R.drawable.default_img)
        imageloader.displayImage(picPathString,imgHeader)
    }

    override fun onInitExtras(bundle: Bundle) {
        super.onInitExtras(bundle)
        picPathString = bundle.getString(EXTRA_HEADER_IMG)!!
    }

    override fun handleResponseMessage(msg: Message?, response: Response?) {
        super.handleResponseMessage(msg, response)
        // Only UPLOAD_HEAD is handled here; any other what is left to the superclass call above.
        when(msg!!.what){
            UPLOAD_HEAD->{
                if (response!!.success){
                    val headerBean = response.data as HeaderBean
                    // Request code 1 is not checked in onActivityResult; only the result code
                    // matters there.
                    launchActivityForResult(DetailsInfoActivity::class.java,1,"extra_header_url",headerBean.savePath)
                }else{
                    dismissProgressCircle()
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(response))
                }
            }
        }
    }

    override fun restoreInstanceOnCreateBefore(savedInstance: Bundle) {

    }

    override fun restoreInstanceOnCreateAfter(savedInstance: Bundle) {

    }

    @OnClick(value = [R.id.tv_next])
    fun onClicked(view: View) {
        when (view.id) {
            R.id.tv_next -> {
                if (picPathString == ""){
                    showToast("请提交认证照片")
                }else{
                    var list = ArrayList<String>()
                    list.add(picPathString)
                    // The list always holds exactly one path, uploaded under the "headimg" tag.
                    mineRequest!!.uploadImages(list,"headimg", UPLOAD_HEAD)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code, such as a back press on the details screen, keeps this screen
        // open so the user can retry.
        if (resultCode == RealCertificationAct.RESULT_SUBMITTED){
            setResult(RealCertificationAct.RESULT_SUBMITTED)
            finish()
        }
    }




}
