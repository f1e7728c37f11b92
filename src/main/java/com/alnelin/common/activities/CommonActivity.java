/*
 * Builds every screen on a fixed lifecycle order and gives subclasses shared helpers for dialogs,
 * toasts, permissions and starting other screens. A screen is added to the ActivityStack in
 * onCreate and removed in onDestroy, so finishAll only reaches screens that are still alive. At
 * most one progress dialog is tracked at a time. Extras can be passed as alternating key/value
 * arguments, which toExtras turns into a Bundle. The system bar look comes from the Tint that
 * getTint returns and is applied before any content is inflated.
 */
package com.alnelin.common.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

/**
 * The screen template: onCreate registers the screen in the ActivityStack, tints the system bars
 * (getTint), reads the extras (onInitExtras), inflates getContentView() into the root view, then
 * runs restoreInstanceOnCreateBefore (recreation only), initViews, restoreInstanceOnCreateAfter
 * (recreation only) and onViewInitialized. The screen can be closed by swiping from the left
 * edge (getSwipeBackLayout, setSwipeBackEnable).
 */
public class CommonActivity extends AppCompatActivity {

    /**
     * Uses the runtime class name, so each subclass logs under its own name rather than
     * CommonActivity.
     */
    protected String TAG = getClass().getSimpleName();
    /**
     * Set to this at the start of onCreate, for use from anonymous listeners in subclasses; it is
     * null before onCreate runs.
     */
    protected CommonActivity mActivity;
    private FrameLayout rootView;
    /**
     * Holds the only progress dialog this screen tracks; showProgressCircle replaces it and
     * dismissProgressCircle clears it to null.
     */
    private ProgressDialog progressDialog;
    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        ActivityStack.add(this);
        // Created this early so that setSwipeBackEnable already works inside initViews; it is only
        // attached later, in onPostCreate.
        swipeBackLayout = new SwipeBackLayout(this);
        // Runs before the content exists; a subclass can override getTint to change the bars,
        // because only translationStatusBar and translationNavigationBar decide whether the
        // content draws beneath them.
        applyTranslationStatusBarAndNavigationBar(getTint());
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            onInitExtras(extras);
        }
        // The layout is inflated into this frame rather than set directly, so subclasses that
        // override setContentView(View), such as TitleActivity, receive one view they can wrap.
        rootView = new FrameLayout(this);
        setContentView(rootView);
        // A return value of 0 means the screen builds its views in code, so nothing is inflated.
        if (getContentView() != 0) {
            getLayoutInflater().inflate(getContentView(), rootView, true);
        }
        // The restore hooks run only when the screen is recreated, before and after initViews, so
        // state can be restored both before and after the views exist.
        if (savedInstanceState != null) {
            restoreInstanceOnCreateBefore(savedInstanceState);
        }
        initViews();
        if (savedInstanceState != null) {
            restoreInstanceOnCreateAfter(savedInstanceState);
        }
        onViewInitialized();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Attached after onCreate has finished, so the content view that the swipe layout takes
        // over already exists.
        swipeBackLayout.attachToActivity(this);
    }

    /**
     * @return the layout of the screen, or 0 for none
     */
    protected int getContentView() {
        return 0;
    }

    protected void initViews() {
    }

    protected void onViewInitialized() {
    }

    protected void onInitExtras(@NonNull Bundle extras) {
    }

    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {
    }

    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {
    }

    public FrameLayout getRootView() {
        return rootView;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackLayout.setEnableGesture(enable);
    }

    /**
     * @param resource true when color is a colour resource id, false when it is a colour value
     */
    public int getColor(int color, boolean resource) {
        // For example, getColor(R.color.x, true) resolves the resource, while getColor(0xFF000000,
        // false) returns the value unchanged.
        return resource ? ContextCompat.getColor(this, color) : color;
    }

    /**
     * The system bar colours of this screen; onCreate applies them. By default the window's own.
     */
    public Tint getTint() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // By default the window's current colours are applied back unchanged to the status bar
            // only, and neither bar is made translucent.
            return new Tint(window.getStatusBarColor(), window.getNavigationBarColor(), true, false);
        }
        // Below Lollipop the values are unused, because the apply method returns at once on those
        // versions.
        return new Tint(0, 0, false, false);
    }

    public void applyTranslationStatusBarAndNavigationBar(Tint tint) {
        applyTranslationStatusBarAndNavigationBar(tint.translationStatusBar, tint.translationNavigationBar,
                tint.color, tint.navColor, tint.colorTransitionEnable, tint.navColorTransitionEnable);
    }

    /**
     * A translucent bar lets the content draw beneath it; a bar whose colour transition is
     * enabled takes the given colour.
     */
    public void applyTranslationStatusBarAndNavigationBar(boolean translucentStatusBar, boolean translucentNavigationBar,
                                                          int statusBarColor, int navigationBarColor,
                                                          boolean statusBarColorTransitionEnable,
                                                          boolean navigationBarColorTransitionEnable) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = getWindow();
        View decor = window.getDecorView();
        // The new flags are ORed into the existing ones, so flags already set on the decor view
        // are kept.
        int flags = decor.getSystemUiVisibility();
        if (translucentStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        if (translucentNavigationBar) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        decor.setSystemUiVisibility(flags);
        // The window must draw the bar backgrounds itself, otherwise setStatusBarColor and
        // setNavigationBarColor have no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (statusBarColorTransitionEnable) {
            window.setStatusBarColor(statusBarColor);
        }
        if (navigationBarColorTransitionEnable) {
            window.setNavigationBarColor(navigationBarColor);
        }
    }

    /**
     * Asks for the permissions the manifest requests that are not granted yet.
     */
    public void permissionChecker() {
        List<String> missing = new ArrayList<>();
        try {
            // GET_PERMISSIONS fills requestedPermissions, which is null when the manifest requests
            // none.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (!missing.isEmpty()) {
            // Only the missing permissions are requested, under request code 0; the answer arrives
            // in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), 0);
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int message) {
        showToast(getString(message));
    }

    public void showProgressCircle() {
        showProgressCircle(null, null);
    }

    public void showProgressCircle(String message) {
        showProgressCircle(null, message);
    }

    public void showProgressCircle(int message, boolean cancelable) {
        showProgressCircle(null, getString(message));
        // This works because the call above has just assigned progressDialog; the dialog is
        // already showing when its cancelable flag is set.
        progressDialog.setCancelable(cancelable);
    }

    public void showProgressCircle(String title, String message) {
        // Dismissing any earlier dialog first keeps only one on screen, so the old one is not left
        // behind without a reference.
        dismissProgressCircle();
        progressDialog = ProgressDialog.show(this, title, message);
    }

    public void dismissProgressCircle() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Shows a message with an OK button.
     *
     * @return the dialog, already shown
     */
    public AlertDialog showAlertDialog(String message, DialogInterface.OnClickListener okListener) {
        // Unlike showConfirmDialog, this dialog is shown here; the OK listener may be null.
        return new AlertDialog.Builder(this).setMessage(message)
                .setPositiveButton(android.R.string.ok, okListener).show();
    }

    /**
     * @return the dialog with a cancel and an OK button, not shown yet
     */
    public AlertDialog showConfirmDialog(String title, String message, DialogInterface.OnClickListener cancelListener,
                                         DialogInterface.OnClickListener okListener) {
        // The caller must call show() on the result, because create() only builds the dialog.
        return new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setNegativeButton(android.R.string.cancel, cancelListener)
                .setPositiveButton(android.R.string.ok, okListener).create();
    }

    public void launchActivity(Class<? extends Activity> activity) {
        launchActivity(activity, null, false);
    }

    public void launchActivity(Class<? extends Activity> activity, Bundle extras, boolean finishSelf) {
        Intent intent = new Intent(this, activity);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // With finishSelf set, this screen is finished right after the new one starts.
        ActivityLauncher.start(this, intent, finishSelf);
    }

    /**
     * @param keyAndValue extras as key/value pairs; values are String, Integer, Long, Boolean,
     *                    Parcelable, ArrayList of Parcelable or Serializable
     */
    public void launchActivity(Class<? extends Activity> activity, Object... keyAndValue) {
        launchActivity(activity, toExtras(keyAndValue), false);
    }

    public void launchActivityForResult(Class<? extends Activity> activity, int requestCode, Bundle extras) {
        Intent intent = new Intent(this, activity);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }

    public void launchActivityForResult(Class<? extends Activity> activity, int requestCode, Object... keyAndValue) {
        launchActivityForResult(activity, requestCode, toExtras(keyAndValue));
    }

    @SuppressWarnings("unchecked")
    private static Bundle toExtras(Object... keyAndValue) {
        Bundle extras = new Bundle();
        // Arguments are read in pairs, and a trailing key with no value is dropped; for example
        // ("id", 5, "name") yields only id=5. Keys pass through String.valueOf, so a null key
        // becomes "null".
        for (int i = 0; i + 1 < keyAndValue.length; i += 2) {
            String key = String.valueOf(keyAndValue[i]);
            Object value = keyAndValue[i + 1];
            if (value instanceof String) {
                extras.putString(key, (String) value);
            } else if (value instanceof Integer) {
                extras.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                extras.putLong(key, (Long) value);
            } else if (value instanceof Boolean) {
                extras.putBoolean(key, (Boolean) value);
            } else if (value instanceof Parcelable) {
                extras.putParcelable(key, (Parcelable) value);
            } else if (value instanceof ArrayList) {
                extras.putParcelableArrayList(key, (ArrayList<Parcelable>) value);
            } else if (value instanceof Serializable) {
                extras.putSerializable(key, (Serializable) value);
            }
        }
        return extras;
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the screen goes away so its window does not outlive the
        // activity; removing the screen from the stack keeps finishAll from reaching it.
        dismissProgressCircle();
        ActivityStack.remove(this);
        super.onDestroy();
    }

    /**
     * The system bar colours of a screen: the status bar colour and whether it is applied, the
     * navigation bar colour and whether it is applied, and whether the content draws beneath
     * either bar.
     */
    public static class Tint {
        public int color;
        public int navColor;
        public boolean colorTransitionEnable;
        public boolean navColorTransitionEnable;
        /**
         * The constructor does not set either translation flag, so both stay false unless a
         * subclass sets them on the Tint it returns from getTint.
         */
        public boolean translationStatusBar;
        public boolean translationNavigationBar;

        public Tint(int color, int navColor, boolean colorTransitionEnable, boolean navColorTransitionEnable) {
            this.color = color;
            this.navColor = navColor;
            this.colorTransitionEnable = colorTransitionEnable;
            this.navColorTransitionEnable = navColorTransitionEnable;
        }
    }
}
