/*
 * Adds pull-to-refresh and load-more to a list screen and updates both from server responses.
 * initViews turns on each feature only when the subclass implements the matching interface and the
 * layout holds the matching view, then sets up the header or footer. Gestures come back through
 * onRefreshBegin and onLoadMore to the abstract onBeginRefresh and onBeginLoadMore. Responses come
 * in through bindViewDelegate, onDataLoadedAndClear or bindRefreshHelper, which stop the header,
 * set the footer's empty and has-more flags, and clear the list when the first page is empty.
 * PageableData responses go to onPageableDataLoaded, which reads the page number inside the data;
 * pageIndex is the page counter shared by these paths.
 */
package com.alnelin.common.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alnelin.common.R;
import com.alnelin.common.activities.emptytip.ExactEmptyContentTipActivity;
import com.alnelin.common.activities.refresh.RefreshHandler;
import com.alnelin.common.activities.refresh.RefreshObserver;
import com.alnelin.common.activities.refresh.RefreshView;
import com.alnelin.common.adapter.BaseListAdapter;
import com.alnelin.common.adapter.ListCallback;
import com.alnelin.common.api.ResponseCodes;
import com.alnelin.common.utils.DataSetTracker;
import com.alnelin.common.utils.Logger;
import com.alnelin.common.utils.PageableData;
import com.alnelin.common.utils.Response;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.loadmore.LoadMoreContainer;
import in.srain.cube.views.ptr.loadmore.LoadMoreContainerBase;
import in.srain.cube.views.ptr.loadmore.LoadMoreDefaultFooterView;
import in.srain.cube.views.ptr.loadmore.LoadMoreHandler;

import java.util.List;

/**
 * the view's ID must be "pull_refresh" and "load_more"
 * or you can override the method {@link #getRefreshLayoutId()} and {@link #getLoadMoreLayoutId()}
 * and return the ID that you want
 */
public abstract class PLEActivity extends ExactEmptyContentTipActivity implements RefreshView, PtrHandler, LoadMoreHandler {
    /**
     * True only when the subclass is a RefreshObserver and the layout has the refresh view. Every
     * response handler checks it before calling ptrLayout.
     */
    private boolean refreshEnabled;    //是否允许下拉刷新
    /**
     * True only when the subclass is a RefreshHandler and a LoadMoreContainerBase was found. Every
     * footer update in the response handlers checks it.
     */
    private boolean loadMoreEnabled;        //是否允许加载更多
    private PtrFrameLayout ptrLayout;
    /**
     * Starts at 0. nextPage raises it, and a failed load-more response sets it back so the same
     * page is asked for again.
     */
    protected int pageIndex;
    /**
     * Stays null unless initViews finds the view, so the null checks in setRefreshAndLoadEnabled
     * and showErrorMessage cover a layout without it.
     */
    private LoadMoreContainerBase loadMoreContainer;


    /**
     * Subclasses must call super, because the flags and both views are set only here.
     */
    @Override
    @CallSuper
    protected void initViews() {
        /**
         * 判断是否支持下拉刷新,假如你处于RefreshObserver,则会开启下拉刷新,反之不会开启
         */
        this.loadMoreEnabled = this instanceof RefreshHandler;
        // Both flags are set once, here, from the interfaces the subclass implements, and a flag is
        // cleared when the layout lacks its view. Nothing in this class changes them later, so
        // every later branch relies on this.
        this.refreshEnabled = this instanceof RefreshObserver;
        if (this.refreshEnabled) {//如果开启了下拉刷新
            // Without a PtrFrameLayout under getRefreshLayoutId() pull refresh stays off.
            this.ptrLayout = ButterKnife.findById(this, this.getRefreshLayoutId());//获取下拉刷新的布局
            if (this.ptrLayout == null) {
                Logger.e(TAG, "你虽然开启了下拉刷新，但是你却没有给定下拉刷新的布局的id,你可以通过#getRefresLayoutId返回布局id");
                this.refreshEnabled = false;
            } else {
                this.setupPullRefresh();//开启下拉刷新
            }
        }


        //假如开启加载更多
        if (this.loadMoreEnabled) {
            // The assignment and setupLoadMore() both require the view under getLoadMoreLayoutId() to be
            // a LoadMoreContainerBase.
            this.loadMoreContainer = ButterKnife.findById(this, this.getLoadMoreLayoutId());//获取LoadMoreContainer
            // ButterKnife.findById gives null when the id is not in the layout, so the flag is
            // cleared and every later footer update is skipped.
            if (this.loadMoreContainer == null) {
                Logger.e(TAG, "你虽然开启了加更多，但是你却没有给定加载更多的布局的id,你可以通过#getLoadMoreContainerLayoutId返回布局id");
                this.loadMoreEnabled = false;
            } else {
                this.setupLoadMore();
            }
        }
    }

