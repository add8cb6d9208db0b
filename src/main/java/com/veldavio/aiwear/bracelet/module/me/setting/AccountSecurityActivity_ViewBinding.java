/*
 * Connects AccountSecurityActivity's annotated fields to views found under a root view and routes
 * clicks on three views to its onViewClicked. The constructor looks up each required view by id
 * and casts it wherever a field is declared. It also keeps every clickable view so unbind can
 * detach its listener. unbind then nulls the target's fields and may run only once.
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

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that is how a second unbind is detected.
   */
  private AccountSecurityActivity target;

  /**
   * Held only so unbind can remove the click listener from this view.
   */
  private View rlAccountView;

  private View rlChangePasswordView;

  private View logoutView;

  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    // Uses the window's decor view as the root, so each id must exist somewhere in the activity's
    // full view tree.
    this(target, target.getWindow().getDecorView());
  }

  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvAccountKey = Utils.findRequiredViewAsType(source, R.id.tvAccountKey, "field 'tvAccountKey'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.ivAccountSecurity = Utils.findRequiredViewAsType(source, R.id.iv_account_security, "field 'ivAccountSecurity'", ImageView.class);
    // Looked up untyped first, so the same view serves both the field cast and the listener.
    view = Utils.findRequiredView(source, R.id.rlAccount, "field 'rlAccount' and method 'onViewClicked'");
    target.rlAccount = Utils.castView(view, R.id.rlAccount, "field 'rlAccount'", RelativeLayout.class);
    rlAccountView = view;
    // DebouncingOnClickListener ignores further clicks until the next frame, so a fast double tap
    // yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCheckForUpdates = Utils.findRequiredViewAsType(source, R.id.iv_check_for_updates, "field 'ivCheckForUpdates'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlChangePassword, "field 'rlModifyPassword' and method 'onViewClicked'");
    target.rlModifyPassword = Utils.castView(view, R.id.rlChangePassword, "field 'rlModifyPassword'", RelativeLayout.class);
    rlChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvLogout has no field, only a listener, so the view is kept just in logoutView.
    view = Utils.findRequiredView(source, R.id.tvLogout, "method 'onViewClicked'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSecurityActivity target = this.target;
    // A second call throws here rather than touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvAccountKey = null;
    target.tvAccount = null;
    target.ivAccountSecurity = null;
    target.rlAccount = null;
    target.ivCheckForUpdates = null;
    target.rlModifyPassword = null;

    // Each listener references the target, so removing them breaks the link from the views back to
    // the activity.
    rlAccountView.setOnClickListener(null);
    rlAccountView = null;
    rlChangePasswordView.setOnClickListener(null);
    rlChangePasswordView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
