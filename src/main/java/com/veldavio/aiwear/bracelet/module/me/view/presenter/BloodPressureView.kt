package com.veldavio.aiwear.bracelet.module.me.view.presenter

import com.veldavio.aiwear.bracelet.base.mvp.BaseView

/**
 * 设置血压
 */
interface BloodPressureView:BaseView {
}
