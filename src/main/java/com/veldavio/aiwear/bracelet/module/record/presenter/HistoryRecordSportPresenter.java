/*
 * Serves the per-sport history screen with two independent queries: records of one sport type for
 * the current user, and one stored user profile. Each method reads Hawk's "USER_ID" (fallback 1)
 * at call time, then runs its greenDAO query in a flatMap when subscribed. It applies the
 * RxSchedulers transformer and the view's lifecycle transformer, then reports to the view. The
 * records query also calls hideLoading on both outcomes; the profile query leaves the loading
 * state alone.
 */
package com.veldavio.aiwear.bracelet.module.record.presenter;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSportRecord;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitUserInfo;
import com.veldavio.aiwear.bracelet.module.record.view.HistoryRecordSportView;
import com.veldavio.aiwear.bracelet.utils.RxSchedulers;
import com.veldavio.aiwear.greendao.dao.FreeFitSportRecordDao;
import com.veldavio.aiwear.greendao.dao.FreeFitUserInfoDao;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.reactivestreams.Publisher;

public class HistoryRecordSportPresenter extends BasePresenter<HistoryRecordSportView> {


    /**
     * sportType is shifted by one before matching. A caller passing 0 gets rows whose stored
     * SportType is 1, and passing 2 gets rows with 3.
     */
    public Disposable querySportRecord(int sportType) {

        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<List<FreeFitSportRecord>>>() {
                    @Override
                    public Publisher<List<FreeFitSportRecord>> apply(Long aLong) throws Exception {
                        QueryBuilder<FreeFitSportRecord> queryBuilder = DBManager.INSTANCE.getMFreeFitSportRecordManager().getQueryBuilder();
                        long userId = Hawk.get("USER_ID", 1L);
                        // Both conditions must hold. Results come back with the latest StartTime
                        // first rather than in Id order.
                        List<FreeFitSportRecord> list = queryBuilder.where(FreeFitSportRecordDao.Properties.UserId.eq(userId),
                                FreeFitSportRecordDao.Properties.SportType.eq(sportType + 1)).orderDesc(FreeFitSportRecordDao.Properties.StartTime).list();
                        return Flowable.just(list);
                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<List<FreeFitSportRecord>>() {
                    @Override
                    public void accept(List<FreeFitSportRecord> freeFitSportRecords) throws Exception {
                        // hideLoading runs before the data callback here and before the error
                        // callback below, so the indicator is cleared whichever way the query
                        // ends.
                        mView.hideLoading();
                        mView.onSportRecordSuccess(freeFitSportRecords);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideLoading();
                        mView.onSportRecordFail(throwable);
                    }
                });
    }


    /**
     * Emits exactly one non-null FreeFitUserInfo per call: the row with the largest Id in the
     * table, or a freshly constructed instance when the table is empty.
     */
    public Disposable getUserInfo() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<FreeFitUserInfo>>() {
                    @Override
                    public Publisher<FreeFitUserInfo> apply(Long aLong) throws Exception {
                        QueryBuilder<FreeFitUserInfo> queryBuilder = DBManager.INSTANCE.getMFreeFitUserInfoManager().getQueryBuilder();
                        // No where clause is applied, so the descending Id order alone decides
                        // which stored profile is picked.
                        List<FreeFitUserInfo> freeFitUserInfos = queryBuilder.orderDesc(FreeFitUserInfoDao.Properties.Id).list();
                        // With zero rows, get(0) would throw an IndexOutOfBoundsException. This
                        // branch supplies a default instance, so the view still gets
                        // onUserInfoSuccess.
                        if (freeFitUserInfos.size() == 0) {
                            return Flowable.just(new FreeFitUserInfo());
                        } else {
                            return Flowable.just(freeFitUserInfos.get(0));
                        }

                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<FreeFitUserInfo>() {
                    @Override
                    public void accept(FreeFitUserInfo freeFitUserInfo) throws Exception {
                        mView.onUserInfoSuccess(freeFitUserInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors raised while building or running the profile query reach the view
                        // here.
                        mView.onUserInfoFail(throwable);
                    }
                });
    }
}
