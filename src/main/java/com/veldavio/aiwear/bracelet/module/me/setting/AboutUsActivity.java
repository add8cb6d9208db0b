/*
 * Shows a static about screen: it hands BaseActivity a new AboutUsPresenter and the
 * acctivity_about_us layout, and its only runtime behaviour is closing when the toolbar back icon
 * is tapped.
 */
package com.veldavio.aiwear.bracelet.module.me.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.module.me.setting.presenter.AboutUsPresenter;
import com.veldavio.aiwear.bracelet.module.me.setting.view.AboutUsView;

public class AboutUsActivity extends BaseActivity<AboutUsView, AboutUsPresenter> implements AboutUsView {

    /**
     * Starts the screen from the caller with a plain explicit intent that carries no extras.
     */
    public static void newInstance(Activity activity) {
        Intent intent = new Intent(activity, AboutUsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public AboutUsPresenter createPresenter() {
        return new AboutUsPresenter();
    }

    @Override
    public void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar navigation icon finishes this activity, which returns to the screen that
        // started it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.acctivity_about_us;
    }

    /**
     * Left empty: this screen loads no data.
     */
    @Override
    public void initData() {

    }
}
