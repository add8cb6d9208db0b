/*
 * Reads and writes the electric-shock settings table through the shared DAO session, each time
 * inside a Flowable that RxSchedulers runs on an io thread and delivers on the main thread. Each
 * result or error goes to the matching ElectricShockSetView callback. Every subscription is bound
 * to the view's lifecycle and handed to addDisposable, and mView is dereferenced when the chain is
 * built, so both methods need the view attached when they are called.
 */
package com.veldavio.aiwear.bracelet.module.me.setting.presenter;

import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitElectricShockSetBean;
import com.veldavio.aiwear.bracelet.utils.RxSchedulers;

import java.util.List;

import io.reactivex.Flowable;

/**
 * Loads and saves the electric-shock settings, one row in its table.
 */
public class ElectricShockSetPresenter extends BasePresenter<ElectricShockSetView> {

    /**
     * With no saved row the view gets a NullPointerException, which it takes as "no settings yet".
     */
    public void getElectricShockSetData() {
        addDisposable(Flowable.fromCallable(() -> {
            List<FreeFitElectricShockSetBean> list = DBManager.INSTANCE.getDaoSession().getFreeFitElectricShockSetBeanDao().loadAll();
            if (list.isEmpty()) {
                throw new NullPointerException("no electric-shock settings saved");
            }
            // Only the first loaded row is used; any further rows are ignored.
            return list.get(0);
        })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(set -> mView.onGetElectricShockSetSuccess(set),
                        throwable -> mView.onGetElectricShockSetFail(throwable)));
    }

    public void updateElectricShockSet(FreeFitElectricShockSetBean freeFitElectricShockSet) {
        addDisposable(Flowable.fromCallable(() -> {
            // insertOrReplace overwrites a row whose key matches the bean's, so saving a bean that
            // came from getElectricShockSetData updates that row instead of adding one.
            DBManager.INSTANCE.getDaoSession().getFreeFitElectricShockSetBeanDao().insertOrReplace(freeFitElectricShockSet);
            // The same object that was saved is passed on, so the success callback gets exactly
            // what the caller gave.
            return freeFitElectricShockSet;
        })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(set -> mView.onUpdateElectricShockSetSuccess(set),
                        throwable -> mView.onUpdateElectricShockSetFail(throwable)));
    }
}
