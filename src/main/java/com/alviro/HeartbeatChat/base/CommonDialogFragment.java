package com.alviro.HeartbeatChat.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Base of the app's dialogs: inflates the layout getContentView() names into contentView, then
 * calls initViews() and onViewInitialized(); setupWindowAttrs() places the window once it shows.
 * The dialog has no title bar.
 */
public abstract class CommonDialogFragment extends DialogFragment {

    protected View contentView;

    protected abstract int getContentView();

    protected abstract void initViews();

    protected abstract void onViewInitialized();

    /**
     * Sizes and places the dialog's window; the default keeps the theme's.
     */
    protected void setupWindowAttrs(@Nullable Window window) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(getContentView(), container, false);
        initViews();
        onViewInitialized();
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            setupWindowAttrs(dialog.getWindow());
        }
    }
}
