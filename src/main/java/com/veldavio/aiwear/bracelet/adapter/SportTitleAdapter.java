/*
 * Shows sport category names as a selectable list. convert colours each name with the deep colour
 * when its bean is checked and the 333333 colour otherwise. getSelectSportBean scans the data for
 * the checked bean.
 */
package com.veldavio.aiwear.bracelet.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.module.sport.SportBean;

import java.util.List;

/**
 * 运动分类
 */
public class SportTitleAdapter extends BaseQuickAdapter<SportBean, BaseViewHolder> {

    public SportTitleAdapter(int layoutResId, List<SportBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SportBean item) {
        TextView tvSportName = helper.getView(R.id.tvSportName);
        tvSportName.setText(item.getSportName());
        // Both branches set a colour, so a recycled row never keeps an old highlight.
        if (item.isChecked()) {
            tvSportName.setTextColor(mContext.getResources().getColor(R.color.deep));
        } else {
            tvSportName.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }

    }

    /**
     * Returns the first checked bean in list order, or null when the data is null, empty or has
     * nothing checked. If several beans are checked, only the first is returned.
     */
    public SportBean getSelectSportBean() {

        if (null != getData() && getData().size() > 0) {
            for (SportBean sportBean : getData()) {
                if (sportBean.isChecked()) {
                    return sportBean;
                }
            }
        }
        return null;

    }
}
