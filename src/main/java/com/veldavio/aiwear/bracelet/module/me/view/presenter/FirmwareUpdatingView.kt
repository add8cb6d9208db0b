package com.veldavio.aiwear.bracelet.module.me.view.presenter

import com.veldavio.aiwear.bracelet.base.mvp.BaseView

/**
 * 设备固件升级ContractView
 */
interface FirmwareUpdatingView :BaseView{
}
