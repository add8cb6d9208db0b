/*
 * Fills LockScreenActivity's bound view fields by looking each id up under a root view, and nulls
 * them all again in unbind.
 */
package com.veldavio.aiwear.bracelet.module.sport.lock;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.widget.SlideToUnlockView;

public class LockScreenActivity_ViewBinding implements Unbinder {
  private LockScreenActivity target;

  public LockScreenActivity_ViewBinding(LockScreenActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public LockScreenActivity_ViewBinding(LockScreenActivity target, View source) {
    this.target = target;

    // Fails when the id is absent or the view is not of the given type; the quoted string names
    // the field in that error.
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.guideline1 = Utils.findRequiredViewAsType(source, R.id.guideline1, "field 'guideline1'", Guideline.class);
    target.guideline2 = Utils.findRequiredViewAsType(source, R.id.guideline2, "field 'guideline2'", Guideline.class);
    target.ivSteps = Utils.findRequiredViewAsType(source, R.id.iv_steps, "field 'ivSteps'", ImageView.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    target.ivRate = Utils.findRequiredViewAsType(source, R.id.iv_rate, "field 'ivRate'", ImageView.class);
    target.tvSteps = Utils.findRequiredViewAsType(source, R.id.tv_steps, "field 'tvSteps'", TextView.class);
    target.tvSteps2 = Utils.findRequiredViewAsType(source, R.id.tv_steps2, "field 'tvSteps2'", TextView.class);
    target.tvSteps3 = Utils.findRequiredViewAsType(source, R.id.tv_steps3, "field 'tvSteps3'", TextView.class);
    target.slideToUnlock = Utils.findRequiredViewAsType(source, R.id.slide_to_unlock, "field 'slideToUnlock'", SlideToUnlockView.class);
  }

  @Override
  public void unbind() {
    LockScreenActivity target = this.target;
    // Unbinding is one-shot: target is nulled next, so a second call always reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be collected even while this binding object is still
    // held.
    target.tvDistance = null;
    target.guideline1 = null;
    target.guideline2 = null;
    target.ivSteps = null;
    target.ivTime = null;
    target.ivRate = null;
    target.tvSteps = null;
    target.tvSteps2 = null;
    target.tvSteps3 = null;
    target.slideToUnlock = null;
  }
}
