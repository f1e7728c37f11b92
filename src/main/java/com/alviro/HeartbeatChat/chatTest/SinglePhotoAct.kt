/*
 * Lists the signed-in user's album photos or private videos in a three-column grid, chosen by the
 * integer `type` read from the launch extras. Requests go through `UserApi`, and its replies come
 * back to `handleResponseMessage`, which picks a branch by message code. A photo upload runs crop,
 * then `uploadImages`, then `addAlbumPhoto`, then a reload. A video upload runs the picker, the
 * size check, `FileUploader`, then `addVideo`, then a reload. A long press records `checkPosition`
 * and opens a bottom panel whose delete and charge buttons act on that item.
 */
package com.alviro.HeartbeatChat.chatTest

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.provider.MediaStore
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.alviro.HeartbeatChat.R
import com.alviro.HeartbeatChat.adapter.SinglePhotoAdapter
import com.alviro.HeartbeatChat.api.UserApi
import com.alviro.HeartbeatChat.base.TitleActivity
import com.alviro.HeartbeatChat.bean.PodDetailsListBean
import com.alviro.HeartbeatChat.bean.SinglePhotoBean
import com.alviro.HeartbeatChat.consts.ApiErrorHandler
import com.alviro.HeartbeatChat.showImage.VideoShowAct
import com.alviro.HeartbeatChat.utils.UriUtils
import com.alviro.HeartbeatChat.utils.VideoUploadUtils
import com.alviro.HeartbeatChat.uploadvideo.FileUploader
import com.alviro.HeartbeatChat.uploadvideo.UploadProgressListener
import com.alnelin.collect.JSONObject2
import com.alnelin.common.adapter.RecyclerListAdapter
import com.alnelin.common.animation.BottomPanel
import com.alnelin.common.beans.HeaderBean
import com.alnelin.common.config.AppConfig
import com.alnelin.common.managements.user.TokenManager
import com.alnelin.common.managements.user.UserManager
import com.alnelin.common.utils.Logger
import com.alnelin.common.utils.Response
import com.alnelin.loginandresgiter.bean.SimpleUser
import `in`.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter
import java.io.File
import java.io.IOException
import java.net.URI
import okhttp3.Call
import okhttp3.Callback

/**
 * Acts as listener for taps in the header and bottom panel, long presses on grid items, and item
 * taps.
 */
class SinglePhotoAct : TitleActivity(), View.OnClickListener, SinglePhotoAdapter.OnLongClickListener, RecyclerListAdapter.OnItemClickedListener<SinglePhotoBean> {
    /**
     * A value of 1 selects album photos; any other value selects private videos, and titles,
     * requests and limits all branch on it.
     */
    private var type = 0
    var adapter: SinglePhotoAdapter? = null
    private var moreMenu: BottomPanel? = null
    /**
     * Index into `adapter.datas` of the last long-pressed item; the delete and charge buttons and
     * the delete replies all use it.
     */
    private var checkPosition: Int = 0
    /**
     * Replaced by each successful page load; the upload limit checks in `onClick` read its size.
     */
    private var listData = ArrayList<SinglePhotoBean>()
    /**
     * Last upload reply; images use its `savePath`, videos its `filePath`.
     */
    private var headerBean: HeaderBean? = null
    private lateinit var freePhoto: TextView
    /**
     * Read once when the activity is constructed; the `!!` throws there if no token is stored.
     */
    val token: String = TokenManager.getInstance().token!!
    var userInfo: SimpleUser? = null

    override fun getContentView(): Int {
        return R.layout.activity_single_photo
    }


    @BindView(R.id.recycler_view)
    lateinit var recycle: RecyclerViewHeaderAndFooter

    @BindView(R.id.rl_container)
    lateinit var rlContainer: RelativeLayout

    @BindView(R.id.tv_show_desc)
    lateinit var tvShowDesc: TextView

    @BindView(R.id.tv_show_btn)
    lateinit var tvShowBtn: TextView


    /**
     * Built with this activity's handler, so each reply arrives in `handleResponseMessage` under
     * the code passed to the call.
     */
    private var mineRequest: UserApi? = null

