/*
 * Callbacks through which the "me" screen receives results: user info, base user info (a network
 * response type), goal-reached days, best-day steps, device settings and command settings. Every
 * success method except onUserBaseInfoSuccess has a matching Fail method that receives the
 * Throwable. An implementation therefore handles both outcomes for those requests.
 */
package com.veldavio.aiwear.bracelet.module.me.view;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitCMDSetSettings;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitDeviceSettings;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitStepsBean;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitUserInfo;
import com.veldavio.aiwear.bracelet.net.bean.response.UserBaseInfo;

import java.util.List;

public interface MeView extends BaseView {
    void onUserInfoSuccess(FreeFitUserInfo freeFitUserInfo);

    void onUserInfoFail(Throwable throwable);

    void onUserBaseInfoSuccess(UserBaseInfo userBaseInfo);

    void onReachDaySuccess(List<FreeFitStepsBean> list);

    void onReachDayFail(Throwable throwable);

    void onBestDayStepsSuccess(FreeFitStepsBean freeFitStepsBean);

    void onBestDayStepsFail(Throwable throwable);

    void onDeviceSetting(FreeFitDeviceSettings freeFitDeviceSettings);

    void onDeviceSettingFail(Throwable throwable);

    void onUpdateDeviceSetting(FreeFitDeviceSettings freeFitDeviceSettings);

    void onUpdateDeviceSettingFail(Throwable throwable);

    void onCMDSetSetting(FreeFitCMDSetSettings freeFitCMDSetSettings);

    void onCMDSetSettingFail(Throwable throwable);
}
