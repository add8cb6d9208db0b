/*
 * Fills each blood oxygen list row. convert sets hour-minute and month-day text from the record's
 * start time in milliseconds. It writes the oxygen value as plain text with no unit or rounding
 * added here.
 */
package com.veldavio.aiwear.bracelet.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitBloodOxygenBean;
import com.veldavio.aiwear.bracelet.utils.DateUtils;

import java.util.List;

/**
 * 血氧页面
 */
public class OxygenBottomAdapter extends BaseQuickAdapter<FreeFitBloodOxygenBean, BaseViewHolder> {

    public OxygenBottomAdapter(int layoutResId, List<FreeFitBloodOxygenBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FreeFitBloodOxygenBean item) {
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvDate = helper.getView(R.id.tvDate);
        TextView tvValue = helper.getView(R.id.tvValue);
        tvTime.setText(DateUtils.getHourAndMinutes(item.getStartTimeInMillis()));
        tvDate.setText(DateUtils.getMonthAndDay(item.getStartTimeInMillis()));
        // String.valueOf renders whatever numeric type the getter returns, so that type decides
        // how the value looks.
        tvValue.setText(String.valueOf(item.getBloodOxygen()));
    }
}
