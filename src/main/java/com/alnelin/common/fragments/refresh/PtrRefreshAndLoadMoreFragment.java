/*
 * Links a list screen's pull-to-refresh frame and load-more container to subclass callbacks and to
 * paged server responses. initViews looks at the subclass's interfaces to decide which widgets to
 * find, then configures them with this object as their handler. Pulls and list-end events come
 * back through onRefreshBegin and onLoadMore to the abstract onBeginRefresh and onBeginLoadMore.
 * Subclasses pass each Response to bindRefreshHelper, which closes the refresh header and sets the
 * footer's empty and has-more flags from the response's page, success, code and data. The page
 * field is shared state: nextPage raises it, and a failed page response lowers it so that page is
 * asked for again.
 */
package com.alnelin.common.fragments.refresh;

import android.support.annotation.NonNull;
import android.view.View;

import butterknife.ButterKnife;

import com.alnelin.common.R;
import com.alnelin.common.activities.refresh.RefreshHandler;
import com.alnelin.common.activities.refresh.RefreshObserver;
import com.alnelin.common.activities.refresh.RefreshView;
import com.alnelin.common.adapter.BaseListAdapter;
import com.alnelin.common.fragments.BaseCommonFragment;
import com.alnelin.common.api.ResponseCodes;
import com.alnelin.common.utils.DataSetTracker;
import com.alnelin.common.utils.Response;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.loadmore.LoadMoreContainer;
import in.srain.cube.views.ptr.loadmore.LoadMoreDefaultFooterView;
import in.srain.cube.views.ptr.loadmore.LoadMoreHandler;

import java.util.List;

/**
 * Base for list fragments with pull-to-refresh and load-more. Each feature is on only if the
 * subclass implements the matching marker interface, and initViews needs rootView already
 * inflated.
 */
