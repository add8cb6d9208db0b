/*
 * Binds the toolbar, tab layout, app bar and view pager of MyPhysicalExaminationActivity to its
 * fields, throwing if any id is missing or has another type. unbind clears them again and throws
 * if called a second time.
 */
package com.veldavio.aiwear.bracelet.module.me.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.veldavio.aiwear.bracelet.R;

public class MyPhysicalExaminationActivity_ViewBinding implements Unbinder {
    private MyPhysicalExaminationActivity target;

    public MyPhysicalExaminationActivity_ViewBinding(MyPhysicalExaminationActivity target) {
        // With no explicit root, the whole window's decor view is searched, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MyPhysicalExaminationActivity_ViewBinding(MyPhysicalExaminationActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.mainViewpager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mainViewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyPhysicalExaminationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeat unbind fail at the null check above.
        this.target = null;

        target.toolbar = null;
        target.tabLayout = null;
        target.appbar = null;
        target.mainViewpager = null;
    }
}
