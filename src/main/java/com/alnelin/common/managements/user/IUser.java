package com.alnelin.common.managements.user;

/**
 * A user that can log in; the UserService stores it.
 */
public interface IUser {

    /**
     * The account state the server gives at login (0 once the session is checked).
     */
    void setState(int state);
}
