/*
 * Connects SetBraceletActivity to its layout: each annotated field is looked up by id and
 * assigned, and each clickable radio button and the save button get a listener that forwards the
 * clicked view to onViewClicked. The constructor must run before the activity touches any of those
 * fields. Until unbind runs, the binding keeps the target and every clicked view. unbind nulls the
 * activity fields and removes the listeners, and it may be called only once.
 */
package com.veldavio.aiwear.bracelet.module.me.setting;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.widget.RoundCornerButton;

public class SetBraceletActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; null afterwards marks the bindings as cleared.
   */
  private SetBraceletActivity target;

  /**
   * Each click-bound view is kept here because unbind must remove its listener, and the activity
   * field alone cannot be used once it has been nulled.
   */
  private View rbKmClickView;
  private View rbMilesClickView;
  private View rbCentigradeClickView;
  private View rbFahrenheitClickView;
  private View rbKgClickView;
  private View rbLbClickView;
  private View rbWholeDayClickView;
  private View rbHalfDayClickView;
  private View saveClickView;

  /**
   * Uses the window's decor view as the root for every id lookup, so the layout must already be
   * set on the activity.
   */
  public SetBraceletActivity_ViewBinding(SetBraceletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The required lookups throw when an id is missing from the layout or names a view of a
   * different type. The quoted field and method names appear in that error so the broken binding
   * can be found.
   */
  public SetBraceletActivity_ViewBinding(final SetBraceletActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.switchAuto = Utils.findRequiredViewAsType(source, R.id.switch_auto, "field 'switchAuto'", Switch.class);
    // One lookup serves both the rbKm field and the click listener, which is why the plain view is
    // found first and then cast.
    view = Utils.findRequiredView(source, R.id.rb_km, "field 'rbKm' and method 'onViewClicked'");
    target.rbKm = Utils.castView(view, R.id.rb_km, "field 'rbKm'", RadioButton.class);
    rbKmClickView = view;
    // The debouncing listener drops repeat taps that arrive before it resets, so a quick double
    // tap calls onViewClicked once. The activity's click handling relies on it for single
    // delivery.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_miles, "field 'rbMiles' and method 'onViewClicked'");
    target.rbMiles = Utils.castView(view, R.id.rb_miles, "field 'rbMiles'", RadioButton.class);
    rbMilesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The radio groups are bound as fields only and get no listener, because selection changes are
    // handled by clicks on the individual buttons.
    target.rgMiles = Utils.findRequiredViewAsType(source, R.id.rgMiles, "field 'rgMiles'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rb_centigrade, "field 'rbCentigrade' and method 'onViewClicked'");
    target.rbCentigrade = Utils.castView(view, R.id.rb_centigrade, "field 'rbCentigrade'", RadioButton.class);
    rbCentigradeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_fahrenheit, "field 'rbFahrenheit' and method 'onViewClicked'");
    target.rbFahrenheit = Utils.castView(view, R.id.rb_fahrenheit, "field 'rbFahrenheit'", RadioButton.class);
    rbFahrenheitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rgTemperature = Utils.findRequiredViewAsType(source, R.id.rgTemperature, "field 'rgTemperature'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rb_kg, "field 'rbKg' and method 'onViewClicked'");
    target.rbKg = Utils.castView(view, R.id.rb_kg, "field 'rbKg'", RadioButton.class);
    rbKgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_lb, "field 'rbLb' and method 'onViewClicked'");
    target.rbLb = Utils.castView(view, R.id.rb_lb, "field 'rbLb'", RadioButton.class);
    rbLbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rgWeight = Utils.findRequiredViewAsType(source, R.id.rgWeight, "field 'rgWeight'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rb_whole_day, "field 'rbWholeDay' and method 'onViewClicked'");
    target.rbWholeDay = Utils.castView(view, R.id.rb_whole_day, "field 'rbWholeDay'", RadioButton.class);
    rbWholeDayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_half_day, "field 'rbHalfDay' and method 'onViewClicked'");
    target.rbHalfDay = Utils.castView(view, R.id.rb_half_day, "field 'rbHalfDay'", RadioButton.class);
    rbHalfDayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rgTimeStyle = Utils.findRequiredViewAsType(source, R.id.rgTimeStyle, "field 'rgTimeStyle'", RadioGroup.class);
    // The save button uses the same onViewClicked entry point, and the activity tells it apart
    // from the radio buttons by view id.
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", RoundCornerButton.class);
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetBraceletActivity target = this.target;
    // A second unbind fails fast here instead of working on a binding that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the method cannot run twice even though it keeps
    // using the local copy below.
    this.target = null;

    target.toolbar = null;
    target.switchAuto = null;
    target.rbKm = null;
    target.rbMiles = null;
    target.rgMiles = null;
    target.rbCentigrade = null;
    target.rbFahrenheit = null;
    target.rgTemperature = null;
    target.rbKg = null;
    target.rbLb = null;
    target.rgWeight = null;
    target.rbWholeDay = null;
    target.rbHalfDay = null;
    target.rgTimeStyle = null;
    target.save = null;

    // Each listener holds the final target captured in the constructor, so removing it stops these
    // views from holding on to the activity or calling it after unbind.
    rbKmClickView.setOnClickListener(null);
    rbKmClickView = null;
    rbMilesClickView.setOnClickListener(null);
    rbMilesClickView = null;
    rbCentigradeClickView.setOnClickListener(null);
    rbCentigradeClickView = null;
    rbFahrenheitClickView.setOnClickListener(null);
    rbFahrenheitClickView = null;
    rbKgClickView.setOnClickListener(null);
    rbKgClickView = null;
    rbLbClickView.setOnClickListener(null);
    rbLbClickView = null;
    rbWholeDayClickView.setOnClickListener(null);
    rbWholeDayClickView = null;
    rbHalfDayClickView.setOnClickListener(null);
    rbHalfDayClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
  }
}
