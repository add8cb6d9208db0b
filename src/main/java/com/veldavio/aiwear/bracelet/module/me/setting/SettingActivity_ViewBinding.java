/*
 * Connects SettingActivity's fields to its layout and routes clicks on six views to onViewClicked.
 * The constructor looks up every view, and for each clickable one it also keeps its own reference
 * and sets a debouncing listener. unbind nulls the activity's fields, then uses those kept
 * references to remove the listeners. Keeping separate references lets the listeners be detached
 * even though the activity's fields are already null by then.
 */
package com.veldavio.aiwear.bracelet.module.me.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavio.aiwear.bracelet.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as spent.
   */
  private SettingActivity target;

  /**
   * Own copies of the six clickable views, held so unbind can detach their listeners without going
   * through the activity.
   */
  private View layoutAccountSecurityView;
  private View layoutAboutUsView;
  private View layoutFeedbackView;
  private View layoutCheckForUpdatesView;
  private View logoutView;
  private View layoutNoticeView;

  /**
   * Searches the window's decor view, so the activity's layout must already be set.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is first found as a plain View so the listener can be
    // attached, then cast to the field's type.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivAccountSecurity = Utils.findRequiredViewAsType(source, R.id.iv_account_security, "field 'ivAccountSecurity'", ImageView.class);
    target.tvAccountSecurity = Utils.findRequiredViewAsType(source, R.id.tv_account_security, "field 'tvAccountSecurity'", TextView.class);
    target.ivAccountSecurityRight = Utils.findRequiredViewAsType(source, R.id.iv_account_security_right, "field 'ivAccountSecurityRight'", ImageView.class);
    // The message names both the field and the method, so a missing id points at both.
    view = Utils.findRequiredView(source, R.id.layout_account_security, "field 'layoutAccountSecurity' and method 'onViewClicked'");
    // castView throws if the found view is not a ConstraintLayout.
    target.layoutAccountSecurity = Utils.castView(view, R.id.layout_account_security, "field 'layoutAccountSecurity'", ConstraintLayout.class);
    layoutAccountSecurityView = view;
    // DebouncingOnClickListener drops clicks that come before it re-enables itself, so a quick
    // double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, and onViewClicked tells the rows apart by
        // its id.
        target.onViewClicked(p0);
      }
    });
    target.ivAboutUs = Utils.findRequiredViewAsType(source, R.id.iv_about_us, "field 'ivAboutUs'", ImageView.class);
    target.tvAboutUs = Utils.findRequiredViewAsType(source, R.id.tv_about_us, "field 'tvAboutUs'", TextView.class);
    target.ivAboutUsRight = Utils.findRequiredViewAsType(source, R.id.iv_about_us_right, "field 'ivAboutUsRight'", ImageView.class);
    // The about-us row follows the same pattern of required lookup, cast, kept reference and
    // debounced listener.
    view = Utils.findRequiredView(source, R.id.layout_about_us, "field 'layoutAboutUs' and method 'onViewClicked'");
    target.layoutAboutUs = Utils.castView(view, R.id.layout_about_us, "field 'layoutAboutUs'", ConstraintLayout.class);
    layoutAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivFeedback = Utils.findRequiredViewAsType(source, R.id.iv_feedback, "field 'ivFeedback'", ImageView.class);
    target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    target.ivFeedbackRight = Utils.findRequiredViewAsType(source, R.id.iv_feedback_right, "field 'ivFeedbackRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_feedback, "field 'layoutFeedback' and method 'onViewClicked'");
    target.layoutFeedback = Utils.castView(view, R.id.layout_feedback, "field 'layoutFeedback'", ConstraintLayout.class);
    layoutFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCheckForUpdates = Utils.findRequiredViewAsType(source, R.id.iv_check_for_updates, "field 'ivCheckForUpdates'", ImageView.class);
    target.tvCheckForUpdates = Utils.findRequiredViewAsType(source, R.id.tv_check_for_updates, "field 'tvCheckForUpdates'", TextView.class);
    target.ivCheckForUpdatesRight = Utils.findRequiredViewAsType(source, R.id.iv_check_for_updates_right, "field 'ivCheckForUpdatesRight'", ImageView.class);
    // The check-for-updates row is bound the same way, so its clicks also reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.layout_check_for_updates, "field 'layoutCheckForUpdates' and method 'onViewClicked'");
    target.layoutCheckForUpdates = Utils.castView(view, R.id.layout_check_for_updates, "field 'layoutCheckForUpdates'", ConstraintLayout.class);
    layoutCheckForUpdatesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logout view is a TextView, not a layout, so the cast checks for TextView.
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onViewClicked'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is named clNotice while the id is layout_notice, and the error message uses the
    // field name.
    view = Utils.findRequiredView(source, R.id.layout_notice, "field 'clNotice' and method 'onViewClicked'");
    target.clNotice = Utils.castView(view, R.id.layout_notice, "field 'clNotice'", ConstraintLayout.class);
    layoutNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The version text has no click handler, so only the field is set.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local lets this.target be nulled first, so a second call throws instead of
    // clearing twice.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivAccountSecurity = null;
    target.tvAccountSecurity = null;
    target.ivAccountSecurityRight = null;
    target.layoutAccountSecurity = null;
    target.ivAboutUs = null;
    target.tvAboutUs = null;
    target.ivAboutUsRight = null;
    target.layoutAboutUs = null;
    target.ivFeedback = null;
    target.tvFeedback = null;
    target.ivFeedbackRight = null;
    target.layoutFeedback = null;
    target.ivCheckForUpdates = null;
    target.tvCheckForUpdates = null;
    target.ivCheckForUpdatesRight = null;
    target.layoutCheckForUpdates = null;
    target.logout = null;
    target.clNotice = null;
    target.tvVersion = null;

    // The listeners are removed after the fields are nulled, an order the kept references make
    // possible; removing them stops these views from calling onViewClicked on the target.
    layoutAccountSecurityView.setOnClickListener(null);
    layoutAccountSecurityView = null;
    layoutAboutUsView.setOnClickListener(null);
    layoutAboutUsView = null;
    layoutFeedbackView.setOnClickListener(null);
    layoutFeedbackView = null;
    layoutCheckForUpdatesView.setOnClickListener(null);
    layoutCheckForUpdatesView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    layoutNoticeView.setOnClickListener(null);
    layoutNoticeView = null;
  }
}
