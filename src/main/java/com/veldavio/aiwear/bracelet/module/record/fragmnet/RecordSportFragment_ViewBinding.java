/*
 * Connects a RecordSportFragment to its inflated layout: the constructor looks up each required
 * view by id, stores it in the fragment's fields, and attaches click listeners that all forward to
 * the fragment's onViewClicked. The three clickable views are also kept in this object's own
 * fields so unbind can detach their listeners later. unbind may be called only once, after which
 * the fragment's view fields are null and must not be used.
 */
package com.veldavio.aiwear.bracelet.module.record.fragmnet;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.widget.ArcProgress;
import com.veldavio.aiwear.bracelet.widget.progress.CircleProgress;

public class RecordSportFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    private RecordSportFragment target;

    /**
     * Clickable views kept only so unbind can remove their listeners; the tvMore view is held
     * solely here, since the fragment has no field for it.
     */
    private View view7f09018b;
    private View view7f09009a;
    private View view7f090414;

    public RecordSportFragment_ViewBinding(final RecordSportFragment target, View source) {
        this.target = target;

        View view;
        target.tvDateStr = Utils.findRequiredViewAsType(source, R.id.tvDateStr, "field 'tvDateStr'", TextView.class);
        // Looked up as a plain View first because it serves both a field and a click handler; the
        // lookup throws if the layout lacks the id, and the quoted text names what needed it.
        view = Utils.findRequiredView(source, R.id.ivDate, "field 'ivDate' and method 'onViewClicked'");
        target.ivDate = Utils.castView(view, R.id.ivDate, "field 'ivDate'", ImageView.class);
        view7f09018b = view;
        // The debounced listener drops rapid repeat clicks and passes on the clicked view, so
        // onViewClicked can tell ivDate, btnComplete and tvMore apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.arcProgress = Utils.findRequiredViewAsType(source, R.id.arc_progress, "field 'arcProgress'", ArcProgress.class);
        target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circleProgress, "field 'circleProgress'", CircleProgress.class);
        view = Utils.findRequiredView(source, R.id.btnComplete, "field 'btnComplete' and method 'onViewClicked'");
        target.btnComplete = Utils.castView(view, R.id.btnComplete, "field 'btnComplete'", Button.class);
        view7f09009a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlCircle = Utils.findRequiredViewAsType(source, R.id.rlCircle, "field 'rlCircle'", RelativeLayout.class);
        target.chart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'chart'", BarChart.class);
        target.rlLineChart = Utils.findRequiredViewAsType(source, R.id.rlLineChart, "field 'rlLineChart'", RelativeLayout.class);
        target.textView12 = Utils.findRequiredViewAsType(source, R.id.textView12, "field 'textView12'", TextView.class);
        target.guideline5 = Utils.findRequiredViewAsType(source, R.id.guideline5, "field 'guideline5'", Guideline.class);
        target.textView13 = Utils.findRequiredViewAsType(source, R.id.textView13, "field 'textView13'", TextView.class);
        target.tvMiles = Utils.findRequiredViewAsType(source, R.id.tvMiles, "field 'tvMiles'", TextView.class);
        target.tvCalorie = Utils.findRequiredViewAsType(source, R.id.tvCalorie, "field 'tvCalorie'", TextView.class);
        // Only a listener is bound here; the fragment gets no field for this view.
        view = Utils.findRequiredView(source, R.id.tvMore, "method 'onViewClicked'");
        view7f090414 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RecordSportFragment target = this.target;
        // A second unbind fails at once instead of silently nulling a fragment that was already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDateStr = null;
        target.ivDate = null;
        target.arcProgress = null;
        target.circleProgress = null;
        target.btnComplete = null;
        target.rlCircle = null;
        target.chart = null;
        target.rlLineChart = null;
        target.textView12 = null;
        target.guideline5 = null;
        target.textView13 = null;
        target.tvMiles = null;
        target.tvCalorie = null;

        // Listeners are removed so the views stop holding the fragment through the anonymous
        // listener classes, which capture target.
        view7f09018b.setOnClickListener(null);
        view7f09018b = null;
        view7f09009a.setOnClickListener(null);
        view7f09009a = null;
        view7f090414.setOnClickListener(null);
        view7f090414 = null;
    }
}
