/*
 * Maps an integer state from EmptyStateView onto the tip methods that a subclass implements. Every
 * method handles the empty, loading and content states the same way. They differ only in how a
 * failure is shown: by error code, by message, or with a click listener attached. A state that
 * matches no case does nothing.
 */
package com.alnelin.common.fragments.emptytip;

import android.view.View;

import com.alnelin.common.activities.emptytip.EmptyStateView;
import com.alnelin.common.fragments.BaseCommonFragment;

public abstract class AbstractEmptyContentTipFragment extends BaseCommonFragment implements EmptyStateView {

    /**
     * 根据状态显示提示
     *
     * @param state 要显示的状态 1 空数据, 2 加载中, 3 隐藏
     */
    public void showState(int state) {
        // There is no STATE_FAILURE case here, so a failure state passed to this method shows
        // nothing. The code and message variants below handle it.
        switch (state) {
            case EmptyStateView.STATE_EMPTY:
                showEmpty();
                break;
            case EmptyStateView.STATE_LOADING:
                showLoading();
                break;
            case EmptyStateView.STATE_CONTENT:
                hideTip();
                break;
        }
    }

    /**
     * 通过状态码显示
     *
     * @param statue 要显示的状态
     * @param code   状态为4时 code为 {@link com.alnelin.common.api.ResponseCodes} 中的错误码
     */
    public void showStateWithCode(int statue, int code) {
        switch (statue) {
            case EmptyStateView.STATE_EMPTY:
                showEmpty();
                break;
            case EmptyStateView.STATE_LOADING:
                showLoading();
                break;
            case EmptyStateView.STATE_CONTENT:
                hideTip();
                break;
            // The code goes to showErrorCode, which shows the empty tip instead of a failure when
            // the code is the no-data code.
            case EmptyStateView.STATE_FAILURE:
                showErrorCode(code);
                break;
        }
    }


    /**
     * 通过状态码显示
     *
     * @param statue  要显示的状态
     * @param message 状态为4时 message为 提示语
     */
    public void showStateWithMessage(int statue, String message) {
        switch (statue) {
            case EmptyStateView.STATE_EMPTY:
                showEmpty();
                break;
            case EmptyStateView.STATE_LOADING:
                showLoading();
                break;
            case EmptyStateView.STATE_CONTENT:
                hideTip();
                break;
            case EmptyStateView.STATE_FAILURE:
                showFailureMessage(message);
                break;
        }
    }


    /**
     * Like showStateWithMessage, but the failure tip's click area gets the listener.
     */
    public void showStateWithMessageAndClick(int statue, String message, View.OnClickListener listener) {
        switch (statue) {
            case EmptyStateView.STATE_EMPTY:
                showEmpty();
                break;
            case EmptyStateView.STATE_LOADING:
                showLoading();
                break;
            case EmptyStateView.STATE_CONTENT:
                hideTip();
                break;
            case EmptyStateView.STATE_FAILURE:
                showFailureMessageWithListener(message, listener);
                break;
        }
    }


    /**
     * 通过状态码显示
     *
     * @param statue   要显示的状态
     * @param code     状态为4时 code为 {@link com.alnelin.common.api.ResponseCodes} 中的错误码
     * @param listener 提供给点击事件
     */
    public void showStateWithCodeAndClick(int statue, int code, View.OnClickListener listener) {
        switch (statue) {
            case EmptyStateView.STATE_EMPTY:
                showEmpty();
                break;
            case EmptyStateView.STATE_LOADING:
                showLoading();
                break;
            case EmptyStateView.STATE_CONTENT:
                hideTip();
                break;
            case EmptyStateView.STATE_FAILURE:
                // showStateWithListener picks the empty tip or a failure message from the code and
                // attaches the listener to either one.
                showStateWithListener(code, listener);
                break;
        }
    }
}
