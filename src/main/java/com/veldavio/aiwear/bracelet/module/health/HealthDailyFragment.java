/*
 * Builds a fragment that carries one int, the tab code, in its arguments under ARG_PARAM. It
 * creates no presenter and its view and data hooks are empty, so it shows only its layout.
 */
package com.veldavio.aiwear.bracelet.module.health;

import android.os.Bundle;
import android.view.View;

import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseFragment;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;

public class HealthDailyFragment extends BaseFragment {
    public static final String ARG_PARAM = "arg_param";

    public static HealthDailyFragment newInstance(int type) {
        HealthDailyFragment fragment = new HealthDailyFragment();
        Bundle args = new Bundle();
        // Arguments are kept by the framework and survive the fragment being recreated, which
        // plain fields would not.
        args.putInt(ARG_PARAM, type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_health_daily;
    }

    @Override
    protected void initView(View rootView) {

    }

    @Override
    public void requestData() {

    }
}
