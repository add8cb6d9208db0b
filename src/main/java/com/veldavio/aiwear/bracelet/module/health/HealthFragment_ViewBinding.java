/*
 * Connects a HealthFragment to the views of its layout. The constructor looks up each view by id
 * in the source view and stores it in the matching field of the target. For seven views it also
 * attaches a click listener that forwards to target.onViewClicked, and keeps a reference to each
 * of those views so unbind can detach the listeners later. unbind may run once: it clears the
 * target's fields and the listeners, then marks the binding as cleared by nulling target.
 */
package com.veldavio.aiwear.bracelet.module.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.veldavio.aiwear.bracelet.R;

public class HealthFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value means the bindings are gone.
   */
  private HealthFragment target;

  /**
   * Each of these seven fields holds a view only so unbind can remove the listener set on it; none
   * is handed to the fragment through this class.
   */
  private View physicalExaminationView;

  private View recordHeartRateView;

  private View recordBloodOxygenView;

  private View bloodPressureRecordView;

  private View recordBodyTemperatureView;

  private View startPhysicalExaminationView;

  private View recordWeightView;

  /**
   * Every id looked up here must exist in source, since the required lookups throw when a view is
   * missing; the error text names the field or method given in the string argument.
   */
  public HealthFragment_ViewBinding(final HealthFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, because the raw view is needed both for the typed field and
    // for attaching the listener.
    View view;
    target.ivTopIcon = Utils.findRequiredViewAsType(source, R.id.ivTopIcon, "field 'ivTopIcon'", ImageView.class);
    // Bound as a plain View, so no type check is made for viewLine.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.ivIconLeft = Utils.findRequiredViewAsType(source, R.id.ivIconLeft, "field 'ivIconLeft'", ImageView.class);
    target.tvHealthCheck = Utils.findRequiredViewAsType(source, R.id.tvHealthCheck, "field 'tvHealthCheck'", TextView.class);
    // Fetched untyped first and then cast, unlike the plain fields, so the same view can also get
    // a listener and be remembered below; castView fails if the view is of another type.
    view = Utils.findRequiredView(source, R.id.tvPhysicalExamination, "field 'tvPhysicalExamination' and method 'onViewClicked'");
    target.tvPhysicalExamination = Utils.castView(view, R.id.tvPhysicalExamination, "field 'tvPhysicalExamination'", TextView.class);
    physicalExaminationView = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread re-enables
    // it after this one. That gate is shared by all such listeners, so two fast taps on different
    // views yield one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same onViewClicked with the clicked view, so the fragment
        // has to tell the views apart, for example by id.
        target.onViewClicked(p0);
      }
    });
    target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tvHeartRate, "field 'tvHeartRate'", TextView.class);
    target.tvBloodOxygen = Utils.findRequiredViewAsType(source, R.id.tvBloodOxygen, "field 'tvBloodOxygen'", TextView.class);
    target.tvBloodPressure = Utils.findRequiredViewAsType(source, R.id.tvBloodPressure, "field 'tvBloodPressure'", TextView.class);
    target.tvHeartRateValue = Utils.findRequiredViewAsType(source, R.id.tvHeartRateValue, "field 'tvHeartRateValue'", TextView.class);
    target.tvBloodOxygenValue = Utils.findRequiredViewAsType(source, R.id.tvBloodOxygenValue, "field 'tvBloodOxygenValue'", TextView.class);
    target.tvBloodPressureValue = Utils.findRequiredViewAsType(source, R.id.tvBloodPressureValue, "field 'tvBloodPressureValue'", TextView.class);
    target.ivHeartIcon = Utils.findRequiredViewAsType(source, R.id.ivHeartIcon, "field 'ivHeartIcon'", ImageView.class);
    target.tvRealTimeHeart = Utils.findRequiredViewAsType(source, R.id.tvRealTimeHeart, "field 'tvRealTimeHeart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRecordHeartRate, "field 'tvRecordHeartRate' and method 'onViewClicked'");
    target.tvRecordHeartRate = Utils.castView(view, R.id.tvRecordHeartRate, "field 'tvRecordHeartRate'", TextView.class);
    recordHeartRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivOxygenIcon = Utils.findRequiredViewAsType(source, R.id.ivOxygenIcon, "field 'ivOxygenIcon'", ImageView.class);
    target.tvOxygen = Utils.findRequiredViewAsType(source, R.id.tvOxygen, "field 'tvOxygen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRecordBloodOxygen, "field 'tvRecordBloodOxygen' and method 'onViewClicked'");
    target.tvRecordBloodOxygen = Utils.castView(view, R.id.tvRecordBloodOxygen, "field 'tvRecordBloodOxygen'", TextView.class);
    recordBloodOxygenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBloodPressureIcon = Utils.findRequiredViewAsType(source, R.id.ivBloodPressureIcon, "field 'ivBloodPressureIcon'", ImageView.class);
    target.tvPressure = Utils.findRequiredViewAsType(source, R.id.tvPressure, "field 'tvPressure'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBloodPressureRecord, "field 'tvBloodPressureRecord' and method 'onViewClicked'");
    target.tvBloodPressureRecord = Utils.castView(view, R.id.tvBloodPressureRecord, "field 'tvBloodPressureRecord'", TextView.class);
    bloodPressureRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTemperatureIcon = Utils.findRequiredViewAsType(source, R.id.ivTemperatureIcon, "field 'ivTemperatureIcon'", ImageView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tvTemperature, "field 'tvTemperature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRecordBodyTemperature, "field 'tvRecordBodyTemperature' and method 'onViewClicked'");
    target.tvRecordBodyTemperature = Utils.castView(view, R.id.tvRecordBodyTemperature, "field 'tvRecordBodyTemperature'", TextView.class);
    recordBodyTemperatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTemperatureUnit = Utils.findRequiredViewAsType(source, R.id.tvTemperatureUnit, "field 'tvTemperatureUnit'", TextView.class);
    // The layout id is snake case while the field is camel case; the link is made by the id passed
    // here, not by the name.
    target.progressTemperature = Utils.findRequiredViewAsType(source, R.id.progress_temperature, "field 'progressTemperature'", ProgressBar.class);
    target.llCenter = Utils.findRequiredViewAsType(source, R.id.llCenter, "field 'llCenter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivStartPhysicalExamination, "field 'ivStartPhysicalExamination' and method 'onViewClicked'");
    target.ivStartPhysicalExamination = Utils.castView(view, R.id.ivStartPhysicalExamination, "field 'ivStartPhysicalExamination'", ImageView.class);
    startPhysicalExaminationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four charts and their lists are bound as fields only, with no listeners, so unbind just
    // nulls them.
    target.heartLineChart = Utils.findRequiredViewAsType(source, R.id.heartLineChart, "field 'heartLineChart'", LineChart.class);
    target.rvHeartBottom = Utils.findRequiredViewAsType(source, R.id.rvHeartBottom, "field 'rvHeartBottom'", RecyclerView.class);
    target.oxygenLineChart = Utils.findRequiredViewAsType(source, R.id.oxygenLineChart, "field 'oxygenLineChart'", LineChart.class);
    target.rvOxygenBottom = Utils.findRequiredViewAsType(source, R.id.rvOxygenBottom, "field 'rvOxygenBottom'", RecyclerView.class);
    target.bloodPressureLineChart = Utils.findRequiredViewAsType(source, R.id.bloodPressureLineChart, "field 'bloodPressureLineChart'", LineChart.class);
    target.rvBloodPressureBottom = Utils.findRequiredViewAsType(source, R.id.rvBloodPressureBottom, "field 'rvBloodPressureBottom'", RecyclerView.class);
    target.weightLineChart = Utils.findRequiredViewAsType(source, R.id.weightLineChart, "field 'weightLineChart'", LineChart.class);
    target.rvWeightBottom = Utils.findRequiredViewAsType(source, R.id.rvWeightBottom, "field 'rvWeightBottom'", RecyclerView.class);
    // This view is bound for its click alone: no field of target receives it, so unbind has no
    // field to null for it and only drops its listener.
    view = Utils.findRequiredView(source, R.id.tvRecordWeight, "method 'onViewClicked'");
    recordWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local and clears the field at once, so a later call sees null and fails
    // fast.
    HealthFragment target = this.target;
    // A second unbind throws instead of running the null-outs again on state that is already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the fragment holding no reference to the views found here,
    // so they can be garbage collected.
    target.ivTopIcon = null;
    target.viewLine = null;
    target.ivIconLeft = null;
    target.tvHealthCheck = null;
    target.tvPhysicalExamination = null;
    target.tvHeartRate = null;
    target.tvBloodOxygen = null;
    target.tvBloodPressure = null;
    target.tvHeartRateValue = null;
    target.tvBloodOxygenValue = null;
    target.tvBloodPressureValue = null;
    target.ivHeartIcon = null;
    target.tvRealTimeHeart = null;
    target.tvRecordHeartRate = null;
    target.ivOxygenIcon = null;
    target.tvOxygen = null;
    target.tvRecordBloodOxygen = null;
    target.ivBloodPressureIcon = null;
    target.tvPressure = null;
    target.tvBloodPressureRecord = null;
    target.ivTemperatureIcon = null;
    target.tvTemperature = null;
    target.tvRecordBodyTemperature = null;
    target.tvTemperatureUnit = null;
    target.progressTemperature = null;
    target.llCenter = null;
    target.ivStartPhysicalExamination = null;
    target.heartLineChart = null;
    target.rvHeartBottom = null;
    target.oxygenLineChart = null;
    target.rvOxygenBottom = null;
    target.bloodPressureLineChart = null;
    target.rvBloodPressureBottom = null;
    target.weightLineChart = null;
    target.rvWeightBottom = null;

    // Each listener captures target, so removing it as well keeps the views from holding on to the
    // fragment; the order of these pairs does not matter.
    physicalExaminationView.setOnClickListener(null);
    physicalExaminationView = null;
    recordHeartRateView.setOnClickListener(null);
    recordHeartRateView = null;
    recordBloodOxygenView.setOnClickListener(null);
    recordBloodOxygenView = null;
    bloodPressureRecordView.setOnClickListener(null);
    bloodPressureRecordView = null;
    recordBodyTemperatureView.setOnClickListener(null);
    recordBodyTemperatureView = null;
    startPhysicalExaminationView.setOnClickListener(null);
    startPhysicalExaminationView = null;
    recordWeightView.setOnClickListener(null);
    recordWeightView = null;
  }
}
