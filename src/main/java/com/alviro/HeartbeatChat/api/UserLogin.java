/*
 * Logs an account in against the server and restores saved accounts for the login module. login
 * blocks on execute, copies the returned profile fields into the UserInfo and stores the server
 * tokens in TokenManager. It then starts an asynchronous RongIM connection whose callback
 * registers the user with the IM kit. pendingRequestId holds the id of an in-flight login, with
 * Integer.MAX_VALUE meaning none, so a new login or cancelPendingLogin can cancel it. Saved users
 * are read from the database under a lock on LoginRequest.class, with the newest login first for
 * getUser.
 */
package com.alviro.HeartbeatChat.api;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.alviro.HeartbeatChat.bean.UserInfo;
import com.alnelin.common.beans.LoginStatusBean;
import com.alnelin.common.managements.SessionManager;
import com.alnelin.common.managements.user.IUser;
import com.alnelin.common.managements.user.TokenManager;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.utils.Logger;
import com.alnelin.common.utils.Response;
import com.alnelin.collect.JSONObject2;
import com.alnelin.loginandresgiter.login.LoginRequest;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

public class UserLogin extends LoginRequest {

    private static final int DEFAULT_FLAG = 1;
    private final UserApi2 requestHolder = new UserApi2(null);
    /**
     * volatile, so that a cancelPendingLogin running on another thread sees the id set while
     * execute blocks.
     */
    private volatile int pendingRequestId = Integer.MAX_VALUE;

    @Override
    public LoginStatusBean login(@NonNull IUser user) {
        LoginStatusBean loginStatusBean = new LoginStatusBean();
        // Any other IUser type gets back an empty LoginStatusBean with no code or description set.
        if (user instanceof UserInfo) {
            if (pendingRequestId != Integer.MAX_VALUE) {
                cancelPendingLogin();
            }

            final UserInfo userInfo = (UserInfo) user;
            // Every login uses the same id, so cancel(DEFAULT_FLAG) targets whichever login is in
            // flight.
            pendingRequestId = DEFAULT_FLAG;
            Response response = execute("/api/Userinterface/Login", pendingRequestId, "Phone", userInfo.getUserPhone(), "Password", userInfo.getPassword());
            // Restored as soon as execute returns, so a later cancel does nothing once the reply
            // has arrived.
            pendingRequestId = Integer.MAX_VALUE;
            if (response.success) {
                SessionManager.getInstance().reset();
                // response.data is turned into text and parsed again; the profile sits under its
                // data object.
                JSONObject2 json = new JSONObject2(String.valueOf(response.data));
                // The Id field becomes both the user's token and TokenManager's token, which
                // ApiRequest.addToken then sends as tokenId on later requests. The Token field
                // becomes the uid and IM token, and RongIM.connect receives that uid below.
                userInfo.setToken(json.getObject("data").getString("Id"));
                TokenManager.getInstance().setToken(json.getObject("data").getString("Id"));
                userInfo.setUid(json.getObject("data").getString("Token"));
                userInfo.setUserPhone(userInfo.getUserPhone());
                userInfo.setPassword(userInfo.getPassword());
                TokenManager.getInstance().setImToken(json.getObject("data").getString("Token"));
                userInfo.setHeadaddress(json.getObject("data").getString("HeadPortrait"));
                // A field equal to the text "null" is stored as an empty string; the three bank
                // fields below use the same rule.
                userInfo.setUserInformation(json.getObject("data").getString("Signature").equals("null")?"":json.getObject("data").getString("Signature"));
                userInfo.setUserName(json.getObject("data").getString("NickName"));
                userInfo.setSex(json.getObject("data").getInt("Sex"));
                userInfo.setAge(json.getObject("data").getInt("Age"));
                userInfo.setState(json.getObject("data").getInt("State"));
                userInfo.setBankCard(json.getObject("data").getString("OpenBankNum").equals("null") ? "" : json.getObject("data").getString("OpenBankNum"));
                userInfo.setBankName(json.getObject("data").getString("Depositbank").equals("null") ? "" : json.getObject("data").getString("Depositbank"));
                userInfo.setBankBranch(json.getObject("data").getString("OpenBranch").equals("null") ? "" : json.getObject("data").getString("OpenBranch"));
                // Maps the text "true" to 1 and anything else to 0.
                userInfo.setIsauth(json.getObject("data").getString("IsCertification").equals("true") ? 1 : 0);
                userInfo.setGoldBalance(json.getObject("data").getInt("GoldBalance"));
                userInfo.setIntegralBalance(json.getObject("data").getInt("IntegralBalance"));
                userInfo.setMineAttentionNum(json.getObject("data").getString("Follow"));
                userInfo.setMineFansNum(json.getObject("data").getString("Fanson"));
                // getUser orders saved users by the _last_login_time column, descending, so a
                // fresh stamp puts this account first.
                userInfo.setLastLoginTime(System.currentTimeMillis());

                // connect returns before its callback runs, so login reports success without
                // waiting for the IM link. Its errors are only logged.
                RongIM.connect(userInfo.getUid(), new RongIMClient.ConnectCallback() {
                    @Override
                    public void onSuccess(String userId) {
                        onConnected(userId);
                    }

                    @Override
                    public void onTokenIncorrect() {
                        Logger.debug("TAG", "RongIM.connect--------------------参数错误");
                    }

                    // Registers the connected IM user with the name and head image from the login
                    // reply, and refreshes the cache with the same values.
                    public void onConnected(String userId) {
                        Logger.debug("TAG", "成功");
                        Uri uri = Uri.parse(userInfo.getHeadaddress());
                        RongIM.getInstance().setCurrentUserInfo(new io.rong.imlib.model.UserInfo(userId, userInfo.getUserName(), uri));
                        RongIM.getInstance().setMessageAttachedUserInfo(true);
                        RongIM.getInstance().enableNewComingMessageIcon(true);// 显示新消息提醒
                        RongIM.getInstance().enableUnreadMessageIcon(true);// 显示未读消息数目
                        RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(userId, userInfo.getUserName(), uri));
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        Logger.debug("TAG", "失败------->" + e);
                    }
                });

                if(response.success) {
                    Logger.info("BaseRequest", "User info => " + response);
                    // On success the bean is returned with no code or description set.
                    return loginStatusBean;
                }
            }
            // Failure path: the session is reset, and the server's code and message are copied
            // into the bean for the caller.
            SessionManager.getInstance().reset();
            loginStatusBean.setCode(response.code);
            loginStatusBean.setDesc(response.message);
        }

