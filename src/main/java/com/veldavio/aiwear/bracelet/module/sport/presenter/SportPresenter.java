/*
 * Reads every stored sport record whose sport type equals the given value, newest StartTime first,
 * and delivers the list with that type to SportView. The query runs inside flatMap under the
 * schedulers RxSchedulers applies, and the chain is tied to the view's lifecycle. Errors go to
 * onSportRecordFail.
 */
package com.veldavio.aiwear.bracelet.module.sport.presenter;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSportRecord;
import com.veldavio.aiwear.bracelet.module.sport.view.SportView;
import com.veldavio.aiwear.bracelet.utils.RxSchedulers;
import com.veldavio.aiwear.greendao.dao.FreeFitSportRecordDao;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import org.reactivestreams.Publisher;

public class SportPresenter extends BasePresenter<SportView> {

    /**
     * sportType is final so the anonymous classes below can capture it.
     */
    public Disposable querySportData(final int sportType) {

        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<List<FreeFitSportRecord>>>() {
                    @Override
                    public Publisher<List<FreeFitSportRecord>> apply(Long userId) throws Exception {
                        // Sorting is on StartTime descending: records starting at 100, 300 and 200
                        // come back as 300, 200, 100; no matches gives an empty list, not an
                        // error.
                        List<FreeFitSportRecord> list = DBManager.INSTANCE.getMFreeFitSportRecordManager().getQueryBuilder()
                                .where(FreeFitSportRecordDao.Properties.SportType.eq(sportType))
                                .orderDesc(FreeFitSportRecordDao.Properties.StartTime)
                                .list();
                        return Flowable.just(list);
                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<List<FreeFitSportRecord>>() {
                    @Override
                    public void accept(List<FreeFitSportRecord> list) throws Exception {
                        // The sport type is echoed back so the view can tell which query answered
                        // when several are running.
                        mView.onSportRecordSuccess(list, sportType);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Query exceptions are reported here instead of crashing the chain.
                        mView.onSportRecordFail(throwable);
                    }
                });
    }
}
