package com.veldavio.aiwear.bracelet.module.me.setting.view;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitDeviceSettings;

/**
 * 信息提醒
 */
public interface NoticeSettingView extends BaseView {

    //获取失败
    void onGetSettingFail(Throwable throwable);

    //获取成功
    void onGetSettingSuccess(FreeFitDeviceSettings settings);

    //设置提醒失败
    void onUpdateSettingFail(Throwable throwable);

    //设置提醒
    void onUpdateSettingSuccess(Boolean response);

}
