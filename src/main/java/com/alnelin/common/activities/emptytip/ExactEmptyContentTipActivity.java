/*
 * Shows empty, loading and failure tips by inflating a layout into a container that the subclass
 * supplies through getEmptyContainerView. Each display method first calls ensureContainer, then
 * removes the previously added tip view, then inflates and adds the new one, so the container
 * holds only the tip added last. Error codes become tips through ResponseCodes: the no-network
 * code gets the empty tip, and any other code gets its message in the failure tip.
 */
package com.alnelin.common.activities.emptytip;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnelin.common.R;
import com.alnelin.common.api.ResponseCodes;

/**
 * 明确的处理空数据的Activity
 */
public abstract class ExactEmptyContentTipActivity extends AbstractEmptyContentTipActivity {

    /**
     * Resolved lazily by ensureContainer and then reused; the subclass is asked for it only while
     * this field is null.
     */
    protected ViewGroup emptyContainer;

    /**
     * The tip added last, which the next display call removes before adding its own.
     */
    protected View emptyView;

    @Override
    public void showEmptyTip(View.OnClickListener listener) {
        ensureContainer();

        if (emptyView != null) {
            emptyContainer.removeView(emptyView);
        }

        emptyView = getLayoutInflater().inflate(R.layout.view_empty_data, emptyContainer, false);
        // listener may be null, as it is when called from showEmpty, which leaves the click area
        // without a handler.
        emptyView.findViewById(R.id.ll_view_empty_click_area).setOnClickListener(listener);

        emptyContainer.addView(emptyView);

    }

    @Override
    public void showEmpty() {
        showEmptyTip(null);
    }

    @Override
    public void showLoading() {
        ensureContainer();

        if (emptyView != null) {
            emptyContainer.removeView(emptyView);
        }

        emptyView = getLayoutInflater().inflate(R.layout.view_loading, emptyContainer, false);

        emptyContainer.addView(emptyView);
    }

    @Override
    public void hideTip() {

        ensureContainer();
        if (emptyView != null) {
            emptyContainer.removeView(emptyView);
        }
    }

    @Override
    public void showFailureMessage(final String failureMessage) {
        showFailureMessageWithListener(failureMessage, null);
    }

    @Override
    public void showFailureMessageWithListener(final String failureMessage, View.OnClickListener clickListener) {
        ensureContainer();

        if (emptyView != null) {
            emptyContainer.removeView(emptyView);
        }

        emptyView = getLayoutInflater().inflate(R.layout.view_load_failure, emptyContainer, false);

        emptyContainer.addView(emptyView);

        emptyView.findViewById(R.id.ll_view_load_failure_click_area).setOnClickListener(clickListener);

        TextView textView = emptyView.findViewById(R.id.loading_msg);

        textView.setText(failureMessage);
    }

    @Override
    public void showErrorCode(int errorCode) {
        // The no-network code is shown as the empty tip rather than as a failure message.
        if (errorCode == ResponseCodes.getInstance().getNoNetworkCode()) {
            showEmpty();
        } else {
            showFailureMessage(ResponseCodes.getInstance().getCodeMessage(errorCode));
        }
    }

    @Override
    public void showStateWithListener(final int errorCode, final View.OnClickListener clickListener) {
        if (errorCode == ResponseCodes.getInstance().getNoNetworkCode()) {
            showEmptyTip(clickListener);
        } else {
            showFailureMessageWithListener(ResponseCodes.getInstance().getCodeMessage(errorCode), clickListener);
        }
    }

    /**
     * 确保容器初始化成功
     */
    protected void ensureContainer() {
        if (this.emptyContainer == null) {
            emptyContainer = getEmptyContainerView();
            if (emptyContainer != null) {
                // Made clickable so that the container itself takes touches that land on it.
                emptyContainer.setClickable(true);
            }
        }

        // Thrown when the subclass supplies null. The field stays null, so the next call asks the
        // subclass again.
        if (emptyContainer == null) {
            throw new IllegalStateException("你必须先设置一个空视图容器#getEmptyContainerView");
        }
    }

    /**
     * 提供一个可以用于显示Tip的view
     */
    protected abstract ViewGroup getEmptyContainerView();
}
