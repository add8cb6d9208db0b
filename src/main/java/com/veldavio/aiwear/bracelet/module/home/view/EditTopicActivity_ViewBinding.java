/*
 * Connects EditTopicActivity's annotated fields to layout views by id and sends clicks on rows and
 * the save button to onViewClicked. The constructor looks up each id under the source view and
 * casts it to the field's type. Clickable views get a DebouncingOnClickListener that forwards to
 * target.onViewClicked, and each such view is also kept in a private field so unbind can detach
 * it. unbind clears every target field and listener, and a second call throws. The one-argument
 * form searches the window decor view, so the content view must already be set.
 */
package com.veldavio.aiwear.bracelet.module.home.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.widget.RoundCornerButton;

public class EditTopicActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings were already cleared.
   */
  private EditTopicActivity target;

  /**
   * Kept only so unbind can remove each listener, which would otherwise keep a reference to
   * target.
   */
  private View sportView;
  private View heartView;
  private View sleepView;
  private View weightRecordView;
  private View oxygenView;
  private View pressureView;
  private View settingMoreView;
  private View ecgRecordingView;
  private View temperatureView;
  private View saveView;
  private View electricShockView;

  public EditTopicActivity_ViewBinding(EditTopicActivity target) {
    // Looking in the decor view only finds the ids once the activity's layout has been inflated.
    this(target, target.getWindow().getDecorView());
  }

  public EditTopicActivity_ViewBinding(final EditTopicActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws an exception that names the field in the given
    // text.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Reused for every clickable view in turn; each value is copied to its own field before the
    // next lookup.
    View view;
    view = Utils.findRequiredView(source, R.id.rlSport, "field 'rlSport' and method 'onViewClicked'");
    target.rlSport = Utils.castView(view, R.id.rlSport, "field 'rlSport'", RelativeLayout.class);
    sportView = view;
    // The debouncing listener ignores a second click arriving before the first is handled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlHeart, "field 'rlHeart' and method 'onViewClicked'");
    target.rlHeart = Utils.castView(view, R.id.rlHeart, "field 'rlHeart'", RelativeLayout.class);
    heartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSleep, "field 'rlSleep' and method 'onViewClicked'");
    target.rlSleep = Utils.castView(view, R.id.rlSleep, "field 'rlSleep'", RelativeLayout.class);
    sleepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlWeightRecord, "field 'rlWeightRecord' and method 'onViewClicked'");
    target.rlWeightRecord = Utils.castView(view, R.id.rlWeightRecord, "field 'rlWeightRecord'", RelativeLayout.class);
    weightRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlOxygen, "field 'rlOxygen' and method 'onViewClicked'");
    target.rlOxygen = Utils.castView(view, R.id.rlOxygen, "field 'rlOxygen'", RelativeLayout.class);
    oxygenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPressure, "field 'rlPressure' and method 'onViewClicked'");
    target.rlPressure = Utils.castView(view, R.id.rlPressure, "field 'rlPressure'", RelativeLayout.class);
    pressureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSettingMore, "field 'rlSettingMore' and method 'onViewClicked'");
    target.rlSettingMore = Utils.castView(view, R.id.rlSettingMore, "field 'rlSettingMore'", RelativeLayout.class);
    settingMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlECGRecording, "field 'rlECGRecording' and method 'onViewClicked'");
    target.rlECGRecording = Utils.castView(view, R.id.rlECGRecording, "field 'rlECGRecording'", RelativeLayout.class);
    ecgRecordingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTemperature, "field 'rlTemperature' and method 'onViewClicked'");
    target.rlTemperature = Utils.castView(view, R.id.rlTemperature, "field 'rlTemperature'", RelativeLayout.class);
    temperatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Check boxes are bound without listeners; onViewClicked changes them only through their row
    // clicks.
    target.cbSport = Utils.findRequiredViewAsType(source, R.id.cbSport, "field 'cbSport'", CheckBox.class);
    target.cbElectricShock = Utils.findRequiredViewAsType(source, R.id.cbElectricShock, "field 'cbElectricShock'", CheckBox.class);
    target.cbHeart = Utils.findRequiredViewAsType(source, R.id.cbHeart, "field 'cbHeart'", CheckBox.class);
    target.cbSleep = Utils.findRequiredViewAsType(source, R.id.cbSleep, "field 'cbSleep'", CheckBox.class);
    target.cbWeightRecord = Utils.findRequiredViewAsType(source, R.id.cbWeightRecord, "field 'cbWeightRecord'", CheckBox.class);
    target.cbOxygen = Utils.findRequiredViewAsType(source, R.id.cbOxygen, "field 'cbOxygen'", CheckBox.class);
    target.cbPressure = Utils.findRequiredViewAsType(source, R.id.cbPressure, "field 'cbPressure'", CheckBox.class);
    target.cbSettingMore = Utils.findRequiredViewAsType(source, R.id.cbSettingMore, "field 'cbSettingMore'", CheckBox.class);
    target.cbECGRecording = Utils.findRequiredViewAsType(source, R.id.cbECGRecording, "field 'cbECGRecording'", CheckBox.class);
    target.cbTemperature = Utils.findRequiredViewAsType(source, R.id.cbTemperature, "field 'cbTemperature'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", RoundCornerButton.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This row has no matching field on the activity, so only its click is wired and the view is
    // kept here for unbind.
    view = Utils.findRequiredView(source, R.id.rlElectricShock, "method 'onViewClicked'");
    electricShockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditTopicActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the state reads as unbound even while the activity fields are being reset
    // below.
    this.target = null;

    target.toolbar = null;
    target.rlSport = null;
    target.rlHeart = null;
    target.rlSleep = null;
    target.rlWeightRecord = null;
    target.rlOxygen = null;
    target.rlPressure = null;
    target.rlSettingMore = null;
    target.rlECGRecording = null;
    target.rlTemperature = null;
    target.cbSport = null;
    target.cbElectricShock = null;
    target.cbHeart = null;
    target.cbSleep = null;
    target.cbWeightRecord = null;
    target.cbOxygen = null;
    target.cbPressure = null;
    target.cbSettingMore = null;
    target.cbECGRecording = null;
    target.cbTemperature = null;
    target.save = null;

    // Detaching each stored listener drops its reference to target, then the stored view itself is
    // released.
    sportView.setOnClickListener(null);
    sportView = null;
    heartView.setOnClickListener(null);
    heartView = null;
    sleepView.setOnClickListener(null);
    sleepView = null;
    weightRecordView.setOnClickListener(null);
    weightRecordView = null;
    oxygenView.setOnClickListener(null);
    oxygenView = null;
    pressureView.setOnClickListener(null);
    pressureView = null;
    settingMoreView.setOnClickListener(null);
    settingMoreView = null;
    ecgRecordingView.setOnClickListener(null);
    ecgRecordingView = null;
    temperatureView.setOnClickListener(null);
    temperatureView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    electricShockView.setOnClickListener(null);
    electricShockView = null;
  }
}
