/*
 * Callbacks through which AboutSoftwarePresenter reports the app version check back to the screen.
 */
package com.veldavio.aiwear.bracelet.module.me.view.presenter

import com.veldavio.aiwear.bracelet.base.mvp.BaseView
import com.veldavio.aiwear.bracelet.net.bean.BaseResult
import com.veldavio.aiwear.bracelet.net.bean.response.AppVersionInfo

/**
 * 关于软件ContractView
 */
interface AboutSoftwareView:BaseView {

    /**
     * Receives the whole BaseResult wrapper, so the screen reads AppVersionInfo out of it itself.
     */
    fun onGetNewVersionSuccess(getVersionResult : BaseResult<AppVersionInfo>)

    fun onGetNewVersionFail(throwable : Throwable)
}
