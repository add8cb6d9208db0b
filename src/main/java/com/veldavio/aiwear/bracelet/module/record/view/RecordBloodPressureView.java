/*
 * Callbacks for a blood-pressure record screen, with one success/failure pair each for today, week
 * and month; every success delivers a list of readings, and every failure delivers only the
 * Throwable.
 */
package com.veldavio.aiwear.bracelet.module.record.view;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitBloodPressure;

import java.util.List;

public interface RecordBloodPressureView extends BaseView {

    void onTodayData(List<FreeFitBloodPressure> data);

    void onTodayDataFail(Throwable throwable);

    void onWeekDataSuccess(List<FreeFitBloodPressure> data);

    void onWeekDataFail(Throwable throwable);

    void onMonthDataSuccess(List<FreeFitBloodPressure> data);

    void onMonthDataFail(Throwable throwable);
}