    /**
     * 设置加载更多
     */
    protected void setupLoadMore() {
        /** 配置 LoadMoreContainer   */
        LoadMoreDefaultFooterView footView = new LoadMoreDefaultFooterView(this);
        if (this.loadMoreContainer.getChildCount() > 0) {
            if (this.loadMoreContainer.getChildAt(0) instanceof RecyclerView) {
                RecyclerView rv = (RecyclerView) this.loadMoreContainer.getChildAt(0);
                rv.getAdapter();
            }
        }

        footView.setVisibility(View.GONE);

        // The footer serves as both the view and the UI handler, so it follows the container's
        // states. The activity is the load handler, so reaching the end calls onLoadMore.
        this.loadMoreContainer.setLoadMoreView(footView);
        this.loadMoreContainer.setLoadMoreHandler(this);
        this.loadMoreContainer.setLoadMoreUIHandler(footView);
        // loadMoreFinish takes (emptyResult, hasMore), so the container starts as empty with more
        // to load, and the first scroll to the end can start a load.
        loadMoreContainer.loadMoreFinish(true, true);
    }

    /**
     * 设置下拉刷新
     */
    protected void setupPullRefresh() {
        PtrClassicDefaultHeader mPtrClassicDefaultHeader = new PtrClassicDefaultHeader(mActivity);
        // Full width, height of the header content.
        mPtrClassicDefaultHeader.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        mPtrClassicDefaultHeader.setPadding(0, DataSetTracker.dp2px(8.0F), 0, DataSetTracker.dp2px(8.0F));
        // The header stays in the refreshing state for at least 500 ms even if refreshComplete
        // comes sooner, then takes 1000 ms to close.
        ptrLayout.setLoadingMinTime(500);
        ptrLayout.setDurationToCloseHeader(1000);
        ptrLayout.setHeaderView(mPtrClassicDefaultHeader);
        // Horizontal drags do not start a pull, so horizontally scrolling children keep their
        // gesture.
        ptrLayout.disableWhenHorizontalMove(true);
        // The header is registered as a UI handler so it shows the pull, release and refreshing
        // states.
        ptrLayout.addPtrUIHandler(mPtrClassicDefaultHeader);
        // After this, the frame asks checkCanDoRefresh before each pull and calls onRefreshBegin
        // once the pull is released.
        ptrLayout.setPtrHandler(this);
    }

    /**
     * 返回开始刷新时的页码
     *
     * @return 加载的起始第一页
     */
    @Deprecated
    protected int getRefreshStartPage() {
        // bindRefreshHelper compares response.page with this value to spot a first page. Its
        // load-more branch compares with a literal 0 instead.
        return 0;
    }

    /**
     * 获取列表默认第几页。
     *
     * @return 默认第几页的索引
     */
    protected int getDefaultPageIndex() {
        return 0;
    }

    /**
     * 返回列表的第一页
     *
     * @return 返回第一页的索引
     */
    protected int getFirstPage() {
        // Used only for PageableData. onPageableDataLoaded compares getNowpage with it, and
        // updatePageIndex subtracts it: nowpage 3 gives pageIndex 2.
        return 1;
    }

    /**
     * 计算并返回下一页.
     *
     * @return 返回下一页的页码
     */
    protected int nextPage() {
        // Each call changes the field, so calling it twice for one request skips a page. With
        // pageIndex 2 it returns 3.
        this.pageIndex += 1;
        return this.pageIndex;
    }

    @Override
    public void showEmptyView() {
        // ptrLayout is null when refresh was never set up, so the footer is left as it is.
        if (this.ptrLayout != null) {
            this.ptrLayout.refreshComplete();
        }
    }

