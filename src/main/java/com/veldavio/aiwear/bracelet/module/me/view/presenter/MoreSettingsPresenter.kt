package com.veldavio.aiwear.bracelet.module.me.view.presenter

import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter

/**
 * 更多设置Presenter
 */
class MoreSettingsPresenter:BasePresenter<MoreSettingsView>(){
}
