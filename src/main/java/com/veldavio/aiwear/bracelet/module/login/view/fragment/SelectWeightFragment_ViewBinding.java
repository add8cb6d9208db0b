/*
 * Connects the weight and height fragment's seven view fields to views found by id in its inflated
 * layout, and unbind sets them back to null so the fragment stops referencing those views.
 */
package com.veldavio.aiwear.bracelet.module.login.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.widget.RulerSelectView;

public class SelectWeightFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind; null marks the bindings as already released.
   */
  private SelectWeightFragment target;

  public SelectWeightFragment_ViewBinding(SelectWeightFragment target, View source) {
    this.target = target;

    // Throws when the id is missing from the layout or the view has another type; the quoted text
    // names the field in that error.
    target.tvSetWeightHeight = Utils.findRequiredViewAsType(source, R.id.tvSetWeightHeight, "field 'tvSetWeightHeight'", TextView.class);
    target.tvCompleteInfo = Utils.findRequiredViewAsType(source, R.id.tvCompleteInfo, "field 'tvCompleteInfo'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
    target.weightRulerSelectView = Utils.findRequiredViewAsType(source, R.id.weightRulerSelectView, "field 'weightRulerSelectView'", RulerSelectView.class);
    target.tvWeightText = Utils.findRequiredViewAsType(source, R.id.tvWeightText, "field 'tvWeightText'", TextView.class);
    target.tvHeightText = Utils.findRequiredViewAsType(source, R.id.tvHeightText, "field 'tvHeightText'", TextView.class);
    target.heightRulerSelectView = Utils.findRequiredViewAsType(source, R.id.heightRulerSelectView, "field 'heightRulerSelectView'", RulerSelectView.class);
  }

  @Override
  public void unbind() {
    SelectWeightFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind hits the check above.
    this.target = null;

    target.tvSetWeightHeight = null;
    target.tvCompleteInfo = null;
    target.tvWeight = null;
    target.weightRulerSelectView = null;
    target.tvWeightText = null;
    target.tvHeightText = null;
    target.heightRulerSelectView = null;
  }
}
