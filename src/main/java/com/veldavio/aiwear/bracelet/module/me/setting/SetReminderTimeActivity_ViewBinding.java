/*
 * Binds a SetReminderTimeActivity's layout views into its fields and sends clicks on the
 * start-time, end-time and interval rows and the save button to the activity's onViewClicked. The
 * constructor finds every view from the source tree and keeps the four clickable views in their
 * own fields. unbind later nulls all the activity's bound fields and detaches those four
 * listeners. unbind must follow construction and run only once; a second call throws because
 * target is already null.
 */
package com.veldavio.aiwear.bracelet.module.me.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.widget.RoundCornerButton;

public class SetReminderTimeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses it to detect a repeated call.
   */
  private SetReminderTimeActivity target;

  /**
   * This and the three view fields below exist only so unbind can remove their click listeners.
   */
  private View view7f0900e1;

  private View view7f0900d3;

  private View view7f0900d9;

  private View view7f090316;

  /**
   * Uses the window's decor view as the source, so the activity's content view must be set first.
   */
  public SetReminderTimeActivity_ViewBinding(SetReminderTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing id or wrong view type makes the matching lookup throw, naming the field in its
   * message, so the layout must contain all twenty-one bound views.
   */
  public SetReminderTimeActivity_ViewBinding(final SetReminderTimeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imageView7 = Utils.findRequiredViewAsType(source, R.id.imageView7, "field 'imageView7'", ImageView.class);
    // The clickable row is found once and then cast, so the same instance becomes the field, the
    // listener host and the value kept for unbind.
    view = Utils.findRequiredView(source, R.id.clStartTime, "field 'clStartTime' and method 'onViewClicked'");
    target.clStartTime = Utils.castView(view, R.id.clStartTime, "field 'clStartTime'", ConstraintLayout.class);
    view7f0900e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imageView8 = Utils.findRequiredViewAsType(source, R.id.imageView8, "field 'imageView8'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.clEndTime, "field 'clEndTime' and method 'onViewClicked'");
    target.clEndTime = Utils.castView(view, R.id.clEndTime, "field 'clEndTime'", ConstraintLayout.class);
    view7f0900d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imageView9 = Utils.findRequiredViewAsType(source, R.id.imageView9, "field 'imageView9'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.clIntervalTime, "field 'clIntervalTime' and method 'onViewClicked'");
    target.clIntervalTime = Utils.castView(view, R.id.clIntervalTime, "field 'clIntervalTime'", ConstraintLayout.class);
    view7f0900d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.textView24 = Utils.findRequiredViewAsType(source, R.id.textView24, "field 'textView24'", TextView.class);
    target.textView25 = Utils.findRequiredViewAsType(source, R.id.textView25, "field 'textView25'", TextView.class);
    // The check-box fields are mapped by id, not by name: button to cbOne, button2 to cbTwo,
    // button3 to cbThree, button4 to cbFive and button5 to cbSix.
    target.button = Utils.findRequiredViewAsType(source, R.id.cbOne, "field 'button'", CheckBox.class);
    target.button5 = Utils.findRequiredViewAsType(source, R.id.cbSix, "field 'button5'", CheckBox.class);
    target.button4 = Utils.findRequiredViewAsType(source, R.id.cbFive, "field 'button4'", CheckBox.class);
    target.button3 = Utils.findRequiredViewAsType(source, R.id.cbThree, "field 'button3'", CheckBox.class);
    target.button2 = Utils.findRequiredViewAsType(source, R.id.cbTwo, "field 'button2'", CheckBox.class);
    target.guideline6 = Utils.findRequiredViewAsType(source, R.id.guideline6, "field 'guideline6'", Guideline.class);
    target.guideline7 = Utils.findRequiredViewAsType(source, R.id.guideline7, "field 'guideline7'", Guideline.class);
    target.guideline8 = Utils.findRequiredViewAsType(source, R.id.guideline8, "field 'guideline8'", Guideline.class);
    // save is cast to RoundCornerButton; its clicks reach onViewClicked, which saves and may
    // finish the screen.
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", RoundCornerButton.class);
    view7f090316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The three value text views are bound without listeners; the pickers write into them, and
    // saving reads them.
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvIntervalTime = Utils.findRequiredViewAsType(source, R.id.tvIntervalTime, "field 'tvIntervalTime'", TextView.class);
  }

  @Override
  public void unbind() {
    SetReminderTimeActivity target = this.target;
    // Copying target to a local lets the method clear this.target first and still null every field
    // afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imageView7 = null;
    target.clStartTime = null;
    target.imageView8 = null;
    target.clEndTime = null;
    target.imageView9 = null;
    target.clIntervalTime = null;
    target.textView24 = null;
    target.textView25 = null;
    target.button = null;
    target.button5 = null;
    target.button4 = null;
    target.button3 = null;
    target.button2 = null;
    target.guideline6 = null;
    target.guideline7 = null;
    target.guideline8 = null;
    target.save = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvIntervalTime = null;

    // Detaching the listeners ends the views' references to the activity through the click
    // callbacks.
    view7f0900e1.setOnClickListener(null);
    view7f0900e1 = null;
    view7f0900d3.setOnClickListener(null);
    view7f0900d3 = null;
    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
    view7f090316.setOnClickListener(null);
    view7f090316 = null;
  }
}
