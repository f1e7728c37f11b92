/*
 * A search screen that sends every edit of the keyword field to the remote user search and lists
 * the users that come back; tapping a row opens that user's detail screen. Each text change
 * cancels any pending search, then either starts a new one or clears the list. The reply returns
 * through handleResponseMessage, matched by SEARCH_MESSAGE. onViewInitialized uses the views bound
 * in initViews, so it relies on that running first.
 */
package com.alviro.HeartbeatChat.chatTest

import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.alviro.HeartbeatChat.R
import com.alviro.HeartbeatChat.adapter.SearchAdapter
import com.alviro.HeartbeatChat.base.TitleActivity
import com.alviro.HeartbeatChat.bean.HomeListBaseBean
import com.alviro.HeartbeatChat.consts.ApiErrorHandler
import com.alviro.HeartbeatChat.api.RemoteApi
import com.alnelin.common.adapter.RecyclerListAdapter
import com.alnelin.common.managements.user.TokenManager
import com.alnelin.common.utils.Response
import `in`.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter

class SearchActivity : TitleActivity(), TextWatcher,RecyclerListAdapter.OnItemClickedListener<HomeListBaseBean> {

    /**
     * Given to the adapter at creation; a successful search replaces this reference with the
     * reply's list and passes that list to the adapter.
     */
    var listData: ArrayList<HomeListBaseBean> = ArrayList()
    private var homeRequest: RemoteApi? = null
    @BindView(R.id.et_keyword)
    lateinit var keyWord:EditText
    @BindView(R.id.recycler_view)
    lateinit var recycle:RecyclerViewHeaderAndFooter
    private var adapter:SearchAdapter?=null

    override fun onClicked(position: Int, item: HomeListBaseBean?) {
        // Throws if the adapter reports a null item; the user's head portrait and id go to the
        // detail screen as extras.
        launchActivity(PodCastDetailsActivity::class.java,
                "extra_header",item!!.appUser.headPortrait,
                "extra_id",item.appUser.id)
    }

    override fun getContentView(): Int {
       return R.layout.actvity_search
    }

    override fun initViews() {
        ButterKnife.bind(this)
        viewDivider.visibility=View.GONE
        setTitle("搜索")
        hiddenTitle()
    }

    override fun onViewInitialized() {
        // Built on the activity's handler, so replies arrive in handleResponseMessage under the
        // code passed with each request.
        homeRequest= RemoteApi(getHandler())
        keyWord.addTextChangedListener(this)
        adapter=SearchAdapter(listData,mActivity)
        recycle.setAdapter(adapter)
        adapter!!.setOnItemClickedListener(this)
    }

    override fun handleResponseMessage(message: Message?, response: Response?) {
        super.handleResponseMessage(message, response)
        when(message!!.what){
            SEARCH_MESSAGE->{
                if(response!!.success){
                    listData.clear()
                    // Unchecked cast of the reply data; if the reply holds another type, the
                    // failure shows up later, when the elements are read.
                    listData = response.data as ArrayList<HomeListBaseBean>
                    adapter!!.setData(listData)
                }else{
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(response))
                }
            }
        }
    }

    override fun restoreInstanceOnCreateBefore(savedInstance: Bundle) {
    }

    override fun restoreInstanceOnCreateAfter(savedInstance: Bundle) {

    }

    companion object {
        const val SEARCH_MESSAGE=1
    }

    @OnClick(R.id.left_one)
    fun onClick() {
        // Bound to the back button in the title area.
        finish()
    }

    override fun afterTextChanged(editable: Editable?) {

    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        // Runs on every change, including deletions, so each keystroke cancels the previous
        // request and issues a new one.
        performSearch(sequence.toString())
    }

    // Searches for the keyword, or clears the results when the keyword is empty
    private fun performSearch(value:String){
        val tokenManager = TokenManager.getInstance()
        val token=tokenManager.token
        // A reply to an older keystroke must not overwrite this one's (or refill a cleared list).
        homeRequest!!.cancel(SEARCH_MESSAGE)
        // Deleting the last character gives "", which clears the list instead of querying; a
        // non-empty keyword always asks for page 1 only.
        if (value!=""){
            homeRequest!!.searchUsers(token,value,1,SEARCH_MESSAGE)
        }else{
            adapter!!.clear()
        }
    }
}
