/*
 * Writes one alarm entry to the local database and tells the alarm view how it went. A single-item
 * Flowable carries the database write through flatMap, the shared scheduler transformer and the
 * view's lifecycle binding. The result is then split between a success callback taking a boolean
 * and an error callback.
 */
package com.veldavio.aiwear.bracelet.module.me.setting.presenter;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitClockInfo;
import com.veldavio.aiwear.bracelet.module.me.setting.view.SetAlarmTimeView;
import com.veldavio.aiwear.bracelet.utils.RxSchedulers;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

public class SetAlarmTimePresenter extends BasePresenter<SetAlarmTimeView> {

    public Disposable addAlarm(FreeFitClockInfo clockInfo) {
        // Hawk.get is evaluated when addAlarm is called, with 1 as the default user id. The
        // caller, not the presenter, owns the Disposable returned here.
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<Boolean>>() {
                    @Override
                    public Publisher<Boolean> apply(Long aLong) throws Exception {
                        // A positive row id from insertOrReplace maps to true and anything else to
                        // false. A database exception goes to onAddAlarmError instead of either
                        // value.
                        if (DBManager.INSTANCE.getMFreeFitClockInfoManager().abstractDao().insertOrReplace(clockInfo) > 0) {
                            return Flowable.just(true);
                        } else {
                            return Flowable.just(false);
                        }
                    }
                }).compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        mView.onAddAlarmSuccess(aBoolean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onAddAlarmError(throwable);
                    }
                });
    }
}