        return loginStatusBean;
    }

    @Override
    public int checkLoginState(@NonNull IUser user) {
        // A logged-in UserInfo is reused directly: the passed user's state is set to 0 and saved
        // before the base check runs. A logged-in user of another type returns -1001 and skips the
        // base check.
        if (UserManager.getInstance().isLoggedIn()) {
            if (UserManager.getInstance().getCurrentUser() instanceof UserInfo) {
                //直接使用最后一次登录的用户登录
                user.setState(0);
                saveUser(user);
            } else {
                return -1001;
            }
        }
        return super.checkLoginState(user);
    }

    @NonNull
    @Override
    public List<IUser> getUsers() {
        synchronized (LoginRequest.class) {
            // The query result is copied into a new list, so callers get a list of their own.
            return new ArrayList<IUser>(getDatabase().query(UserInfo.class));
        }
    }

    @Override
    public IUser getUser() {
        synchronized (LoginRequest.class) {
            // Newest login first; returns null when the query yields null or no rows.
            ArrayList<UserInfo> users = getDatabase().query(com.litesuits.orm.db.assit.QueryBuilder.create(UserInfo.class).appendOrderDescBy("_last_login_time"));
            return users == null || users.isEmpty() ? null : users.get(0);
        }
    }

    @Override
    public void cancelPendingLogin() {
        // Cancels only when a login id is pending, then restores the sentinel so that a second
        // call does nothing.
        if (pendingRequestId != Integer.MAX_VALUE) {
            cancel(pendingRequestId);
            pendingRequestId = Integer.MAX_VALUE;
        }
    }
}
