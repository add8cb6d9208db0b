/*
 * Lists blood oxygen percentages handed in from outside through setViewData. Each row shows the
 * value with a percent sign and a time formatted according to showType. initView builds the
 * adapter over an empty list, so setViewData must follow it. setViewData stores showType, replaces
 * the header with a fresh head_record_blood_sugar view and gives the new list to the adapter.
 * requestData only reads the int argument into arg.
 */
package com.veldavio.aiwear.bracelet.module.record.fragmnet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseFragment;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitBloodOxygenBean;
import com.veldavio.aiwear.bracelet.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 历史记录血氧
 */
public class RecordBloodSugarFragment extends BaseFragment {

    private RecyclerView recyclerView;
    public static final String ARG_PARAM = "arg_param";
    private List<FreeFitBloodOxygenBean> data;
    private int arg;
    private RecordBloodSugar adapter;
    /**
     * 0 gives 12-hour time with AM/PM, while 1 and 2 give the full date with 24-hour time. Other
     * values leave the time text of a recycled row unchanged.
     */
    private int showType;

    public static RecordBloodSugarFragment newInstance(int param) {
        RecordBloodSugarFragment fragment = new RecordBloodSugarFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        data = new ArrayList<>();
        adapter = new RecordBloodSugar(data);
        recyclerView.setAdapter(adapter);
        // 线性布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        // 设置动画
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
    }

    @Override
    public void requestData() {
        Bundle bundle = getArguments();
        // Relies on the bundle that newInstance always sets.
        arg = bundle.getInt(ARG_PARAM);

    }


    public void setViewData(List<FreeFitBloodOxygenBean> bloodOxygenBeans,int showType) {
        // Set before setNewData so the refreshed rows pick up the new format.
        this.showType=showType;
        // Clearing headers first keeps a single header no matter how often data is pushed.
        adapter.removeAllHeaderView();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.head_record_blood_sugar, null);
        adapter.addHeaderView(view);
        adapter.setNewData(bloodOxygenBeans);

    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_record_blood_sugar;
    }


    class RecordBloodSugar extends BaseQuickAdapter<FreeFitBloodOxygenBean, BaseViewHolder> {

        public RecordBloodSugar(List<FreeFitBloodOxygenBean> data) {
            super(R.layout.item_record_blood_sugar, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, FreeFitBloodOxygenBean item) {
            // The percent sign is joined before String.valueOf is applied, so a value of 98 shows
            // as "98%".
            holder.setText(R.id.tv_num, String.valueOf(item.getBloodOxygen() + "%"));
            TextView tvTime=holder.getView(R.id.tvTime);
            long timeMillis = item.getStartTimeInMillis();//日期
            String timeStr = DateUtils.formatTime(timeMillis, "HH:mm");
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeMillis);
            String ap = "AM";
            // 0 means before noon and anything else after, based on the device's default time
            // zone.
            int aM_PM = calendar.get(Calendar.AM_PM);
            if (aM_PM == 0) {
                ap = "AM";
            } else {
                ap = "PM";
            }
            if(showType==0){
                // A reading at 21:30 shows as "09:30PM", because "hh" counts hours 1 to 12.
                tvTime.setText(DateUtils.formatTime(timeMillis, "hh:mm")+ap);
            }else if(showType==1){
                // Types 1 and 2 produce the same date and 24-hour time text.
                tvTime.setText(DateUtils.formatTime(timeMillis, "yyyy-MM-dd HH:mm"));
            }else if(showType==2){
                tvTime.setText(DateUtils.formatTime(timeMillis, "yyyy-MM-dd HH:mm"));
            }



        }
    }
}
