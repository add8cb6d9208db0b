/*
 * Fills the toolbar, both unit radio buttons, their radio group and a divider view of
 * SetUnitActivity from its layout, and unbind nulls them again. One binding serves one attach and
 * detach cycle, as a second unbind throws.
 */
package com.veldavio.aiwear.bracelet.module.me.setting;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldavio.aiwear.bracelet.R;

public class SetUnitActivity_ViewBinding implements Unbinder {
  private SetUnitActivity target;

  public SetUnitActivity_ViewBinding(SetUnitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a wrong view class throws at once, naming the field
   * in the message.
   */
  public SetUnitActivity_ViewBinding(SetUnitActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rMetric = Utils.findRequiredViewAsType(source, R.id.rbMetric, "field 'rMetric'", RadioButton.class);
    target.rbEnglish = Utils.findRequiredViewAsType(source, R.id.rbEnglish, "field 'rbEnglish'", RadioButton.class);
    target.rgSystem = Utils.findRequiredViewAsType(source, R.id.rgSystem, "field 'rgSystem'", RadioGroup.class);
    // vLine1 is kept as a plain View, so no class check is made.
    target.vLine1 = Utils.findRequiredView(source, R.id.vLine1, "field 'vLine1'");
  }

  @Override
  public void unbind() {
    SetUnitActivity target = this.target;
    // this.target is nulled first, so only the first call clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rMetric = null;
    target.rbEnglish = null;
    target.rgSystem = null;
    target.vLine1 = null;
  }
}
