/*
 * Lists sport types with one row per bean. Each row shows the bean's icon resource and name. The
 * right-hand action image is always the cut icon, where the add-list adapter shows the add icon
 * instead.
 */
package com.veldavio.aiwear.bracelet.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.module.sport.SportBean;

import java.util.List;

/**
 * 运动类型
 */
public class SportTypeAdapter extends BaseQuickAdapter<SportBean, BaseViewHolder> {

    public SportTypeAdapter(int layoutResId, List<SportBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SportBean item) {
        ImageView ivSportIcon = helper.getView(R.id.ivSportIcon);
        TextView tvSPortName = helper.getView(R.id.tvSPortName);
        ImageView ivRightAction = helper.getView(R.id.ivRightAction);

        ivSportIcon.setImageResource(item.getSportIcon());
        tvSPortName.setText(item.getSportName());
        ivRightAction.setImageResource(R.mipmap.cut);
    }
}
