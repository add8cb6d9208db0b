/*
 * Fills each heart rate list row from one record. The time and date text come from the record's
 * millisecond timestamp through DateUtils. The value text shows the heart rate number as plain
 * decimal.
 */
package com.veldavio.aiwear.bracelet.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitHeartBean;
import com.veldavio.aiwear.bracelet.utils.DateUtils;

import java.util.List;

/**
 * 心率日历
 */
public class HeartBottomAdapter extends BaseQuickAdapter<FreeFitHeartBean, BaseViewHolder> {

    public HeartBottomAdapter(int layoutResId, List<FreeFitHeartBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FreeFitHeartBean item) {
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvDate = helper.getView(R.id.tvDate);
        TextView tvValue = helper.getView(R.id.tvValue);

        // Time and date read the same timestamp, so each row shows one instant.
        tvTime.setText(DateUtils.getHourAndMinutes(item.getTimeMillis()));
        tvDate.setText(DateUtils.getMonthAndDay(item.getTimeMillis()));
        tvValue.setText(String.valueOf(item.getHeart()));

    }
}
