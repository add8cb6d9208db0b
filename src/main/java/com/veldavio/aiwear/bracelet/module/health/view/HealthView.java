/*
 * Callback contract a health screen implements to receive query results for heart rate, blood
 * pressure and blood oxygen. Each measure has a latest-reading query and a list query. Each query
 * reports through a success method carrying the bean or list, or a fail method carrying the
 * Throwable, so an implementation handles twelve separate outcomes.
 */
package com.veldavio.aiwear.bracelet.module.health.view;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitBloodOxygenBean;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitBloodPressure;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitHeartBean;

import java.util.List;

public interface HealthView extends BaseView {


    void onLastHeartRateSuccess(FreeFitHeartBean heartBean);

    void onLastHeartRateFail(Throwable e);

    void onLastBloodPressureSuccess(FreeFitBloodPressure bloodPressureBean);

    void onLastBloodPressureFail(Throwable e);

    void onLastOxygenSuccess(FreeFitBloodOxygenBean oxygenBean);

    void onLastOxygenFail(Throwable e);

    void onHeartRateListSuccess(List<FreeFitHeartBean> heartBeanList);

    void onHeartRateListFail(Throwable e);

    void onBloodPressureListSuccess(List<FreeFitBloodPressure> heartBeanList);

    void onBloodPressureListFail(Throwable e);

    void onOxygenListSuccess(List<FreeFitBloodOxygenBean> heartBeanList);

    void onOxygenListFail(Throwable e);
}
