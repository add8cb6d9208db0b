/*
 * Sleep record callbacks for week, month and year; each success takes a list of lists, so sleep
 * beans arrive grouped into inner lists rather than as one flat list.
 */
package com.veldavio.aiwear.bracelet.module.record.view;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSleepBean;

import java.util.List;

public interface RecordSleepView extends BaseView {

    void onWeekData(List<List<FreeFitSleepBean>> data);

    void onWeekDataFail(Throwable throwable);

    void onMonthData(List<List<FreeFitSleepBean>> data);

    void onMonthDataFail(Throwable throwable);

    void onYearData(List<List<FreeFitSleepBean>> data);

    void onYearDataFail(Throwable throwable);
}
