/*
 * Wires InMotionActivity's fields to views found under a layout root and sends clicks from six of
 * those views to the activity's single onViewClicked(View) handler. The constructor looks up each
 * view by id, casts it to the field's type and stores it on the target. For each clickable view it
 * also keeps the view in its own field here and attaches a debouncing click listener. unbind()
 * undoes all of this: it clears every bound field on the activity, then detaches each stored
 * listener and drops the reference. It may run only once per instance.
 */
package com.veldavio.aiwear.bracelet.module.sport;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.widget.SlideToUnlockView;
import com.veldavio.aiwear.bracelet.widget.progress.CircleProgressView;

import ezy.ui.view.RoundButton;

/**
 * 运动中界面
 */
public class InMotionActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields get filled; the constructor sets it and unbind nulls it, and
     * unbind uses that null to detect a second call.
     */
    private InMotionActivity target;

    /**
     * Each of these six fields holds one clickable view so unbind can remove its listener; only
     * unbind reads them.
     */
    private View view2131296564;
    private View view2131296996;
    private View view2131297108;
    private View view2131296990;
    private View view2131296895;
    private View view2131297191;

    /**
     * Uses the window's decor view as the search root, so every id below must exist somewhere in
     * the activity's window content; call this only after the activity's layout is set, or the
     * required lookups fail.
     */
    public InMotionActivity_ViewBinding(InMotionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous listeners below capture it; they keep calling into
     * that activity until unbind detaches them, even after this object's own target field is
     * cleared.
     */
    public InMotionActivity_ViewBinding(final InMotionActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view is not of the given
        // class, and the quoted text names the field in that message; a layout change that removes
        // or retypes a view therefore fails at bind time instead of later.
        target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", RelativeLayout.class);
        target.ivSteps = Utils.findRequiredViewAsType(source, R.id.iv_steps, "field 'ivSteps'", ImageView.class);
        target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
        target.ivRate = Utils.findRequiredViewAsType(source, R.id.iv_rate, "field 'ivRate'", ImageView.class);
        target.tvSteps = Utils.findRequiredViewAsType(source, R.id.tv_steps, "field 'tvSteps'", TextView.class);
        target.tvSteps2 = Utils.findRequiredViewAsType(source, R.id.tv_steps2, "field 'tvSteps2'", TextView.class);
        target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tvHeartRate, "field 'tvHeartRate'", TextView.class);
        // Views that also get a click handler are fetched untyped first, because the same instance
        // is cast into the field and also kept for listener removal; the message names both the
        // field and the method since both depend on it.
        view = Utils.findRequiredView(source, R.id.ivSportSetting, "field 'ivSportSetting' and method 'onViewClicked'");
        target.ivSportSetting = Utils.castView(view, R.id.ivSportSetting, "field 'ivSportSetting'", ImageView.class);
        view2131296564 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run once
        // after the previous one, so a quick double tap reaches onViewClicked once; the clicked
        // view is passed straight through to the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_stop, "field 'rbStop' and method 'onViewClicked'");
        target.rbStop = Utils.castView(view, R.id.rb_stop, "field 'rbStop'", LinearLayout.class);
        view2131296996 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivSportLock, "field 'ivSportLock' and method 'onViewClicked'");
        target.ivSportLock = Utils.castView(view, R.id.ivSportLock, "field 'ivSportLock'", ImageView.class);
        view2131297108 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_continue, "field 'rbContinue' and method 'onViewClicked'");
        target.rbContinue = Utils.castView(view, R.id.rb_continue, "field 'rbContinue'", LinearLayout.class);
        view2131296990 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rbEnd and cpvEnd are bound as plain fields; this class attaches no listener to them.
        target.rbEnd = Utils.findRequiredViewAsType(source, R.id.rb_end, "field 'rbEnd'", RoundButton.class);
        target.cpvEnd = Utils.findRequiredViewAsType(source, R.id.cpv_end, "field 'cpvEnd'", CircleProgressView.class);
        target.llGoOnAndStop = Utils.findRequiredViewAsType(source, R.id.llGoOnAndStop, "field 'llGoOnAndStop'", LinearLayout.class);
        target.llPause = Utils.findRequiredViewAsType(source, R.id.llPause, "field 'llPause'", LinearLayout.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivMap, "field 'ivMap' and method 'onViewClicked'");
        target.ivMap = Utils.castView(view, R.id.ivMap, "field 'ivMap'", ImageView.class);
        view2131296895 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // The field is named tvGps but the layout id is tvGPS; ids are case-sensitive, so renaming
        // either side means updating this lookup.
        target.tvGps = Utils.findRequiredViewAsType(source, R.id.tvGPS, "field 'tvGps'", TextView.class);
        target.tvKilometre = Utils.findRequiredViewAsType(source, R.id.tvKilometre, "field 'tvKilometre'", TextView.class);
        target.llStep = Utils.findRequiredViewAsType(source, R.id.llStep, "field 'llStep'", LinearLayout.class);
        target.llMatchSpeed = Utils.findRequiredViewAsType(source, R.id.llMatchSpeed, "field 'llMatchSpeed'", LinearLayout.class);
        target.llCalorie = Utils.findRequiredViewAsType(source, R.id.llCalorie, "field 'llCalorie'", LinearLayout.class);
        target.llHeartRate = Utils.findRequiredViewAsType(source, R.id.llHeartRate, "field 'llHeartRate'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rlUnlockSport, "field 'rlUnlockSport' and method 'onViewClicked'");
        target.rlUnlockSport = Utils.castView(view, R.id.rlUnlockSport, "field 'rlUnlockSport'", RelativeLayout.class);
        view2131297191 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlBottomControl = Utils.findRequiredViewAsType(source, R.id.rlBottomControl, "field 'rlBottomControl'", RelativeLayout.class);
        // Field name and id differ here too (slideToUnlockView vs slide_to_unlock), and the view
        // must really be a SlideToUnlockView or the cast check throws.
        target.slideToUnlockView = Utils.findRequiredViewAsType(source, R.id.slide_to_unlock, "field 'slideToUnlockView'", SlideToUnlockView.class);
        target.tvDuring = Utils.findRequiredViewAsType(source, R.id.tvDuring, "field 'tvDuring'", TextView.class);
        target.tvCalorie = Utils.findRequiredViewAsType(source, R.id.tvCalorie, "field 'tvCalorie'", TextView.class);
        target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tvSpeed, "field 'tvSpeed'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies target to a local before clearing the field so the rest of the method can still
        // null the activity's views; a second call finds null and throws IllegalStateException.
        InMotionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field on the activity becomes null, so activity code that touches these
        // views after unbind will get a NullPointerException.
        target.barLayout = null;
        target.ivSteps = null;
        target.ivTime = null;
        target.ivRate = null;
        target.tvSteps = null;
        target.tvSteps2 = null;
        target.tvHeartRate = null;
        target.ivSportSetting = null;
        target.rbStop = null;
        target.ivSportLock = null;
        target.rbContinue = null;
        target.rbEnd = null;
        target.cpvEnd = null;
        target.llGoOnAndStop = null;
        target.llPause = null;
        target.tvDistance = null;
        target.ivMap = null;
        target.tvTitle = null;
        target.tvGps = null;
        target.tvKilometre = null;
        target.llStep = null;
        target.llMatchSpeed = null;
        target.llCalorie = null;
        target.llHeartRate = null;
        target.rlUnlockSport = null;
        target.rlBottomControl = null;
        target.slideToUnlockView = null;
        target.tvDuring = null;
        target.tvCalorie = null;
        target.tvSpeed = null;

        // Each listener is removed before its reference is dropped, because the anonymous listener
        // captures the activity and would otherwise keep it reachable from the view.
        view2131296564.setOnClickListener(null);
        view2131296564 = null;
        view2131296996.setOnClickListener(null);
        view2131296996 = null;
        view2131297108.setOnClickListener(null);
        view2131297108 = null;
        view2131296990.setOnClickListener(null);
        view2131296990 = null;
        view2131296895.setOnClickListener(null);
        view2131296895 = null;
        view2131297191.setOnClickListener(null);
        view2131297191 = null;
    }
}
