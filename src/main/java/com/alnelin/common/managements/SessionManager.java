/*
 * UserManager's logout calls reset, which clears both tokens in preferences. A later process then
 * finds no token to restore a session from.
 */
package com.alnelin.common.managements;

import com.alnelin.common.managements.user.TokenManager;

/**
 * The server session: reset drops its tokens.
 */
public class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public void reset() {
        TokenManager.getInstance().setToken(null);
        TokenManager.getInstance().setImToken(null);
    }
}
