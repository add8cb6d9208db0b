/*
 * Binds the activity's views by id into its fields and routes clicks on the repeat, name, cancel
 * and save views to onViewClicked. The four clickable views are kept in fields so that unbind can
 * detach their listeners. unbind clears every bound field and listener and may run only once.
 */
package com.veldavio.aiwear.bracelet.module.me.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.veldavio.aiwear.bracelet.R;

/**
 * Implements Unbinder, so whoever holds this object calls unbind to release the activity's views.
 */
public class SetAlarmTimeNewActivity_ViewBinding implements Unbinder {
    private SetAlarmTimeNewActivity target;

    /**
     * These hold the four clickable views (repeat, name, cancel, save, in binding order) so unbind
     * can remove their listeners.
     */
    private View view2131297318;
    private View view2131296363;
    private View view2131297233;
    private View view2131297321;

    /**
     * Binds against the window's decor view, so every id is looked up across the whole activity
     * layout.
     */
    public SetAlarmTimeNewActivity_ViewBinding(SetAlarmTimeNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SetAlarmTimeNewActivity_ViewBinding(final SetAlarmTimeNewActivity target, View source) {
        this.target = target;

        View view;
        // The "Required" lookups fail with an error naming the field if the id is missing from the
        // layout or has the wrong type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.timePicker = Utils.findRequiredViewAsType(source, R.id.timePicker, "field 'timePicker'", TimePicker.class);
        view = Utils.findRequiredView(source, R.id.tvRepeatRight, "field 'tvRepeatRight' and method 'onViewClicked'");
        target.tvRepeatRight = Utils.castView(view, R.id.tvRepeatRight, "field 'tvRepeatRight'", TextView.class);
        view2131297318 = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a fast double tap on save
        // triggers addAlarm only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.alarmName, "field 'alarmName' and method 'onViewClicked'");
        target.alarmName = Utils.castView(view, R.id.alarmName, "field 'alarmName'", TextView.class);
        view2131296363 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        view2131297233 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
        view2131297321 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.wheelViewAmPm = Utils.findRequiredViewAsType(source, R.id.wheelViewAmPm, "field 'wheelViewAmPm'", WheelView.class);
        target.hourPicker = Utils.findRequiredViewAsType(source, R.id.hourPicker, "field 'hourPicker'", WheelView.class);
        target.minutePicker = Utils.findRequiredViewAsType(source, R.id.minutePicker, "field 'minutePicker'", WheelView.class);
        target.llTimePicker = Utils.findRequiredViewAsType(source, R.id.llTimePicker, "field 'llTimePicker'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SetAlarmTimeNewActivity target = this.target;
        // A second unbind throws, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.timePicker = null;
        target.tvRepeatRight = null;
        target.alarmName = null;
        target.tvCancel = null;
        target.tvSave = null;
        target.wheelViewAmPm = null;
        target.hourPicker = null;
        target.minutePicker = null;
        target.llTimePicker = null;

        // Detaching the listeners stops the views from keeping a reference to the activity through
        // the anonymous click handlers.
        view2131297318.setOnClickListener(null);
        view2131297318 = null;
        view2131296363.setOnClickListener(null);
        view2131296363 = null;
        view2131297233.setOnClickListener(null);
        view2131297233 = null;
        view2131297321.setOnClickListener(null);
        view2131297321 = null;
    }
}
