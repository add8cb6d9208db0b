/*
 * Loads the current user's sport records from the greenDAO store and hands them to the history
 * view. The user id comes from Hawk under "USER_ID", with 1 as the fallback when nothing is
 * stored. The query is built inside a flatMap, so it runs when the chain is subscribed rather than
 * when the method is called. The result list, or any thrown error, goes to the matching view
 * callback.
 */
package com.veldavio.aiwear.bracelet.module.record.presenter;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSportRecord;
import com.veldavio.aiwear.bracelet.module.record.view.HistoryRecordView;
import com.veldavio.aiwear.bracelet.utils.RxSchedulers;
import com.veldavio.aiwear.greendao.dao.FreeFitSportRecordDao;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.reactivestreams.Publisher;

public class HistoryRecordPresenter extends BasePresenter<HistoryRecordView> {



    /**
     * Returns the subscription so the caller can dispose it. The list arrives through
     * onSportRecordSuccess and is empty when no rows match the user id.
     */
    public Disposable querySportRecord() {

        // This Hawk read happens as soon as the method is called. The database work in the flatMap
        // below waits until subscription.
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<List<FreeFitSportRecord>>>() {
                    @Override
                    public Publisher<List<FreeFitSportRecord>> apply(Long aLong) throws Exception {
                        QueryBuilder<FreeFitSportRecord> queryBuilder = DBManager.INSTANCE.getMFreeFitSportRecordManager().getQueryBuilder();
                        long userId = Hawk.get("USER_ID", 1L);
                        // Rows are filtered to the user id and sorted by Id descending, so the row
                        // with the highest Id comes first.
                        List<FreeFitSportRecord> list = queryBuilder.where(FreeFitSportRecordDao.Properties.UserId.eq(userId)).orderDesc(FreeFitSportRecordDao.Properties.Id).list();
                        return Flowable.just(list);
                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<List<FreeFitSportRecord>>() {
                    @Override
                    public void accept(List<FreeFitSportRecord> freeFitSportRecords) throws Exception {
                        mView.onSportRecordSuccess(freeFitSportRecords);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any exception thrown by Hawk, the DAO manager or the query inside
                        // flatMap arrives here instead of at the success callback.
                        mView.onSportRecordFail(throwable);
                    }
                });
    }

}
