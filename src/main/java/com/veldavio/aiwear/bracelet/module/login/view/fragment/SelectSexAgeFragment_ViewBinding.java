/*
 * Attaches SelectSexAgeFragment's seven view fields to views under the given root and clears them
 * in unbind. No listeners are attached, so unbind only nulls fields. A second unbind throws
 * IllegalStateException.
 */
package com.veldavio.aiwear.bracelet.module.login.view.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldavio.aiwear.bracelet.R;

public class SelectSexAgeFragment_ViewBinding implements Unbinder {
  private SelectSexAgeFragment target;

  /**
   * source is the fragment's inflated root. A missing id or a view of the wrong class throws
   * IllegalStateException naming the field, so layout changes show up here.
   */
  public SelectSexAgeFragment_ViewBinding(SelectSexAgeFragment target, View source) {
    this.target = target;

    target.tvSelectAge = Utils.findRequiredViewAsType(source, R.id.tvSelectAge, "field 'tvSelectAge'", TextView.class);
    target.tvCompleteInfo = Utils.findRequiredViewAsType(source, R.id.tvCompleteInfo, "field 'tvCompleteInfo'", TextView.class);
    target.vLine = Utils.findRequiredViewAsType(source, R.id.vLine, "field 'vLine'", Guideline.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.rlBirthday = Utils.findRequiredViewAsType(source, R.id.rlBirthday, "field 'rlBirthday'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SelectSexAgeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a repeated unbind trips the check above.
    this.target = null;

    // Clearing these lets the discarded view hierarchy be collected while the fragment instance
    // stays alive.
    target.tvSelectAge = null;
    target.tvCompleteInfo = null;
    target.vLine = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.radioGroup = null;
    target.rlBirthday = null;
  }
}
