/*
 * A base list fragment that wires a pull-to-refresh frame and a load-more container, both found in
 * the root view, and turns server responses into the state of both. initViews turns each feature
 * on by the interfaces the subclass implements and by whether its view exists. After that, the
 * frame and the container call back into onRefreshBegin and onLoadMore, which forward to the
 * subclass's onBeginRefresh and onBeginLoadMore. When a response arrives, the subclass hands it to
 * bindRefreshHelper, bindViewDelegate or handleResultWithClear. These close the refresh header,
 * set the footer flags and clear the list when the first page is empty. currentPage is the paging
 * counter shared by nextPage and the failure paths.
 */
package com.alnelin.common.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.alnelin.common.R;
import com.alnelin.common.activities.refresh.RefreshHandler;
import com.alnelin.common.activities.refresh.RefreshObserver;
import com.alnelin.common.activities.refresh.RefreshView;
import com.alnelin.common.adapter.BaseListAdapter;
import com.alnelin.common.adapter.ListCallback;
import com.alnelin.common.api.ResponseCodes;
import com.alnelin.common.fragments.emptytip.ExactEmptyContentTipFragment;
import com.alnelin.common.utils.DataSetTracker;
import com.alnelin.common.utils.Logger;
import com.alnelin.common.utils.PageableData;
import com.alnelin.common.utils.Response;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.loadmore.LoadMoreContainer;
import in.srain.cube.views.ptr.loadmore.LoadMoreContainerBase;
import in.srain.cube.views.ptr.loadmore.LoadMoreDefaultFooterView;
import in.srain.cube.views.ptr.loadmore.LoadMoreHandler;

import java.util.List;

/**
 * The empty-tip views come from the superclass. The two library interfaces make this fragment the
 * handler for both the refresh frame and the load-more container.
 */
public abstract class PLEFragment extends ExactEmptyContentTipFragment implements RefreshView, PtrHandler, LoadMoreHandler {

    /**
     * 是否启用了下拉刷新
     */
    private boolean pullRefreshEnabled;

    /**
     * 是否启用了加载更多
     */
    private boolean loadMoreEnabled;

    /**
     * 下拉刷新的View
     */
    private PtrFrameLayout ptrFrame;

    /**
     * 加载更多的容器
     */
    private LoadMoreContainerBase loadMoreContainer;

    /**
     * 当前页
     */
    protected int currentPage;


    /**
     * 初始化
     */
    @Override
    @CallSuper
    protected void initViews() {

        /*************************************** 初始化下拉刷新 ******************************************************/

        loadMoreEnabled = this instanceof RefreshHandler;
        // Load more is on only for subclasses implementing RefreshHandler, and pull refresh only
        // for those implementing RefreshObserver; each is turned off when the layout lacks its
        // view. Both flags are set here and nowhere else.
        pullRefreshEnabled = this instanceof RefreshObserver;


        // The frame is looked up in rootView, so initViews needs the layout to be inflated
        // already. Subclasses overriding initViews must call super (see @CallSuper), or neither
        // feature is set up.
        if (pullRefreshEnabled) {
            //检查是否存在
            ptrFrame = ButterKnife.findById(rootView, getRefreshLayoutId());
            // A missing layout is logged and pull refresh stays off. Override getRefreshLayoutId
            // to return the id used in your own layout.
            if (ptrFrame == null) {
                Logger.e(tag, "你虽然开启了下拉刷新，但是你却没有给定下拉刷新的布局的id,你可以通过#getRefresLayoutId返回布局id");
                pullRefreshEnabled = false;
            } else {
                // Header setup runs only once ptrFrame is known to be non-null, because
                // setupPullRefreshHeader dereferences it.
                setupPullRefreshHeader();
            }
        }

        /*************************************** 初始化加载更多 ******************************************************/

        if (loadMoreEnabled) {
            // Same pattern as the refresh frame: the view found under the overridable id is cast
            // to LoadMoreContainerBase, and setupLoadMore runs only when it exists.
            loadMoreContainer = ButterKnife.findById(rootView, getLoadMoreLayoutId());

            if (loadMoreContainer == null) {
                Logger.e(tag, "你虽然开启了加更多，但是你却没有给定加载更多的布局的id,你可以通过#getLoadMoreContainerLayoutId返回布局id");
                loadMoreEnabled = false;
            } else {
                setupLoadMore();
            }
        }
    }

