/*
 * Connects SetDeviceActivity's fields and click handling to its layout. The constructor looks up
 * each required view by id, casts it into the activity's annotated field, and gives each view
 * listed in the activity's @OnClick a debouncing listener that forwards to onViewClicked. It keeps
 * references to those clickable views so unbind can detach their listeners. unbind clears the
 * activity fields and these references, and can run only once.
 */
package com.veldavio.aiwear.bracelet.module.me.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavio.aiwear.bracelet.R;

public class SetDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  private SetDeviceActivity target;

  /**
   * Kept only so unbind can remove the listener; for rlNotice and rlFindBracelet these are the
   * only references, since the activity has no fields for them.
   */
  private View rlUnbindDeviceView;

  private View rlShotView;

  private View switchAntiLostView;

  private View switchHeartRateView;

  private View switchHandsUpScreenOnView;

  private View rlNoticeView;

  private View rlFindBraceletView;

  /**
   * Uses the window's decor view as the root, so it only finds views once the content view has
   * been set.
   */
  @UiThread
  public SetDeviceActivity_ViewBinding(SetDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetDeviceActivity_ViewBinding(final SetDeviceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // becomes part of that error message.
    view = Utils.findRequiredView(source, R.id.rlUnbindDevice, "field 'rlUnbindDevice' and method 'onViewClicked'");
    target.rlUnbindDevice = Utils.castView(view, R.id.rlUnbindDevice, "field 'rlUnbindDevice'", RelativeLayout.class);
    rlUnbindDeviceView = view;
    // The debouncing listener ignores a repeat click until the previous one has been handled, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlShot, "field 'rlShot' and method 'onViewClicked'");
    target.rlShot = Utils.castView(view, R.id.rlShot, "field 'rlShot'", RelativeLayout.class);
    rlShotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_anti_lost, "field 'switchAntiLost' and method 'onViewClicked'");
    target.switchAntiLost = Utils.castView(view, R.id.switch_anti_lost, "field 'switchAntiLost'", Switch.class);
    switchAntiLostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in a single call.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvBraceletSet = Utils.findRequiredViewAsType(source, R.id.tv_bracelet_set, "field 'tvBraceletSet'", RelativeLayout.class);
    target.tvAutoDetection = Utils.findRequiredViewAsType(source, R.id.tv_auto_detection, "field 'tvAutoDetection'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_heart_rate, "field 'switchHeartRate' and method 'onViewClicked'");
    target.switchHeartRate = Utils.castView(view, R.id.switch_heart_rate, "field 'switchHeartRate'", Switch.class);
    switchHeartRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLightScreen = Utils.findRequiredViewAsType(source, R.id.tv_light_screen, "field 'tvLightScreen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_hands_up_screen_on, "field 'switchHandsUpScreenOn' and method 'onViewClicked'");
    target.switchHandsUpScreenOn = Utils.castView(view, R.id.switch_hands_up_screen_on, "field 'switchHandsUpScreenOn'", Switch.class);
    switchHandsUpScreenOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlAntiLost = Utils.findRequiredViewAsType(source, R.id.rlAntiLost, "field 'rlAntiLost'", RelativeLayout.class);
    target.restoreFactory = Utils.findRequiredViewAsType(source, R.id.restore_factory, "field 'restoreFactory'", RelativeLayout.class);
    target.tvFrequency = Utils.findRequiredViewAsType(source, R.id.tvFrequency, "field 'tvFrequency'", TextView.class);
    // Bound for the click method only; no field is assigned.
    view = Utils.findRequiredView(source, R.id.rlNotice, "method 'onViewClicked'");
    rlNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFindBracelet, "method 'onViewClicked'");
    rlFindBraceletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the activity fields first, then detaches and drops every stored listener view, so the
   * activity and views are no longer referenced from here.
   */
  @Override
  @CallSuper
  public void unbind() {
    SetDeviceActivity target = this.target;
    // Guards against a second call, which would otherwise hit the nulled references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlUnbindDevice = null;
    target.rlShot = null;
    target.switchAntiLost = null;
    target.toolbar = null;
    target.tvBraceletSet = null;
    target.tvAutoDetection = null;
    target.switchHeartRate = null;
    target.tvLightScreen = null;
    target.switchHandsUpScreenOn = null;
    target.rlAntiLost = null;
    target.restoreFactory = null;
    target.tvFrequency = null;

    // The listener is removed before the reference is dropped; the anonymous listeners hold the
    // activity as target.
    rlUnbindDeviceView.setOnClickListener(null);
    rlUnbindDeviceView = null;
    rlShotView.setOnClickListener(null);
    rlShotView = null;
    switchAntiLostView.setOnClickListener(null);
    switchAntiLostView = null;
    switchHeartRateView.setOnClickListener(null);
    switchHeartRateView = null;
    switchHandsUpScreenOnView.setOnClickListener(null);
    switchHandsUpScreenOnView = null;
    rlNoticeView.setOnClickListener(null);
    rlNoticeView = null;
    rlFindBraceletView.setOnClickListener(null);
    rlFindBraceletView = null;
  }
}
