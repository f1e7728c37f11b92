package com.alnelin.common.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alnelin.common.activities.BaseCommonActivity;

/**
 * The fragment template, with the same order as the screens': getContentView() is inflated into
 * rootView, then restoreInstanceOnCreateBefore (recreation only), initViews,
 * restoreInstanceOnCreateAfter (recreation only) and onViewInitialized run.
 * onUserHintVisibleChanged tells when the fragment comes into or goes out of the user's sight (a
 * pager page, a shown or hidden fragment, a resumed or paused screen).
 */
public abstract class CommonFragment extends Fragment {

    /**
     * The hosting screen, or null when it is not one of the library's screens.
     */
    protected BaseCommonActivity mActivity;
    protected Context context;
    protected View rootView;
    protected String tag = getClass().getSimpleName();
    private boolean visible;
    private boolean seen;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        mActivity = context instanceof BaseCommonActivity ? (BaseCommonActivity) context : null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = getContentView() != 0 ? inflater.inflate(getContentView(), container, false) : new FrameLayout(context);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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
     * @return the layout of the fragment, or 0 for none
     */
    protected int getContentView() {
        return 0;
    }

    protected void initViews() {
    }

    protected void onViewInitialized() {
    }

    protected void restoreInstanceOnCreateBefore(Bundle savedInstanceState) {
    }

    protected void restoreInstanceOnCreateAfter(Bundle savedInstanceState) {
    }

    /**
     * @param visible      whether the user now sees the fragment
     * @param firstVisible whether this is the first time the user sees it
     */
    public void onUserHintVisibleChanged(boolean visible, boolean firstVisible) {
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchVisible(getUserVisibleHint() && !isHidden());
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchVisible(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            dispatchVisible(isVisibleToUser && !isHidden());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            dispatchVisible(!hidden && getUserVisibleHint());
        }
    }

    private void dispatchVisible(boolean now) {
        if (now != visible) {
            visible = now;
            boolean first = now && !seen;
            seen |= now;
            onUserHintVisibleChanged(now, first);
        }
    }
}
