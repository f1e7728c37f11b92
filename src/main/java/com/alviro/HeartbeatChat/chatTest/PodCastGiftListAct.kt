/*
 * Shows a list of gift items that the launching screen hands over in its extras, laid out in a
 * three-column grid, with no request of its own. onInitExtras replaces the listData reference with
 * the Parcelable list, and onViewInitialized wraps whatever listData holds at that moment in the
 * adapter. The passed gifts therefore appear only if onInitExtras runs before onViewInitialized.
 */
package com.alviro.HeartbeatChat.chatTest

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import butterknife.BindView
import butterknife.ButterKnife
import com.alviro.HeartbeatChat.R
import com.alviro.HeartbeatChat.adapter.PodCastGiftListAdapter
import com.alviro.HeartbeatChat.base.TitleActivity
import com.alviro.HeartbeatChat.bean.PodCastGiftBean
import `in`.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter

class PodCastGiftListAct : TitleActivity() {
    companion object {
        const val EXTRA_DATA = "extra_id"
    }

    @BindView(R.id.recycler_view)
    lateinit var recycle: RecyclerViewHeaderAndFooter
    var adapter: PodCastGiftListAdapter? = null
    var listData: ArrayList<PodCastGiftBean> = ArrayList()

    override fun getContentView(): Int {
        return R.layout.common_recycler_view
    }

    override fun initViews() {
        ButterKnife.bind(this)
        setTitle(getString(R.string.she_gift))
    }

    override fun onViewInitialized() {
        // The 3 is the number of grid columns.
        recycle.setLayoutManager(GridLayoutManager(this.mActivity, 3))
        adapter = PodCastGiftListAdapter(this.listData, this.mActivity)
        recycle.setAdapter(adapter)
    }

    override fun onInitExtras(bundle: Bundle) {
        super.onInitExtras(bundle)
        // The list is read under the "extra_id" key. If that key is missing, the !! throws.
        listData = bundle.getParcelableArrayList<PodCastGiftBean>(EXTRA_DATA)!!
    }

    override fun restoreInstanceOnCreateBefore(savedInstance: Bundle) {

    }

    override fun restoreInstanceOnCreateAfter(savedInstance: Bundle) {

    }
}
