package com.alnelin.common.fragments.refresh;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.alnelin.common.activities.refresh.RefreshView;
import com.alnelin.common.adapter.BaseListAdapter;
import com.alnelin.common.fragments.BaseCommonFragment;
import com.alnelin.common.utils.Response;

/**
 * This is only a demo for swipe to refresh, if you want to implements it,
 * please implements the {@link com.alnelin.common.activities.refresh.RefreshObserver} or {@link com.alnelin.common.activities.refresh.RefreshHandler}<br/>
 */
public class SwipeRefreshAndMoreFragment extends BaseCommonFragment implements RefreshView {

    /**
     * 获取布局ID
     *
     * @return 布局ID
     */
    @Override
    protected int getContentView() {
        // Layout id 0 names no resource, so this demo has no view of its own. A working subclass
        // must return a real layout.
        return 0;
    }

    /**
     * 初始化views
     */
    @Override
    protected void initViews() {

    }

    /**
     * 恢复保存的state 数据
     */
    @Override
    protected void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }

    /**
     * 要求保存state 数据
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }

    /**
     * 设置views的监听事件监听器
     */
    @Override
    protected void onViewInitialized() {

    }

    /**
     * finish the refreshing
     */
    @Override
    public void onBeginRefresh() {

    }

    /**
     * finish the loading more
     */
    @Override
    public void onBeginLoadMore() {

    }

    /**
     * display the empty message
     */
    @Override
    public void showEmptyView() {


    }

    /**
     * set the refresh or load more state
     *
     * @param refreshEnable  if the refresh action is enabled
     * @param loadMoreEnable if the lode more action is enabled
     */
    @Override
    public void setRefreshAndLoadEnabled(boolean refreshEnable, boolean loadMoreEnable) {

    }

    /**
     * show the error message
     *
     * @param errorCode errorCode
     * @param message   errorMessage
     */
    @Override
    public void showErrorMessage(int errorCode, String message) {

    }

    /**
     * reset the refresh state
     */
    @Override
    public void resetRefreshState() {

    }

    /**
     * bind the helper to the view, bind the load&more event
     *
     * @param response
     */
    @Override
    public void bindRefreshHelper(@NonNull Response response) {

    }

    /**
     * Every callback here is empty. Binding a response leaves the refresh and load-more state
     * untouched.
     */
    @Override
    public void bindViewDelegate(Response response, BaseListAdapter adapter) {

    }
}
