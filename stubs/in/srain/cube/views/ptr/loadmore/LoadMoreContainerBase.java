package in.srain.cube.views.ptr.loadmore;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the ultra-ptr fork's LoadMoreContainerBase (not in the served ultra-ptr 1.0.11): a
 * layout around a list (its first child). When the user scrolls a RecyclerView list to its end
 * while more pages follow, it asks the handler for the next page. The load-more view goes into a
 * RecyclerViewHeaderAndFooter as its footer, or else below the list.
 */
public class LoadMoreContainerBase extends LinearLayout implements LoadMoreContainer {
    private LoadMoreHandler loadMoreHandler;
    private LoadMoreUIHandler loadMoreUIHandler;
    private boolean loading;
    private boolean hasMore = true;

    public LoadMoreContainerBase(Context context) {
        this(context, null);
    }

    public LoadMoreContainerBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void setLoadMoreView(View view) {
        View content = getChildAt(0);
        if (content instanceof RecyclerViewHeaderAndFooter) {
            ((RecyclerViewHeaderAndFooter) content).addFooterView(view);
        } else {
            addView(view);
        }
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        }
    }

    @Override
    public void setLoadMoreHandler(LoadMoreHandler handler) {
        loadMoreHandler = handler;
    }

    @Override
    public void setLoadMoreUIHandler(LoadMoreUIHandler handler) {
        loadMoreUIHandler = handler;
    }

    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        loading = false;
        this.hasMore = hasMore;
        if (loadMoreUIHandler != null) loadMoreUIHandler.onLoadFinish(this, emptyResult, hasMore);
    }

    @Override
    public void loadMoreError(int errorCode, String errorMessage) {
        loading = false;
        if (loadMoreUIHandler != null) loadMoreUIHandler.onLoadError(this, errorCode, errorMessage);
    }

    private void loadMore() {
        if (loading || !hasMore || loadMoreHandler == null) return;
        loading = true;
        if (loadMoreUIHandler != null) loadMoreUIHandler.onLoading(this);
        loadMoreHandler.onLoadMore(this);
    }
}
