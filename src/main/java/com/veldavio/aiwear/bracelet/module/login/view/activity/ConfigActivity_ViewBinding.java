/*
 * Connects ConfigActivity's bound fields and its click method to the views of its layout, and
 * undoes that on unbind. The constructor finds each required view by id, casts it, and stores it
 * on the target. Both buttons get a DebouncingOnClickListener that forwards to onViewClicked.
 * unbind clears those fields and listeners.
 */
package com.veldavio.aiwear.bracelet.module.login.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavio.aiwear.bracelet.R;

public class ConfigActivity_ViewBinding implements Unbinder {
  private ConfigActivity target;

  private View tvSkipView;
  private View tvNextView;

  public ConfigActivity_ViewBinding(ConfigActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ConfigActivity_ViewBinding(final ConfigActivity target, View source) {
    this.target = target;

    View view;
    // The description string becomes part of the error raised if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.tvSkip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = Utils.castView(view, R.id.tvSkip, "field 'tvSkip'", TextView.class);
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfigActivity target = this.target;
    // target is cleared first, so a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSkip = null;
    target.viewPager = null;
    target.tvNext = null;

    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
