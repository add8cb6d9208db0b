/*
 * Connects the target fragment's ten view fields to views found by id in its inflated layout, and
 * later disconnects them. The constructor fills each field from the given root view; unbind drops
 * the stored fragment and then sets the same ten fields to null so the fragment no longer holds
 * its views.
 */
package com.veldavio.aiwear.bracelet.module.login.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.widget.RulerSelectView;

public class SelectTargetFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only from construction until the first unbind; unbind uses it to detect a repeated
   * call.
   */
  private SelectTargetFragment target;

  public SelectTargetFragment_ViewBinding(SelectTargetFragment target, View source) {
    this.target = target;

    // Each lookup fails when no view with that id exists or the view is not of the given type; the
    // quoted text only names the field in that error.
    target.tvSetTarget = Utils.findRequiredViewAsType(source, R.id.tvSetTarget, "field 'tvSetTarget'", TextView.class);
    target.tvCompleteInfo = Utils.findRequiredViewAsType(source, R.id.tvCompleteInfo, "field 'tvCompleteInfo'", TextView.class);
    target.tvSportText = Utils.findRequiredViewAsType(source, R.id.tvSportText, "field 'tvSportText'", TextView.class);
    target.sportRulerSelectView = Utils.findRequiredViewAsType(source, R.id.sportRulerSelectView, "field 'sportRulerSelectView'", RulerSelectView.class);
    target.tvSleepTarget = Utils.findRequiredViewAsType(source, R.id.tvSleepTarget, "field 'tvSleepTarget'", TextView.class);
    target.tvSleepText = Utils.findRequiredViewAsType(source, R.id.tvSleepText, "field 'tvSleepText'", TextView.class);
    target.sleepRulerSelectView = Utils.findRequiredViewAsType(source, R.id.sleepRulerSelectView, "field 'sleepRulerSelectView'", RulerSelectView.class);
    target.tvWeightTarget = Utils.findRequiredViewAsType(source, R.id.tvWeightTarget, "field 'tvWeightTarget'", TextView.class);
    target.tvWeightText = Utils.findRequiredViewAsType(source, R.id.tvWeightText, "field 'tvWeightText'", TextView.class);
    target.weightRulerSelectView = Utils.findRequiredViewAsType(source, R.id.weightRulerSelectView, "field 'weightRulerSelectView'", RulerSelectView.class);
  }

  @Override
  public void unbind() {
    SelectTargetFragment target = this.target;
    // A second unbind throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSetTarget = null;
    target.tvCompleteInfo = null;
    target.tvSportText = null;
    target.sportRulerSelectView = null;
    target.tvSleepTarget = null;
    target.tvSleepText = null;
    target.sleepRulerSelectView = null;
    target.tvWeightTarget = null;
    target.tvWeightText = null;
    target.weightRulerSelectView = null;
  }
}
