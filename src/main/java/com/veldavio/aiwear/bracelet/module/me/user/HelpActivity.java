/*
 * Static help screen that only inflates its layout and closes when the toolbar's navigation icon
 * is tapped; it loads no data and calls nothing on its presenter.
 */
package com.veldavio.aiwear.bracelet.module.me.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.module.me.user.presenter.HelpPresenter;
import com.veldavio.aiwear.bracelet.module.me.user.view.HelpView;

public class HelpActivity extends BaseActivity<HelpView, HelpPresenter> implements HelpView {

    public static void newInstance(Activity activity) {
        Intent intent = new Intent(activity, HelpActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_help;
    }

    @Override
    public void initData() {
    }

    @Override
    public HelpPresenter createPresenter() {
        return new HelpPresenter();
    }

    @Override
    public void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The navigation icon just finishes the activity, returning to whichever screen launched
        // it through newInstance.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
