/*
 * Looks up the toolbar and save text view of a SetTargetActivity from its layout and stores them
 * in the activity's fields, then clears them on unbind; a binding serves one cycle, since a second
 * unbind throws.
 */
package com.veldavio.aiwear.bracelet.module.me.setting;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldavio.aiwear.bracelet.R;

public class SetTargetActivity_ViewBinding implements Unbinder {
  private SetTargetActivity target;

  /**
   * With no root given, the window's decor view is searched, so the activity's content view must
   * already be set.
   */
  public SetTargetActivity_ViewBinding(SetTargetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of another class throws at once, naming the field in the message.
   */
  public SetTargetActivity_ViewBinding(SetTargetActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
  }

  @Override
  public void unbind() {
    // Nulling this.target before clearing the fields makes a repeated call fail fast.
    SetTargetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvSave = null;
  }
}
