/*
 * Maps the four EmptyStateView state codes onto the interface's display methods (showEmpty,
 * showLoading, hideTip and the failure methods), which a subclass implements. Every showState
 * variant handles empty, loading and content the same way. They differ only in what the failure
 * branch shows: a fixed string resource, a given message, an error code, or a message or error
 * code with a click listener. A state value outside the four constants matches no case, so nothing
 * changes.
 */
package com.alnelin.common.activities.emptytip;

import android.view.View;

import com.alnelin.common.R;
import com.alnelin.common.activities.TitleActivity;

/**
 * 实现了EmptyStateView按状态分发提示的默认行为,如果想实现不同于此的行为,可以修改此类
 * <p/>
 */
public abstract class AbstractEmptyContentTipActivity extends TitleActivity implements EmptyStateView {

    /**
     * On failure this shows the fixed load_fail string resource through showFailureMessage, so no
     * caller text or error code is used.
     */
    public void showState(int state) {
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
            case EmptyStateView.STATE_FAILURE:
                showFailureMessage(getString(R.string.load_fail));
                break;
        }
    }

    /**
     * Same mapping as showState, except that failure goes through showErrorCode. In
     * ExactEmptyContentTipActivity, that method chooses between the empty tip and a message based
     * on the code.
     */
    public void showStateWithErrorCode(final int state, final int errorCode) {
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
            case EmptyStateView.STATE_FAILURE:
                showErrorCode(errorCode);
                break;
        }
    }

    /**
     * failureMessage is shown as given on failure and is ignored for the other three states.
     */
    public void showStateWithMessage(final int state, final String failureMessage) {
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
            case EmptyStateView.STATE_FAILURE:
                showFailureMessage(failureMessage);
                break;
        }
    }

    /**
     * The message and listener reach only the failure branch. The empty state still goes through
     * showEmpty, so clickListener is not attached to the empty tip here.
     */
    public void showStateWithMessageAndListener(final int state, final String message, View.OnClickListener clickListener) {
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
            case EmptyStateView.STATE_FAILURE:
                showFailureMessageWithListener(message, clickListener);
                break;
        }
    }

    /**
     * On failure both arguments go to showStateWithListener. Unlike the other variants, that
     * method can route an error code to the empty tip with the listener attached.
     */
    public void showStateWithErrorCodeAndListener(final int state, final int errorCode, final View.OnClickListener clickListener) {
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
            case EmptyStateView.STATE_FAILURE:
                showStateWithListener(errorCode, clickListener);
                break;
        }
    }
}
