/*
 * Implements the tip methods by swapping a single view inside a container that the subclass
 * supplies. Each show method ensures the container exists, removes the current state view, then
 * inflates and adds a new layout (empty, loading or failure); hideTip only removes it. An error
 * code becomes the empty tip when it is the no-data code, and otherwise a failure showing the
 * message from ResponseCodes. The cached container and view are dropped in onDestroyView.
 */
package com.alnelin.common.fragments.emptytip;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnelin.common.R;
import com.alnelin.common.api.ResponseCodes;

public abstract class ExactEmptyContentTipFragment extends AbstractEmptyContentTipFragment {

    /**
     * 空状态时放置的View
     */
    protected View stateView;

    /**
     * 空布局的容器
     */
    protected ViewGroup contentContainer;

    /**
     * 显示空数据提示
     */
    @Override
    public void showEmptyTip(View.OnClickListener listener) {
        // Only the view created here is tracked, and removing it first keeps this class from
        // stacking more than one tip in the container.
        ensureContainer();
        if (stateView != null) {
            contentContainer.removeView(stateView);
        }
        stateView = getLayoutInflater().inflate(R.layout.view_empty_data, contentContainer, false);
        // The listener may be null, as when called from showEmpty.
        stateView.findViewById(R.id.ll_view_empty_click_area).setOnClickListener(listener);
        contentContainer.addView(stateView);
    }

    /**
     * 显示空数据提示
     */
    @Override
    public void showEmpty() {
        showEmptyTip(null);
    }

    /**
     * 加载view
     */
    @Override
    public void showLoading() {
        ensureContainer();
        if (stateView != null) {
            contentContainer.removeView(stateView);
        }
        stateView = getLayoutInflater().inflate(R.layout.view_loading, contentContainer, false);
        contentContainer.addView(stateView);
    }

    /**
     * 隐藏所有提示
     */
    @Override
    public void hideTip() {
        // ensureContainer throws when getEmptyContainerView returns null, so even hiding a tip
        // needs a container.
        ensureContainer();
        if (stateView != null) {
            contentContainer.removeView(stateView);
        }
    }

    /**
     * 显示加载失败
     *
     * @param msg 错误信息
     */
    @Override
    public void showFailureMessage(String msg) {
        showFailureMessageWithListener(msg, null);
    }

    /**
     * 显示加载失败,并提供点击事件
     *
     * @param msg       错误信息
     * @param onRefresh 点击监听
     */
    @Override
    public void showFailureMessageWithListener(String msg, View.OnClickListener onRefresh) {
        ensureContainer();
        if (stateView != null) {
            contentContainer.removeView(stateView);
        }
        stateView = getLayoutInflater().inflate(R.layout.view_load_failure, contentContainer, false);
        contentContainer.addView(stateView);
        // The click area and message text are looked up in the newly inflated view, and msg is
        // shown as given.
        stateView.findViewById(R.id.ll_view_load_failure_click_area).setOnClickListener(onRefresh);
        ((TextView) stateView.findViewById(R.id.loading_msg)).setText(msg);
    }


    /**
     * 显示错误码
     */
    @Override
    public void showErrorCode(int code) {
        // Example: the no-data code shows the empty tip with no listener, and any other code shows
        // its ResponseCodes message as a failure.
        if (code == ResponseCodes.getInstance().getNoDataCode()) {
            showEmpty();
        } else {
            showFailureMessage(ResponseCodes.getInstance().getCodeMessage(code));
        }
    }

    /**
     * 根据错误码显示 点击事件
     */
    @Override
    public void showStateWithListener(int code, View.OnClickListener listener) {
        // Same split as showErrorCode, but the listener is passed to whichever tip is shown.
        if (code == ResponseCodes.getInstance().getNoDataCode()) {
            showEmptyTip(listener);
        } else {
            showFailureMessageWithListener(ResponseCodes.getInstance().getCodeMessage(code), listener);
        }
    }

    /**
     * 保证contentContainer必须存在
     */
    protected void ensureContainer() {
        // The container is fetched once per view and cached. Making it clickable lets it consume touches
        // over the tip, so they do not reach the views behind it.
        if (contentContainer == null) {
            contentContainer = getEmptyContainerView();
            if (contentContainer != null) contentContainer.setClickable(true);
        }
        if (contentContainer == null) {
            throw new IllegalStateException("你必须先设置一个空视图容器#getEmptyContainerView");
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view brings a new container, so the cached one and its tip are let go.
        contentContainer = null;
        stateView = null;
    }

    /**
     * 获取容器
     *
     * @return 子类必须将容器返回
     */
    protected abstract ViewGroup getEmptyContainerView();
}
