package in.srain.cube.views.ptr.loadmore;

/** Stand-in for the ultra-ptr fork's LoadMoreUIHandler (not in the served ultra-ptr 1.0.11): shows the load-more state. */
public interface LoadMoreUIHandler {
    void onLoading(LoadMoreContainer container);

    void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore);

    void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage);
}
