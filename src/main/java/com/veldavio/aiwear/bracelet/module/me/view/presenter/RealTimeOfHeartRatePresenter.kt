/*
 * Loads and saves the heart-rate screen's device settings in the local database and reports them
 * to RealTimeOfHeartRateView. It works in the same way that NotDisturbPresenter handles its
 * command settings, starting each stream from the stored USER_ID, which defaults to 1. Both
 * methods return their Disposable for the caller to keep and dispose.
 */
package com.veldavio.aiwear.bracelet.module.me.view.presenter

import com.orhanobut.hawk.Hawk
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter
import com.veldavio.aiwear.bracelet.db.manager.DBManager
import com.veldavio.aiwear.bracelet.device.bean.FreeFitDeviceSettings
import com.veldavio.aiwear.bracelet.utils.RxSchedulers

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * 心率监测设置Presenter
 */
class RealTimeOfHeartRatePresenter : BasePresenter<RealTimeOfHeartRateView>() {

    /**
     * Unlike the command settings load, a null list from loadAll is an error here: the
     * NullPointerException thrown inside flatMap reaches onDeviceSettingFail. An empty list yields
     * a new FreeFitDeviceSettings(), and two or more rows yield only deviceSettingsList[0].
     */
    fun getDeviceSetting(): Disposable {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap {
                    val deviceSettingsList = DBManager.getMFreeFitDeviceSettingsManager().loadAll()
                    if (deviceSettingsList == null) {
                        throw NullPointerException()
                    } else {
                        Flowable.just(
                            if (deviceSettingsList.isEmpty()) {
                                FreeFitDeviceSettings()
                            } else {
                                deviceSettingsList[0]
                            })
                    }
                }.compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(
                    Consumer<FreeFitDeviceSettings> {
                        mView.onDeviceSetting(it)
                    }, Consumer<Throwable> {
                        mView.onDeviceSettingFail(it)
                    }
                )
    }

    /**
     * Saves with insertOrReplace and then emits deviceSettings to onDeviceSetting, so the screen
     * is refreshed by the same callback as a load. Database errors go to onDeviceSettingFail.
     */
    fun updateDeviceSetting(deviceSettings: FreeFitDeviceSettings): Disposable {
        return Flowable.just(Hawk.get("USER_ID", 1L))
            .flatMap {
                DBManager.getMFreeFitDeviceSettingsManager().insertOrReplace(deviceSettings)
                Flowable.just(deviceSettings)
            }
            .compose(RxSchedulers.rxSchedulerFlowableHelper())
            .compose(mView.bindToLifecycle())
            .subscribe(
                Consumer {
                    mView.onDeviceSetting(it)
                },
                Consumer {
                    mView.onDeviceSettingFail(it)
                }
            )
    }
}
