/*
 * Callbacks for a blood-sugar record screen, with success/failure pairs for today, week and month;
 * every success hands over a list of FreeFitBloodOxygenBean, the element type this interface
 * declares.
 */
package com.veldavio.aiwear.bracelet.module.record.view;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitBloodOxygenBean;

import java.util.List;

public interface RecordBloodSugarView extends BaseView {

    void onTodayDataSuccess(List<FreeFitBloodOxygenBean> data);

    void onTodayDataFail(Throwable throwable);

    void onWeekDataSuccess(List<FreeFitBloodOxygenBean> data);

    void onWeekDataFail(Throwable throwable);

    void onMonthDataSuccess(List<FreeFitBloodOxygenBean> data);

    void onMonthDataFail(Throwable throwable);
}
