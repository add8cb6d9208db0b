/*
 * Lists heart-rate entries handed in through setViewData. Each row shows a time formatted by
 * showType and the average heart rate in bpm, colored when low or high. initView creates the
 * adapter over a local empty list that nothing else holds, so data only arrives via setViewData,
 * which must follow initView. setViewData sets showType, swaps in one fresh head_record_heart_rate
 * header and replaces the data. requestData stores the int argument only.
 */
package com.veldavio.aiwear.bracelet.module.record.fragmnet;

import android.content.res.ColorStateList;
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
import com.veldavio.aiwear.bracelet.device.bean.FreeFitHeartBean;
import com.veldavio.aiwear.bracelet.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RecordHeartRateFragment extends BaseFragment {

    private RecyclerView recyclerView;
    public static final String ARG_PARAM = "arg_param";
    private int arg;
    private RecordHeartRate adapter;
    /**
     * 0 selects 12-hour time with AM/PM, and 1 or 2 select date plus 24-hour time. Other values
     * set no time text.
     */
    private int showType;

    public static RecordHeartRateFragment newInstance(int param) {
        RecordHeartRateFragment fragment = new RecordHeartRateFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);

        List<FreeFitHeartBean> data = new ArrayList<>();
        adapter = new RecordHeartRate(data);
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
        // Depends on the bundle that newInstance always attaches.
        arg = bundle.getInt(ARG_PARAM);


    }


    public void setViewData(List<FreeFitHeartBean> bloodOxygenBeans, int showType) {
        // Assigned before setNewData so the rows rebound by that call use this format.
        this.showType = showType;
        // Removing existing headers first keeps exactly one header after repeated calls.
        adapter.removeAllHeaderView();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.head_record_heart_rate, null);
        adapter.addHeaderView(view);
        adapter.setNewData(bloodOxygenBeans);

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_record_heart_rate;
    }


    class RecordHeartRate extends BaseQuickAdapter<FreeFitHeartBean, BaseViewHolder> {

        public RecordHeartRate(List<FreeFitHeartBean> data) {
            super(R.layout.item_record_heart_rate, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, FreeFitHeartBean item) {
            ConstraintLayout constraintLayout = holder.getView(R.id.layout_record_heart_rate);
            TextView tvTime=holder.getView(R.id.tvTime);
            TextView tvNum=holder.getView(R.id.tv_num);
            Long timeMillis = item.getTimeMillis();//日期
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeMillis);
            String ap = "AM";
            // Calendar.AM_PM is 0 for morning, which picks the "AM" suffix, and 1 otherwise.
            int aM_PM = calendar.get(Calendar.AM_PM);
            if (aM_PM == 0) {
                ap = "AM";
            } else {
                ap = "PM";
            }
            if (showType == 0) {
                // With "hh" a 15:40 entry reads "03:40PM".
                tvTime.setText(DateUtils.formatTime(timeMillis, "hh:mm") + ap);
            } else if (showType == 1) {
                tvTime.setText(DateUtils.formatTime(timeMillis, "yyyy-MM-dd HH:mm"));
            } else if (showType == 2) {
                tvTime.setText(DateUtils.formatTime(timeMillis, "yyyy-MM-dd HH:mm"));
            }

            int heart = item.getAvgHeartRate();
            // The layout's own text colors are cached as a tag on tvNum the first time this view
            // is bound. Later binds of a recycled view restore them before any warning color is
            // applied, so a row does not keep an earlier row's yellow or red.
            ColorStateList normalColors = (ColorStateList) tvNum.getTag(R.id.tv_num);
            if (normalColors == null) {
                normalColors = tvNum.getTextColors();
                tvNum.setTag(R.id.tv_num, normalColors);
            }
            tvNum.setTextColor(normalColors);
            // The two checks cannot both match. 60 or below turns yellow, 100 or above turns red,
            // and 61 to 99 keep the default color.
            if (heart <= 60) {
                tvNum.setTextColor(getResources().getColor(R.color.light_yellow));
            }
            if (heart >= 100) {
                tvNum.setTextColor(getResources().getColor(R.color.light_red));
            }

            // An average of 72 is shown as "72bpm".
            tvNum.setText(heart + "bpm");

        }
    }
}
