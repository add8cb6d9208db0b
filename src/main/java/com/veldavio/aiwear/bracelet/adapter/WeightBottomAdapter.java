/*
 * Fills each weight record row with time and date from its start timestamp and with the weight
 * value converted for the stored unit preference.
 */
package com.veldavio.aiwear.bracelet.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.device.bean.WeightBean;
import com.veldavio.aiwear.bracelet.utils.DataUtils;
import com.veldavio.aiwear.bracelet.utils.DateUtils;

import java.util.List;

/**
 * 体重记录列表
 */
public class WeightBottomAdapter extends BaseQuickAdapter<WeightBean, BaseViewHolder> {

    public WeightBottomAdapter(int layoutResId, List<WeightBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeightBean item) {
        // Read on each bind and defaulting to metric. Otherwise the weight is multiplied by 2.205,
        // so 60 becomes 132.3, then it goes through fixWeiDate(…, 1) and String.valueOf.
        boolean IS_METRIC = Hawk.get("IS_METRIC", true);
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvDate = helper.getView(R.id.tvDate);
        TextView tvValue = helper.getView(R.id.tvValue);
        tvTime.setText(DateUtils.getHourAndMinutes(item.getStartTimeInMillis()));
        tvDate.setText(DateUtils.getMonthAndDay(item.getStartTimeInMillis()));

        tvValue.setText(String.valueOf(DataUtils.fixWeiDate(IS_METRIC ? item.getWeight() : (item.getWeight() * 2.205), 1)));
    }
}
