/*
 * Shows a temperature list in a RecyclerView with a custom header row above it. initView only
 * finds the list. requestData reads the argument passed through newInstance, builds an adapter
 * over fifty placeholder entries, adds the header, and attaches the adapter and layout manager.
 * Each row is coloured by its position and shows the stored argument rather than the entry itself.
 */
package com.veldavio.aiwear.bracelet.module.record.fragmnet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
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
 * 体温详情界面
 */
public class RecordTemperatureFragment extends BaseFragment {
    public static final String ARG_PARAM = "arg_param";
    //    实例化多个fragment通过newInstance()方法来把参数传到fragment。
    public static RecordTemperatureFragment newInstance(int arg) {
        RecordTemperatureFragment fragment = new RecordTemperatureFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM, arg);
        fragment.setArguments(args);
        return fragment;
    }
    private int arg;
    private RecyclerView recyclerView;
    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
    }
    @Override
    public void requestData() {
        // Read before the adapter is attached, so convert already sees the value when rows are
        // first bound.
        arg = getArguments().getInt(ARG_PARAM);
//        这里直接填充了一些示例数据
        List<String> list =new ArrayList<>();
        for (int i = 0; i <50; i++) {
            list.add("1");
        }
        RecordTemperature recordTemperature = new RecordTemperature(list);
//        这个是自定义的头部  可以设置不同的头部布局
        View view_head = LayoutInflater.from(getActivity()).inflate(R.layout.head_record_temperature,null);
        // The header takes adapter position 0, which shifts every data row down by one.
        recordTemperature.addHeaderView(view_head);
        recyclerView.setAdapter(recordTemperature);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recordTemperature.openLoadAnimation(1);
    }
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
    @Override
    public int getContentViewId() {
        return R.layout.fragment_record_temperature;
    }
    class RecordTemperature extends BaseQuickAdapter<String, BaseViewHolder> {
        public RecordTemperature( List<String> data) {
            super(R.layout.item_record_temperature,data);
        }
        @Override
        protected void convert(final BaseViewHolder helper, final String item) {
            ConstraintLayout  rl_record = helper.getView(R.id.layout_record_temperature);
//          将偶数行替换背景色
            if (helper.getLayoutPosition()%2==0){
                rl_record.setBackgroundColor(getResources().getColor(R.color.grey_4));
            }else {
                rl_record.setBackgroundColor(getResources().getColor(android.R.color.white));
            }
// 把要展示的数据展示到控件上，这里只是示例
            helper.setText(R.id.tv_num,String.valueOf(arg));

        }
    }
}
