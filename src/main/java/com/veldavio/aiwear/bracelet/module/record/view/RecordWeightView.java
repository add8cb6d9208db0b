/*
 * Weight record screen callbacks: today, week and month each have a success taking a list of
 * weight beans and a failure taking the Throwable.
 */
package com.veldavio.aiwear.bracelet.module.record.view;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;
import com.veldavio.aiwear.bracelet.device.bean.WeightBean;

import java.util.List;

public interface RecordWeightView extends BaseView {
    void onTodayDataSuccess(List<WeightBean> data);

    void onTodayDataFail(Throwable throwable);

    void onWeekDataSuccess(List<WeightBean> data);

    void onWeekDataFail(Throwable throwable);

    void onMonthDataSuccess(List<WeightBean> data);

    void onMonthDataFail(Throwable throwable);
}
