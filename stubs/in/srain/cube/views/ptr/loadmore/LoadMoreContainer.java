package in.srain.cube.views.ptr.loadmore;

import android.view.View;

/** Stand-in for the ultra-ptr fork's LoadMoreContainer (not in the served ultra-ptr 1.0.11). */
public interface LoadMoreContainer {
    /** The view shown at the end of the list (the footer). */
    void setLoadMoreView(View view);

    void setLoadMoreHandler(LoadMoreHandler handler);

    void setLoadMoreUIHandler(LoadMoreUIHandler handler);

    /** A page arrived: whether the list is empty and whether more pages follow. */
    void loadMoreFinish(boolean emptyResult, boolean hasMore);

    void loadMoreError(int errorCode, String errorMessage);
}
