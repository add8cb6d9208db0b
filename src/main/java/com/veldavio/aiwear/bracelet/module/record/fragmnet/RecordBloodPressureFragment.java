/*
 * Lists blood pressure readings handed in from outside through setViewData. Each row shows a time
 * plus systolic and diastolic values in mmHg, and values out of range are recolored. initView
 * creates the adapter over an empty list, so setViewData must come after it. setViewData stores
 * showType, replaces the header with a fresh head_record_blood_pressure view and swaps in the new
 * readings. requestData only copies the int argument into arg.
 */
package com.veldavio.aiwear.bracelet.module.record.fragmnet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseFragment;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitBloodPressure;
import com.veldavio.aiwear.bracelet.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 历史记录血压
 */
public class RecordBloodPressureFragment extends BaseFragment {

    private RecyclerView recyclerView;
    /**
     * Key for the value newInstance stores and requestData reads into arg.
     */
    public static final String ARG_PARAM = "arg_param";
    private int arg;
    private List<FreeFitBloodPressure> data;
    private RecordBloodPressure adapter;
    /**
     * 0 selects 12-hour time with an AM/PM suffix, and 1 and 2 both select date plus 24-hour time.
     * Any other value sets no text, so a recycled row keeps whatever time it showed before.
     */
    private int showType;

    public static RecordBloodPressureFragment newInstance(int param) {
        RecordBloodPressureFragment fragment = new RecordBloodPressureFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        data = new ArrayList<>();
        adapter = new RecordBloodPressure(data);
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
        // Relies on the bundle that newInstance always attaches.
        arg = bundle.getInt(ARG_PARAM);

    }


    /**
     * showType is assigned before setNewData so the rows bound by that refresh already use the new
     * time format.
     */
    public void setViewData(List<FreeFitBloodPressure> bloodPressureBeans, int showType) {
        this.showType = showType;
        // Removing old headers first keeps exactly one header across repeated calls.
        adapter.removeAllHeaderView();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.head_record_blood_pressure, null);
        adapter.addHeaderView(view);
        adapter.setNewData(bloodPressureBeans);

    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_record_blood_pressure;
    }


    class RecordBloodPressure extends BaseQuickAdapter<FreeFitBloodPressure, BaseViewHolder> {

        public RecordBloodPressure(List<FreeFitBloodPressure> data) {
            super(R.layout.item_record_blood_pressure, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, FreeFitBloodPressure item) {
            ConstraintLayout constraintLayout = holder.getView(R.id.layout_record_pressure);
            int systolic = item.getSystolicPressure();//收缩压
            int diastolic = item.getDiastolicPressure();//舒张
            long timeMillis = item.getStartTimeInMillis();//日期
            String timeStr = DateUtils.formatTime(timeMillis, "HH:mm");

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeMillis);

            String ap = "AM";
            // Calendar.AM_PM is 0 before noon and 1 after, in the device's default time zone.
            int aM_PM = calendar.get(Calendar.AM_PM);
            if (aM_PM == 0) {
                ap = "AM";
            } else {
                ap = "PM";
            }

            TextView tvTime=holder.getView(R.id.tvTime);

            if(showType==0){
                // "hh" is the 12-hour field, so a reading at 14:05 shows "02:05PM".
                tvTime.setText(DateUtils.formatTime(timeMillis, "hh:mm")+ap);
            }else if(showType==1){
                // Types 1 and 2 format identically with the full date and 24-hour time.
                tvTime.setText(DateUtils.formatTime(timeMillis, "yyyy-MM-dd HH:mm"));
            }else if(showType==2){
                tvTime.setText(DateUtils.formatTime(timeMillis, "yyyy-MM-dd HH:mm"));
            }



            holder.setText(R.id.tv_systolic, getResources().getString(R.string.systolic_pressure) + " " + systolic + " mmHg");
            holder.setText(R.id.tv_diastolic, getResources().getString(R.string.diastolic_pressure) + " " + diastolic + " mmHg");
            TextView tvSystolic = holder.getView(R.id.tv_systolic);
            TextView tvDiastolic = holder.getView(R.id.tv_diastolic);
            // Both values are reset to blue first because row views are recycled; without the
            // reset a row could keep the warning color of an earlier reading.
            tvSystolic.setTextColor(getResources().getColor(R.color.color_blue));
            tvDiastolic.setTextColor(getResources().getColor(R.color.color_blue));
            // Systolic of 140 or more, or under 90, turns yellow: 89 and 140 are yellow, while 90
            // and 139 stay blue.
            if (systolic >= 140 || systolic < 90) {
                tvSystolic.setTextColor(getResources().getColor(R.color.light_yellow));
            }

            // Diastolic outside 60 to 89 turns red: 59 and 90 are red, while 60 and 89 stay blue.
            if (diastolic < 60 || diastolic > 89) {
                tvDiastolic.setTextColor(getResources().getColor(R.color.light_red));
            }

        }
    }
}
