/*
 * Looks up the container, icon, price and name views of a ChatGiftAdapter row holder in the row
 * layout and assigns them to the holder's fields. unbind sets all four back to null, and the
 * holder is held only between those two calls.
 */
package com.alviro.HeartbeatChat.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviro.HeartbeatChat.R;

public class ChatGiftAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatGiftAdapter.ViewHolder target;

  @UiThread
  public ChatGiftAdapter$ViewHolder_ViewBinding(ChatGiftAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent from the inflated
    // layout or has another view type.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatGiftAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.imgIcon = null;
    target.tvPrice = null;
    target.tvName = null;
  }
}
