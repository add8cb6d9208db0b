/*
 * Heart-rate record screen callbacks: there is a success/failure pair for each of today, week and
 * month, with successes delivering lists of heart beans and failures only the Throwable.
 */
package com.veldavio.aiwear.bracelet.module.record.view;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitHeartBean;

import java.util.List;

public interface RecordHeartRateView extends BaseView {


    void onTodayDataSuccess(List<FreeFitHeartBean> data);

    void onTodayDataFail(Throwable throwable);

    void onWeekDataSuccess(List<FreeFitHeartBean> data);

    void onWeekDataFail(Throwable throwable);

    void onMonthDataSuccess(List<FreeFitHeartBean> data);

    void onMonthDataFail(Throwable throwable);



}
