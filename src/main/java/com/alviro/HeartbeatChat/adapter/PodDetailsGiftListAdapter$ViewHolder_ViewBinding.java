/*
 * Binds the icon and count views of a PodDetailsGiftListAdapter row holder to the row layout and
 * releases them on unbind. unbind throws if it is called twice, because the first call drops the
 * held holder.
 */
package com.alviro.HeartbeatChat.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviro.HeartbeatChat.R;

public class PodDetailsGiftListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PodDetailsGiftListAdapter.ViewHolder target;

  @UiThread
  public PodDetailsGiftListAdapter$ViewHolder_ViewBinding(PodDetailsGiftListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup fail with a message naming the
    // field.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PodDetailsGiftListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.tvNum = null;
  }
}
