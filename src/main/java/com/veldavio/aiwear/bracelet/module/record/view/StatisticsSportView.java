/*
 * Sport statistics callbacks with one success/failure pair for each of the week, day-of-year,
 * month and year ranges; every success receives a flat list of step beans covering its range.
 */
package com.veldavio.aiwear.bracelet.module.record.view;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitStepsBean;

import java.util.List;

public interface StatisticsSportView extends BaseView {

    void onWeekData(List<FreeFitStepsBean> data);

    void onWeekDataFail(Throwable throwable);

    void onDayOfYearData(List<FreeFitStepsBean> data);

    void onDayOfYearDataFail(Throwable throwable);

    void onMonthData(List<FreeFitStepsBean> data);

    void onMonthDataFail(Throwable throwable);

    void onYearData(List<FreeFitStepsBean> data);

    void onYearDataFail(Throwable throwable);
}
