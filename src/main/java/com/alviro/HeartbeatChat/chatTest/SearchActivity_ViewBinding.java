/*
 * Binds SearchActivity's keyword EditText and its list, and sends clicks on the back image to the
 * activity's no-argument onClick. The back view is kept only in imgBackView, so unbind can remove
 * its listener. unbind nulls the activity fields and may run only once.
 */
package com.alviro.HeartbeatChat.chatTest;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alviro.HeartbeatChat.R;

import in.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter;

public final class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    private View imgBackView;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // Uses the decor view as the root, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        target.keyWord = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'keyWord'", EditText.class);
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycle'", RecyclerViewHeaderAndFooter.class);
        // onClick takes no argument, so the clicked view is not passed on.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
        imgBackView = view;
        // Debounced: repeat clicks within the same frame run onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.keyWord = null;
        target.recycle = null;

        // Detaching the listener drops the view's path back to the activity, which the anonymous
        // listener captured.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
