package com.alnelin.common.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The screen template: onCreate reads the extras (onInitExtras), inflates getContentView() into
 * the root view, then runs restoreInstanceOnCreateBefore (recreation only), initViews,
 * restoreInstanceOnCreateAfter (recreation only) and onViewInitialized.
 */
public class CommonActivity extends AppCompatActivity {

    protected String TAG = getClass().getSimpleName();
    protected CommonActivity mActivity;
    private FrameLayout rootView;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            onInitExtras(extras);
        }
        rootView = new FrameLayout(this);
        setContentView(rootView);
        if (getContentView() != 0) {
            getLayoutInflater().inflate(getContentView(), rootView, true);
        }
        if (savedInstanceState != null) {
            restoreInstanceOnCreateBefore(savedInstanceState);
        }
        initViews();
        if (savedInstanceState != null) {
            restoreInstanceOnCreateAfter(savedInstanceState);
        }
        onViewInitialized();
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

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int message) {
        showToast(getString(message));
    }

    public void showProgressCircle(String title, String message) {
        dismissProgressCircle();
        progressDialog = ProgressDialog.show(this, title, message);
    }

    public void dismissProgressCircle() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void launchActivity(Class<? extends Activity> activity) {
        launchActivity(activity, null, false);
    }

    public void launchActivity(Class<? extends Activity> activity, Bundle extras, boolean finishSelf) {
        Intent intent = new Intent(this, activity);
        if (extras != null) {
            intent.putExtras(extras);
        }
        ActivityLauncher.start(this, intent, finishSelf);
    }

    /**
     * @param keyAndValue extras as key/value pairs; values are String, Integer, Long, Boolean,
     *                    Parcelable, ArrayList of Parcelable or Serializable
     */
    @SuppressWarnings("unchecked")
    public void launchActivity(Class<? extends Activity> activity, Object... keyAndValue) {
        Bundle extras = new Bundle();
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
        launchActivity(activity, extras, false);
    }

    @Override
    protected void onDestroy() {
        dismissProgressCircle();
        super.onDestroy();
    }
}
