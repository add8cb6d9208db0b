/*
 * Binds the toolbar, the two time-format radio buttons, their group and a divider of
 * TimeFormatActivity from the layout, and unbind clears them again. The binding is single-use
 * because unbind throws when called twice.
 */
package com.veldavio.aiwear.bracelet.module.me.setting;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldavio.aiwear.bracelet.R;

public class TimeFormatActivity_ViewBinding implements Unbinder {
  private TimeFormatActivity target;

  /**
   * With no root given, the window's decor view is searched, so the layout must already be set.
   */
  public TimeFormatActivity_ViewBinding(TimeFormatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws at once if the id is missing or the view has another class; vLine1 is
   * fetched as a plain View with no cast.
   */
  public TimeFormatActivity_ViewBinding(TimeFormatActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rbHalfDay = Utils.findRequiredViewAsType(source, R.id.rbHalfDay, "field 'rbHalfDay'", RadioButton.class);
    target.rbWholeDay = Utils.findRequiredViewAsType(source, R.id.rbWholeDay, "field 'rbWholeDay'", RadioButton.class);
    target.rgTimeStyle = Utils.findRequiredViewAsType(source, R.id.rgTimeStyle, "field 'rgTimeStyle'", RadioGroup.class);
    target.vLine1 = Utils.findRequiredView(source, R.id.vLine1, "field 'vLine1'");
  }

  @Override
  public void unbind() {
    // Nulling this.target before clearing the fields is what makes a repeated call fail fast.
    TimeFormatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rbHalfDay = null;
    target.rbWholeDay = null;
    target.rgTimeStyle = null;
    target.vLine1 = null;
  }
}
