/*
 * Hosts the app's main screen, which has three tabs and is entered after login. On startup it
 * connects the signed-in user to RongIM, logs the user in again with the stored phone and
 * password, and asks the server for the current version. Both server replies come back through the
 * handler passed to UserApi2 and are routed by their message code into handleResponseMessage. An
 * unread-count observer registered here and a recount in onResume both drive the badge on the
 * message tab. That observer is removed again in onDestroy.
 */
package com.alviro.HeartbeatChat.commonActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alviro.HeartbeatChat.R;
import com.alviro.HeartbeatChat.api.UserApi2;
import com.alviro.HeartbeatChat.bean.UserInfoBean;
import com.alviro.HeartbeatChat.bean.VersionBean;
import com.alviro.HeartbeatChat.desc.RealCertificationAct;
import com.alviro.HeartbeatChat.fragment.HomeFragment;
import com.alviro.HeartbeatChat.fragment.MessageFragment;
import com.alviro.HeartbeatChat.fragment.MineFragment;
import com.alviro.HeartbeatChat.utils.StatusBarUtils2;
import com.alnelin.common.activities.ActivityStack;
import com.alnelin.common.activities.CommonActivity;
import com.alnelin.common.activities.TabActivity;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.utils.Logger;
import com.alnelin.common.utils.Response;
import com.alnelin.common.utils.blur.BlurRequest;
import android.support.v4.app.FragmentTabHost;
import com.alnelin.loginandresgiter.bean.SimpleUser;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class MainActivity extends TabActivity implements IUnReadMessageObserver {
    /**
     * Request codes handed to UserApi2, which returns them as Message.what so
     * handleResponseMessage can tell the version reply from the login reply.
     */
    private static final int MSG_VERSION_CHECK = 1;
    private static final int MSG_USER_INFO = 2;
    /**
     * Maximum gap in milliseconds between two back presses that still counts as a double press and
     * closes the app.
     */
    private static final long BACK_EXIT_INTERVAL = 500;
    /**
     * 保存MainActivity Home fragments
     */
    public static final Class[] TAB_FRAGMENTS = {HomeFragment.class, MessageFragment.class, MineFragment.class};
    /***
     * 图标数组
     */
    private int[] tabIcons;

    /***
     * tab 标题
     */
    private String[] tabTitles;
    /**
     * Holds the elapsedRealtime of the previous back press. It starts at 0, so the first press
     * nearly always yields a large delta and only shows the toast.
     */
    private long lastBackPressTime;
    UserApi2 userApi;

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Blur caches are cleared before super.onCreate, so no earlier cached blur results are
        // present once the base class starts building views.
        BlurRequest.clearAllCaches(this);
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the layout and containerId set up by the base class
        // already exist when the tabs are attached.
        setupTabs(containerId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        // The light status bar flag only exists from API 23, so older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtils2.setStatusBarColor(this, R.color.white);
        }
    }

    @Override
    protected void initViews() {
        setSwipeBackEnable(false);
        // Icons and titles are filled before super.initViews so the arrays exist before any tab
        // indicator reads them. The home_names array needs at least three entries, one per
        // fragment.
        tabIcons = new int[]{R.drawable.btn_home_selector, R.drawable.btn_server_selector, R.drawable.btn_mine_selector};
        tabTitles = getResources().getStringArray(R.array.home_names);
        super.initViews();
        setNeedLoginJudge(false);
    }

    @Override
    protected void onViewInitialized() {
        super.onViewInitialized();
        // Must be created before the login and version calls below. Replies are posted to this
        // activity's handler.
        userApi = new UserApi2(getHandler());
        SimpleUser user = (SimpleUser) UserManager.getInstance().getCurrentUser();
        // With no stored user, the IM connection, the login refresh and the certification prompt
        // are all skipped; the version check and unread observer still run.
        if (user != null) {
            connectRongIM(user.getUid(), user.getHeadaddress(), user.getUserName());//连接融云
            // Re-logs in with the saved credentials so the MSG_USER_INFO reply can refresh the
            // cached avatar and nickname.
            userApi.login(user.getUserPhone(), user.getPassword(), MSG_USER_INFO);
            // The prompt appears only when getIsauth is anything other than 1 and getSex is 0.
            if (user.getIsauth() != 1 && user.getSex() == 0) {
                new AlertDialog.Builder(mActivity).setTitle("温馨提示")
                        .setMessage("您还没有进行真人认证，男性用户将不能找您聊天，请尽快完成认证！").setPositiveButton("现在就去", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        launchActivity(RealCertificationAct.class);
                    }
                }).setNegativeButton("再去逛逛", null).show();
            }
        }
        try {
            // The installed versionName is sent to the server; the reply is compared against it
            // again in the MSG_VERSION_CHECK case.
            PackageInfo pi = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0);
            userApi.checkVersion(pi.versionName, MSG_VERSION_CHECK);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Conversation.ConversationType[] conversationTypes = {Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.GROUP, Conversation.ConversationType.SYSTEM,
                Conversation.ConversationType.PUBLIC_SERVICE, Conversation.ConversationType.APP_PUBLIC_SERVICE};
        // Registers for unread-count changes across these five conversation types. The matching
        // removal is in onDestroy, and onResume counts the same five types.
        RongIM.getInstance().addUnReadMessageCountChangedObserver(this, conversationTypes);
    }

    @Override
    protected void handleResponseMessage(Message what, Response result) {
        super.handleResponseMessage(what, result);
        switch (what.what) {
            case MSG_VERSION_CHECK:
                // A failed request, a null bean or a null value leaves the screen as it is.
                if (result.success) {
                    final VersionBean versionBean = (VersionBean) result.data;
                    if (versionBean == null || versionBean.getValue() == null) {
                        return;
                    }
                    try {
                        PackageInfo pi = getPackageManager().getPackageInfo(mActivity.getPackageName(), 0);
                        // Plain string equality, not an ordering: any difference from the server
                        // value, older or newer, opens the update dialog.
                        if (!pi.versionName.equals(versionBean.getValue())) {
                            new AlertDialog.Builder(mActivity).setTitle("版本更新")
                                    .setMessage(versionBean.getRemark()).setPositiveButton("立即下载", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // With an empty or null download address the button only
                                    // closes the dialog, as AlertDialog buttons do by default.
                                    if (versionBean.getDescribe() != null && !versionBean.getDescribe().equals("")) {
                                        Intent intent = new Intent();
                                        intent.setData(Uri.parse(versionBean.getDescribe()));
                                        intent.setAction(Intent.ACTION_VIEW);
                                        startActivity(intent);
                                        MainActivity.this.finish();
                                        ActivityStack.finishAll();
                                        // Finishing every activity in the stack and then ending
                                        // the process makes sure nothing of the app stays running
                                        // behind the browser or store that handles the URL.
                                        System.exit(0);
                                        android.os.Process.killProcess(android.os.Process.myPid());
                                    }
                                }
                            }).setNegativeButton("忽略更新", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // When isToUpdate is true, ignoring the update closes the app,
                                    // and setCancelable below also blocks back or outside taps.
                                    // Otherwise the dialog just closes.
                                    if (versionBean.isToUpdate()) {
                                        MainActivity.this.finish();
                                        ActivityStack.finishAll();
                                        System.exit(0);
                                        android.os.Process.killProcess(android.os.Process.myPid());
                                    }
                                }
                            }).setCancelable(!versionBean.isToUpdate()).show();
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case MSG_USER_INFO:
                if (result.success) {
                    UserInfoBean userInfoBean = (UserInfoBean) result.data;
                    SimpleUser user = (SimpleUser) UserManager.getInstance().getCurrentUser();
                    // Copies the server's avatar and nickname onto the cached user and saves it,
                    // so later reads of getCurrentUser see the fresh values.
                    user.setHeadaddress(userInfoBean.getHeadPortrait());
                    user.setUserName(userInfoBean.getNickName());
                    UserManager.getInstance().saveUser(user);
                } else {
                    // Only a failure message containing the substring 禁用 triggers the dialog;
                    // other login failures are ignored here. The dialog cannot be cancelled, so
                    // the user's only way out is the login screen.
                    if (result.message != null && result.message.contains("禁用")) {
                        showAlertDialog(result.message, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                launchLoginActivity(null, true, false);
                            }
                        }).setCancelable(false);
                    }
                }
                break;
        }
    }

    @Override
    public FragmentTabHost getTabHost() {
        // Looks up the standard android.R.id.tabhost view, which the base TabActivity uses to host
        // the fragments.
        return ButterKnife.findById(this, android.R.id.tabhost);
    }

    @Override
    public int getTabContentId() {
        return android.R.id.tabcontent;
    }

    @Override
    public Class<? extends Fragment>[] getFragmentClasses() {
        return TAB_FRAGMENTS;
    }

    @Override
    public View createTabIndicator(int index) {
        // Inflated with no parent; the base class attaches it as the indicator for tab index. For
        // example, index 1 gets btn_server_selector and the second home_names title.
        View view = getLayoutInflater().inflate(R.layout.view_tab_item, null);
        ImageView iv_view_tab_item = ButterKnife.findById(view, R.id.iv_view_tab_item);
        TextView tv_view_tab_item = ButterKnife.findById(view, R.id.tv_view_tab_item);
        iv_view_tab_item.setImageResource(tabIcons[index]);
        tv_view_tab_item.setText(tabTitles[index]);
        return view;
    }

    @Override
    public void onBackPressed() {
        // elapsedRealtime is used because it is not changed when the wall clock is adjusted. For
        // example, presses at 10000 and 10300 give a delta of 300, which is within 500, so the app
        // exits; a second press at 10600 would give 600 and only toast again.
        long now = SystemClock.elapsedRealtime();
        long delta = now - lastBackPressTime;
        // The timestamp is updated on every press, so each press is measured only against the one
        // just before it.
        lastBackPressTime = now;
        if (delta <= BACK_EXIT_INTERVAL) {
            finish();
            ActivityStack.finishAll();
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            showToast(R.string.click_agin_to_exit);
        }
    }

    @Override
    public CommonActivity.Tint getTint() {
        CommonActivity.Tint tint = super.getTint();
        // Starts from the base class's tint and only swaps the color to transparent.
        tint.color = ContextCompat.getColor(mActivity, R.color.transparent);
        return tint;
    }

    @Override
    public void applyTranslationStatusBarAndNavigationBar(CommonActivity.Tint tint) {
        // Forces a translucent status bar before the base class applies the tint, whatever value
        // the caller passed.
        tint.translationStatusBar = true;
        super.applyTranslationStatusBarAndNavigationBar(tint);
    }

    @Override
    public void onCountChanged(final int count) {
        // Finds the badge inside the indicator of tab 1, the message tab. The view change is
        // posted to the UI thread so it works whichever thread delivers the count.
        final View unreadTip = tabHost.getTabWidget().getChildTabViewAt(1).findViewById(R.id.view_view_tab_item_unread_tip);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                unreadTip.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    public void reconnectRongIM() {
        // Connects again only when the client reports DISCONNECTED, so calls made while already
        // connecting or connected do nothing.
        if (RongIM.getInstance().getRongIMClient().getCurrentConnectionStatus() ==
                RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED) {
            SimpleUser user = (SimpleUser) UserManager.getInstance().getCurrentUser();
            // Passes the user's uid as the connect argument, the same value connectRongIM receives
            // as token.
            RongIM.connect(user.getUid(), new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                }

                @Override
                public void onSuccess(String userId) {
                    onReconnected(userId);
                }

                // Not a callback override, just a helper that onSuccess calls to log the result.
                public void onReconnected(String usrId) {
                    Log.i("TAG", "重连成功：" + usrId);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.e("TAG", "重连失败：" + errorCode);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recounts unread messages on every return to the screen with the same five types as the
        // observer, so the badge is correct even if changes came while paused.
        if (RongIMClient.getInstance() != null) {
            Conversation.ConversationType[] conversationTypes = {Conversation.ConversationType.PRIVATE,
                    Conversation.ConversationType.GROUP, Conversation.ConversationType.SYSTEM,
                    Conversation.ConversationType.PUBLIC_SERVICE, Conversation.ConversationType.APP_PUBLIC_SERVICE};
            final int count = RongIMClient.getInstance().getUnreadCount(conversationTypes);
            final View unreadTip = tabHost.getTabWidget().getChildTabViewAt(1).findViewById(R.id.view_view_tab_item_unread_tip);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    unreadTip.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(this);
        super.onDestroy();
    }

    /**
     * On success, onConnected registers the current user's id, name and avatar URI with RongIM so
     * outgoing messages carry that user info. A token rejection falls through to reconnectRongIM.
     */
    private void connectRongIM(final String token, final String headUrl, final String userName) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Logger.log("TAG", "RongIM.connect--------------------参数错误");
                reconnectRongIM();
            }

            @Override
            public void onSuccess(String userId) {
                onConnected(userId);
            }

            public void onConnected(String usrId) {
                Logger.log("TAG", "成功");
                Uri uri = Uri.parse(headUrl);
                RongIM.getInstance().setCurrentUserInfo(new UserInfo(usrId, userName, uri));
                RongIM.getInstance().setMessageAttachedUserInfo(true);
                RongIM.getInstance().enableNewComingMessageIcon(true);
                RongIM.getInstance().enableUnreadMessageIcon(true);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Logger.log("TAG", "失败------->" + errorCode);
            }
        });
    }
}
