/*
 * Binds the activity's annotated view fields by id and clears them again. The constructor looks up
 * each required view under a root view, checks its type and assigns it to the activity. unbind
 * drops the activity reference and nulls those fields, and a second unbind throws.
 */
package com.veldavio.aiwear.bracelet.module.record;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.veldavio.aiwear.bracelet.R;

public class RecordBloodPressureActivity_ViewBinding implements Unbinder {
  private RecordBloodPressureActivity target;

  public RecordBloodPressureActivity_ViewBinding(RecordBloodPressureActivity target) {
    // Without an explicit root, lookups start at the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RecordBloodPressureActivity_ViewBinding(RecordBloodPressureActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType checks that each view exists and has the expected class. The quoted
    // field name is used in its error message.
    target.toolbar = Utils.findRequiredViewAsType(source, 2131297193, "field 'toolbar'", Toolbar.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", BarChart.class);
    target.guideline1 = Utils.findRequiredViewAsType(source, R.id.guideline1, "field 'guideline1'", Guideline.class);
    target.tvAvgLowPressure = Utils.findRequiredViewAsType(source, R.id.tvAvgLowPressure, "field 'tvAvgLowPressure'", TextView.class);
    target.tvHighPressure = Utils.findRequiredViewAsType(source, R.id.tvHighPressure, "field 'tvHighPressure'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.mainViewpager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mainViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RecordBloodPressureActivity target = this.target;
    // Prevents a double unbind; the target is cleared before the fields so a later call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.chart = null;
    target.guideline1 = null;
    target.tvAvgLowPressure = null;
    target.tvHighPressure = null;
    target.tabLayout = null;
    target.appbar = null;
    target.mainViewpager = null;
  }
}
