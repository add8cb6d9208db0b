/*
 * Binds SportManagerActivity's fields to views in its layout, and sends taps on the save label and
 * on the toolbar to the activity's onViewClicked. The one-argument constructor uses the window's
 * decor view as the root, so it must run after the content view is set. Every id is required, and
 * a missing one throws during binding. unbind nulls the fields and detaches both listeners, and a
 * second call throws.
 */
package com.veldavio.aiwear.bracelet.module.sport;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavio.aiwear.bracelet.R;

/**
 * 运动模式管理
 */
public class SportManagerActivity_ViewBinding implements Unbinder {
  private SportManagerActivity target;

  /**
   * Kept so that unbind can remove the click listeners after the activity's own fields have been
   * cleared.
   */
  private View tvSaveView;
  private View toolbarView;

  public SportManagerActivity_ViewBinding(SportManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SportManagerActivity_ViewBinding(final SportManagerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onViewClicked'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    toolbarView = view;
    // The toolbar gets a whole-view click listener here, in addition to the navigation listener
    // that the activity sets on its back arrow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMySport = Utils.findRequiredViewAsType(source, R.id.tv_my_sport, "field 'tvMySport'", TextView.class);
    target.rvMySport = Utils.findRequiredViewAsType(source, R.id.rv_my_sport, "field 'rvMySport'", RecyclerView.class);
    target.tvAddSport = Utils.findRequiredViewAsType(source, R.id.tv_add_sport, "field 'tvAddSport'", TextView.class);
    target.rvAddSport = Utils.findRequiredViewAsType(source, R.id.rv_add_sport, "field 'rvAddSport'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SportManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSave = null;
    target.toolbar = null;
    target.tvMySport = null;
    target.rvMySport = null;
    target.tvAddSport = null;
    target.rvAddSport = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    toolbarView.setOnClickListener(null);
    toolbarView = null;
  }
}
