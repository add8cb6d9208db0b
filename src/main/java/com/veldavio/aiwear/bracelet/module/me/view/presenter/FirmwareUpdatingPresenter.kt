package com.veldavio.aiwear.bracelet.module.me.view.presenter

import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter

/**
 * 设备固件升级Presenter
 */
class FirmwareUpdatingPresenter : BasePresenter<FirmwareUpdatingView>(){
}
