package in.srain.cube.views.ptr.loadmore;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the ultra-ptr fork's LoadMoreDefaultFooterView (not in the served ultra-ptr
 * 1.0.11): a line of text at the end of the list while a page loads, when no more pages follow,
 * or when loading failed; hidden otherwise.
 */
public class LoadMoreDefaultFooterView extends TextView implements LoadMoreUIHandler {

    public LoadMoreDefaultFooterView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // a hidden footer takes no room in the list
        if (getVisibility() == GONE) setMeasuredDimension(0, 0);
        else super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onLoading(LoadMoreContainer container) {
        setVisibility(VISIBLE);
        setText("加载中…");
    }

    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
        setVisibility(!empty && !hasMore ? VISIBLE : GONE);
        setText("没有更多了");
    }

    @Override
    public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) {
        setVisibility(VISIBLE);
        setText(errorMessage != null ? errorMessage : "加载失败");
    }
}
