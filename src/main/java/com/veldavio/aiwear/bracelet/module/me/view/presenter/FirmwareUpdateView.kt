/*
 * Callbacks that FirmwareUpdatePresenter calls with the outcome of the firmware version query.
 */
package com.veldavio.aiwear.bracelet.module.me.view.presenter

import com.veldavio.aiwear.bracelet.base.mvp.BaseView
import com.veldavio.aiwear.bracelet.net.bean.BaseResult
import com.veldavio.aiwear.bracelet.net.bean.response.FirmwareVersionInfo

/**
 * 固件升级ContractView
 */
interface FirmwareUpdateView :BaseView{
    /**
     * Receives the full BaseResult, so reading FirmwareVersionInfo out of it is left to the
     * screen.
     */
    fun onGetNewFirmwareVersionSuccess(firmwareVersionResult: BaseResult<FirmwareVersionInfo>)

    fun onGetNewFirmwareVersionFail(throwable: Throwable)
}
