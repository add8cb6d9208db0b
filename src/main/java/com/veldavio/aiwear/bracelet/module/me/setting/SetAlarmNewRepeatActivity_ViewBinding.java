/*
 * Wires the two view fields of SetAlarmNewRepeatActivity to their views by id and later clears
 * them. The one-argument constructor searches the window's decor view, and each lookup is
 * required, so a layout lacking either id fails at bind time. unbind nulls the fields and can run
 * only once, because a second call finds target already cleared and throws.
 */
package com.veldavio.aiwear.bracelet.module.me.setting;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldavio.aiwear.bracelet.R;

public class SetAlarmNewRepeatActivity_ViewBinding implements Unbinder {
    private SetAlarmNewRepeatActivity target;

    public SetAlarmNewRepeatActivity_ViewBinding(SetAlarmNewRepeatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SetAlarmNewRepeatActivity_ViewBinding(SetAlarmNewRepeatActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvWeek = Utils.findRequiredViewAsType(source, R.id.rvWeek, "field 'rvWeek'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SetAlarmNewRepeatActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rvWeek = null;
    }
}
