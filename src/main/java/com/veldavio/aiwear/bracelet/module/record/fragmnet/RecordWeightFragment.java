/*
 * Lists weight records for the record screens and formats each entry's time and weight. initView
 * reads the metric setting and attaches an adapter with an empty list. A caller then passes
 * records and a display mode to setViewData, which resets the header and swaps in the new data.
 * The adapter's convert reads both the mode and the metric flag from the enclosing fragment, so
 * both must be set before rows are bound.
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
import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseFragment;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.device.bean.WeightBean;
import com.veldavio.aiwear.bracelet.utils.DataUtils;
import com.veldavio.aiwear.bracelet.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 体重详情界面
 */
public class RecordWeightFragment extends BaseFragment {
    public static final String ARG_PARAM = "arg_param";
    //    实例化多个fragment通过newInstance()方法来把参数传到fragment。
    public static RecordWeightFragment newInstance(int arg) {
        RecordWeightFragment fragment = new RecordWeightFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM, arg);
        fragment.setArguments(args);
        return fragment;
    }

    private int arg;
    private RecyclerView recyclerView;
    /**
     * Read once in initView, so a change to the unit setting shows only after the view is created
     * again.
     */
    private boolean IS_METRIC;
    private RecordHeartRate adapter;
    /**
     * Display mode from setViewData: 0 shows 12-hour time with AM/PM, while 1 or 2 show the full
     * date with 24-hour time.
     */
    private int showType;

    @Override
    protected void initView(View view) {
        IS_METRIC = Hawk.get("IS_METRIC", true);
        recyclerView = view.findViewById(R.id.recycler_view);
        List<WeightBean> list = new ArrayList<>();
        adapter = new RecordHeartRate(list);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter.openLoadAnimation(1);
    }

    @Override
    public void requestData() {
        arg = getArguments().getInt(ARG_PARAM);
    }

    /**
     * 设置界面数据
     *
     * @param type 0只显示时间，其他显示日期和时间
     */
    public void setViewData(List<WeightBean> mList, int type) {
        showType = type;
        // Headers are cleared first, so repeated calls leave exactly one header instead of
        // stacking a new one each time.
        adapter.removeAllHeaderView();
        View view_head = LayoutInflater.from(getActivity()).inflate(R.layout.head_record_weight, null);
        adapter.addHeaderView(view_head);
        adapter.setNewData(mList);
    }

    class RecordHeartRate extends BaseQuickAdapter<WeightBean, BaseViewHolder> {
        public RecordHeartRate(List<WeightBean> data) {
            super(R.layout.item_record_heart_rate, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final WeightBean pressure) {
            ConstraintLayout rl_record = helper.getView(R.id.layout_record_heart_rate);
            TextView tvTime = helper.getView(R.id.tvTime);
            TextView tvWeight = helper.getView(R.id.tv_num);
            // Times are epoch milliseconds, used both for the Calendar AM/PM check and for
            // DateUtils formatting.
            Long time = pressure.getStartTimeInMillis();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            // The suffix follows 12-hour hh:mm text in type 0, so 14:30 is shown as 02:30PM.
            int ampm = calendar.get(Calendar.AM_PM);
            String min = ampm == Calendar.AM ? "AM" : "PM";
            if (showType == 0) {
                tvTime.setText(DateUtils.formatTime(time, "hh:mm") + min);
            } else if (showType == 1) {
                tvTime.setText(DateUtils.formatTime(time, "yyyy-MM-dd HH:mm"));
            } else if (showType == 2) {
                tvTime.setText(DateUtils.formatTime(time, "yyyy-MM-dd HH:mm"));
            }

            double weight = pressure.getWeight();
            // Weights at or below 60, or at or above 100, set a colour. Values in between
            // use the view's original colour.
            if (tvWeight.getTag(R.id.tv_num) == null) {
                tvWeight.setTag(R.id.tv_num, tvWeight.getTextColors());
            }
            tvWeight.setTextColor((ColorStateList) tvWeight.getTag(R.id.tv_num));
            if (weight <= 60.00) {
                tvWeight.setTextColor(getResources().getColor(R.color.light_yellow));
            }

            // Checked after the yellow case; the two ranges cannot overlap, so at most one
            // override applies.
            if (weight >= 100.00) {
                tvWeight.setTextColor(getResources().getColor(R.color.light_red));
            }

            // Weights are held in kilograms and multiplied by 2.205 for imperial display, so 70 kg
            // becomes 154.35 before fixWeiDate formats it and the unit is appended.
            if (IS_METRIC) {
                tvWeight.setText(DataUtils.fixWeiDate(weight, 1) + getString(R.string.unit_kg));
            } else {
                tvWeight.setText(DataUtils.fixWeiDate(weight * 2.205, 1) + getString(R.string.unit_lb));
            }
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_record_weight;
    }
}
