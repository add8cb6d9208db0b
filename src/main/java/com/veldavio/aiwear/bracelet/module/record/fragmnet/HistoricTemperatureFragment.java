/*
 * Shows a list of temperature history rows built from generated data, with no presenter involved.
 * initView only finds the RecyclerView, so it must run before requestData. requestData fills a
 * list with fifty "1" strings, attaches a new inner adapter, a vertical divider and a linear
 * layout manager, and turns on the alpha load animation. Because the adapter's convert binds
 * nothing, each row shows item_historic_temperature exactly as inflated.
 */
package com.veldavio.aiwear.bracelet.module.record.fragmnet;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseFragment;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史记录体温
 */
public class HistoricTemperatureFragment extends BaseFragment {

    private RecyclerView recyclerView;


   public static HistoricTemperatureFragment newInstance() {
        HistoricTemperatureFragment fragment = new HistoricTemperatureFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
    }

    @Override
    public void requestData() {
        // Fifty entries produce fifty identical rows.
        List<String> testData = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            testData.add("1");
        }
        HistoricTemperature adapter = new HistoricTemperature(testData);
        recyclerView.setAdapter(adapter);

        // 增加分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // 线性布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        // 设置动画
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; the rows come from requestData.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_historic_temperature;
    }

    /**
     * Declared as an inner class, so it has access to its enclosing fragment instance.
     */
    class HistoricTemperature extends BaseQuickAdapter<String, BaseViewHolder> {

        public HistoricTemperature(List<String> data) {
            super(R.layout.item_historic_temperature, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {


        }
    }
}
