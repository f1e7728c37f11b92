/*
 * Takes a new user through editing the profile and through real-person certification, screen by
 * screen, then checks both the server's copy of the profile and the user stored by UserManager. A
 * child screen is reached by taking the intent its parent started for a result (`opened`) and
 * building it. The test then acts on it and hands its result back by hand (`back`), since under
 * Robolectric the result has to be delivered explicitly. Server replies are awaited with
 * `Servers.await`, and `tap` idles the main looper after each click so work the click posted has
 * run.
 */
package com.alviro.HeartbeatChat.chatTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.TextView;

import com.alnelin.collect.JSONObject2;
import com.alnelin.common.Servers;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.loginandresgiter.bean.SimpleUser;
import com.alviro.HeartbeatChat.Mine;
import com.alviro.HeartbeatChat.R;
import com.alviro.HeartbeatChat.api.UserLogin;
import com.alviro.HeartbeatChat.bean.UserInfoBean;
import com.alviro.HeartbeatChat.consts.CityDataHolder;
import com.alviro.HeartbeatChat.desc.RealCertificationAct;
import com.alviro.HeartbeatChat.dialog.ChoiceDateDialog;
import com.alviro.HeartbeatChat.utils.WheelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import widget.WheelView;

/**
 * Editing the profile, and the real-person certification.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    /** A bound view's tap, then the main looper's turn (a bound view takes no second tap before it). */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen the last one started for a result. */
    private static <T extends Activity> T opened(Activity from, Class<T> type) {
        // Building from the parent's own intent keeps any extras the parent put in; the class
        // check fails early if a different screen was started.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the finished screen's result back to the one that started it. */
    private static void back(Activity from, Activity screen) {
        ShadowActivity shadow = shadowOf(screen);
        assertTrue(screen.isFinishing());
        // The finished screen's starting intent is what receiveResult matches against the pending
        // request, so the result reaches the right onActivityResult; asserting isFinishing first
        // makes sure the screen closed after setting its result.
        shadowOf(from).receiveResult(screen.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the region picker, confirms its first city and hands the result back. */
    private static void pickTheFirstCity(Activity screen) {
        tap(screen, R.id.rl_zone);
        WheelActivity wheel = opened(screen, WheelActivity.class);
        // Runs anything the picker posted during setup before its OK view is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        Mine.tap(wheel.getWindow().getDecorView(), "OK");
        back(screen, wheel);
        // With the first entry of each wheel confirmed, the shown zone is three names joined by
        // spaces.
        assertEquals("北京市 北京市 东城区", text(screen, R.id.tv_zone));
    }

    @Test
    public void theProfileIsEditedOnTheServerAndInTheStoredUser() throws Exception {
        // newUser(0) returns the new user's id; that profile starts with the nickname New.
        String me = Mine.newUser(0);
        EditUserInfoActivity screen = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        Servers.await(() -> "New".equals(text(screen, R.id.tv_name)));

        tap(screen, R.id.img_header);
        Mine.chooseImage(screen);
        // The uploaded head image must reach both the server profile and the stored user; a path
        // containing /files/u marks an uploaded file.
        Servers.await(() -> Mine.profile(me).getString("HeadPortrait").contains("/files/u"));
        Servers.await(() -> ((SimpleUser) UserManager.getInstance().getCurrentUser()).getHeadaddress().contains("/files/u"));

        // the latest date on the wheels is past today: the dialog gives today, its maximum
        tap(screen, R.id.rl_select_birthday);
        // The date dialog is found by its fragment tag; month item 11 and day item 30 are the last
        // entries of those wheels.
        DialogFragment date = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("ChoiceDateDialog");
        ((WheelView) date.getDialog().findViewById(R.id.wv_dialog_choice_date_month)).setCurrentItem(11);
        ((WheelView) date.getDialog().findViewById(R.id.wv_dialog_choice_date_day)).setCurrentItem(30);
        date.getDialog().findViewById(R.id.tv_dialog_choice_sex_choice).performClick();
        // Today is formatted as the screen shows the birthday, in the US locale so digits do not
        // depend on the device's locale.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        assertEquals(today, text(screen, R.id.tv_birthday));
        // the saved profile is loaded again, so later edits keep the date
        Servers.await(() -> today.equals(((UserInfoBean) ReflectionHelpers.getField(screen, "userInfoBean")).getBirthday()));

        tap(screen, R.id.rl_nick_name);
        EditActivity nick = opened(screen, EditActivity.class);
        ((EditText) nick.findViewById(R.id.et_nickname)).setText(" Nina ");
        nick.findViewById(R.id.save).performClick();
        Servers.await(nick::isFinishing);
        back(screen, nick);
        Servers.await(() -> "Nina".equals(text(screen, R.id.tv_name)));

        tap(screen, R.id.rl_sign_in);
        SignInActivity sign = opened(screen, SignInActivity.class);
        ((EditText) sign.findViewById(R.id.et_sign)).setText(" Tea first ");
        assertEquals("还可输入24字", text(sign, R.id.tv_num));
        sign.findViewById(R.id.save).performClick();
        Servers.await(sign::isFinishing);
        back(screen, sign);
        Servers.await(() -> "Tea first".equals(text(screen, R.id.tv_sign)));

        pickTheFirstCity(screen);

        // The city is awaited on both the server and the screen's reloaded profile before all
        // fields are read together.
        Servers.await(() -> "北京市 北京市 东城区".equals(Mine.profile(me).getString("City")));
        Servers.await(() -> "北京市 北京市 东城区".equals(((UserInfoBean) ReflectionHelpers.getField(screen, "userInfoBean")).getCity()));
        JSONObject2 profile = Mine.profile(me);
        // Nickname, signature and birthday are compared as one joined string, so a single failure
        // shows every field.
        assertEquals("Nina Tea first " + today, profile.getString("NickName") + " " + profile.getString("Signature") + " " + profile.getString("Birthday"));
        // what a restart finds stored
        Servers.dropUserManager();
        // The new UserManager is given a UserLogin service before the stored user is read from it.
        UserManager.getInstance().setUserService(new UserLogin());
        SimpleUser stored = (SimpleUser) UserManager.getInstance().getCurrentUser();
        assertEquals("Nina Tea first " + profile.getString("HeadPortrait"),
                stored.getUserName() + " " + stored.getUserInformation() + " " + stored.getHeadaddress());
    }

    @Test
    public void aCityPickedWithoutTheProfileOrWithOnlyAProvinceIsShown() throws Exception {
        Mine.newUser(0);
        EditUserInfoActivity[] opened = new EditUserInfoActivity[1];
        // the profile can't be fetched (no network)
        Servers.at("http://127.0.0.1:1", () -> opened[0] = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get());
        Servers.awaitReplies();
        EditUserInfoActivity screen = opened[0];
        pickTheFirstCity(screen);
        // the picker's result for a province without cities
        tap(screen, R.id.rl_zone);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The picker is skipped here: a RESULT_OK carrying only EXTRA_RESULT_PARENT is delivered
        // straight to the screen.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(WheelActivity.EXTRA_RESULT_PARENT, CityDataHolder.getCityList().get(2)));
        assertEquals("广东省", text(screen, R.id.tv_zone));
    }

    @Test
    public void aShortMonthOffersOnlyItsOwnDays() throws Exception {
        Mine.newUser(0);
        EditUserInfoActivity screen = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        ChoiceDateDialog dialog = new ChoiceDateDialog();
        Bundle args = new Bundle();
        args.putInt(ChoiceDateDialog.ARGUMENT_YEAR, 2023);
        args.putInt(ChoiceDateDialog.ARGUMENT_MONTH, 2);
        args.putInt(ChoiceDateDialog.ARGUMENT_DAY, 1);
        dialog.setArguments(args);
        long[] picked = new long[1];
        dialog.setDateListener(new ChoiceDateDialog.DateListener() {
            public void onDateSelected(int year, int month, int day, long date) { picked[0] = date; }
            public void onDateCancelled() { }
        });
        dialog.show(screen.getSupportFragmentManager(), "date");
        shadowOf(Looper.getMainLooper()).idle();
        // one up from day 1 on the cyclic wheel: February's last day
        ((WheelView) dialog.getDialog().findViewById(R.id.wv_dialog_choice_date_day)).setCurrentItem(-1);
        dialog.getDialog().findViewById(R.id.tv_dialog_choice_sex_choice).performClick();
        assertEquals("2023-02-28", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(picked[0])));
    }

    @Test
    public void certificationIsSubmittedForReview() throws Exception {
        String me = Mine.newUser(0);
        RealCertificationAct intro = Robolectric.buildActivity(RealCertificationAct.class).setup().get();
        intro.findViewById(R.id.tv_next).performClick();
        Mine.chooseImage(intro);
        CertificationActivity photo = opened(intro, CertificationActivity.class);
        tap(photo, R.id.tv_next);
        // The details screen is started only after an asynchronous step, so the test waits for the
        // for-result intent before opening it.
        Servers.await(() -> shadowOf(photo).peekNextStartedActivityForResult() != null);
        DetailsInfoActivity details = opened(photo, DetailsInfoActivity.class);
        assertEquals("昵称：New", text(details, R.id.tv_nick_name));
        tap(details, R.id.img_header);
        Mine.chooseImage(details);
        tap(details, R.id.tv_confirm);
        Servers.await(details::isFinishing);
        back(photo, details);
        back(intro, photo);
        assertTrue(intro.isFinishing());

        JSONObject2 profile = Mine.profile(me);
        assertEquals(2, profile.getInt("State"));
        assertTrue(profile.getString("CertificationPictures").contains("/files/u"));
        assertEquals(1, ((SimpleUser) UserManager.getInstance().getCurrentUser()).getIsauth());
    }
}
