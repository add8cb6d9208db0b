/*
 * Connects the views of SetAlarmActivity to its fields by id and sends clicks on helloText and
 * btn_add to onViewClicked through debouncing listeners. Each lookup is required, so a missing
 * view or one of the wrong type fails with a message naming the field. unbind is meant to run
 * once: it nulls the target's fields and detaches both listeners, and a second call throws.
 */
package com.veldavio.aiwear.bracelet.module.me.setting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavio.aiwear.bracelet.R;

public class SetAlarmActivity_ViewBinding implements Unbinder {
  private SetAlarmActivity target;

  /**
   * The helloText view, kept so unbind can remove its listener.
   */
  private View view7f080113;

  /**
   * The btn_add view, kept so unbind can remove its listener.
   */
  private View view7f080094;

  @UiThread
  public SetAlarmActivity_ViewBinding(SetAlarmActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetAlarmActivity_ViewBinding(final SetAlarmActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.helloText, "field 'helloText' and method 'onViewClicked'");
    target.helloText = Utils.castView(view, R.id.helloText, "field 'helloText'", TextView.class);
    view7f080113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDateStr = Utils.findRequiredViewAsType(source, R.id.tvDateStr, "field 'tvDateStr'", TextView.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    view7f080094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetAlarmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.toolbar = null;
    target.helloText = null;
    target.tvDateStr = null;
    target.layoutTop = null;
    target.recyclerView = null;
    target.btnAdd = null;

    view7f080113.setOnClickListener(null);
    view7f080113 = null;
    view7f080094.setOnClickListener(null);
    view7f080094 = null;
  }
}