    override fun initViews() {
        ButterKnife.bind(this)
        this.setTitle(if (type == 1) "个人相册" else "私房视频")
        if (type == 1) {
            // Fills the four format arguments of `single_phone_desc` with the photo wording.
            tvShowDesc.text = this.getString(R.string.single_phone_desc, "张照片", "照片", "照片", "张")
            tvShowBtn.text = "上传照片"
        } else {
            tvShowDesc.text = this.getString(R.string.single_video_desc)
            tvShowBtn.text = "上传视频"
        }

        // Attaches the bottom panel layout to `rootView` so the `findById` lookups below can
        // resolve its ids.
        layoutInflater.inflate(R.layout.view_single_photo_from_buttom, this.rootView, true)

        moreMenu = BottomPanel(ButterKnife.findById(this, R.id.touchmore)
                , ButterKnife.findById(this, R.id.view_activity_friend_information_background)
                , ButterKnife.findById(this, R.id.ll_activity_friend_information_more_content))

        ButterKnife.findById<TextView>(this, R.id.tv_delete).setOnClickListener(this)
        freePhoto = ButterKnife.findById<TextView>(this, R.id.tv_free)
        freePhoto.setOnClickListener(this)

        // When the current user's `sex` is 1, the description text is replaced and the charge
        // option is hidden. `onLongClick` may show it again later.
        userInfo = UserManager.getInstance().currentUser as SimpleUser
        if (userInfo!!.sex == 1) {
            tvShowDesc.text = this.getString(R.string.man_show_pic_desc)
            freePhoto.visibility = View.GONE
        }

    }

    override fun onInitExtras(bundle: Bundle) {
        super.onInitExtras(bundle)
        type = bundle.getInt(EXTRA_TYPE_KEY)
    }

    /**
     * Holds the "add" tile. It is inflated once and attached as a grid header only when the loaded
     * list is non-empty.
     */
    private var header: View? = null
    override fun onViewInitialized() {
        mineRequest = UserApi(this.handler)
        header = layoutInflater.inflate(R.layout.view_single_photo_head, null, false)

        val text = header!!.findViewById<TextView>(R.id.tv_add_status)!!
        text.text = if (type == 1) "添加相册" else "私房视频"

        header!!.findViewById<RelativeLayout>(R.id.rl_add)!!.setOnClickListener(this)
        val manager = GridLayoutManager(mActivity, 3)
        recycle.layoutManager = manager
        // The adapter first gets the initial empty list; later loads hand it the new list through
        // `setData`.
        adapter = SinglePhotoAdapter(listData, type, mActivity)
        recycle.adapter = adapter

        adapter!!.setOnItemClickedListener(this)
        adapter!!.setOnLongClickListener(this)
        getPageData()
    }

    /**
     * Both kinds of list reply under `MSG_LOAD_PAGE`, so one branch handles photos and videos
     * alike.
     */
    private fun getPageData() {
        if (type == 1)
            mineRequest!!.getMyAlbum(token, MSG_LOAD_PAGE)
        else
            mineRequest!!.getPrivateVideos(token, MSG_LOAD_PAGE)
    }


