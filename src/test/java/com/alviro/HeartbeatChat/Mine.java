package com.alviro.HeartbeatChat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnelin.collect.JSONObject2;
import com.alnelin.common.CommonApplication;
import com.alnelin.common.Servers;
import com.alnelin.common.config.AppConfig;
import com.alnelin.common.managements.user.UserManager;
import com.alviro.HeartbeatChat.api.UserLogin;
import com.alviro.HeartbeatChat.bean.UserInfo;
import com.alviro.stubserver.StubServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Random;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Test helpers of the mine tab's screens: new users, direct calls to the stand-in server (what
 * other users do), the login screen's filter, finding a view by its text, choosing an image.
 */
public final class Mine {

    /** Registers a user of this sex through the server's sign-up steps: its phone and id. */
    public static String[] register(int sex) throws Exception {
        return register(sex, "");
    }

    /** The same, with an invite code. */
    public static String[] register(int sex, String invite) throws Exception {
        StubServer server = Servers.start();
        String phone = "137" + (10000000 + new Random().nextInt(90000000));
        String captcha = call("/api/Userinterface/newUserId").getString("data");
        call("/Code/VerificationCode", "userid", captcha);
        call("/api/Userinterface/GetVerificationCode", "phone", phone, "type", 1, "userId", captcha,
                "imgVerification", server.code(captcha));
        String id = call("/api/Userinterface/AddUserInfo", "Sex", sex, "HeadPortrait", "", "NickName", "New",
                "RefereesCode", invite, "Phone", phone, "Password", "pass123", "VerificationCode", server.code(phone))
                .getObject("data").getString("Id");
        // a new account has no age, which the login reads as a number: the user gives one first
        call("/api/Userinterface/UpdataUserInfo", "UserId", id, "Age", 20);
        return new String[]{phone, id};
    }

    /** A new user of this sex, logged in through the app's UserLogin: its id. */
    public static String newUser(int sex) throws Exception {
        String[] user = register(sex);
        Servers.dropUserManager();
        UserManager.getInstance().setUserService(new UserLogin());
        UserInfo login = Servers.user(user[0], "pass123");
        UserManager.getInstance().login(login);
        // a user stored by an earlier login is current at once: wait for this one
        Servers.await(() -> UserManager.getInstance().getCurrentUser() == login);
        return user[1];
    }

    /** Waits for the work queued on the app's background handler, then runs the main looper. */
    public static void awaitBackground() throws Exception {
        AtomicBoolean done = new AtomicBoolean();
        CommonApplication.getBackgroundHandler().post(() -> done.set(true));
        Servers.await(done::get);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** GETs a server path with these query parameters: the reply (null when it is no JSON). */
    public static JSONObject2 call(String path, Object... kv) throws Exception {
        StringBuilder url = new StringBuilder(AppConfig.BASE_URL).append(path).append('?');
        for (int i = 0; i < kv.length; i += 2) {
            url.append(kv[i]).append('=').append(URLEncoder.encode(String.valueOf(kv[i + 1]), "UTF-8")).append('&');
        }
        String text = text(url.toString());
        return text.startsWith("{") ? new JSONObject2(text) : null;
    }

    /** The text of the file at this URL (an upload served back). */
    public static String text(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").next();
        }
    }

    /** The user's profile on the server. */
    public static JSONObject2 profile(String id) throws Exception {
        return call("/api/Userinterface/GetMyPersonalInfo", "userId", id).getObject("data");
    }

    /** The app's login screen answers its action (the app's manifest gives it to LoginActivity). */
    public static void loginScreen() {
        ComponentName login = new ComponentName(RuntimeEnvironment.getApplication(), "com.alviro.HeartbeatChat.commonActivity.LoginActivity");
        IntentFilter filter = new IntentFilter("com.alviro.HeartbeatChat.login.action");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(login);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(login, filter);
    }

    /** Taps the shown view with this text under root (a screen's or a dialog's window). */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("no view shows " + text);
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lays the list out and taps its row at this adapter position; the screen it opened. */
    public static Intent tapRow(Activity screen, RecyclerView list, int position) {
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The message of the last dialog shown. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Answers showChoiceImageDialog as the user does: the album, a picture, the crop screen's
     * square (the picture's bytes). Returns after onImageCropped.
     */
    public static void chooseImage(Activity screen) throws Exception {
        Servers.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        choice.getListView().performItemClick(null, 1, 1);
        choice.dismiss();
        File picture = new File(screen.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        ShadowActivity shadow = shadowOf(screen);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        File square = new File(((Uri) crop.getParcelableExtra("output")).getPath());
        square.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(square)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 4, 5, 6});
        }
        shadow.receiveResult(crop, Activity.RESULT_OK, null);
    }
}
