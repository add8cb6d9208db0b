package com.veldavio.aiwear.bracelet.module.me.view.presenter

import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter

/**
 * 设置血氧Presenter
 */
class BloodOxygenPresenter:BasePresenter<BloodOxygenView>(){
}
