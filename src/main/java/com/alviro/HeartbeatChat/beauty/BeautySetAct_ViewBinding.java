/*
 * Binds the four skin SeekBars of BeautySetAct by id and clears them again. The one-argument
 * constructor searches the window's decor view, while the other searches a given root. Each lookup
 * fails at once if the id is missing or the view is not a SeekBar. unbind may run only once,
 * because it drops its target first and throws on a second call.
 */
package com.alviro.HeartbeatChat.beauty;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviro.HeartbeatChat.R;

public class BeautySetAct_ViewBinding implements Unbinder {
  private BeautySetAct target;

  @UiThread
  public BeautySetAct_ViewBinding(BeautySetAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeautySetAct_ViewBinding(BeautySetAct target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the view is missing or has the
    // wrong type.
    target.m_Seekpink = Utils.findRequiredViewAsType(source, R.id.seek_pink, "field 'm_Seekpink'", SeekBar.class);
    target.m_Seekwhiten = Utils.findRequiredViewAsType(source, R.id.seek_whiten, "field 'm_Seekwhiten'", SeekBar.class);
    target.m_Seekredden = Utils.findRequiredViewAsType(source, R.id.seek_redden, "field 'm_Seekredden'", SeekBar.class);
    target.m_Seeksoften = Utils.findRequiredViewAsType(source, R.id.seek_soften, "field 'm_Seeksoften'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeautySetAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_Seekpink = null;
    target.m_Seekwhiten = null;
    target.m_Seekredden = null;
    target.m_Seeksoften = null;
  }
}
