/*
 * Callback contract a home screen view implements to receive the results of data requests. Most
 * data kinds come as a pair: a success method that takes the loaded item, and a fail method that
 * takes the Throwable. These kinds are user info, daily and real-time steps, the latest heart
 * rate, weight, blood oxygen, blood pressure and sport record, device settings, command settings,
 * weather, saved sport data and account info. onSyncDataSucceed alone carries no item and has no
 * fail partner.
 */
package com.veldavio.aiwear.bracelet.module.home.view;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitBloodOxygenBean;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitBloodPressure;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitCMDSetSettings;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitDeviceSettings;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitHeartBean;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSportRecord;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitStepsBean;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitUserInfo;
import com.veldavio.aiwear.bracelet.device.bean.WeatherBean;
import com.veldavio.aiwear.bracelet.device.bean.WeightBean;
import com.veldavio.aiwear.bracelet.net.bean.BaseResult;
import com.veldavio.aiwear.bracelet.net.bean.response.UserBaseInfo;

public interface HomeView extends BaseView {
    void onUserInfoSuccess(FreeFitUserInfo item);

    void onUserInfoFail(Throwable item);

    void onDayStepSuccess(FreeFitStepsBean item);

    void onDayStepFail(Throwable throwable);

    void onRealTimeStepSuccess(FreeFitStepsBean item);

    void onRealTimeStepFail(Throwable throwable);

    void onLastHeartRateSuccess(FreeFitHeartBean item);

    void onLastHeartRateFail(Throwable throwable);

    void onLastWeightSuccess(WeightBean item);

    void onLastWeightFail(Throwable throwable);

    void onLastOxygenSuccess(FreeFitBloodOxygenBean item);

    void onLastOxygenFail(Throwable throwable);

    void onLastBloodPressureSuccess(FreeFitBloodPressure item);

    void onLastBloodPressureFail(Throwable throwable);

    void onLastSportRecordSuccess(FreeFitSportRecord item);

    void onLastSportRecordFail(Throwable throwable);

    void onGetSettingSuccess(FreeFitDeviceSettings item);

    void onGetSettingFail(Throwable throwable);

    /**
     * Takes the same FreeFitDeviceSettings type as onGetSettingSuccess, with its own fail partner
     * onUpdateDeviceSettingFail.
     */
    void onUpdateDeviceSetting(FreeFitDeviceSettings item);

    void onUpdateDeviceSettingFail(Throwable throwable);

    void onCMDSetSetting(FreeFitCMDSetSettings item);

    void onCMDSetSettingFail(Throwable throwable);

    void onUpdateCMDSetSetting(FreeFitCMDSetSettings item);

    void onUpdateCMDSettingFail(Throwable throwable);

    void onWeatherSuccess(WeatherBean item);

    void onWeatherFail(Throwable throwable);

    /**
     * The item is a Boolean, so a save that finishes can still report false as its result.
     */
    void onSaveSportDataSuccess(Boolean item);

    void onSaveSportDataFail(Throwable throwable);

    /**
     * Receives the whole BaseResult wrapper, not just the UserBaseInfo, so the view sees whatever
     * the wrapper carries besides the data.
     */
    void onAccountInfoSuccess(BaseResult<UserBaseInfo> result);

    void onAccountInfoFail(Throwable throwable);

    /**
     * The only callback with no argument and no matching fail method.
     */
    void onSyncDataSucceed();
}
