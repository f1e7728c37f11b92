/*
 * Shows the signed-in user's profile and lets them edit it. On start it asks UserApi for the
 * profile, and each server reply returns to handleResponseMessage keyed by the request constant
 * passed with the call. A loaded profile fills the views and refreshes the cached SimpleUser.
 * Nickname and signature are edited in other activities whose OK result triggers a reload.
 * Birthday (date dialog) and region (WheelActivity) are sent with updateUserInfo. A cropped avatar
 * is uploaded, then its saved path is written to the profile and to the cached user. Most edits
 * wait until userInfoBean has been filled by a load.
 */
package com.alviro.HeartbeatChat.chatTest

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.alviro.HeartbeatChat.R
import com.alviro.HeartbeatChat.api.UserApi
import com.alviro.HeartbeatChat.base.TitleActivity
import com.alviro.HeartbeatChat.bean.UserInfoBean
import com.alviro.HeartbeatChat.consts.ApiErrorHandler
import com.alviro.HeartbeatChat.consts.CityDataHolder
import com.alviro.HeartbeatChat.dialog.ChoiceDateDialog
import com.alviro.HeartbeatChat.utils.WheelActivity
import com.alnelin.common.beans.HeaderBean
import com.alnelin.common.managements.user.TokenManager
import com.alnelin.common.managements.user.UserManager
import com.alnelin.common.utils.DateUtils
import com.alnelin.common.utils.Response
import com.makeramen.roundedimageview.RoundedImageView
import com.alnelin.imageloader.ImageLoader2
import com.alnelin.loginandresgiter.bean.SimpleUser
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class EditUserInfoActivity : TitleActivity() {

    @BindView(R.id.img_header)
    lateinit var imgHeader: RoundedImageView
    @BindView(R.id.img_sex)
    lateinit var imgSex: ImageView
    @BindView(R.id.tv_name)
    lateinit var name: TextView
    @BindView(R.id.tv_birthday)
    lateinit var tvBirthday: TextView
    @BindView(R.id.tv_zone)
    lateinit var tvZone: TextView
    @BindView(R.id.tv_sign)
    lateinit var tvSign: TextView


    /**
     * Created in onViewInitialized; every use dereferences it with !!, so nothing may call the API
     * before that.
     */
    var userRequest : UserApi? = null

    /**
     * Set when an avatar upload succeeds and read again in the modifyHeaderType reply to cache the
     * same path on the local user.
     */
    private var headerBean: HeaderBean? = null
    /**
     * Null until the first successful editRequestCode reply, and replaced on every reload.
     */
    private var userInfoBean: UserInfoBean? = null
    /**
     * Path of the last cropped image with its file scheme removed, as sent to the upload call.
     */
    private var  picPathString = ""

    /**
     * Two channels share these codes: editRequestCode and zoneRequestCode come back as activity
     * results, while editRequestCode, uploadHeadType, modifyInfoType and modifyHeaderType come
     * back as message.what from UserApi. editRequestCode works in both because each channel is
     * dispatched in its own method.
     */
    companion object {
        private const val choiceImgRequestCode = 0xFFC
        private const val editRequestCode = 1
        private const val uploadHeadType = 2
        private const val modifyInfoType = 3
        private const val modifyHeaderType = 4
        private var zoneRequestCode = 2455

    }


    override fun getContentView(): Int {
        return R.layout.activity_edit_user_info
    }

    override fun initViews() {
        ButterKnife.bind(this)
        title = "编辑资料"
    }

    override fun onViewInitialized() {
        // Built with the inherited handler so replies reach this activity; it must run before
        // loadUserInfo, which uses userRequest.
        userRequest = UserApi(handler)

        loadUserInfo()

    }

    private fun loadUserInfo() {
        val token = TokenManager.getInstance().token
        // The reply is dispatched under editRequestCode, which binds the profile on success.
        userRequest!!.getUserInfo(token, editRequestCode)
    }

    private fun bindUserInfo() {

        ImageLoader2.getInstance().displayImage(imgHeader, userInfoBean!!.headPortrait)
        name.text = userInfoBean!!.nickName
        imgSex.setImageResource(if (userInfoBean!!.sex == 1) R.drawable.icon_boy else R.drawable.icon_gril)
        // Keeps only the date part, so "1995-03-08 00:00:00" shows "1995-03-08"; a shorter value
        // leaves the label unchanged.
        if (userInfoBean!!.birthday.length >= 10) {
            tvBirthday.text = userInfoBean!!.birthday.substring(0, 10)
        }
        tvZone.text = userInfoBean!!.city
        tvSign.text = userInfoBean!!.signature

        // With state "1" and sex 0 the avatar can no longer be tapped; other combinations leave
        // the view's enabled state as it was.
        if (userInfoBean!!.state == "1") {
            if (userInfoBean!!.sex == 0) {
                imgHeader.isEnabled = false
            }
        }
        // The cast assumes the current user is a SimpleUser; the gold balance string is parsed to
        // an int and saved with the sex so the stored user matches the server.
        val simpleUser = UserManager.getInstance().currentUser as SimpleUser
        simpleUser.goldBalance = Integer.parseInt(userInfoBean!!.goldBalance)
        simpleUser.sex = userInfoBean!!.sex

        UserManager.getInstance().saveUser(simpleUser)


    }

    override fun restoreInstanceOnCreateBefore(savedInstance: Bundle) {

    }

    override fun restoreInstanceOnCreateAfter(savedInstance: Bundle) {

    }

    override fun handleResponseMessage(message: Message?, response: Response?) {
        super.handleResponseMessage(message, response)
        when (message!!.what) {
            editRequestCode -> if (response!!.success) {
                userInfoBean = response.data as UserInfoBean
                bindUserInfo()
            } else {
                showToast(ApiErrorHandler.getInstance().getErrorMessage(response))
            }
            // The new avatar is shown at once, but it is written to the profile only if the
            // profile has loaded; otherwise it stays displayed without being saved.
            uploadHeadType-> if (response!!.success) {
                headerBean = response.data as HeaderBean
                ImageLoader2.getInstance().displayImage(headerBean!!.savePath, imgHeader)
                if (userInfoBean != null) {
                    userRequest!!.updateHeaderImage(userInfoBean!!.id, headerBean!!.savePath, modifyHeaderType)
                }

            } else {
                showToast(ApiErrorHandler.getInstance().getErrorMessage(response))
            }
            modifyInfoType->     if (!response!!.success) {
                showToast(ApiErrorHandler.getInstance().getErrorMessage(response))
            } else loadUserInfo() // the next edit starts from the saved profile
            // Uses headerBean from the upload reply that started this update.
            modifyHeaderType-> if (response!!.success) {
                val simpleUser = UserManager.getInstance().currentUser as SimpleUser
                simpleUser.headaddress = headerBean!!.savePath
                UserManager.getInstance().saveUser(simpleUser)
            } else {
                showToast(ApiErrorHandler.getInstance().getErrorMessage(response))
            }
        }
    }

    @OnClick(R.id.img_header, R.id.rl_nick_name,
            R.id.rl_sign_in,
            R.id.rl_select_birthday,
            R.id.rl_zone)
    fun onClicked(view: View) {
        when (view.id) {

            R.id.img_header -> showChoiceImageDialog(choiceImgRequestCode, true)
            // The profile is passed under "extra_user_info"; an OK result from that screen reloads
            // the profile in onActivityResult.
            R.id.rl_nick_name -> if (userInfoBean != null) {
                launchActivityForResult(EditActivity::class.java, editRequestCode, "extra_user_info", userInfoBean)
            }

            R.id.rl_sign_in -> if (userInfoBean != null) {
                launchActivityForResult(SignInActivity::class.java, editRequestCode, "extra_user_info", userInfoBean)
            }

             R.id.rl_select_birthday -> {
                val dateDialog = ChoiceDateDialog()
                val args = Bundle()
                val calendar = Calendar.getInstance()
                // Today's date is the upper bound, so no future birthday can be picked; MONTH is
                // the zero-based Calendar value.
                args.putInt("extra.max.year", calendar.get(Calendar.YEAR))
                args.putInt("extra.max.month", calendar.get(Calendar.MONTH))
                args.putInt("extra.max.day", calendar.get(Calendar.DAY_OF_MONTH))
                dateDialog.arguments = args
                dateDialog.setDateListener(object : ChoiceDateDialog.DateListener {
                    override fun onDateSelected(year: Int, month: Int, day: Int, time: Long) {
                        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                        // The label changes before the request is sent, so it keeps the new date
                        // even if the server rejects it.
                        tvBirthday.text = format.format(time)
                        // Sent only for a loaded profile with a non-empty id; the other fields are
                        // copied unchanged from the loaded profile.
                        if (userInfoBean != null && userInfoBean!!.id != "") {
                            userRequest!!.updateUserInfo(userInfoBean!!.id, userInfoBean!!.nickName, tvBirthday.text.toString(), "" + DateUtils.formatDate(time), userInfoBean!!.city, userInfoBean!!.signature, modifyInfoType)
                        }
                    }

                    override fun onDateCancelled() {
                    }
                })
                dateDialog.show(supportFragmentManager, dateDialog.javaClass.simpleName)
            }

             // The region picker opens only once the city list is available; otherwise the tap
             // does nothing.
             R.id.rl_zone -> if (CityDataHolder.getCityList() != null) {
                WheelActivity.start(this, CityDataHolder.getCityList(), zoneRequestCode)


            }
        }
    }


    override fun onImageCropped(imgUri: Uri, requestCode: Int) {
        super.onImageCropped(imgUri, requestCode)
        picPathString = imgUri.toString()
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

        val list = ArrayList<String>()
        list.add(picPathString)
        // Sends a one-element list under "headimg"; the reply comes back as uploadHeadType.
        userRequest!!.uploadImages(list, "headimg", uploadHeadType)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The nickname and signature screens report success with RESULT_OK, which is the signal to
        // fetch the profile again.
        if (requestCode == editRequestCode && resultCode == Activity.RESULT_OK) {

            loadUserInfo()
        }
        if (requestCode == zoneRequestCode && resultCode == Activity.RESULT_OK) {
            val parent = WheelActivity.getParentResult(data) as WheelActivity.Parent?
            val middle = WheelActivity.getMiddleResult(data) as WheelActivity.Middle?
            val child = WheelActivity.getChildResult(data) as WheelActivity.Child?
            val stringBuilder = StringBuilder()
            // Joins the non-null levels with single spaces: "A", "B", "C" give "A B C", but a null
            // parent with middle "B" gives " B" with a leading space.
            if (parent != null) {
                stringBuilder.append(parent.toString())
            }
            if (middle != null) {
                stringBuilder.append(' ').append(middle.toString())
            }
            if (child != null) {
                stringBuilder.append(' ').append(child.toString())
            }
            tvZone.text = stringBuilder.toString()
            // Like the birthday, the region is sent only when the profile has loaded.
            if (userInfoBean != null) userRequest!!.updateUserInfo(userInfoBean!!.id, userInfoBean!!.nickName, tvBirthday.text.toString(), userInfoBean!!.age, stringBuilder.toString(), userInfoBean!!.signature, modifyInfoType)
        }

    }


}
