/*
 * Callbacks that NotDisturbPresenter uses for both loading and saving the command settings.
 */
package com.veldavio.aiwear.bracelet.module.me.view.presenter

import com.veldavio.aiwear.bracelet.base.mvp.BaseView
import com.veldavio.aiwear.bracelet.device.bean.FreeFitCMDSetSettings

/**
 * 勿扰模式ContractView
 */
interface NotDisturbView :BaseView{

    /**
     * Called after a load and after a save alike.
     */
    fun onCMDSetSetting(freeFitCMDSetSettings : FreeFitCMDSetSettings)

    fun onCMDSetSettingFail(throwable : Throwable)
}
