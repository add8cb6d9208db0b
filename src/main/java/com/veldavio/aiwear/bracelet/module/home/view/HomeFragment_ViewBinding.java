/*
 * Binds the views of a HomeFragment's layout to the fragment's fields and sends clicks from six of
 * them (clFind, clHealth, clSetting, clAlarmClock, rcbSearch, tvEditTopic) to the fragment's
 * onViewClicked. The constructor finds each required view by id under the source view, casts it to
 * the field's type and stores it on the fragment. For each clickable view it also keeps its own
 * reference, so the listener can be removed later. unbind may run once after construction: it
 * nulls every bound field on the fragment, detaches the six click listeners, and throws if the
 * bindings were already cleared.
 */
package com.veldavio.aiwear.bracelet.module.home.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.widget.RoundCornerButton;
import com.veldavio.aiwear.bracelet.widget.progress.CircleProgress;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private HomeFragment target;

  /**
   * Holds the clFind view so unbind can clear its click listener; the five view fields below do
   * the same for clHealth, clSetting, clAlarmClock, rcbSearch and tvEditTopic.
   */
  private View view7f0900d5;

  private View view7f0900d7;

  private View view7f0900e0;

  private View view7f0900cf;

  private View view7f0902af;

  private View view7f0903e4;

  /**
   * source is the root the ids are searched under; if a required id is missing, or its view is not
   * of the expected type, the Utils lookup throws with the description string, so binding fails
   * here instead of leaving a null field.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // For clickable views, the lookup and the cast are separate steps so the same View can be
    // stored on the fragment and also kept in a field here for the listener; the description names
    // both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.clFind, "field 'clFind' and method 'onViewClicked'");
    target.clFind = Utils.castView(view, R.id.clFind, "field 'clFind'", ConstraintLayout.class);
    view7f0900d5 = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap reaches onViewClicked once; every listener passes the clicked view, so the
    // fragment has to branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cardView3 = Utils.findRequiredViewAsType(source, R.id.cardView3, "field 'cardView3'", CardView.class);
    view = Utils.findRequiredView(source, R.id.clHealth, "field 'clHealth' and method 'onViewClicked'");
    target.clHealth = Utils.castView(view, R.id.clHealth, "field 'clHealth'", ConstraintLayout.class);
    view7f0900d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cardView1 = Utils.findRequiredViewAsType(source, R.id.cardView1, "field 'cardView1'", CardView.class);
    target.guideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'guideline'", Guideline.class);
    view = Utils.findRequiredView(source, R.id.clSetting, "field 'clSetting' and method 'onViewClicked'");
    target.clSetting = Utils.castView(view, R.id.clSetting, "field 'clSetting'", ConstraintLayout.class);
    view7f0900e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cardView4 = Utils.findRequiredViewAsType(source, R.id.cardView4, "field 'cardView4'", CardView.class);
    view = Utils.findRequiredView(source, R.id.clAlarmClock, "field 'clAlarmClock' and method 'onViewClicked'");
    target.clAlarmClock = Utils.castView(view, R.id.clAlarmClock, "field 'clAlarmClock'", ConstraintLayout.class);
    view7f0900cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cardView2 = Utils.findRequiredViewAsType(source, R.id.cardView2, "field 'cardView2'", CardView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", TextView.class);
    target.ivBattery = Utils.findRequiredViewAsType(source, R.id.ivBattery, "field 'ivBattery'", ImageView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.rcbSearch, "field 'rcbSearch' and method 'onViewClicked'");
    target.rcbSearch = Utils.castView(view, R.id.rcbSearch, "field 'rcbSearch'", RoundCornerButton.class);
    view7f0902af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlNotConnect = Utils.findRequiredViewAsType(source, R.id.rlNotConnect, "field 'rlNotConnect'", RelativeLayout.class);
    target.clBracelet = Utils.findRequiredViewAsType(source, R.id.clBracelet, "field 'clBracelet'", ConstraintLayout.class);
    target.llBattery = Utils.findRequiredViewAsType(source, R.id.llBattery, "field 'llBattery'", LinearLayout.class);
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tvBattery, "field 'tvBattery'", TextView.class);
    // viewLine is bound as a plain View with no cast, because its field only needs the View type.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.rvTopic = Utils.findRequiredViewAsType(source, R.id.rvTopic, "field 'rvTopic'", RecyclerView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tvTemperature, "field 'tvTemperature'", TextView.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tvWeather, "field 'tvWeather'", TextView.class);
    target.ivWeatherIcon = Utils.findRequiredViewAsType(source, R.id.ivWeatherIcon, "field 'ivWeatherIcon'", ImageView.class);
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circleProgress, "field 'circleProgress'", CircleProgress.class);
    target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btnComplete, "field 'btnComplete'", Button.class);
    target.rlBracelet = Utils.findRequiredViewAsType(source, R.id.rlBracelet, "field 'rlBracelet'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvEditTopic, "field 'tvEditTopic' and method 'onViewClicked'");
    target.tvEditTopic = Utils.castView(view, R.id.tvEditTopic, "field 'tvEditTopic'", TextView.class);
    view7f0903e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCalorie = Utils.findRequiredViewAsType(source, R.id.tvCalorie, "field 'tvCalorie'", TextView.class);
    target.tvMiles = Utils.findRequiredViewAsType(source, R.id.tvMiles, "field 'tvMiles'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Reading target into a local and checking it for null makes a second unbind fail loudly
    // instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled marks this binding as spent.
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be garbage collected while the fragment
    // lives on; any fragment code that reads these fields after unbind gets null.
    target.clFind = null;
    target.cardView3 = null;
    target.clHealth = null;
    target.cardView1 = null;
    target.guideline = null;
    target.clSetting = null;
    target.cardView4 = null;
    target.clAlarmClock = null;
    target.cardView2 = null;
    target.tvDeviceName = null;
    target.ivBattery = null;
    target.rlTop = null;
    target.rcbSearch = null;
    target.rlNotConnect = null;
    target.clBracelet = null;
    target.llBattery = null;
    target.tvBattery = null;
    target.viewLine = null;
    target.rvTopic = null;
    target.tvTemperature = null;
    target.tvWeather = null;
    target.ivWeatherIcon = null;
    target.circleProgress = null;
    target.btnComplete = null;
    target.rlBracelet = null;
    target.tvEditTopic = null;
    target.tvCalorie = null;
    target.tvMiles = null;

    // Listeners are removed through the references kept here, because the fragment fields were
    // just nulled; each anonymous listener holds the fragment, so detaching them also drops the
    // views' link to it.
    view7f0900d5.setOnClickListener(null);
    view7f0900d5 = null;
    view7f0900d7.setOnClickListener(null);
    view7f0900d7 = null;
    view7f0900e0.setOnClickListener(null);
    view7f0900e0 = null;
    view7f0900cf.setOnClickListener(null);
    view7f0900cf = null;
    view7f0902af.setOnClickListener(null);
    view7f0902af = null;
    view7f0903e4.setOnClickListener(null);
    view7f0903e4 = null;
  }
}