    /**
     * 这个方法会在bindViewDelegate以及bindListCallback中调用，请不要随意重写.
     */
    @Override
    public void bindRefreshHelper(@NonNull Response response) {
        // The adapter is null on this path, so onPageableDataLoaded never clears a list when
        // called from here.
        if (response.data instanceof PageableData) {
            this.onPageableDataLoaded(response, null);
        } else {
            //允许刷新
            if (this.refreshEnabled) {
                //如果响应的地一页.则停止下拉刷新
                if (response.page == this.getRefreshStartPage()) {
                    // ptrLayout is non-null here, because refreshEnabled stays true only when the
                    // view was found.
                    this.ptrLayout.refreshComplete();
                    if (this.loadMoreEnabled) {
                        if (response.data instanceof List) {
                            // A cached first page sets the footer from its size: an empty list
                            // gives (empty, no more), any items give (not empty, more). A fresh
                            // first page always gives (empty, more), whatever its size.
                            if (response.isCache) {//如果是缓存.假如列表是空集合才重置
                                if (((List) (response.data)).isEmpty()) {
                                    this.loadMoreContainer.loadMoreFinish(true, false);
                                } else {
                                    this.loadMoreContainer.loadMoreFinish(false, true);
                                }
                            } else {
                                this.loadMoreContainer.loadMoreFinish(true, true);
                            }
                        } else {
                            // First-page data that is not a List is marked not empty, with more to
                            // load.
                            this.loadMoreContainer.loadMoreFinish(false, true);
                        }
                    }
                }
            }
            //允许加载更多的情况下
            if (this.loadMoreEnabled) {
                //如果这个是加载更多则
                if (response.page != 0) {//如果不是第一页
                    if (response.data instanceof List) {
                        // With the no-more-records code, an empty list gives (empty, no more) and
                        // a non-empty list gives (not empty, more).
                        if (ResponseCodes.getInstance().getNoMoreRecordsCode() == response.code) {
                            if (((List) (response.data)).isEmpty()) {
                                this.loadMoreContainer.loadMoreFinish(true, false);
                            } else {
                                this.loadMoreContainer.loadMoreFinish(false, true);
                            }
                        } else if (ResponseCodes.getInstance().getNoNetworkCode() == response.code) {
                            // With the no-network code, the footer is set to (empty, no more).
                            this.loadMoreContainer.loadMoreFinish(true, false);
                        } else {
                            // A failed page (a List result whose code is neither no-more-records
                            // nor no-internet) sets pageIndex just before it, so the next load
                            // asks for it again.
                            this.pageIndex = response.page - 1;
                            this.loadMoreContainer.loadMoreFinish(true, true);
                        }
                    } else {
                        // When the data is not a List, only null counts as empty. hasMore is
                        // always false, so the footer offers no further loads.
                        boolean isEmpty = (response.data == null) || (response.data instanceof List && ((List) response.data).isEmpty());
                        this.loadMoreContainer.loadMoreFinish(isEmpty, false);
                    }
                }
            }
        }
    }

    /**
     * 加载数据完毕后处理
     *
     * @param response 服务器响应
     * @param adapter  适配器
     */
    @Override
    public void bindViewDelegate(Response response, BaseListAdapter adapter) {
        //使用pageable data
        if (response.data instanceof PageableData) {
            // For other data, the refresh state is updated first and only then is the adapter
            // cleared, and only for page 0 with null or empty List data. For example, page 0 with
            // [] clears, and page 2 with [] does not.
            this.onPageableDataLoaded(response, adapter);
        } else {
            this.bindRefreshHelper(response);
            //如果当前页是第一页且数据为空
            if (response.page == 0 &&
                    ((response.data instanceof List && ((List) response.data).isEmpty()) ||
                            response.data == null)) {
                adapter.clearItems();
            }
        }
    }

    /**
     * Does the same as bindViewDelegate, but reports through a ListCallback. PageableData is
     * handled through bindRefreshHelper with a null adapter, so callback.clear() is never reached
     * for it.
     */
    public void onDataLoadedAndClear(Response response, ListCallback callback) {
        this.bindRefreshHelper(response);
        //如果当前页是第一页且数据为空
        if (response.page == 0
                && ((response.data instanceof List && ((List) response.data).isEmpty()) ||
                response.data == null)) {
            // The parentheses mean page 0 together with either an empty List or null data. Page 0
            // with a non-List, non-null value does not clear.
            callback.clear();
        }
    }

    /**
     * 返回加载更多的布局的ID
     * 布局实现了{@link LoadMoreContainerBase}
     * 并且默认id是:R.id.load_more
     *
     * @return 返回{@link LoadMoreContainer}的ID
     */
    protected int getLoadMoreLayoutId() {
        // initViews looks up the container by this id. Override it when the layout uses another
        // id.
        return R.id.load_more;
    }

    /**
     * 返回下拉刷新布局({@link PtrFrameLayout})的id
     * 默认id是:R.id.pull_refresh
     *
     * @return 返回下拉刷新布局的id
     */
    protected int getRefreshLayoutId() {
        // initViews looks up the PtrFrameLayout by this id. A missing view turns pull refresh off.
        return R.id.pull_refresh;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // The container calls this when the list is scrolled to its end and more data is allowed.
        this.onBeginLoadMore();
    }

