/*
 * Fills BloodOxygenFragment's six annotated view fields from views inside a given root, and clears
 * them again later. The constructor sets every field at once. unbind resets each field to null and
 * may run only once per binding.
 */
package com.veldavio.aiwear.bracelet.module.me.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.widget.wave.DiffuseView;

public class BloodOxygenFragment_ViewBinding implements Unbinder {
  private BloodOxygenFragment target;

  public BloodOxygenFragment_ViewBinding(BloodOxygenFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name goes into that error message.
    target.diffuseView = Utils.findRequiredViewAsType(source, R.id.diffuseView, "field 'diffuseView'", DiffuseView.class);
    target.mainVoiceLayout = Utils.findRequiredViewAsType(source, R.id.mainVoiceLayout, "field 'mainVoiceLayout'", RelativeLayout.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tvOne, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tvTwo, "field 'tvTwo'", TextView.class);
    target.ivChart = Utils.findRequiredViewAsType(source, R.id.ivChart, "field 'ivChart'", ImageView.class);
    target.tvMeasureText = Utils.findRequiredViewAsType(source, R.id.tvMeasure_text, "field 'tvMeasureText'", TextView.class);
  }

  @Override
  public void unbind() {
    BloodOxygenFragment target = this.target;
    // A second unbind finds the target already cleared and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.diffuseView = null;
    target.mainVoiceLayout = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.ivChart = null;
    target.tvMeasureText = null;
  }
}
