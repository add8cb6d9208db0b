/*
 * Callbacks for one day's sleep: the success takes that day's sleep beans as a flat list, and the
 * failure receives only the Throwable.
 */
package com.veldavio.aiwear.bracelet.module.record.view;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSleepBean;

import java.util.List;

public interface TodaySleepView extends BaseView {

    void onDaySleepData(List<FreeFitSleepBean> data);

    void onDaySleepDataFail(Throwable throwable);
}