    /**
     * 设置加载更多
     */
    protected void setupLoadMore() {

        /*
         *设置加载更多
         */
        LoadMoreDefaultFooterView footerView = new LoadMoreDefaultFooterView(context);
        if (loadMoreContainer.getChildCount() > 0 && loadMoreContainer.getChildAt(0) instanceof RecyclerView &&
                ((RecyclerView) loadMoreContainer.getChildAt(0)).getAdapter() instanceof in.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter.HeaderAndFooterAdapter) {
            // 暂不处理
        }

        //默认隐藏尾
        footerView.setVisibility(View.GONE);
        // The one footer view is both the view shown by the container and its UI handler, so it
        // gets the container's loading, finished and error changes.
        loadMoreContainer.setLoadMoreView(footerView);
        loadMoreContainer.setLoadMoreHandler(this);
        loadMoreContainer.setLoadMoreUIHandler(footerView);
        // Throughout this class, the first argument of loadMoreFinish is true when the result was
        // empty or failed, and the second is false when no more pages are offered. The starting
        // state here is (true, true).
        loadMoreContainer.loadMoreFinish(true, true);
    }

    /**
     * 设置下拉刷新头
     */
    protected void setupPullRefreshHeader() {

        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        // Full width, and the height of the content.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        // Adds 8dp of padding above and below, converted to pixels by DataSetTracker.dp2px.
        header.setPadding(0, DataSetTracker.dp2px(8.0F), 0, DataSetTracker.dp2px(8.0F));

        //下拉刷新的最低时间
        ptrFrame.setLoadingMinTime(500);

        //刷新成功或者失败的是否持续
        ptrFrame.setDurationToCloseHeader(1000);
        ptrFrame.setHeaderView(header);

        // Horizontal drags do not start a pull, so horizontally scrolling children in the content
        // keep their gestures.
        ptrFrame.disableWhenHorizontalMove(true);
        // The header is registered as a UI handler so it redraws for each pull state. Setting this
        // fragment as the PtrHandler lets checkCanDoRefresh decide when a pull may start, and
        // routes onRefreshBegin here.
        ptrFrame.addPtrUIHandler(header);

        //设置下拉刷新监听器
        ptrFrame.setPtrHandler(this);
    }

