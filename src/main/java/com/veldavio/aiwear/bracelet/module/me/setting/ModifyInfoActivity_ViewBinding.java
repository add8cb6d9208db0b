/*
 * Attaches ModifyInfoActivity's view fields and its single click handler to views under a root
 * view. For each row of the profile form, it finds the display views by id and then the row
 * container. The container is stored in a field and given a listener. All ten listeners call the
 * same onViewClicked, which receives the clicked view to tell rows apart. Each view with a
 * listener is also kept in a private field so unbind can remove that listener later. unbind clears
 * the target, nulls the twenty-eight target fields and detaches the ten listeners; it throws if
 * called a second time.
 */
package com.veldavio.aiwear.bracelet.module.me.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.widget.RobotCircleImageView;
import com.veldavio.aiwear.bracelet.widget.RoundCornerButton;

public class ModifyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check at the start of unbind relies on this to reject a second
   * call.
   */
  private ModifyInfoActivity target;

  /**
   * Views with a listener are held only so unbind can detach them; save is the button, and the
   * other nine are row containers.
   */
  private View headIconView;

  private View nickNameView;

  private View signatureView;

  private View sexView;

  private View birthYearView;

  private View heightView;

  private View stepWidthView;

  private View weightView;

  private View saveView;

  private View skinView;

  public ModifyInfoActivity_ViewBinding(ModifyInfoActivity target) {
    // Binds against the window's decor view, so every id below must be present somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyInfoActivity_ViewBinding(final ModifyInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws, naming the quoted field, if the id is missing or the view has
    // another type, so a layout that drops an id fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The head icon must be a RobotCircleImageView or a subclass, or the checked cast fails.
    target.ivHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'ivHeadIcon'", RobotCircleImageView.class);
    // Clickable rows use findRequiredView plus castView instead of the typed lookup, because the
    // untyped view is reused for the listener and kept for unbind.
    view = Utils.findRequiredView(source, R.id.rlHeadIcon, "field 'rlHeadIcon' and method 'onViewClicked'");
    target.rlHeadIcon = Utils.castView(view, R.id.rlHeadIcon, "field 'rlHeadIcon'", RelativeLayout.class);
    headIconView = view;
    // DebouncingOnClickListener ignores further clicks until the next frame, so a fast double tap
    // on a row gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Nickname, signature and step width rows bind one text view each before their row container.
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlNickName, "field 'rlNickName' and method 'onViewClicked'");
    target.rlNickName = Utils.castView(view, R.id.rlNickName, "field 'rlNickName'", RelativeLayout.class);
    nickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tvSignature, "field 'tvSignature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlSignature, "field 'rlSignature' and method 'onViewClicked'");
    target.rlSignature = Utils.castView(view, R.id.rlSignature, "field 'rlSignature'", RelativeLayout.class);
    signatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Sex, birth year, height and weight rows bind a text view and an icon, then the clickable
    // row.
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlSex, "field 'rlSex' and method 'onViewClicked'");
    target.rlSex = Utils.castView(view, R.id.rlSex, "field 'rlSex'", RelativeLayout.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBirthYear = Utils.findRequiredViewAsType(source, R.id.tvBirthYear, "field 'tvBirthYear'", TextView.class);
    target.ivYear = Utils.findRequiredViewAsType(source, R.id.iv_year, "field 'ivYear'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBirthYear, "field 'rlBirthYear' and method 'onViewClicked'");
    target.rlBirthYear = Utils.castView(view, R.id.rlBirthYear, "field 'rlBirthYear'", RelativeLayout.class);
    birthYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tvHeight, "field 'tvHeight'", TextView.class);
    target.ivHeight = Utils.findRequiredViewAsType(source, R.id.iv_height, "field 'ivHeight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlHeight, "field 'rlHeight' and method 'onViewClicked'");
    target.rlHeight = Utils.castView(view, R.id.rlHeight, "field 'rlHeight'", RelativeLayout.class);
    heightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStepWidth = Utils.findRequiredViewAsType(source, R.id.tvStepWidth, "field 'tvStepWidth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlStepWidth, "field 'rlStepWidth' and method 'onViewClicked'");
    target.rlStepWidth = Utils.castView(view, R.id.rlStepWidth, "field 'rlStepWidth'", RelativeLayout.class);
    stepWidthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
    target.ivWeight = Utils.findRequiredViewAsType(source, R.id.iv_weight, "field 'ivWeight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlWeight, "field 'rlWeight' and method 'onViewClicked'");
    target.rlWeight = Utils.castView(view, R.id.rlWeight, "field 'rlWeight'", RelativeLayout.class);
    weightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three BMI views are display only: none gets a listener, so unbind only has to null their
    // fields.
    target.tvBmiInfo = Utils.findRequiredViewAsType(source, R.id.tv_bmi_info, "field 'tvBmiInfo'", TextView.class);
    target.tvBmiWhat = Utils.findRequiredViewAsType(source, R.id.tv_bmi_what, "field 'tvBmiWhat'", TextView.class);
    target.ivBmi = Utils.findRequiredViewAsType(source, R.id.iv_bmi, "field 'ivBmi'", ImageView.class);
    // The save button is bound like a row, with a field and a listener that calls the same
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", RoundCornerButton.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Skin is bound last: two image views, ivSkin using the circle image class, then the clickable
    // rlSkin row.
    target.ivSkin = Utils.findRequiredViewAsType(source, R.id.ivSkin, "field 'ivSkin'", RobotCircleImageView.class);
    target.ivSkinIcon = Utils.findRequiredViewAsType(source, R.id.ivSkinIcon, "field 'ivSkinIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlSkin, "field 'rlSkin' and method 'onViewClicked'");
    target.rlSkin = Utils.castView(view, R.id.rlSkin, "field 'rlSkin'", RelativeLayout.class);
    skinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyInfoActivity target = this.target;
    // this.target is read and cleared first, so a second unbind throws instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields removes the activity's references to the views; any later read of these
    // fields in the activity gets null.
    target.toolbar = null;
    target.ivHeadIcon = null;
    target.rlHeadIcon = null;
    target.tvNickName = null;
    target.rlNickName = null;
    target.tvSignature = null;
    target.rlSignature = null;
    target.tvSex = null;
    target.ivSex = null;
    target.rlSex = null;
    target.tvBirthYear = null;
    target.ivYear = null;
    target.rlBirthYear = null;
    target.tvHeight = null;
    target.ivHeight = null;
    target.rlHeight = null;
    target.tvStepWidth = null;
    target.rlStepWidth = null;
    target.tvWeight = null;
    target.ivWeight = null;
    target.rlWeight = null;
    target.tvBmiInfo = null;
    target.tvBmiWhat = null;
    target.ivBmi = null;
    target.save = null;
    target.ivSkin = null;
    target.ivSkinIcon = null;
    target.rlSkin = null;

    // Listeners are removed in the order they were set; each one references the target, so this
    // breaks the link from the views back to the activity.
    headIconView.setOnClickListener(null);
    headIconView = null;
    nickNameView.setOnClickListener(null);
    nickNameView = null;
    signatureView.setOnClickListener(null);
    signatureView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    birthYearView.setOnClickListener(null);
    birthYearView = null;
    heightView.setOnClickListener(null);
    heightView = null;
    stepWidthView.setOnClickListener(null);
    stepWidthView = null;
    weightView.setOnClickListener(null);
    weightView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    // After the last listener is cleared, this binding holds no views and no target.
    skinView.setOnClickListener(null);
    skinView = null;
  }
}
