/*
 * Looks up the motion-settings views of a SetMotionActivity inside a view tree, stores them in the
 * activity's fields, and sends clicks on the four switches to the activity's onViewClicked. The
 * constructor does all the lookups and wires the listeners. unbind undoes this by nulling the
 * activity's fields and removing the listeners from the four views it kept. The two steps must run
 * in that order, and unbind may run only once, because target doubles as the "still bound" flag.
 * Every switch click goes through ButterKnife's DebouncingOnClickListener before it reaches
 * onViewClicked.
 */
package com.veldavio.aiwear.bracelet.module.me.setting;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.widget.progress.HorizontalProgressBarWithNumber;

public class SetMotionActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. After that it is null, and a second unbind throws.
   */
  private SetMotionActivity target;

  /**
   * Kept only so unbind can detach the click listener. The other three view fields below do the
   * same for their switches.
   */
  private View view7f090366;

  private View view7f09037a;

  private View view7f090375;

  private View view7f09036e;

  /**
   * Binds against the activity window's decor view, so the content layout must already be set when
   * this runs.
   */
  public SetMotionActivity_ViewBinding(SetMotionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws, with a message naming the field, if the id is absent or the view
   * has another type. A switch is looked up once and then cast, so one view object serves both as
   * the field and as the listener source.
   */
  public SetMotionActivity_ViewBinding(final SetMotionActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.switch_auto, "field 'switchAuto' and method 'onViewClicked'");
    target.switchAuto = Utils.castView(view, R.id.switch_auto, "field 'switchAuto'", Switch.class);
    view7f090366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_voice_playback, "field 'switchVoicePlayback' and method 'onViewClicked'");
    target.switchVoicePlayback = Utils.castView(view, R.id.switch_voice_playback, "field 'switchVoicePlayback'", Switch.class);
    view7f09037a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_screen_always_on, "field 'switchScreenAlwaysOn' and method 'onViewClicked'");
    target.switchScreenAlwaysOn = Utils.castView(view, R.id.switch_screen_always_on, "field 'switchScreenAlwaysOn'", Switch.class);
    view7f090375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tvMaxHeartInfo and progressNumber get no listener, so unbind only clears their fields.
    target.tvMaxHeartInfo = Utils.findRequiredViewAsType(source, R.id.tv_max_heart_info, "field 'tvMaxHeartInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_highest_heart_rate_reminder, "field 'switchHighestHeartRateReminder' and method 'onViewClicked'");
    target.switchHighestHeartRateReminder = Utils.castView(view, R.id.switch_highest_heart_rate_reminder, "field 'switchHighestHeartRateReminder'", Switch.class);
    view7f09036e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.progressNumber = Utils.findRequiredViewAsType(source, R.id.progressNumber, "field 'progressNumber'", HorizontalProgressBarWithNumber.class);
  }

  @Override
  public void unbind() {
    SetMotionActivity target = this.target;
    // Reading target into a local before nulling it lets the rest of the method clear the fields,
    // while repeat calls fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.switchAuto = null;
    target.switchVoicePlayback = null;
    target.switchScreenAlwaysOn = null;
    target.tvMaxHeartInfo = null;
    target.switchHighestHeartRateReminder = null;
    target.progressNumber = null;

    // Removing the listeners stops these views from keeping a path back to the activity once
    // bindings are cleared.
    view7f090366.setOnClickListener(null);
    view7f090366 = null;
    view7f09037a.setOnClickListener(null);
    view7f09037a = null;
    view7f090375.setOnClickListener(null);
    view7f090375 = null;
    view7f09036e.setOnClickListener(null);
    view7f09036e = null;
  }
}
