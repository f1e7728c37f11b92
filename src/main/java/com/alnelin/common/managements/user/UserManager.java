package com.alnelin.common.managements.user;

import android.os.Handler;
import android.os.Looper;

import com.alnelin.common.beans.LoginStatusBean;
import com.alnelin.common.managements.SessionManager;
import com.alnelin.common.utils.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The current user. Logins run through the registered {@link UserService} off the main thread;
 * listeners hear the outcome on the main thread. A session (a token in {@link TokenManager})
 * that outlived the process is carried on with the service's stored user when the service is
 * registered at the app's start.
 */
public class UserManager {

    private static UserManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService loginExecutor = Executors.newSingleThreadExecutor();
    private final List<UserListener> userListeners = new CopyOnWriteArrayList<>();
    private final List<UserChangedListener> changedListeners = new CopyOnWriteArrayList<>();
    private UserService userService;
    private volatile IUser currentUser;

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * Registers the service that logs in and stores users, and restores the user of a session
     * still open from an earlier run.
     */
    public void setUserService(UserService service) {
        if (userService != null) {
            userService.release();
        }
        userService = service;
        service.prepare();
        if (currentUser == null && TokenManager.getInstance().getToken() != null) {
            IUser user = service.getUser();
            if (user != null) {
                currentUser = user;
                if (service.checkLoginState(user) != 0) {
                    currentUser = null;
                }
            }
        }
    }

    public boolean isLoggedIn() {
        return currentUser != null;
    }

    public IUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Makes the user current and stores it.
     */
    public void saveUser(IUser user) {
        IUser preUser = currentUser;
        currentUser = user;
        if (userService != null) {
            userService.saveUser(user);
        }
        for (UserChangedListener listener : changedListeners) {
            listener.onUserChanged(preUser, user);
        }
    }

    /**
     * Logs the user in through the UserService; the UserListeners hear the outcome.
     */
    public void login(final IUser user) {
        final UserService service = userService;
        loginExecutor.execute(new Runnable() {
            @Override
            public void run() {
                LoginStatusBean status;
                try {
                    status = service.login(user);
                } catch (Exception e) {
                    Logger.logException("UserManager", e);
                    status = new LoginStatusBean();
                    status.setCode(-1);
                    status.setDesc(String.valueOf(e.getMessage()));
                }
                final LoginStatusBean result = status;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result.getCode() == 0) {
                            saveUser(user);
                            for (UserListener listener : userListeners) {
                                listener.onLoginSucceed(user);
                            }
                        } else {
                            for (UserListener listener : userListeners) {
                                listener.onLoginFailed(user, result.getCode(), result.getDesc());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Ends the session of the current user.
     */
    public void logout() {
        IUser user = currentUser;
        if (user != null && userService != null) {
            userService.logout(user);
        }
        SessionManager.getInstance().reset();
        currentUser = null;
        for (UserChangedListener listener : changedListeners) {
            listener.onUserChanged(user, null);
        }
        for (UserListener listener : userListeners) {
            listener.onLogout(user);
        }
    }

    /**
     * The listener hears the current user at once, then every change.
     */
    public void addListener(UserChangedListener listener) {
        changedListeners.add(listener);
        listener.onUserChanged(null, currentUser);
    }

    public void removeListener(UserChangedListener listener) {
        changedListeners.remove(listener);
    }

    public void addUserListener(UserListener listener) {
        userListeners.add(listener);
    }

    public void removeUserListener(UserListener listener) {
        userListeners.remove(listener);
    }
}