public abstract class PtrRefreshAndLoadMoreFragment
        extends BaseCommonFragment
        implements RefreshView, PtrHandler, LoadMoreHandler {

    /**
     * Page number a response carries when the load-more state should not be touched. It equals the
     * default first page, so by default first-page responses skip the second load-more block.
     */
    public final static int NONE = 0;
    /**
     * Last requested page. It starts at 0, nextPage raises it, and bindRefreshHelper lowers it
     * after a failed page.
     */
    protected int page;
    private boolean refreshEnabled;
    private boolean loadMoreEnabled;
    private PtrFrameLayout refreshLayout;
    private LoadMoreContainer loadMoreLayout;

    @Override
    protected void initViews() {
        // Load-more follows RefreshHandler and refresh follows RefreshObserver. Both flags stay
        // false until initViews runs, and until then bindRefreshHelper changes nothing.
        loadMoreEnabled = this instanceof RefreshHandler;
        refreshEnabled = this instanceof RefreshObserver;

        if (refreshEnabled) {
            refreshLayout = ButterKnife.findById(rootView, getRefreshLayoutId());
            // A missing view fails here at setup instead of as a null pointer on the first
            // response.
            if (refreshLayout == null)
                throw new IllegalStateException("你虽然开启了下拉刷新，但是你却没有指定下拉刷新的布局的id,默认的下拉刷新布局id 是pull_refresh " +
                        "你同样可以通过重写#getRefresLayoutId返回布局id");
            initRefreshHeader();
        }

        if (loadMoreEnabled) {
            loadMoreLayout = ButterKnife.findById(rootView, getLoadMoreLayoutId());
            if (loadMoreLayout == null)
                throw new IllegalStateException("你虽然开启了加更多，但是你却没有指定加载更多的布局的id,默认的加载更多布局id是load_more" +
                        " 你同样可以通过重写#getLoadMoreContainerLayoutId返回布局id");
            initLoadMoreView();
        }
    }

    /**
     * 初始化加载更多{@link LoadMoreContainer}
     */
    protected void initLoadMoreView() {
        // The footer starts hidden. loadMoreFinish takes (emptyResult, hasMore), so true, true
        // marks the container as holding no results yet while still allowing a load.
        LoadMoreDefaultFooterView footerView = new LoadMoreDefaultFooterView(context);
        footerView.setVisibility(View.GONE);
        loadMoreLayout.setLoadMoreView(footerView);
        loadMoreLayout.setLoadMoreHandler(this);
        loadMoreLayout.setLoadMoreUIHandler(footerView);
        loadMoreLayout.loadMoreFinish(true, true);
    }

    /**
     * 初始化下拉刷新{@link PtrFrameLayout}
     */
    protected void initRefreshHeader() {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, DataSetTracker.dp2px(8.0F), 0, DataSetTracker.dp2px(8.0F));
        // The header stays at least 500 ms even if data arrives sooner and takes 1000 ms to close.
        // Horizontal drags are ignored so sideways swipes in the content do not start a refresh.
        refreshLayout.setLoadingMinTime(500);
        refreshLayout.setDurationToCloseHeader(1000);
        refreshLayout.setHeaderView(header);
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.addPtrUIHandler(header);
        // Registering this object routes a pull to onRefreshBegin, after checkCanDoRefresh has
        // been asked whether the pull may start.
        refreshLayout.setPtrHandler(this);
    }

    /**
     * bind the helper to the view, bind the load&more event
     *
     * @param response
     */
    @Override
    public void bindRefreshHelper(@NonNull Response response) {
        // Only a first-page response closes the refresh header. The load-more state is then set
        // with (emptyResult, hasMore): a failed list response gives (true, true), an empty list
        // (true, false), and a non-empty list or non-list data (false, true).
        if (refreshEnabled && response.page == getFirstPage()) {
            refreshLayout.refreshComplete();
            if (loadMoreEnabled) {
                if (response.data instanceof List) {
                    if (!response.success) {
                        //something wrong
                        loadMoreLayout.loadMoreFinish(true, true);
                    } else {
                        if (((List) response.data).isEmpty()) {
                            loadMoreLayout.loadMoreFinish(true, false);
                        } else {
                            loadMoreLayout.loadMoreFinish(false, true);
                        }
                    }
                } else {
                    loadMoreLayout.loadMoreFinish(false, true);
                }
            }
        }

        if (loadMoreEnabled) {
            /**
             * need load more
             */
            if (response.page == NONE) return;

            if (response.data instanceof List) {
                // With the no-more-records code, an empty list means no more pages. Otherwise more may follow.
                if (ResponseCodes.getInstance().getNoMoreRecordsCode() == response.code) {
                    if (((List) response.data).isEmpty()) {
                        loadMoreLayout.loadMoreFinish(true, false);
                    } else {
                        loadMoreLayout.loadMoreFinish(false, true);
                    }
                } else if (ResponseCodes.getInstance().getNoNetworkCode() == response.code) {
                    // With no network, loading ends as empty and reports no more pages.
                    loadMoreLayout.loadMoreFinish(true, false);
                } else {
                    //neither no-more-records nor no network: a failure, so nextPage() asks for it again
                    page = response.page - 1;
                    loadMoreLayout.loadMoreFinish(true, true);
                }
            } else {
                // Non-list data never allows more pages, and it counts as empty only when null.
                loadMoreLayout.loadMoreFinish(response.data == null, false);
            }
        }
    }

    /**
     * The adapter is ignored; only the response drives the widget state.
     */
    @Override
    public void bindViewDelegate(Response response, BaseListAdapter adapter) {
        bindRefreshHelper(response);
    }

    /**
     * Subclasses decide from the content and header views whether a pull may start refreshing.
     */
    @Override
    public abstract boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    @Override
    public abstract void onBeginRefresh();

    @Override
    public abstract void onBeginLoadMore();

    /**
     * 刷新布局id
     *
     * @return 布局中下拉刷新视图的id
     */
    protected int getRefreshLayoutId() {
        return R.id.pull_refresh;
    }

    /**
     * 加载更多的id
     *
     * @return 布局中加载更多容器的id
     */
    protected int getLoadMoreLayoutId() {
        return R.id.load_more;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }


    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public PtrFrameLayout getRefreshLayout() {
        return refreshLayout;
    }

    public LoadMoreContainer getLoadMoreLayout() {
        return loadMoreLayout;
    }

    /**
     * 获取起始页码
     */
    protected int getFirstPage() {
        // Must match the page number that responses use for their first page, or the refresh
        // header is never closed.
        return 0;
    }

    /**
     * 获取下一页页码
     */
    protected int nextPage() {
        // Pre-increment: from the initial 0, the first call returns 1.
        return ++page;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull gesture goes straight to the subclass's onBeginRefresh.
        onBeginRefresh();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Reaching the list end goes straight to the subclass's onBeginLoadMore.
        onBeginLoadMore();
    }
}
