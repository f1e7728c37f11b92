package in.srain.cube.views.ptr.loadmore;

/** Stand-in for the ultra-ptr fork's LoadMoreHandler (not in the served ultra-ptr 1.0.11): loads the next page. */
public interface LoadMoreHandler {
    void onLoadMore(LoadMoreContainer loadMoreContainer);
}
