/*
 * Binds each blood pressure record to a list row. convert fills the row's time, date, systolic and
 * diastolic text, and shows the high and low pressure line views only on the first row.
 */
package com.veldavio.aiwear.bracelet.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitBloodPressure;
import com.veldavio.aiwear.bracelet.utils.DateUtils;

import java.util.List;

/**
 * 血压记录列表
 */
public class BloodPressureBottomAdapter extends BaseQuickAdapter<FreeFitBloodPressure, BaseViewHolder> {

    public BloodPressureBottomAdapter(int layoutResId, List<FreeFitBloodPressure> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FreeFitBloodPressure item) {
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvDate = helper.getView(R.id.tvDate);
        TextView tvHighValue = helper.getView(R.id.tvHighValue);
        TextView tvLowValue = helper.getView(R.id.tvLowValue);

        View viewLowLine = helper.getView(R.id.viewLowPressureLine);
        View viewHighLine = helper.getView(R.id.viewHighPressureLine);
        // getLayoutPosition counts from the top of the list, so only the row at position 0 keeps
        // its line markers visible. INVISIBLE keeps the space in the other rows so every row has
        // the same size. Both branches set visibility because recycled holders keep whatever
        // visibility they had last.
        if (helper.getLayoutPosition() == 0) {
            viewHighLine.setVisibility(View.VISIBLE);
            viewLowLine.setVisibility(View.VISIBLE);
        } else {
            viewHighLine.setVisibility(View.INVISIBLE);
            viewLowLine.setVisibility(View.INVISIBLE);
        }


        // Time and date both come from the same start timestamp in milliseconds. DateUtils splits
        // it into hour-minute and month-day text.
        tvTime.setText(DateUtils.getHourAndMinutes(+
                item.getStartTimeInMillis()));
        tvDate.setText(DateUtils.getMonthAndDay(+
                item.getStartTimeInMillis()));
        tvHighValue.setText(String.valueOf(item.getSystolicPressure()));
        tvLowValue.setText(String.valueOf(item.getDiastolicPressure()));

    }
}
