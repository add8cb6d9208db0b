/*
 * Connects TodaySleepActivity's annotated view fields to the views in its layout and clears them
 * again. The constructor looks up each id under a root view and casts the result to the field's
 * type. unbind nulls every field and may run only once per instance, since it clears the stored
 * target first.
 */
package com.veldavio.aiwear.bracelet.module.record;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.haibin.calendarview.CalendarView;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.widget.progress.HorizontalProgressView;

public class TodaySleepActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; its being null is how a repeated unbind is detected.
     */
    private TodaySleepActivity target;

    public TodaySleepActivity_ViewBinding(TodaySleepActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    public TodaySleepActivity_ViewBinding(TodaySleepActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the
        // view has another type, so layout ids and field types must stay in step.
        target.hpvDeepSleep = Utils.findRequiredViewAsType(source, R.id.hpv_deep_sleep, "field 'hpvDeepSleep'", HorizontalProgressView.class);
        target.tvLightSleep = Utils.findRequiredViewAsType(source, R.id.tv_light_sleep, "field 'tvLightSleep'", TextView.class);
        target.tvStartTimeSleep = Utils.findRequiredViewAsType(source, R.id.tv_start_time_sleep, "field 'tvStartTimeSleep'", TextView.class);
        target.tvEndTimeSleep = Utils.findRequiredViewAsType(source, R.id.tv_end_time_sleep, "field 'tvEndTimeSleep'", TextView.class);
        // tvLightSleepText takes id tvLightSleep while tvLightSleep takes tv_light_sleep;
        // tvDeepSleepText and tvDeepSleep below cross the same way.
        target.tvLightSleepText = Utils.findRequiredViewAsType(source, R.id.tvLightSleep, "field 'tvLightSleepText'", TextView.class);
        target.hpvLightSleep = Utils.findRequiredViewAsType(source, R.id.hpv_light_sleep, "field 'hpvLightSleep'", HorizontalProgressView.class);
        target.tvWakeTime = Utils.findRequiredViewAsType(source, R.id.tvWakeTime, "field 'tvWakeTime'", TextView.class);
        target.hpvSober = Utils.findRequiredViewAsType(source, R.id.hpv_sober, "field 'hpvSober'", HorizontalProgressView.class);
        // initView fetches the toolbar and the chart again with findViewById using these same ids.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.chartTip = Utils.findRequiredViewAsType(source, R.id.chart_tip, "field 'chartTip'", LinearLayout.class);
        target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", BarChart.class);
        target.guideline1 = Utils.findRequiredViewAsType(source, R.id.guideline1, "field 'guideline1'", Guideline.class);
        target.guideline2 = Utils.findRequiredViewAsType(source, R.id.guideline2, "field 'guideline2'", Guideline.class);
        target.tvTotalSleepTime = Utils.findRequiredViewAsType(source, R.id.tv_total_sleep_time, "field 'tvTotalSleepTime'", TextView.class);
        target.tvEffectiveSleepDuration = Utils.findRequiredViewAsType(source, R.id.tv_effective_sleep_duration, "field 'tvEffectiveSleepDuration'", TextView.class);
        target.tvSleepQuality = Utils.findRequiredViewAsType(source, R.id.tv_sleep_quality, "field 'tvSleepQuality'", TextView.class);
        target.tvDeepSleep = Utils.findRequiredViewAsType(source, R.id.tv_deep_sleep, "field 'tvDeepSleep'", TextView.class);
        target.tvDeepSleepText = Utils.findRequiredViewAsType(source, R.id.tvDeepSleep, "field 'tvDeepSleepText'", TextView.class);
        target.guideline3 = Utils.findRequiredViewAsType(source, R.id.guideline3, "field 'guideline3'", Guideline.class);
        target.guideline4 = Utils.findRequiredViewAsType(source, R.id.guideline4, "field 'guideline4'", Guideline.class);
        target.tvSober = Utils.findRequiredViewAsType(source, R.id.tv_sober, "field 'tvSober'", TextView.class);
        target.guideline5 = Utils.findRequiredViewAsType(source, R.id.guideline5, "field 'guideline5'", Guideline.class);
        target.tvTotalSleepTimeText = Utils.findRequiredViewAsType(source, R.id.tvTotalSleepTimeText, "field 'tvTotalSleepTimeText'", TextView.class);
        target.tvValidSleepTIme = Utils.findRequiredViewAsType(source, R.id.tvValidSleepTIme, "field 'tvValidSleepTIme'", TextView.class);
        target.tvSleepQualityText = Utils.findRequiredViewAsType(source, R.id.tvSleepQualityText, "field 'tvSleepQualityText'", TextView.class);
        target.flSelectLastMonth = Utils.findRequiredViewAsType(source, R.id.flSelectLastMonth, "field 'flSelectLastMonth'", FrameLayout.class);
        target.tvCurSelectedMonth = Utils.findRequiredViewAsType(source, R.id.tvCurSelectedMonth, "field 'tvCurSelectedMonth'", TextView.class);
        target.flSelectNextMonth = Utils.findRequiredViewAsType(source, R.id.flSelectNextMonth, "field 'flSelectNextMonth'", FrameLayout.class);
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    }

    @Override
    public void unbind() {
        TodaySleepActivity target = this.target;
        // The target is cleared before the fields, so a second call throws IllegalStateException
        // instead of touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views; the fields must not be
        // used after this.
        target.hpvDeepSleep = null;
        target.tvLightSleep = null;
        target.tvStartTimeSleep = null;
        target.tvEndTimeSleep = null;
        target.tvLightSleepText = null;
        target.hpvLightSleep = null;
        target.tvWakeTime = null;
        target.hpvSober = null;
        target.toolbar = null;
        target.chartTip = null;
        target.chart = null;
        target.guideline1 = null;
        target.guideline2 = null;
        target.tvTotalSleepTime = null;
        target.tvEffectiveSleepDuration = null;
        target.tvSleepQuality = null;
        target.tvDeepSleep = null;
        target.tvDeepSleepText = null;
        target.guideline3 = null;
        target.guideline4 = null;
        target.tvSober = null;
        target.guideline5 = null;
        target.tvTotalSleepTimeText = null;
        target.tvValidSleepTIme = null;
        target.tvSleepQualityText = null;
        target.flSelectLastMonth = null;
        target.tvCurSelectedMonth = null;
        target.flSelectNextMonth = null;
        target.calendarView = null;
    }
}
