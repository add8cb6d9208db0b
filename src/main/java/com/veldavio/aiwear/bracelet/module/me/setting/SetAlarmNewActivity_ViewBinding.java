/*
 * Connects SetAlarmNewActivity's annotated fields to their views and routes clicks on the add
 * button to onViewClicked. The constructor fills the fields from the window's decor view, or from
 * a given root, and keeps the add view so unbind can remove its listener.
 */
package com.veldavio.aiwear.bracelet.module.me.setting;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavio.aiwear.bracelet.R;

public class SetAlarmNewActivity_ViewBinding implements Unbinder {
    private SetAlarmNewActivity target;

    private View tvAddView;

    public SetAlarmNewActivity_ViewBinding(SetAlarmNewActivity target) {
        // Looks views up from the activity's whole window, so setContentView must have run before
        // this.
        this(target, target.getWindow().getDecorView());
    }

    public SetAlarmNewActivity_ViewBinding(final SetAlarmNewActivity target, View source) {
        this.target = target;

        View view;
        target.tvAlarmName = Utils.findRequiredViewAsType(source, R.id.tvAlarmName, "field 'tvAlarmName'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
        target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
        tvAddView = view;
        // The debouncing listener drops rapid repeated clicks, so one burst of taps opens the add
        // screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SetAlarmNewActivity target = this.target;
        // A second unbind fails fast, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAlarmName = null;
        target.toolbar = null;
        target.recyclerView = null;
        target.tvAdd = null;

        tvAddView.setOnClickListener(null);
        tvAddView = null;
    }
}
