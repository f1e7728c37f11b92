/*
 * Shows a user's videos or album photos in a three-column grid, with the mode taken from the
 * EXTRA_TYPE extra: 1 means videos, and any other value means album. onInitExtras reads the mode,
 * the target id and, for mode 2, an initial list. onViewInitialized wires RemoteApi to the
 * activity handler and builds the adapter over listData. Every onResume requests the list again,
 * and handleResponseMessage swaps the returned list into the adapter. Tapping a cell opens the
 * video viewer with that item, or the image viewer with the whole list and the position.
 */
package com.alviro.HeartbeatChat.chatTest

import android.os.Bundle
import android.os.Message
import android.support.v7.widget.GridLayoutManager
import butterknife.BindView
import butterknife.ButterKnife
import com.alviro.HeartbeatChat.R
import com.alviro.HeartbeatChat.adapter.PodCastVideoListAdapter
import com.alviro.HeartbeatChat.base.TitleActivity
import com.alviro.HeartbeatChat.bean.PodDetailsListBean
import com.alviro.HeartbeatChat.consts.ApiErrorHandler
import com.alviro.HeartbeatChat.api.RemoteApi
import com.alviro.HeartbeatChat.showImage.ImageSearchAct
import com.alviro.HeartbeatChat.showImage.VideoShowAct
import com.alnelin.common.adapter.RecyclerListAdapter
import com.alnelin.common.managements.user.TokenManager
import com.alnelin.common.managements.user.UserManager
import com.alnelin.common.utils.Response
import com.alnelin.loginandresgiter.bean.SimpleUser
import `in`.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter

class PodCastVideoListAct : TitleActivity(), RecyclerListAdapter.OnItemClickedListener<PodDetailsListBean> {
    override fun onClicked(position: Int, item: PodDetailsListBean?) {
        // Video mode hands over only the tapped item, while album mode passes the whole list plus
        // the tapped index.
        if (this.styleValue == GET_PAGE_PHOTO_URL) {
            launchActivity(VideoShowAct::class.java, "extra_data", item, "extra_position", position)
        } else {
            launchActivity(ImageSearchAct::class.java, "extra_data", this.listData, "extra_position", position)

        }

    }

    @BindView(R.id.recycler_view)
    lateinit var recycle: RecyclerViewHeaderAndFooter
    var adapter: PodCastVideoListAdapter? = null
    var listData: ArrayList<PodDetailsListBean> = ArrayList()
    private var homeRequest: RemoteApi? = null
    /**
     * Stays empty when EXTRA_ID is absent and is then sent as is in both requests.
     */
    private var extraId = ""
    private var styleValue = 0

    companion object {
        const val GET_PAGE_PHOTO_URL = 1
        const val EXTRA_TYPE = "EXTRA_TYPE"
        const val EXTRA_ID = "EXTRA_ID"
        const val EXTRA_DATA = "EXTRA_DATA"
    }

    override fun getContentView(): Int {
        return R.layout.activity_pod_cast_list
    }

    override fun initViews() {
        ButterKnife.bind(this)
        val user: SimpleUser = UserManager.getInstance().currentUser as SimpleUser
        // A sex other than 0 picks the feminine title and 0 the masculine one; the cast throws if
        // the current user is not a SimpleUser.
        setTitle(if (styleValue == GET_PAGE_PHOTO_URL) {
            if (user.sex != 0) "她的视频" else "他的视频"
        } else {
            if (user.sex != 0) "她的相册" else "他的相册"
        })
    }

    override fun onInitExtras(extras: Bundle) {
        super.onInitExtras(extras)
        this.styleValue = extras.getInt(PodCastVideoListAct.EXTRA_TYPE)
        // Only mode 2 preloads listData from EXTRA_DATA, and the !! throws if that extra is
        // missing.
        if (this.styleValue == 2) {
            this.listData = extras.getParcelableArrayList<PodDetailsListBean>(EXTRA_DATA)!!
        }
        if (extras.getString(EXTRA_ID) != null)
            this.extraId = extras.getString(EXTRA_ID)!!
    }

    override fun onViewInitialized() {
        homeRequest = RemoteApi(handler)
        recycle.layoutManager = GridLayoutManager(mActivity, 3)
        adapter = PodCastVideoListAdapter(this.listData, this.styleValue, mActivity)
        recycle.adapter = adapter
        adapter!!.setOnItemClickedListener(this)
    }

    private fun getPageData() {
        val token = TokenManager.getInstance().token
        // Both branches pass GET_PAGE_PHOTO_URL as the last argument, the same value
        // handleResponseMessage matches against msg.what.
        if (this.styleValue == GET_PAGE_PHOTO_URL) {
            homeRequest!!.getVideoList(token, extraId, GET_PAGE_PHOTO_URL)
        } else {
            homeRequest!!.unlockPersonalAlbums(token, extraId, GET_PAGE_PHOTO_URL)
        }
    }

    override fun handleResponseMessage(msg: Message?, res: Response?) {
        super.handleResponseMessage(msg, res)
        when (msg!!.what) {
            GET_PAGE_PHOTO_URL -> if (res!!.success) {
                if (listData.isNotEmpty())
                    listData.clear()
                // The response list replaces listData outright, so later taps in album mode pass
                // the fresh list.
                this.listData = res.data as ArrayList<PodDetailsListBean>
                adapter!!.setData(listData)
            } else {
                showToast(ApiErrorHandler.getInstance().getErrorMessage(res))
            }
        }
    }

    override fun restoreInstanceOnCreateBefore(savedInstanceState: Bundle) {
    }

    override fun restoreInstanceOnCreateAfter(savedInstanceState: Bundle) {
    }

    /**
     * Refetching here reloads the grid each time the activity returns to the foreground, even when
     * mode 2 already had a preloaded list.
     */
    override fun onResume() {
        super.onResume()
        getPageData()
    }
}
