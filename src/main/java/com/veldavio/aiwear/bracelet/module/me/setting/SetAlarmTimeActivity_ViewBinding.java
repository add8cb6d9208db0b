/*
 * Connects the seventeen view fields of SetAlarmTimeActivity to their views and routes clicks on
 * the clock row and the save button to onViewClicked. Every lookup is required, so a missing id or
 * a view of the wrong type fails during construction rather than later. The two clickable views
 * are kept in fields of their own, because unbind must still reach them after the target's fields
 * are nulled in order to remove their listeners. unbind is one-shot: it clears target first and
 * throws if called again.
 */
package com.veldavio.aiwear.bracelet.module.me.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.widget.RoundCornerButton;

public class SetAlarmTimeActivity_ViewBinding implements Unbinder {
    private SetAlarmTimeActivity target;

    /**
     * Held apart from the target's fields so that unbind can detach their click listeners.
     */
    private View clAlarmClockView;
    private View saveView;

    public SetAlarmTimeActivity_ViewBinding(SetAlarmTimeActivity target) {
        // Searches the whole window, so the activity's layout must already be set when this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public SetAlarmTimeActivity_ViewBinding(final SetAlarmTimeActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.imageView7 = Utils.findRequiredViewAsType(source, R.id.imageView7, "field 'imageView7'", ImageView.class);
        target.tvAlarmTime = Utils.findRequiredViewAsType(source, R.id.tvAlarmTime, "field 'tvAlarmTime'", TextView.class);
        View view;
        // Fetched first as a plain View, so the same reference can be cast into the field and can
        // also receive the click listener.
        view = Utils.findRequiredView(source, R.id.clAlarmClock, "field 'clAlarmClock' and method 'onViewClicked'");
        target.clAlarmClock = Utils.castView(view, R.id.clAlarmClock, "field 'clAlarmClock'", ConstraintLayout.class);
        clAlarmClockView = view;
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a rapid double tap on save sends a single addAlarm request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.textView24 = Utils.findRequiredViewAsType(source, R.id.textView24, "field 'textView24'", TextView.class);
        target.textView25 = Utils.findRequiredViewAsType(source, R.id.textView25, "field 'textView25'", TextView.class);
        target.guideline6 = Utils.findRequiredViewAsType(source, R.id.guideline6, "field 'guideline6'", Guideline.class);
        target.guideline7 = Utils.findRequiredViewAsType(source, R.id.guideline7, "field 'guideline7'", Guideline.class);
        target.guideline8 = Utils.findRequiredViewAsType(source, R.id.guideline8, "field 'guideline8'", Guideline.class);
        view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
        target.save = Utils.castView(view, R.id.save, "field 'save'", RoundCornerButton.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.cbOne = Utils.findRequiredViewAsType(source, R.id.cbOne, "field 'cbOne'", CheckBox.class);
        target.cbSeven = Utils.findRequiredViewAsType(source, R.id.cbSeven, "field 'cbSeven'", CheckBox.class);
        target.cbSix = Utils.findRequiredViewAsType(source, R.id.cbSix, "field 'cbSix'", CheckBox.class);
        target.cbFive = Utils.findRequiredViewAsType(source, R.id.cbFive, "field 'cbFive'", CheckBox.class);
        target.cbFour = Utils.findRequiredViewAsType(source, R.id.cbFour, "field 'cbFour'", CheckBox.class);
        target.cbThree = Utils.findRequiredViewAsType(source, R.id.cbThree, "field 'cbThree'", CheckBox.class);
        target.cbTwo = Utils.findRequiredViewAsType(source, R.id.cbTwo, "field 'cbTwo'", CheckBox.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first is what makes a second call reach
        // the exception.
        SetAlarmTimeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.imageView7 = null;
        target.tvAlarmTime = null;
        target.clAlarmClock = null;
        target.textView24 = null;
        target.textView25 = null;
        target.guideline6 = null;
        target.guideline7 = null;
        target.guideline8 = null;
        target.save = null;
        target.cbOne = null;
        target.cbSeven = null;
        target.cbSix = null;
        target.cbFive = null;
        target.cbFour = null;
        target.cbThree = null;
        target.cbTwo = null;

        // Removing the listeners drops the references to the activity held by the anonymous
        // listener classes.
        clAlarmClockView.setOnClickListener(null);
        clAlarmClockView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
