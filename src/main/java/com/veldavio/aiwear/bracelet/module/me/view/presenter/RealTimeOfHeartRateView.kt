/*
 * Callbacks that RealTimeOfHeartRatePresenter uses for both loads and saves of device settings.
 */
package com.veldavio.aiwear.bracelet.module.me.view.presenter

import com.veldavio.aiwear.bracelet.base.mvp.BaseView
import com.veldavio.aiwear.bracelet.device.bean.FreeFitDeviceSettings

/**
 * 心率监测设置
 */
interface RealTimeOfHeartRateView:BaseView{

    /**
     * Declared nullable, although the presenter passes only the loaded or saved object.
     */
    fun onDeviceSetting(freeFitDeviceSettings: FreeFitDeviceSettings?)

    fun onDeviceSettingFail(
        throwable: Throwable?
    )


}
