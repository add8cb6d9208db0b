/*
 * Binds SportCountDownActivity's tvSecond to the tvSecond view under a given root, which defaults
 * to the window's decor view; unbind clears the field again.
 */
package com.veldavio.aiwear.bracelet.module.sport;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldavio.aiwear.bracelet.R;

/**
 * 运动倒计时界面
 */
public class SportCountDownActivity_ViewBinding implements Unbinder {
    private SportCountDownActivity target;

    public SportCountDownActivity_ViewBinding(SportCountDownActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SportCountDownActivity_ViewBinding(SportCountDownActivity target, View source) {
        this.target = target;


        target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tvSecond, "field 'tvSecond'", TextView.class);
    }

    @Override
    public void unbind() {
        SportCountDownActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSecond = null;

    }
}
