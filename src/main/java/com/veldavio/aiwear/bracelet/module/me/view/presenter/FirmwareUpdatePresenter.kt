/*
 * Asks the repository's getNewFirmwareVersion for the given version number and reports the outcome
 * through FirmwareUpdateView, built the same way as the app version check in
 * AboutSoftwarePresenter.
 */
package com.veldavio.aiwear.bracelet.module.me.view.presenter

import com.veldavio.aiwear.bracelet.App
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter
import com.veldavio.aiwear.bracelet.utils.RxSchedulers

import io.reactivex.functions.Consumer

class FirmwareUpdatePresenter : BasePresenter<FirmwareUpdateView>(){

    fun getNewFirmwareVersion(versionsNo: String){
        // Registered with addDisposable rather than returned, so the presenter holds the
        // subscription. Because an error consumer is supplied, a failed request reaches
        // onGetNewFirmwareVersionFail.
        addDisposable(
                App.getInstance().repository
                        .getNewFirmwareVersion(versionsNo)
                        .compose(RxSchedulers.rxSchedulerObservableHelper())
                        .compose(mView.bindToLifecycle())
                        .subscribe(
                                Consumer {
                                    mView.onGetNewFirmwareVersionSuccess(it)
                                },
                                Consumer {
                                    mView.onGetNewFirmwareVersionFail(it)
                                }
                        ))
    }
}
