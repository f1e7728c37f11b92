/*
 * Butter Knife binding that assigns ChatGiftFragment.recycleView from the recycler_view id inside
 * the given root view. There is no activity-style constructor, since a fragment binds against its
 * own root, as ChatGiftFragment does with ButterKnife.bind(this, rootView). unbind clears the
 * field and can run only once.
 */
package com.alviro.HeartbeatChat.chatTest;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviro.HeartbeatChat.R;

import in.srain.cube.views.ptr.loadmore.RecyclerViewHeaderAndFooter;

public class ChatGiftFragment_ViewBinding implements Unbinder {
    private ChatGiftFragment target;

    @UiThread
    public ChatGiftFragment_ViewBinding(ChatGiftFragment target, View source) {
        this.target = target;

        // Throws if the root view lacks recycler_view or it has another type.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycleView'", RecyclerViewHeaderAndFooter.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatGiftFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
    }
}