    /**
     * 处理分页数据
     *
     * @param response    服务器响应
     * @param baseAdapter 适配器
     */
    public void onPageableDataLoaded(Response response, BaseListAdapter baseAdapter) {
        // Only PageableData is accepted. bindRefreshHelper and bindViewDelegate call this only
        // after checking the type.
        if (!(response.data instanceof PageableData)) {
            throw new IllegalArgumentException();
        }
        PageableData pageableData = (PageableData) response.data;
        //允许刷新
        if (this.refreshEnabled) {
            // Uses the page number inside the data (getNowpage), not response.page.
            if (pageableData.getNowpage() == this.getFirstPage()) {
                this.ptrLayout.refreshComplete();
                if (this.loadMoreEnabled) {
                    if (response.isCache) {//如果是缓存.假如列表是空集合才重置
                        // A null list and an empty list both count as empty, here and in the
                        // branches below.
                        if (pageableData.getJSONArrayList() == null || pageableData.getJSONArrayList().size() == 0) {
                            this.loadMoreContainer.loadMoreFinish(true, false);
                        } else {
                            this.loadMoreContainer.loadMoreFinish(false, true);
                        }
                    } else {
                        this.loadMoreContainer.loadMoreFinish(true, true);
                    }
                }
            }
        }
        //允许加载更多的情况下
        if (this.loadMoreEnabled) {
            //如果这个是加载更多则
            if (pageableData.getNowpage() != this.getFirstPage()) {
                if (ResponseCodes.getInstance().getNoMoreRecordsCode() == response.code) {
                    if (pageableData.getJSONArrayList() == null || pageableData.getJSONArrayList().size() == 0) {
                        this.loadMoreContainer.loadMoreFinish(true, false);
                    } else {
                        this.loadMoreContainer.loadMoreFinish(false, true);
                    }
                } else if (ResponseCodes.getInstance().getNoNetworkCode() == response.code) {
                    this.loadMoreContainer.loadMoreFinish(true, false);
                } else {
                    // On failure, pageIndex moves back one page. A failed nowpage 3 leaves
                    // pageIndex at 2, so the next nextPage asks for 3 again.
                    this.updatePageIndex(response, baseAdapter);
                    this.loadMoreContainer.loadMoreFinish(true, true);
                }
            }
        }

        //第一页且数据为空
        if (baseAdapter != null && pageableData.getNowpage() == this.getFirstPage() &&
                (pageableData.getJSONArrayList() == null || pageableData.getJSONArrayList().size() == 0)) {
            // Runs only when an adapter was passed, so calls coming from bindRefreshHelper never
            // clear the list.
            baseAdapter.clearItems();
        }
    }

    /**
     * 更新页码
     *
     * @param data 数据
     */
    protected void updatePageIndex(Response data, BaseListAdapter adapter) {
        // For PageableData, the index is the data's page minus getFirstPage. With the default
        // first page of 1, nowpage 4 stores 3.
        if (data.data instanceof PageableData) {
            this.pageIndex = ((PageableData) data.data).getNowpage() - this.getFirstPage();
        } else {
            //记录响应的页码, 同时响应中的页码减一
            this.pageIndex = data.page--;
        }
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    /**
     * Null when refresh was not enabled or its view was missing.
     */
    public PtrFrameLayout getPtrLayout() {
        return ptrLayout;
    }

    /**
     * Null when load-more was not enabled or its view was missing.
     */
    public LoadMoreContainer getLoadMoreContainer() {
        return loadMoreContainer;
    }

    @Override
    public void setRefreshAndLoadEnabled(boolean refreshEnabled, boolean loadMoreEnabled) {
        // Both arguments are passed to loadMoreFinish as its empty-result and has-more flags. The
        // pull frame and the refreshEnabled field are not changed.
        if (this.loadMoreContainer != null) {
            this.loadMoreContainer.loadMoreFinish(refreshEnabled, loadMoreEnabled);
        }
    }

    @Override
    public void showErrorMessage(int responseCode, String message) {
        // Only the footer shows the error. Without a container nothing is shown.
        if (this.loadMoreContainer != null) {
            this.loadMoreContainer.loadMoreError(responseCode, message);
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return checkCanRefresh(frame, content, header);
    }

    /**
     * A pull is allowed only when the content cannot scroll further up. For the load-more
     * container, its first child is checked in its place.
     */
    public boolean checkCanRefresh(ViewGroup frame, View content, View header) {
        boolean canRefresh;
        if (content instanceof LoadMoreContainerBase) {
            canRefresh = PtrDefaultHandler.canChildScrollUp(((LoadMoreContainerBase) content).getChildAt(0));
        } else {
            canRefresh = PtrDefaultHandler.canChildScrollUp(content);
        }
        return !canRefresh;
    }

    @Override
    public void resetRefreshState() {
        // autoRefresh opens the header and leads to onRefreshBegin, so onBeginRefresh runs just as
        // it does for a manual pull.
        if (this.ptrLayout != null && this.refreshEnabled) {
            this.ptrLayout.autoRefresh();
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        this.onBeginRefresh();
    }

    /**
     * Subclasses request the first page here. The response must reach one of the bind methods to
     * close the header.
     */
    @Override
    public abstract void onBeginRefresh();

    /**
     * Subclasses request the next page here, usually by calling nextPage.
     */
    @Override
    public abstract void onBeginLoadMore();
}
