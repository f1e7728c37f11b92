package com.alnelin.common.managements.user;

import android.support.annotation.NonNull;

import com.alnelin.common.beans.LoginStatusBean;

import java.util.List;

/**
 * Logs users in against the server and keeps them; the app registers one with
 * {@link UserManager#setUserService(UserService)}.
 */
public interface UserService {

    /**
     * Runs off the main thread. A returned bean with code 0 means success.
     */
    LoginStatusBean login(@NonNull IUser identity);

    int logout(@NonNull IUser identity);

    /**
     * Every stored user.
     */
    List<IUser> getUsers();

    /**
     * The stored user to carry on the session with, or null.
     */
    IUser getUser();

    void saveUser(IUser identity);

    void prepare();

    void release();

    /**
     * Checks the session of a restored user: 0 keeps it.
     */
    default int checkLoginState(@NonNull IUser user) {
        return 0;
    }

    default void cancelPendingLogin() {
    }
}
