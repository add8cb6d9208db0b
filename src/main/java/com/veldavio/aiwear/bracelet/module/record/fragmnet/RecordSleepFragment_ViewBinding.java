/*
 * Connects RecordSleepFragment's annotated view fields to an inflated view tree. The constructor
 * finds each id under the given root and assigns the view to the matching field. unbind nulls
 * those fields and drops the target, so it can succeed only once per binding.
 */
package com.veldavio.aiwear.bracelet.module.record.fragmnet;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldavio.aiwear.bracelet.R;

public class RecordSleepFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private RecordSleepFragment target;

  /**
   * findRequiredViewAsType throws if an id is absent or the view has another type, and the message
   * names the field. Every listed id must therefore exist in source's layout. tvGoodDays has no
   * annotation and is not set here.
   */
  public RecordSleepFragment_ViewBinding(RecordSleepFragment target, View source) {
    this.target = target;

    target.guideline1 = Utils.findRequiredViewAsType(source, R.id.guideline1, "field 'guideline1'", Guideline.class);
    target.guideline2 = Utils.findRequiredViewAsType(source, R.id.guideline2, "field 'guideline2'", Guideline.class);
    target.tvConsumeTip = Utils.findRequiredViewAsType(source, R.id.tv_consume_tip, "field 'tvConsumeTip'", TextView.class);
    target.tvStepDayTip = Utils.findRequiredViewAsType(source, R.id.tv_step_day_tip, "field 'tvStepDayTip'", TextView.class);
    target.tvStandardDaysTip = Utils.findRequiredViewAsType(source, R.id.tv_standard_days_tip, "field 'tvStandardDaysTip'", TextView.class);
    target.tvTotalSteps = Utils.findRequiredViewAsType(source, R.id.tv_total_steps, "field 'tvTotalSteps'", TextView.class);
    target.tvDailyAverageDistance = Utils.findRequiredViewAsType(source, R.id.tv_daily_average_distance, "field 'tvDailyAverageDistance'", TextView.class);
    target.tvTotalDistance = Utils.findRequiredViewAsType(source, R.id.tv_total_distance, "field 'tvTotalDistance'", TextView.class);
    target.tvAwakeTime = Utils.findRequiredViewAsType(source, R.id.tvAwakeTime, "field 'tvAwakeTime'", TextView.class);
    target.tvLightSleepTime = Utils.findRequiredViewAsType(source, R.id.tvLightSleepTime, "field 'tvLightSleepTime'", TextView.class);
    target.tvDeepSleepTime = Utils.findRequiredViewAsType(source, R.id.tvDeepSleepTime, "field 'tvDeepSleepTime'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordSleepFragment target = this.target;
    // A second call throws instead of passing quietly. target is nulled before the fields, so any
    // later call sees the cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideline1 = null;
    target.guideline2 = null;
    target.tvConsumeTip = null;
    target.tvStepDayTip = null;
    target.tvStandardDaysTip = null;
    target.tvTotalSteps = null;
    target.tvDailyAverageDistance = null;
    target.tvTotalDistance = null;
    target.tvAwakeTime = null;
    target.tvLightSleepTime = null;
    target.tvDeepSleepTime = null;
  }
}
