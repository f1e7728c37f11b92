package com.alnelin.common.activities;

import android.support.annotation.NonNull;

import com.alnelin.common.managements.user.IUser;
import com.alnelin.common.managements.user.UserManager;

/**
 * A login screen: login(user) goes through UserManager to the registered UserService; the
 * outcome comes back through onLoginSucceed or onLoginFailed.
 */
public abstract class BaseLoginActivity extends TitleActivity {

    public void login(@NonNull IUser user) {
        UserManager.getInstance().login(user);
    }

    public abstract void onLoginFailed(@NonNull IUser user, int errorCode, String msg);

    public abstract void onLoginSucceed(@NonNull IUser user);
}
