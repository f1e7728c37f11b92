/*
 * Base login screen that subscribes to UserManager once its views are ready and turns login
 * results into UI. It shows a progress dialog while logging in and a toast on failure. On success
 * it either finishes or calls the subclass's navigateNext. The listener registered in
 * onViewInitialized is removed in onDestroy, so the two must stay paired.
 */
package com.alnelin.loginandresgiter.login;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.alnelin.common.activities.BaseLoginActivity;
import com.alnelin.common.managements.user.IUser;
import com.alnelin.common.managements.user.UserListener;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.loginandresgiter.R;

/**
 * 简单的登录页面实现
 */
public abstract class SimpleLoginActivity extends BaseLoginActivity {

    private UserListener userListener;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (userListener != null) {
            // Unregistering drops the manager's reference to this listener, which points back to
            // the activity through its forwarding calls.
            UserManager.getInstance().removeUserListener(userListener);
            userListener = null;
        }
    }

    @Override
    protected void onViewInitialized() {
        // The listener is kept in the field so onDestroy can remove this same instance; progress
        // and logout events are ignored.
        UserManager.getInstance().addUserListener(userListener = new UserListener() {
            @Override
            public boolean onLoginFailed(IUser user, int errorCode, String msg) {
                SimpleLoginActivity.this.onLoginFailed(user, errorCode, msg);
                return false;
            }

            @Override
            public void onProgress(IUser user, int progress) {

            }

            @Override
            public void onLogout(IUser user) {

            }

            @Override
            public void onLoginSucceed(IUser user) {
                SimpleLoginActivity.this.onLoginSucceed(user);
            }
        });
    }

    @Override
    public void onLoginFailed(@NonNull IUser user, int errorCode, String msg) {
        dismissProgressCircle();
        showToast(msg);
    }

    @Override
    public void onLoginSucceed(@NonNull IUser user) {
        dismissProgressCircle();
        // When isHoldHere is true this screen just closes; otherwise the subclass decides where to
        // go next.
        if (isHoldHere()) {
            finish();
        } else {
            navigateNext();
        }
    }

    @Override
    public void login(@NonNull IUser user) {
        super.login(user);
        // The progress dialog opens after super.login returns, and both result callbacks dismiss
        // it.
        showProgressCircle(getString(R.string.sign_up), getString(R.string.signing_please_wait_amoment));
    }


    /**
     * 登录成功且不停留在当前页面时调用
     */
    protected abstract void navigateNext();

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {
    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {
    }
}
