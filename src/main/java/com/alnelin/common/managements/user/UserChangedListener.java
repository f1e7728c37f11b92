package com.alnelin.common.managements.user;

/**
 * Hears every change of the current user (login, save, logout).
 */
public interface UserChangedListener {

    void onUserChanged(IUser preUser, IUser currentUser);
}
