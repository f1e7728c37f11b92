/*
 * Robolectric tests that drive the launcher, login, version prompt, registration, password reset
 * and main screens against the server that the FreshServer rule provides. Each test types into
 * views, taps them and idles the main looper, then polls with Servers.await until the expected
 * result shows up: a started activity, toast, dialog or stored user. Before every test the user
 * manager is dropped and given a UserLogin service. Sessions saved with loggedIn or saveUser are
 * then what the screens find. Started activities are read off the application shadow's queue in
 * launch order, and dialogs and toasts are read from Robolectric's latest-shown records.
 */
package com.alviro.HeartbeatChat.commonActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TabWidget;
import android.widget.TextView;

import com.alnelin.common.FreshServer;
import com.alnelin.common.Servers;
import com.alnelin.common.managements.user.TokenManager;
import com.alnelin.common.managements.user.UserManager;
import com.alviro.HeartbeatChat.R;
import com.alviro.HeartbeatChat.api.UserLogin;
import com.alviro.HeartbeatChat.bean.UserInfo;
import com.alviro.HeartbeatChat.desc.ShowExplainActivity;
import com.alviro.HeartbeatChat.fragment.HomeFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * The start and first screens against a fresh stand-in server of their own.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * JUnit creates a new test instance for every test method, so each test gets its own
     * FreshServer, and the rule wraps that test.
     */
    @Rule
    public final FreshServer server = new FreshServer();

    @Before
    public void loginService() throws Exception {
        // Runs before every test so that one test's saved session is not the starting state of the
        // next. The launcher test repeats these two calls mid-test to rebuild the manager the same
        // way.
        Servers.dropUserManager();
        UserManager.getInstance().setUserService(new UserLogin());
    }

    /**
     * Logs in through UserLogin directly, treating code 0 as success, then saves the user as
     * current. Screens opened afterwards therefore start with a session without passing through
     * LoginActivity.
     */
    private static UserInfo loggedIn(String phone, String password) {
        UserInfo user = Servers.user(phone, password);
        assertEquals(0, new UserLogin().login(user).getCode());
        UserManager.getInstance().saveUser(user);
        return user;
    }

    /**
     * Each call takes one entry off the application's queue of started activities, so two calls
     * never return the same intent; it gives null once the queue is empty.
     */
    private static Intent nextStarted() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** A tap, then the main looper runs (the clicks are debounced until it does). */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup runs create, start, resume and makes the activity visible, so its views exist before
     * the test types into them. A null intent means none is passed.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Reads a view inside the most recently shown dialog. It fails with a NullPointerException if
     * no dialog has been shown or the id is not in that dialog.
     */
    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /**
     * The argument is a DialogInterface.BUTTON_* constant. Idling afterwards runs whatever the
     * click posted, such as a dismissal or a started activity.
     */
    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Connects the chat client with the token "im-" plus the id. Both failure callbacks are empty,
     * so a failed connect only shows up in later assertions.
     */
    private static void connect(String userId) {
        RongIM.connect("im-" + userId, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /** The captcha the server drew for the screen's id, then the SMS code it sends to the phone. */
    private String smsCode(Activity screen, String captchaId, String phone) throws Exception {
        // The captcha code exists only after the screen has requested it, so the test waits for
        // the server to hold one under the screen's captcha id.
        Servers.await(() -> server.code(captchaId) != null);
        type(screen, R.id.et_phone, phone);
        type(screen, R.id.et_img_yzm, server.code(captchaId));
        // The toast count is taken before the tap so the wait below can tell a new toast from one
        // already shown.
        int toasts = ShadowToast.shownToastCount();
        tap(screen, R.id.tv_get_yzm);
        // One simulated second passes after the tap, and the get-code button must still be
        // disabled at that point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(screen.findViewById(R.id.tv_get_yzm).isEnabled());
        // Waits for both a code keyed by the phone and a new toast, so the request has fully
        // returned before the code is read.
        Servers.await(() -> server.code(phone) != null && ShadowToast.shownToastCount() > toasts);
        return server.code(phone);
    }

    @Test
    public void launcherOpensLoginWithoutASessionAndTheMainScreenWithOne() throws Exception {
        // With no saved session the launcher must start LoginActivity.
        open(Launcher.class, null);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        loggedIn("13800000001", "lily123");
        // Rebuilds the manager the same way loginService does, so the second launcher run starts
        // from the saved session.
        Servers.dropUserManager();
        UserManager.getInstance().setUserService(new UserLogin());
        open(Launcher.class, null);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void loginStoresTheUserConnectsChatAndOpensTheMainScreen() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.et_bind_phone, "13800000001");
        type(login, R.id.et_pwd_again, "lily123");
        tap(login, R.id.tv_set);
        // The login result arrives after the tap returns, so the test polls until the manager
        // reports a user before checking which screen was started.
        Servers.await(() -> UserManager.getInstance().isLoggedIn());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // For this account both the session token and the chat user id are expected to equal the
        // account id, 10001.
        assertEquals("10001", TokenManager.getInstance().getToken());
        assertEquals("10001", RongIMClient.getInstance().getCurrentUserId());
        // Gives any delayed work 300 ms of real time and then runs the looper. Any AlertDialog it
        // would raise is then shown before the check that none was.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof AlertDialog));
    }

    @Test
    public void loginRefusesIncompleteInputAndShowsTheServersRefusal() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        // A ten-digit phone number counts as incomplete input and is refused with a toast.
        type(login, R.id.et_bind_phone, "1380000000");
        type(login, R.id.et_pwd_again, "lily123");
        tap(login, R.id.tv_set);
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_bind_phone, "13800000001");
        // A five-character password also stops the login, and the next line checks that no dialog
        // has been shown at all.
        type(login, R.id.et_pwd_again, "lily1");
        tap(login, R.id.tv_set);
        assertNull(ShadowDialog.getLatestDialog());

        // A complete but wrong password reaches the server; its refusal comes back as a toast, and
        // no session is stored.
        type(login, R.id.et_pwd_again, "lily124");
        tap(login, R.id.tv_set);
        Servers.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void anOlderVersionIsPromptedToUpdateOnLoginAndMainScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Setting the installed version name to 1.0.4 makes 1.0.5 the newer version that the
        // prompt text names.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.4";
        LoginActivity login = open(LoginActivity.class, null);
        Servers.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("发现新版本 1.0.5，请更新", dialogText(android.R.id.message));
        // The negative button dismisses the prompt and leaves the login screen open.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(login.isFinishing());

        loggedIn("13800000001", "lily123");
        // Clears the dialog records so the next wait only succeeds on the main screen's own
        // prompt, not the login screen's leftover one.
        ShadowDialog.reset();
        open(MainActivity.class, null);
        Servers.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("发现新版本 1.0.5，请更新", dialogText(android.R.id.message));
    }

    @Test
    public void registerWithCaptchaSmsCodeAndProfileThenTheNewUserLogsIn() throws Exception {
        RegisterActivity register = open(RegisterActivity.class, null);
        // The captcha id arrives asynchronously, and the SMS step further down needs it.
        Servers.await(() -> register.userId != null);
        Intent[] page = new Intent[1];
        // The agreement link is clicked on every poll until a start appears in the queue; the
        // one-element array carries that intent out of the lambda.
        Servers.await(() -> {
            register.findViewById(R.id.tv_read_user).performClick();
            return (page[0] = nextStarted()) != null;
        });
        ShowExplainActivity agreement = open(ShowExplainActivity.class, page[0]);
        assertEquals("用户协议", agreement.getTvTitle().getText().toString());
        // The agreement screen must load a URL ending in /page/agreement into its WebView.
        assertTrue(shadowOf((WebView) agreement.findViewById(R.id.wv_view)).getLastLoadedUrl().endsWith("/page/agreement"));
        String code = smsCode(register, register.userId, "13700000001");
        Servers.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(register, R.id.et_yzm, code);
        type(register, R.id.et_pwd, "new123");
        tap(register, R.id.next);
        // The register screen opens the profile screen for a result. This intent is used both to
        // build that screen and to deliver its result back later.
        Intent next = shadowOf(register).getNextStartedActivityForResult().intent;

        RegisterSetActivity set = open(RegisterSetActivity.class, next);
        tap(set, R.id.img_header);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Writes a small file that begins with the PNG signature bytes, to serve as the picked
        // image.
        File photo = new File(set.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // Returns the file's URI as the picker's result, and the screen responds by starting a
        // crop request for a result.
        shadowOf(set).receiveResult(shadowOf(set).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(set).getNextStartedActivityForResult().intent;
        // The crop request names its output file in EXTRA_OUTPUT. Moving the photo to that path
        // and then returning OK leaves the file where the crop output is expected.
        assertTrue(photo.renameTo(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())));
        shadowOf(set).receiveResult(crop, Activity.RESULT_OK, null);
        type(set, R.id.et_name, "Amy");
        // The girl radio button is selected, and the final check expects sex 0 for the new
        // account.
        set.findViewById(R.id.rb_girl).performClick();
        type(set, R.id.et_invitation_name, "HB10001");
        tap(set, R.id.tv_confirm_register);
        // The profile screen finishes once registration succeeds; the register screen must finish
        // after it receives RESULT_OK.
        Servers.await(set::isFinishing);
        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
        shadowOf(register).receiveResult(next, Activity.RESULT_OK, null);
        assertTrue(register.isFinishing());

        // Logs in as the new account directly to confirm that the name, sex and an uploaded avatar
        // path under /files/u were stored.
        UserInfo amy = Servers.user("13700000001", "new123");
        assertEquals(0, new UserLogin().login(amy).getCode());
        assertEquals("Amy", amy.getUserName());
        assertEquals(0, amy.getSex());
        assertTrue(amy.getHeadaddress().contains("/files/u"));
    }

    @Test
    public void forgotPasswordSetsANewPasswordInPlaceOfTheOld() throws Exception {
        ForgotPasswordActivity forgot = open(ForgotPasswordActivity.class, null);
        // Here the captcha id starts as an empty string rather than null, so the test waits for it
        // to become non-empty.
        Servers.await(() -> !forgot.getUserId().isEmpty());
        String code = smsCode(forgot, forgot.getUserId(), "13800000002");
        // Dropping the first digit of the SMS code gets the same incomplete-input toast as a
        // missing field.
        type(forgot, R.id.et_yzm, code.substring(1));
        type(forgot, R.id.et_pwd, "mia456");
        type(forgot, R.id.et_pwd_again, "mia456");
        tap(forgot, R.id.login);
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        type(forgot, R.id.et_yzm, code);
        tap(forgot, R.id.login);
        Servers.await(forgot::isFinishing);

        // After the reset the old password must fail and the new one must succeed.
        assertNotEquals(0, new UserLogin().login(Servers.user("13800000002", "mia123")).getCode());
        assertEquals(0, new UserLogin().login(Servers.user("13800000002", "mia456")).getCode());
    }

    @Test
    public void mainScreenRefreshesTheProfileShowsTabsUnreadDotAndCertificationPrompt() throws Exception {
        UserInfo zoe = loggedIn("13800000003", "zoe123");
        // Renaming the saved user locally means the wait below only passes if the main screen
        // fetched the profile again.
        zoe.setUserName("stale");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        Servers.await(() -> "Zoe".equals(((UserInfo) UserManager.getInstance().getCurrentUser()).getUserName()));
        TabWidget tabs = main.getTabHost().getTabWidget();
        assertEquals(3, tabs.getTabCount());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()) != null);
        // The main screen must show a dialog mentioning real-person certification for this
        // account.
        assertTrue(dialogText(android.R.id.message).contains("真人认证"));

        // The unread dot lives on the indicator view of tab 1.
        View dot = tabs.getChildTabViewAt(1).findViewById(R.id.view_view_tab_item_unread_tip);
        int unread = RongIMClient.getInstance().getUnreadCount();
        // The dot's starting state must match the client's unread count, whatever that count is.
        assertEquals(unread > 0 ? View.VISIBLE : View.GONE, dot.getVisibility());
        // Connects as 10001 to send a private text to 10003, then reconnects as 10003, after which
        // the dot must be visible.
        connect("10001");
        RongIM.getInstance().sendMessage(Message.obtain("10003", Conversation.ConversationType.PRIVATE, TextMessage.obtain("hi")), null, null, null);
        connect("10003");
        assertEquals(View.VISIBLE, dot.getVisibility());
        // Switches to tabs 1 and 2 in turn. Each tab's fragment, found under its class name in
        // TAB_FRAGMENTS, must then be visible.
        for (int tab = 1; tab < 3; tab++) {
            main.switchTab(tab);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAB_FRAGMENTS[tab].getName()).isVisible());
        }

        // One simulated second passes first, and the back press must then show a toast rather than
        // finish the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // After the screen is destroyed, clearing the unread status leaves the dot visible, which
        // shows the destroyed screen no longer updates it.
        screen.destroy();
        RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, "10001");
        assertEquals(View.VISIBLE, dot.getVisibility());
    }

    @Test
    public void aDisabledAccountOnTheMainScreenIsAlertedAndSentToLogin() throws Exception {
        // Builds the session by hand, with a token, chat id, sex and empty avatar, and saves it
        // without a login call.
        UserInfo max = Servers.user("13900000003", "max123");
        max.setToken("10006");
        max.setUid("im-10006");
        max.setSex(1);
        max.setHeadaddress("");
        TokenManager.getInstance().setToken("10006");
        UserManager.getInstance().saveUser(max);
        open(MainActivity.class, null);
        // The main screen's request for this account is refused, and the refusal is shown as an
        // alert dialog.
        Servers.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("该账号已被禁用，请联系客服", dialogText(android.R.id.message));
        press(DialogInterface.BUTTON_POSITIVE);
        // The positive button starts the login screen through an implicit intent carrying this
        // action.
        assertEquals("com.alviro.HeartbeatChat.login.action", nextStarted().getAction());
    }
}
