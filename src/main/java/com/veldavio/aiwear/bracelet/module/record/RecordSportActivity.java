/*
 * Screen opened through newInstance that uses the sport record layout and binds its fragment
 * container view with ButterKnife after the base class's onCreate. It supplies no presenter, and
 * its view and data setup hooks are empty.
 */
package com.veldavio.aiwear.bracelet.module.record;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;

public class RecordSportActivity extends BaseActivity {
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;

    public static void newInstance(Activity activity) {
        Intent intent = new Intent(activity, RecordSportActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_sport_record;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {

    }
}
