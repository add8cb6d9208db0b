package com.veldavio.aiwear.bracelet.module.me.view.presenter

import com.veldavio.aiwear.bracelet.base.mvp.BaseView

/**
 * 更多设置
 */
interface MoreSettingsView:BaseView {
}
