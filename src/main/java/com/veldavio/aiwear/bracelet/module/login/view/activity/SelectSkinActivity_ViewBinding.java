/*
 * Connects a SelectSkinActivity to its layout. The constructor looks up each view by id and stores
 * it in the activity's fields. It also gives the six skin radio buttons and the save text a click
 * listener each, and all seven listeners forward to the activity's onViewClicked. unbind reverses
 * this and may run only once after construction; a second call throws. The private View fields
 * keep the clickable views so their listeners can still be removed after target is cleared.
 */
package com.veldavio.aiwear.bracelet.module.login.view.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavio.aiwear.bracelet.R;

public class SelectSkinActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  private SelectSkinActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the other six View fields below do the
   * same for their views.
   */
  private View rbLightYellowView;

  private View rbWhiteView;

  private View rbYellowView;

  private View rbBrownView;

  private View rbLightBrownView;

  private View rbDeepBrownView;

  private View tvSaveView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window. The content view must already be set, or the lookups fail.
   */
  public SelectSkinActivity_ViewBinding(SelectSkinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException naming the field when the id is absent from source.
   * castView also throws when the view is not of the expected class, so a layout that drops or
   * retypes one of these views fails here rather than later.
   */
  public SelectSkinActivity_ViewBinding(final SelectSkinActivity target, View source) {
    this.target = target;

    View view;
    target.tvSelectSkin = Utils.findRequiredViewAsType(source, R.id.tvSelectSkin, "field 'tvSelectSkin'", TextView.class);
    target.tvShip = Utils.findRequiredViewAsType(source, R.id.tvShip, "field 'tvShip'", TextView.class);
    target.tvCompleteInfo = Utils.findRequiredViewAsType(source, R.id.tvCompleteInfo, "field 'tvCompleteInfo'", TextView.class);
    // The description names both the field and the click method, since both rely on this id.
    view = Utils.findRequiredView(source, R.id.rb_light_yellow, "field 'rbLightYellow' and method 'onViewClicked'");
    target.rbLightYellow = Utils.castView(view, R.id.rb_light_yellow, "field 'rbLightYellow'", RadioButton.class);
    rbLightYellowView = view;
    // The debouncing listener drops further clicks from any such listener until the main thread
    // re-enables it, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on, so the activity tells the seven views apart by its
        // id.
        target.onViewClicked(p0);
      }
    });
    target.vLine1 = Utils.findRequiredViewAsType(source, R.id.vLine1, "field 'vLine1'", Guideline.class);
    target.vLine2 = Utils.findRequiredViewAsType(source, R.id.vLine2, "field 'vLine2'", Guideline.class);
    view = Utils.findRequiredView(source, R.id.rb_white, "field 'rbWhite' and method 'onViewClicked'");
    target.rbWhite = Utils.castView(view, R.id.rb_white, "field 'rbWhite'", RadioButton.class);
    rbWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_yellow, "field 'rbYellow' and method 'onViewClicked'");
    target.rbYellow = Utils.castView(view, R.id.rb_yellow, "field 'rbYellow'", RadioButton.class);
    rbYellowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_brown, "field 'rbBrown' and method 'onViewClicked'");
    target.rbBrown = Utils.castView(view, R.id.rb_brown, "field 'rbBrown'", RadioButton.class);
    rbBrownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_light_brown, "field 'rbLightBrown' and method 'onViewClicked'");
    target.rbLightBrown = Utils.castView(view, R.id.rb_light_brown, "field 'rbLightBrown'", RadioButton.class);
    rbLightBrownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_deep_brown, "field 'rbDeepBrown' and method 'onViewClicked'");
    target.rbDeepBrown = Utils.castView(view, R.id.rb_deep_brown, "field 'rbDeepBrown'", RadioButton.class);
    rbDeepBrownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save text shares onViewClicked with the radio buttons, so that handler also receives the
    // tvSave view.
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    // Reads the field into a local before nulling it, so the activity's fields below can still be
    // cleared through it.
    SelectSkinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second unbind hits the throw above.
    this.target = null;

    // Nulling the activity's view fields lets the view tree be released while the activity object
    // lives on.
    target.tvSelectSkin = null;
    target.tvShip = null;
    target.tvCompleteInfo = null;
    target.rbLightYellow = null;
    target.vLine1 = null;
    target.vLine2 = null;
    target.rbWhite = null;
    target.rbYellow = null;
    target.rbBrown = null;
    target.rbLightBrown = null;
    target.rbDeepBrown = null;
    target.tvSave = null;
    target.toolbar = null;

    // Each anonymous listener holds the activity, so it is detached here. The views are reached
    // through this object's own fields because this.target is already null.
    rbLightYellowView.setOnClickListener(null);
    rbLightYellowView = null;
    rbWhiteView.setOnClickListener(null);
    rbWhiteView = null;
    rbYellowView.setOnClickListener(null);
    rbYellowView = null;
    rbBrownView.setOnClickListener(null);
    rbBrownView = null;
    rbLightBrownView.setOnClickListener(null);
    rbLightBrownView = null;
    rbDeepBrownView.setOnClickListener(null);
    rbDeepBrownView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
