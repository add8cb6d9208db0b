/*
 * Points RecordSportActivity's fragmentContainer field at the FrameLayout with id
 * fragment_container, failing if that view is absent or of another type. unbind clears the field,
 * and it can be done only once.
 */
package com.veldavio.aiwear.bracelet.module.record;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldavio.aiwear.bracelet.R;

public class RecordSportActivity_ViewBinding implements Unbinder {
  private RecordSportActivity target;

  public RecordSportActivity_ViewBinding(RecordSportActivity target) {
    // Uses the activity window's decor view as the root that is searched for the view.
    this(target, target.getWindow().getDecorView());
  }

  public RecordSportActivity_ViewBinding(RecordSportActivity target, View source) {
    this.target = target;

    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    RecordSportActivity target = this.target;
    // A second unbind throws because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;
  }
}
