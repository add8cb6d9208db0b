/*
 * Binds the toolbar, name field, label, save text and clear icon of SetAlarmNameActivity by id,
 * and sends clicks on the save text and the clear icon to onViewClicked through debouncing
 * listeners. Each lookup is required and fails with a message naming the field. unbind nulls the
 * fields and detaches both listeners, and calling it a second time throws.
 */
package com.veldavio.aiwear.bracelet.module.me.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavio.aiwear.bracelet.R;

public class SetAlarmNameActivity_ViewBinding implements Unbinder {
  private SetAlarmNameActivity target;

  /**
   * The tvSave view, kept so unbind can remove its listener.
   */
  private View view7f080228;

  /**
   * The ivClear view, kept so unbind can remove its listener.
   */
  private View view7f0800ef;

  @UiThread
  public SetAlarmNameActivity_ViewBinding(SetAlarmNameActivity target) {
    // Uses the window's decor view as the root for every lookup, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetAlarmNameActivity_ViewBinding(final SetAlarmNameActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etAlarmName = Utils.findRequiredViewAsType(source, R.id.etAlarmName, "field 'etAlarmName'", EditText.class);
    target.tvAlarmName = Utils.findRequiredViewAsType(source, R.id.tvAlarmName, "field 'tvAlarmName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    view7f080228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.ivClear, "field 'ivClear'", ImageView.class);
    view7f0800ef = view;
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
    SetAlarmNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing makes a repeat call fail at the check above.
    this.target = null;

    target.toolbar = null;
    target.etAlarmName = null;
    target.tvAlarmName = null;
    target.tvSave = null;
    target.ivClear = null;

    view7f080228.setOnClickListener(null);
    view7f080228 = null;
    view7f0800ef.setOnClickListener(null);
    view7f0800ef = null;
  }
}
