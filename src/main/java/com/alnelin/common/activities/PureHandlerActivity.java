/*
 * Sends users to a login or phone-binding screen and handles server responses that arrive as
 * handler messages. Messages posted to the handler from getHandler go to the static
 * WeakActivityHandler, which passes them to handleResultMessage while getReference still returns
 * the activity. Response payloads then reach handleResponseMessage, which acts on the
 * not-logged-in and phone-not-bound codes. The launch-if-logged-in methods ask UserManager and
 * otherwise open login. Login and binding screens are found by intent action and get a hold-here
 * extra that the opened screen reads through isHoldHere.
 */
package com.alnelin.common.activities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.alnelin.common.api.ResponseCodes;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.utils.WeakHandler;
import com.alnelin.common.utils.Response;

/**
 * use handler avoid memory leaks
 */
public class PureHandlerActivity extends CommonActivity {

    /**
     * Created on first use by getHandler and dropped in onDestroy. A later getHandler call builds
     * a new one.
     */
    private WeakActivityHandler handler;

    /**
     * 此界面是否需要登陆
     */
    protected boolean loginRequired = true;

    /**
     * Setting false stops the not-logged-in code from logging the user out and opening login.
     */
    public void setNeedLoginJudge(boolean needLoginJudge) {
        loginRequired = needLoginJudge;
    }


    /**
     * 保持新开界面
     */
    protected boolean isHoldHere() {
        // Reads the extra that launchLoginActivity and launchBindPhoneAction add. It is false when
        // the screen was opened without it.
        return getIntent().getBooleanExtra("extra.hold.here", false);
    }

    /**
     * 启动一个Activity如果当前用户已经登陆,或者启动登陆Activity
     *
     * @param activityCls 启动界面的类
     * @param data        启动数据
     */
    public void launchWithExtrasIfLoggedIn(Class<? extends Activity> activityCls, Bundle data, boolean abort) {
        // When nobody is logged in, data and abort are dropped and the login screen opens with
        // hold-here set.
        UserManager manager = UserManager.getInstance();
        if (manager.isLoggedIn()) {//用户已经登陆
            this.launchActivity(activityCls, data, abort);
        } else {//尝试登陆
            this.launchLoginActivity(null, false, true);
        }
    }

    /**
     * 启动一个Activity如果当前用户已经登陆
     *
     * @param activityClass 要启动的界面
     */
    public void launchIfLoggedIn(Class<? extends Activity> activityClass) {
        UserManager manager = UserManager.getInstance();
        if (manager.isLoggedIn()) {//用户已经登陆
            this.launchActivity(activityClass);
        } else {//尝试登陆
            this.launchLoginActivity(null, false, true);
        }
    }


    /**
     * 启动登陆界面
     *
     * @param data     登陆界面的参数
     * @return 是否成功启动登陆界面
     */
    public boolean launchLoginActivity(Bundle data, boolean finishSelf, boolean holdHere) {
        // The intent is built from the action and then pinned to whichever activity resolves for
        // it. If none resolves, nothing starts and false is returned.
        Intent intent = new Intent(this.getLoginAction());
        if (data != null) {
            intent.putExtras(data);
        }
        // Added after the caller's extras, so it replaces any hold-here value they contain.
        intent.putExtra("extra.hold.here", holdHere);
        ComponentName componentName = intent.resolveActivity(this.getPackageManager());
        if (componentName != null) {
            intent.setComponent(componentName);
            ActivityLauncher.start(this, intent, finishSelf);
        }
        return componentName != null;
    }


    /**
     * Shows the message, if any, and opens the login screen (which then comes back here).
     */
    public void launchLoginActivity(String message) {
        // A null message skips the toast, and login opens either way.
        if (message != null) {
            showToast(message);
        }
        launchLoginActivity(null, false, true);
    }

    /**
     * 启动绑定手机号码界面
     *
     * @param data     绑定手机界面的参数
     * @return 是否成功启动绑定手机界面
     */
    public boolean launchBindPhoneAction(Bundle data, boolean finishSelf, boolean holdHere) {
        Intent intent = new Intent(this.getBindPhoneAction());
        if (data != null) {
            intent.putExtras(data);
        }
        intent.putExtra("extra.hold.here", holdHere);
        ComponentName componentName = intent.resolveActivity(this.getPackageManager());
        if (componentName != null) {
            intent.setComponent(componentName);
            ActivityLauncher.start(this, intent, finishSelf);
        }
        return componentName != null;
    }

    /**
     * 跳转到登陆界面
     */
    public void redirectToLogin() {
        this.launchLoginActivity(null, false, true);
    }

    /**
     * 得到登陆界面的Action
     *
     * @return 登陆界面的Action
     */
    public String getLoginAction() {
        // Every login launch in this class uses this action, so overriding it redirects them all.
        return "com.alviro.HeartbeatChat.login.action";
    }

    /**
     * 得到绑定手机界面的Action
     *
     * @return Action
     */
    public String getBindPhoneAction() {
        return "com.alviro.HeartbeatChat.bind.phone.action";
    }


    /**
     * 启动一个Activity如果当前用户已经登陆
     *
     * @param aClass     要启动的界面
     * @param keyAndValue 启动参数
     */
    public void launchWithArgsIfLoggedIn(Class<? extends Activity> aClass, Object... keyAndValue) {
        // The key/value arguments are dropped when login is shown instead.
        UserManager manager = UserManager.getInstance();
        if (manager.isLoggedIn()) {//用户已经登陆
            this.launchActivity(aClass, keyAndValue);
        } else {//尝试登陆
            this.launchLoginActivity(null, false, true);
        }
    }


    protected WeakHandler getHandler() {
        if (handler == null) {
            handler = new WeakActivityHandler(this);
        }
        return handler;
    }

    /**
     * 处理消息
     */
    public void handleResultMessage(Message message) {
        // Messages whose obj is not a Response are ignored.
        if (message.obj instanceof Response) {
            this.handleResponseMessage(message, (Response) message.obj);
        }
    }

    /**
     * 处理响应结果
     */
    protected void handleResponseMessage(Message msg, Response data) {
        // The not-logged-in code logs out first and then opens login, but only when loginRequired
        // is set. The phone-not-bound code is checked whatever the flag. Any other code does
        // nothing here.
        if (this.loginRequired && data.code == ResponseCodes.getInstance().getNotLoggedInCode()) {
            UserManager.getInstance().logout();
            launchLoginActivity(null, false, true);
        } else if (data.code == ResponseCodes.getInstance().getPhoneNotBoundCode()) {
            launchBindPhoneAction(null, false, true);
        }
    }

    @Override
    protected void onDestroy() {
        // removeCallbacksAndMessages(null) removes every pending callback and message, so none is
        // delivered after destruction.
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Static, so it holds no implicit reference to the enclosing activity.
     */
    static class WeakActivityHandler extends WeakHandler<PureHandlerActivity> {

        public WeakActivityHandler(PureHandlerActivity reference) {
            super(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            // Null once the activity is gone, and the message is then dropped.
            PureHandlerActivity reference = this.getReference();
            if (reference != null) {
                reference.handleResultMessage(msg);
            }
        }
    }
}
