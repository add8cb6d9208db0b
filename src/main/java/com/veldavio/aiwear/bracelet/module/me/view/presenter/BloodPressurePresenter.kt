package com.veldavio.aiwear.bracelet.module.me.view.presenter

import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter

/**
 * 设置血压Presenter
 */
class BloodPressurePresenter:BasePresenter<BloodPressureView>(){
}
