/*
 * Asks the repository for the newest app version matching the given version number and passes the
 * result to onGetNewVersionSuccess or any error to onGetNewVersionFail on AboutSoftwareView.
 */
package com.veldavio.aiwear.bracelet.module.me.view.presenter

import com.veldavio.aiwear.bracelet.App
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter
import com.veldavio.aiwear.bracelet.utils.RxSchedulers

import io.reactivex.functions.Consumer

/**
 * 关于软件Presenter
 */
class AboutSoftwarePresenter :BasePresenter<AboutSoftwareView>(){

    fun getNewVersion(versionsNo: String){
        // The subscription goes to addDisposable instead of being returned, so the presenter holds
        // it and callers cannot cancel it themselves.
        addDisposable(
            App.getInstance().repository
            .getNewVersion(versionsNo)
            .compose(RxSchedulers.rxSchedulerObservableHelper())
            .compose(mView.bindToLifecycle())
            .subscribe(
                Consumer {
                    mView.onGetNewVersionSuccess(it)
                },
                Consumer {
                    mView.onGetNewVersionFail(it)
                }
            )
        )
    }
}
