/*
 * Shows a fixed history layout and nothing more: initView and requestData do no work, no presenter
 * is created, and newInstance attaches an empty argument bundle.
 */
package com.veldavio.aiwear.bracelet.module.record.fragmnet;

import android.os.Bundle;
import android.view.View;

import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseFragment;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;

/**
 * 历史记录血氧
 */
public class HistoricBloodOxygenFragment extends BaseFragment {


    public  static HistoricBloodOxygenFragment newInstance( ) {
        HistoricBloodOxygenFragment fragment = new HistoricBloodOxygenFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView(View view) {

    }
    @Override
    public void requestData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, so what this screen shows comes only from the layout returned
        // by getContentViewId.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_historic_blood_oxygen;
    }

}
