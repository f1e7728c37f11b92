package com.alnelin.common.managements.user;

/**
 * Hears the outcome of UserManager.login and logout, on the main thread.
 */
public interface UserListener {

    /**
     * @return true when the failure has been handled
     */
    boolean onLoginFailed(IUser user, int errorCode, String msg);

    void onProgress(IUser user, int progress);

    void onLogout(IUser user);

    void onLoginSucceed(IUser user);
}
