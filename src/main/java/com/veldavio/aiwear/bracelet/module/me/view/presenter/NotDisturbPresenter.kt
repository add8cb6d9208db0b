/*
 * Reads and writes the command settings kept in the local database and hands them to
 * NotDisturbView. Each method starts from the stored USER_ID, which defaults to 1. It does the
 * database work inside flatMap and then applies the shared scheduler helper and the view's
 * lifecycle binding. Loads and saves report through the same two callbacks. Each method returns
 * its Disposable, so the caller keeps it and decides when to dispose it.
 */
package com.veldavio.aiwear.bracelet.module.me.view.presenter

import com.orhanobut.hawk.Hawk
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter
import com.veldavio.aiwear.bracelet.db.manager.DBManager
import com.veldavio.aiwear.bracelet.device.bean.FreeFitCMDSetSettings
import com.veldavio.aiwear.bracelet.utils.RxSchedulers

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * 勿扰模式Presenter
 */
class NotDisturbPresenter :BasePresenter<NotDisturbView>(){

    /**
     * When loadAll returns null or an empty list, a new FreeFitCMDSetSettings() is emitted;
     * otherwise the first row is. For example, with three stored rows only settings[0] reaches the
     * view.
     */
    fun getCMDSetSetting(): Disposable {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap {

                    val settings = DBManager.getMFreeFitCmdSetSettingsManager().loadAll()
                    val freeFitCMDSetSettings =  if (settings == null)  {
                        FreeFitCMDSetSettings()
                    }else if(settings.isEmpty()){
                        FreeFitCMDSetSettings()
                    }else{
                        settings[0]
                    }
                    Flowable.just(freeFitCMDSetSettings)

                }
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(
                    Consumer {
                        if (it != null) {
                            mView.onCMDSetSetting(it)
                        }else{
                            throw NullPointerException()
                        }
                    },
                    Consumer {
                        mView.onCMDSetSettingFail(it)
                    }
                )
    }

    /**
     * insertOrReplace runs inside flatMap, so a database exception ends in onCMDSetSettingFail. On
     * success the view gets back the same object it passed in.
     */
    fun updateCMDSetSetting(freeFitCMDSetSettings: FreeFitCMDSetSettings): Disposable {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap {
                    DBManager.getMFreeFitCmdSetSettingsManager().insertOrReplace(freeFitCMDSetSettings)
                    Flowable.just(freeFitCMDSetSettings)
                }
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(
                    Consumer {
                        mView.onCMDSetSetting(it)
                    },
                    Consumer {
                        mView.onCMDSetSettingFail(it)
                    }
                )
    }
}
