/*
 * Saves one sport record into the local database through a reactive chain and reports the outcome
 * to InMotionView. The insert runs inside flatMap, so it is bound by the schedulers RxSchedulers
 * applies, and the chain is tied to the view's lifecycle. Success and failure each go to their own
 * view callback.
 */
package com.veldavio.aiwear.bracelet.module.sport.presenter;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSportRecord;
import com.veldavio.aiwear.bracelet.module.sport.view.InMotionView;
import com.veldavio.aiwear.bracelet.utils.RxSchedulers;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

/**
 * desc   :运动中
 */
public class InMotionPresenter extends BasePresenter<InMotionView> {

    /**
     * The returned Disposable lets the caller cancel the save; the lifecycle transformer can also
     * end it.
     */
    public Disposable saveSportData(FreeFitSportRecord freeFitSportRecord) {

        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<Boolean>>() {
                    @Override
                    public Publisher<Boolean> apply(Long userId) throws Exception {
                        // The Boolean from insertOrReplace is passed on as is, so a false result
                        // still reaches onSaveSportDataSuccess rather than the failure path.
                        boolean isSaveSuccess = DBManager.INSTANCE.getMFreeFitSportRecordManager()
                                .insertOrReplace(freeFitSportRecord);
                        return Flowable.just(isSaveSuccess);
                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isSaveSuccess) throws Exception {
                        mView.onSaveSportDataSuccess(isSaveSuccess);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any exception thrown by the insert ends up here instead of crashing the
                        // chain.
                        mView.onSaveSportDataFail(throwable);
                    }
                });
    }
}
