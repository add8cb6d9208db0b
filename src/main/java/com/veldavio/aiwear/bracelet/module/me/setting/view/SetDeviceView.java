/*
 * View callbacks for device settings: one pair reports an operation's outcome with no payload or
 * an error, the other delivers the loaded settings or an error.
 */
package com.veldavio.aiwear.bracelet.module.me.setting.view;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitDeviceSettings;

/**
 * 设置
 */
public interface SetDeviceView extends BaseView {
    void onFacility();
    void onFacilityFail(Throwable throwable);
    //获取设备设置
    void onDeviceSetting(FreeFitDeviceSettings deviceSettings);
    //获取设备设置失败
    void onDeviceSettingFail(Throwable throwable);

}