    override fun handleResponseMessage(message: Message?, response: Response?) {
        super.handleResponseMessage(message, response)
        when (message!!.what) {
            MSG_LOAD_PAGE -> if (response!!.success) {
                listData = response.data as ArrayList<SinglePhotoBean>
                if (listData.isNotEmpty()) {
                    // On a reload, a header at index 1 is dropped before `header` is added again,
                    // so repeated loads do not stack copies.
                    if (recycle.headerCount > 1)
                        recycle.removeHeaderView(1)
                    recycle.addHeaderView(header)
                    adapter!!.setData(listData)

                    rlContainer.visibility = View.GONE
                    recycle.visibility = View.VISIBLE
                } else {
                    rlContainer.visibility = View.VISIBLE
                    recycle.visibility = View.GONE
                }
            } else {
                showToast(ApiErrorHandler.getInstance().getErrorMessage(response))
            }
            // Removes the item at `checkPosition` from the adapter's list; once that list is
            // empty, the header goes and the empty state shows.
            MSG_DELETE_PHOTO -> if (response!!.success) {
                adapter!!.datas.removeAt(checkPosition)
                adapter!!.notifyDataSetChanged()
                if (adapter!!.datas.isEmpty()) {
                    recycle.removeHeaderView(header)
                    rlContainer.visibility = View.VISIBLE
                    recycle.visibility = View.GONE
                }

            } else {
                showToast(ApiErrorHandler.getInstance().getErrorMessage(response))
            }
            MSG_DELETE_VIDEO -> if (response!!.success) {
                adapter!!.datas.removeAt(checkPosition)
                adapter!!.notifyDataSetChanged()
                if (adapter!!.datas.isEmpty()) {
                    recycle.removeHeaderView(header)
                    rlContainer.visibility = View.VISIBLE
                    recycle.visibility = View.GONE
                }

            } else {
                showToast(ApiErrorHandler.getInstance().getErrorMessage(response))
            }
            // The image is stored; its `savePath` is registered with `addAlbumPhoto`, and that
            // reply comes back as `MSG_MODIFY_VIDEO`, which reloads the page.
            MSG_UPLOAD_HEAD -> {
                if (response!!.success) {
                    headerBean = response.data as HeaderBean
                    mineRequest!!.addAlbumPhoto(token, headerBean!!.savePath, MSG_MODIFY_VIDEO)
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(response))
                }
            }

            MSG_MODIFY_VIDEO -> if (response!!.success) {
                getPageData()
            } else {
                showToast(ApiErrorHandler.getInstance().getErrorMessage(response))
            }

            // Registers the uploaded `filePath` with `addVideo`; the reply comes back as
            // `MSG_MODIFY_PHOTO`, which closes the progress circle.
            MSG_UPLOAD_VIDEO -> {
                if (response!!.success) {
                    headerBean = response.data as HeaderBean
                    mineRequest!!.addVideo(token, headerBean!!.filePath, MSG_MODIFY_PHOTO)
                } else {
                    dismissProgressCircle()
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(response))
                }
            }
            // Shared by video registration and by both charge toggles, so the progress circle is
            // dismissed here whatever the outcome.
            MSG_MODIFY_PHOTO -> {
                dismissProgressCircle()
                if (response!!.success) {
                    getPageData()
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(response))
                }
            }
            else -> {
            }
        }
    }

    override fun restoreInstanceOnCreateBefore(savedInstance: Bundle) {

    }

    override fun restoreInstanceOnCreateAfter(savedInstance: Bundle) {

    }

    /**
     * 裁剪之后
     */
    override fun onImageCropped(imgUri: Uri, requestCode: Int) {
        super.onImageCropped(imgUri, requestCode)
        var path = imgUri.toString()

        if (path.startsWith("file://")) {
            path = path.substring("file://".length)
        } else if (path.endsWith("file://")) {
            path = path.substring(0, path.length - "file://".length)
        } else {
            val index = path.indexOf("file://")
            if (index != -1) {
                val part1 = path.substring(0, index)
                val part2 = path.substring(index + "file://".length)
                path = part1 + part2
            }
        }


        // upload the images
        val imgPaths = ArrayList<String>()
        imgPaths.add(path)
        // Sends a one-element list under the "headimg" field; the reply comes back as
        // `MSG_UPLOAD_HEAD`.
        mineRequest!!.uploadImages(imgPaths, "headimg", MSG_UPLOAD_HEAD)
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            // For videos, five or more shows the video limit. Otherwise, ten or more shows the
            // photo limit. For example, videos with a size of 3 go on to `chooseVideo`, and photos
            // with a size of 10 show the photo toast.
            R.id.rl_add -> if (type != 1 && listData.size >= 5) {
                showToast("每个用户最多只能上传5个视频！")
            } else if (listData.size >= 10) {
                showToast("每个用户最多只能上传10张照片！")
            } else {
                if (type == 1)
                    showChoiceImageDialog(REQUEST_CODE_CHOICE_IMG, true)
                else
                    chooseVideo()
            }
            R.id.tv_delete -> {
                // The panel is closed first; the item is then taken from `checkPosition`, set by
                // the last long press.
                moreMenu!!.dismiss()
                if (type == 1)
                    mineRequest!!.deleteAlbumPhoto(adapter!!.datas[checkPosition].id, MSG_DELETE_PHOTO)
                else
                    mineRequest!!.deleteVideo(adapter!!.datas[checkPosition].id, MSG_DELETE_VIDEO)
            }
            // Both toggles reply under `MSG_MODIFY_PHOTO`, so success reloads the list with the
            // new charge state.
            R.id.tv_free -> {
                moreMenu!!.dismiss()
                if (type == 1)
                    mineRequest!!.setPhotoChargeStatus(adapter!!.datas[checkPosition].id, MSG_MODIFY_PHOTO)
                else
                    mineRequest!!.setVideoChargeStatus(adapter!!.datas[checkPosition].id, MSG_MODIFY_PHOTO)
            }
            else -> {
            }
        }
    }

    /**
     * Offers the same choice as the header tile but skips the count limits.
     */
    @OnClick(R.id.btn_commit)
    fun onClicked() {
        if (type == 1)
            showChoiceImageDialog(SinglePhotoAct.REQUEST_CODE_CHOICE_IMG, true)
        else
            chooseVideo()
    }

    private fun chooseVideo() {
        val intent = Intent()
        intent.type = "video/*" //选择视频
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // Request code 998 is matched in `onActivityResult`.
        startActivityForResult(intent, 998)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 998 && resultCode == RESULT_OK) {
            var videoPath = getVideoPath(data)
            // `getVideoPath` returns an empty string on failure, the size-limit text when the file
            // is too large, or a path. The comparison uses that exact text, so both places must
            // stay identical.
            if (videoPath != "" && videoPath != "上传视频不能大于15M") {
                showProgressCircle("上传视频中，请稍后...")
                loadVideo(videoPath)
            }else if(videoPath=="上传视频不能大于15M") {
                showToast("上传视频不能大于15M!")
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun getVideoPath(intent: Intent?): String {
        var file: File
        var filepath = ""

        try {
            // The `!!` throws if no URI can be made; the catch below logs it, and an empty path is
            // returned.
            var uri = VideoUploadUtils.convertToMediaUri(this, intent)!!

            // URIs starting with "file" are turned into a path through `java.net.URI`; all others
            // are resolved by `UriUtils.getPath`.
            if (uri.toString().indexOf("file") == 0) {
                file = File(URI(uri.toString()))
                filepath = file.path
            } else {
                filepath = UriUtils.getPath(this, uri)
                file = File(filepath)
            }

            // 超过15M的视频不允许上传
            if (file.exists() && file.length() > 15728640) {

                return "上传视频不能大于15M"
            }

        } catch (e: Exception) {
            Logger.e(TAG, e.toString() + "")
        } catch (e: OutOfMemoryError) {
            Logger.e(TAG, e.toString() + "")
        }

        return filepath
    }

    /**
     * Posts the file to `BASE_URL` + `/File/UploaderVideo` and ignores progress; the progress
     * circle shown by the caller is closed in the callbacks.
     */
    private fun loadVideo(videoPath: String) {
        val file = File(videoPath)
        FileUploader.upload("${AppConfig.BASE_URL}/File/UploaderVideo", UploadProgressListener { _, _, _ -> }, object : Callback {
            // OkHttp calls back on its own thread: the screen is touched on the UI thread.
            override fun onFailure(call: Call, e: IOException) = runOnUiThread {
                dismissProgressCircle()
                showToast("上传失败，请稍后再试！")
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: okhttp3.Response?) {

                if (response != null) {
                    val jsonData = response.body()!!.string()
                    val json = JSONObject2(jsonData)
                    Logger.info(TAG, "上传地址" + json.getString("filePath"))
                    if (json.getBoolean("status")) {
                        mineRequest!!.addVideo(token, json.getString("filePath"), MSG_MODIFY_PHOTO)
                    }else runOnUiThread {
                        showToast("上传失败，请稍后再试！")
                        dismissProgressCircle()
                    }
                }
            }

        }, file)
    }


    /**
     * Reads the `MediaStore` DATA column of the first row returned for `uri`;
     * `getColumnIndexOrThrow` throws if that column is absent.
     */
    private fun getPath(uri: Uri): String {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = managedQuery(uri, projection, null, null, null)
        val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        cursor.moveToFirst()
        return cursor.getString(column_index)
    }

    /**
     * The charge option shows only for items with `state` 1 whose `sex` is not 1. Its label
     * depends on whether `unlocktheAmount` is exactly "0".
     */
    override fun onLongClick(view: View, position: Int) {
        val bean = adapter!!.datas[position]
        if (bean.state == 1) {
            freePhoto.visibility = View.VISIBLE
            if (bean.sex == 1)
                freePhoto.visibility = View.GONE
            if (bean.unlocktheAmount == "0")
                freePhoto.text = "设为付费"
            else
                freePhoto.text = "设为免费"
        } else {
            freePhoto.visibility = View.GONE
        }
        moreMenu!!.show()
        // Set on every long press, before any panel button can be tapped.
        checkPosition = position
    }

    /**
     * Photos open their `imageUrl` in the image viewer. Videos are wrapped in a
     * `PodDetailsListBean` for `VideoShowAct`, where `toInt` throws on a non-numeric unlock
     * amount.
     */
    fun onItemClicked(position: Int, item: SinglePhotoBean?) {
        if (type == 1) {
            val paths = ArrayList<String>()
            paths.add(item!!.imageUrl)
            showHTTPURLImgOnNewActivity(paths)
        } else {
            val bean = PodDetailsListBean()
            bean.videoUrl = item!!.videoUrl
            bean.isStatus = true
            bean.unlockGold = item.unlocktheAmount.toInt()
            launchActivity(VideoShowAct::class.java,
                    "extra_data", bean)
        }
    }

    /**
     * Adapter callback; forwards to `onItemClicked`.
     */
    override fun onClicked(position: Int, item: SinglePhotoBean?) {
        onItemClicked(position, item);
    }

    /**
     * Message codes route `UserApi` replies. `MSG_MODIFY_PHOTO` carries video and charge replies,
     * `MSG_MODIFY_VIDEO` carries photo registration, and each code must stay distinct.
     */
    companion object {
        const val EXTRA_TYPE_KEY = "EXTRA_TYPE"
        private const val MSG_UPLOAD_HEAD = 5
        const val MSG_LOAD_PAGE = 1
        private const val MSG_MODIFY_VIDEO = 6
        const val MSG_DELETE_PHOTO = 3
        const val MSG_DELETE_VIDEO = 4
        private const val MSG_UPLOAD_VIDEO = 9
        private const val MSG_MODIFY_PHOTO = 16
        /**
         * 选择头像Request的code
         */
        private const val REQUEST_CODE_CHOICE_IMG = 0xFFC
    }
}