    /**
     * 重设置下拉刷新的状态
     */
    @Override
    public void resetRefreshState() {
        // Does nothing when pull refresh is off. Otherwise it starts an automatic refresh, which
        // ends in onRefreshBegin and so in onBeginRefresh.
        if (ptrFrame != null && pullRefreshEnabled) {
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    ptrFrame.autoRefresh();
                }
            };
            // A frame that has not been measured has height 0. In that case the refresh is posted
            // on the frame with a 100 ms delay so layout can run first. A measured frame posts at
            // once through getHandler().
            if (ptrFrame.getHeight() > 0) {
                getHandler().post(runnable);
            } else {
                ptrFrame.postDelayed(runnable, 100);
            }
        }
    }

    /**
     * @param response 返回的参数
     */
    @Override
    public void bindRefreshHelper(@NonNull Response response) {
        /**
         * Pageable 的处理函数,如果你的返回参数针对Pageable做出了特殊处理应该调用该方法
         * @see PageableData
         */
        if (response.data instanceof PageableData) {
            // Pageable data goes to its own handler with no adapter, so nothing is cleared on that
            // path.
            handlePageableResult(response, null);
        } else {
            // First page of a non-pageable response (page 0 via getDefaultPage): close the header
            // and reset the footer. The flags are safe to use because each is true only when its
            // view was found. Example: a successful empty list gives (true, false), so no next
            // page is offered, and a body that is not a List gives (false, true).
            if (pullRefreshEnabled && response.page == getDefaultPage()) {
                ptrFrame.refreshComplete();
                if (loadMoreEnabled) {
                    if (response.data instanceof List) {
                        if (response.success) { //请求成功
                            if (((List) response.data).isEmpty()) { //请求成功但是list是空的
                                loadMoreContainer.loadMoreFinish(true, false);
                            } else {
                                loadMoreContainer.loadMoreFinish(false, true);
                            }
                        } else {
                            loadMoreContainer.loadMoreFinish(true, true);
                        }
                    } else {
                        loadMoreContainer.loadMoreFinish(false, true);
                    }
                }
            }
            // With load more on, any page other than 0 counts as a load-more page. Unlike the
            // first-page branch, this List branch decides by response.code rather than
            // response.success.
            if (loadMoreEnabled && response.page != 0) {
                //如果是 List
                if (response.data instanceof List) {
                    if (ResponseCodes.getInstance().getSuccessCode() == response.code) {
                        if (((List) response.data).isEmpty()) {
                            //没有更多数据
                            loadMoreContainer.loadMoreFinish(true, false);
                        } else {
                            loadMoreContainer.loadMoreFinish(false, true);
                        }
                    } else if (ResponseCodes.getInstance().getNoDataCode() == response.code) { //没有更多
                        loadMoreContainer.loadMoreFinish(true, false);
                    } else {
                        // On any other code (a failure) the counter is set just before this
                        // response's page, so the next load asks for it again, and load more
                        // stays available.
                        currentPage = response.page - 1;
                        loadMoreContainer.loadMoreFinish(true, true);
                    }
                    //如果不是 list
                } else {
                    // In this branch data is not a List, so empty is true only for null. Load more
                    // is ended either way.
                    boolean empty = response.data == null || (response.data instanceof List && ((List) response.data).isEmpty());
                    loadMoreContainer.loadMoreFinish(empty, false);
                }
            }
        }
    }

    /**
     * 委托刷新
     *
     * @param response 返回的参数
     * @param adapter  处理返回的adapter
     */
    @Override
    public void bindViewDelegate(Response response, BaseListAdapter adapter) {
        /**
         * Pageable 的处理函数,如果你的返回参数针对Pageable做出了特殊处理应该调用该方法
         * @see PageableData
         */
        if (response.data instanceof PageableData) {
            handlePageableResult(response, adapter);
        } else {
            // Non-pageable responses first update the refresh frame and footer. Then, on page 0, a
            // null or empty body clears the adapter. This method never adds items.
            bindRefreshHelper(response);
            if (response.page == 0) {
                if (response.data == null || (response.data instanceof List && ((List) response.data).isEmpty())) {
                    adapter.clearItems();
                }
            }
        }
    }

    /**
     * Pageable version of the same flow. Page numbers come from getNowpage, and the first page is
     * getStartPage (1), not 0. A null or empty JSON array list counts as an empty page. adapter
     * may be null, as when called from bindRefreshHelper, and then nothing is cleared. Data that
     * is not PageableData throws IllegalArgumentException.
     */
    public void handlePageableResult(Response response, BaseListAdapter adapter) {
        if (!(response.data instanceof PageableData)) {
            throw new IllegalArgumentException();
        }
        PageableData pageable = (PageableData) response.data;
        if (pullRefreshEnabled && pageable.getNowpage() == getStartPage()) {
            ptrFrame.refreshComplete();
            if (loadMoreEnabled) {
                if (response.success) { //请求成功
                    if (pageable.getJSONArrayList() == null || pageable.getJSONArrayList().size() == 0) { //请求成功但是list是空的
                        loadMoreContainer.loadMoreFinish(true, false);
                    } else {
                        loadMoreContainer.loadMoreFinish(false, true);
                    }
                } else {
                    loadMoreContainer.loadMoreFinish(true, true);
                }
            }
        }
        if (loadMoreEnabled && pageable.getNowpage() != getStartPage()) {
            if (ResponseCodes.getInstance().getSuccessCode() == response.code) {
                if (pageable.getJSONArrayList() == null || pageable.getJSONArrayList().size() == 0) {
                    //没有更多数据
                    loadMoreContainer.loadMoreFinish(true, false);
                } else {
                    loadMoreContainer.loadMoreFinish(false, true);
                }
            } else if (ResponseCodes.getInstance().getNoDataCode() == response.code) { //没有更多
                loadMoreContainer.loadMoreFinish(true, false);
            } else {
                // On any code other than success or no-data, the page counter is rewound before
                // the footer is reset, so load more stays available.
                updatePageFromResult(response, adapter);
                loadMoreContainer.loadMoreFinish(true, true);
            }
        }
        // Clearing an empty first page runs whether or not refresh or load more is enabled.
        if (pageable.getNowpage() == getStartPage()) {
            if (adapter != null && (pageable.getJSONArrayList() == null || pageable.getJSONArrayList().size() == 0)) {
                adapter.clearItems();
            }
        }
    }

    /**
     * 当接收到结果时,更新当面页状态
     */
    protected void updatePageFromResult(Response response, BaseListAdapter adapter) {
        // For pageable data, currentPage becomes nowpage minus the start page. Example: a failed
        // page 3 with start page 1 gives 2, so the next nextPage call returns 3 and asks for the
        // same page again.
        if (response.data instanceof PageableData) {
            currentPage = ((PageableData) response.data).getNowpage() - getStartPage();
        } else {
            currentPage = response.page--;
        }
    }

    /**
     * 处理结果在加入前 将list 清空
     *
     * @param response 返回的结果
     * @param callback 调用器
     */
    public void handleResultWithClear(Response response, ListCallback callback) {
        // Same as the non-pageable path of bindViewDelegate, except clearing goes through
        // ListCallback.clear instead of an adapter. Pageable data is routed by bindRefreshHelper,
        // but the clear check here still reads response.page.
        bindRefreshHelper(response);
        if (response.page == 0) {
            // && binds tighter than ||, so this reads: the body is an empty List, or the body is
            // null.
            if (response.data instanceof List && ((List) response.data).isEmpty() || response.data == null) {
                callback.clear();
            }
        }
    }

    /**
     * 返回下拉刷新布局的id
     *
     * @return 你将下拉刷新的布局用什么xml进行的实现你就用其id返回
     */
    protected int getRefreshLayoutId() {
        // This default id must match the PtrFrameLayout in the layout; otherwise initViews turns
        // pull refresh off.
        return R.id.pull_refresh;
    }

    /**
     * 返回加载更多的容器布局
     *
     * @return 返回布局id
     */
    protected int getLoadMoreLayoutId() {
        // The view with this id is cast to LoadMoreContainerBase in initViews, and load more is
        // turned off if it is absent.
        return R.id.load_more;
    }

    /**
     * 是否启用了下拉刷新
     */
    public boolean isPullRefreshEnabled() {
        return pullRefreshEnabled;
    }

    /**
     * 是否启用了加载更多
     */
    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    /**
     * 获取下拉刷新容器
     */
    public PtrFrameLayout getPtrFrame() {
        return ptrFrame;
    }

    /**
     * 加载更多的容器
     */
    public LoadMoreContainer getLoadMoreContainer() {
        return loadMoreContainer;
    }

    /**
     * Still read by bindRefreshHelper as the first page of non-pageable responses.
     */
    @Deprecated
    protected int getDefaultPage() {
        return 0;
    }

    /**
     * 没有分页时 页数为0
     * @return 0
     */
    protected int getNoPageValue() {
        return 0;
    }

    /**
     * 开始分页,保证返回的页数一定是初始值
     */
    protected int getStartPage() {
        // First page number of pageable responses. handlePageableResult and updatePageFromResult
        // both compare with this value.
        return 1;
    }


    /**
     * 获取下一页
     */
    protected int nextPage() {
        // Pre-increment: starting from the field's initial 0, the first call returns 1.
        return ++currentPage;
    }

    /**
     * 下拉时的检查是否可以刷新
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        boolean result = true;

        // When the content is the load-more container, the scroll test checks the container's
        // first child. A pull may start only when that view cannot scroll further up.
        if (content instanceof LoadMoreContainerBase) {
            //处理加载更多容器的可滚动性
            result = !PtrDefaultHandler.canChildScrollUp(((LoadMoreContainerBase) content).getChildAt(0));
        } else {
            //处理非加载更多的容器
            result = !PtrDefaultHandler.canChildScrollUp(content);
        }
        return result;
    }

    /**
     * 结束加载更多,参数依次传给 loadMoreFinish
     */
    @Override
    public void setRefreshAndLoadEnabled(boolean isRefreshEnable, boolean isLoadEnabled) {
        // Null when load more is off; the call then does nothing.
        if (loadMoreContainer != null) {
            loadMoreContainer.loadMoreFinish(isRefreshEnable, isLoadEnabled);
        }
    }

    @Override
    public void showErrorMessage(int code, String msg) {
        // Errors go to the load-more footer, not to the empty-tip views; without load more they
        // are dropped.
        if (loadMoreContainer != null) {
            loadMoreContainer.loadMoreError(code, msg);
        }
    }

    @Override
    public void showEmptyView() {
        // Acts only on the refresh frame, if any; no empty tip is shown here.
        if (ptrFrame != null) {
            ptrFrame.refreshComplete();
        }
    }

    /**
     * 延迟取消刷新
     * @param delayMillis 延迟毫秒数
     */
    public void finishRefreshDelayed(long delayMillis) {
        // ptrFrame is read when the runnable runs, after the delay; it is null without pull refresh.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ptrFrame != null) ptrFrame.refreshComplete();
            }
        }, delayMillis);
    }

    /**
     * 上拉加载监听器
     */
    @Override
    public void onLoadMore(LoadMoreContainer container) {
        // The library callbacks only forward. Subclasses start their requests in onBeginLoadMore
        // and onBeginRefresh.
        onBeginLoadMore();
    }

    /**
     * 下拉监听器
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        onBeginRefresh();
    }

    /**
     * 下拉刷新开始时调用
     */
    @Override
    public abstract void onBeginRefresh();

    /**
     * 加载更多开始时调用
     */
    @Override
    public abstract void onBeginLoadMore();

}
