/*
 * Queries blood-pressure readings for one day, the current week or the current month, and delivers
 * each list to its own pair of view callbacks. All three methods drop readings whose diastolic or
 * systolic value is not above zero, and list the newest StartTimeInMillis first. The day query
 * matches formatted date text inside TimeStr. The week and month queries compare StartTimeInMillis
 * against millisecond bounds that DateUtils derives from the current clock. Each method returns
 * its Disposable and routes any exception raised while querying to the matching fail callback.
 */
package com.veldavio.aiwear.bracelet.module.record.presenter;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitBloodPressure;
import com.veldavio.aiwear.bracelet.module.record.view.RecordBloodPressureView;
import com.veldavio.aiwear.bracelet.utils.DateUtils;
import com.veldavio.aiwear.bracelet.utils.RxSchedulers;
import com.veldavio.aiwear.greendao.dao.FreeFitBloodPressureDao;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.reactivestreams.Publisher;

public class RecordBloodPressurePresenter extends BasePresenter<RecordBloodPressureView> {

    /**
     * searchDate is a millisecond timestamp, and only its formatted day is used. Any two
     * timestamps that format to the same "yyyy-MM-dd" text give the same result.
     */
    public Disposable queryTodayData(long searchDate) {
        return Flowable.just(searchDate)
                .flatMap(new Function<Long, Publisher<List<FreeFitBloodPressure>>>() {
                    @Override
                    public Publisher<List<FreeFitBloodPressure>> apply(Long aLong) throws Exception {
                        String startTime = DateUtils.formatTime(searchDate, "yyyy-MM-dd");
                        QueryBuilder<FreeFitBloodPressure> queryBuilder = DBManager.INSTANCE.getMFreeFitBloodPressureManager().getQueryBuilder();
                        // The pattern is "%" + day text + "%", so a row matches whenever its
                        // TimeStr contains the day text anywhere, whatever time part surrounds it.
                        // Rows with either pressure at zero or below are excluded in the same
                        // query.
                        List<FreeFitBloodPressure> todayData = queryBuilder.where(FreeFitBloodPressureDao.Properties.TimeStr.like("%" + startTime + "%"),
                                FreeFitBloodPressureDao.Properties.DiastolicPressure.gt(0),
                                FreeFitBloodPressureDao.Properties.SystolicPressure.gt(0)
                        )
                                .orderDesc(FreeFitBloodPressureDao.Properties.StartTimeInMillis)
                                .list();
                        return Flowable.just(todayData);
                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<List<FreeFitBloodPressure>>() {
                    @Override
                    public void accept(List<FreeFitBloodPressure> freeFitBloodPressures) throws Exception {
                        // The list may be empty when no reading of that day has both pressures
                        // positive.
                        mView.onTodayData(freeFitBloodPressures);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onTodayDataFail(throwable);
                    }
                });
    }


    /**
     * The range is computed from System.currentTimeMillis() at subscription time, so the result
     * covers the week containing that moment. The searchDate value only feeds the first emission.
     */
    public Disposable queryWeekData(long searchDate) {
        return Flowable.just(searchDate)
                .flatMap(new Function<Long, Publisher<List<FreeFitBloodPressure>>>() {
                    @Override
                    public Publisher<List<FreeFitBloodPressure>> apply(Long aLong) throws Exception {
                        long date = System.currentTimeMillis();
                        // Entries 0 and 6 of this list become the inclusive lower and upper bounds
                        // on StartTimeInMillis. If DateUtils returns fewer than seven entries,
                        // get(6) throws and onWeekDataFail receives the exception.
                        List<Long> list = DateUtils.getDayOfWeekTimeInMillisFromLong(date);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(date);
                        int year = calendar.get(Calendar.YEAR);
                        int month = calendar.get(Calendar.MONTH);
                        int day = calendar.get(Calendar.DATE);
                        QueryBuilder<FreeFitBloodPressure> queryBuilder = DBManager.INSTANCE.getMFreeFitBloodPressureManager().getQueryBuilder();
                        // ge and le make both ends inclusive, so a reading stamped exactly on
                        // either bound is kept.
                        List<FreeFitBloodPressure> totalData = queryBuilder.where(FreeFitBloodPressureDao.Properties.StartTimeInMillis.ge(list.get(0)),
                                FreeFitBloodPressureDao.Properties.StartTimeInMillis.le(list.get(6)),
                                FreeFitBloodPressureDao.Properties.DiastolicPressure.gt(0),
                                FreeFitBloodPressureDao.Properties.SystolicPressure.gt(0)
                        )
                                .orderDesc(FreeFitBloodPressureDao.Properties.StartTimeInMillis)
                                .list();
                        return Flowable.just(totalData);
                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<List<FreeFitBloodPressure>>() {
                    @Override
                    public void accept(List<FreeFitBloodPressure> freeFitBloodPressures) throws Exception {
                        mView.onWeekDataSuccess(freeFitBloodPressures);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onWeekDataFail(throwable);
                    }
                });
    }

    /**
     * Like the week query, the range is taken from the current clock when the chain runs, not from
     * searchDate.
     */
    public Disposable queryMonthData(long searchDate) {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<List<FreeFitBloodPressure>>>() {
                    @Override
                    public Publisher<List<FreeFitBloodPressure>> apply(Long aLong) throws Exception {
                        long date = System.currentTimeMillis();
                        // The first and last entries bound the range, so the span follows however
                        // many values DateUtils returns for the month. An empty list makes get(0)
                        // throw, and that error reaches onMonthDataFail.
                        List<Long> lists = DateUtils.getDayOfMonthTimeInMillisFromLong(date);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(date);
                        int year = calendar.get(Calendar.YEAR);
                        int month = calendar.get(Calendar.MONTH);
                        int day = calendar.get(Calendar.DATE);
                        QueryBuilder<FreeFitBloodPressure> queryBuilder = DBManager.INSTANCE.getMFreeFitBloodPressureManager().getQueryBuilder();
                        // The positive-pressure filters match the day and week queries, so all
                        // three views receive only rows with both values above zero.
                        List<FreeFitBloodPressure> totalData = queryBuilder.where(
                                FreeFitBloodPressureDao.Properties.StartTimeInMillis.ge(lists.get(0)),
                                FreeFitBloodPressureDao.Properties.StartTimeInMillis.le(lists.get(lists.size() - 1)),
                                FreeFitBloodPressureDao.Properties.DiastolicPressure.gt(0),
                                FreeFitBloodPressureDao.Properties.SystolicPressure.gt(0)
                        )
                                .orderDesc(FreeFitBloodPressureDao.Properties.StartTimeInMillis)
                                .list();
                        return Flowable.just(totalData);
                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<List<FreeFitBloodPressure>>() {
                    @Override
                    public void accept(List<FreeFitBloodPressure> freeFitBloodPressures) throws Exception {
                        mView.onMonthDataSuccess(freeFitBloodPressures);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure in the DateUtils call, the DAO lookup or the query itself is
                        // reported here.
                        mView.onMonthDataFail(throwable);
                    }
                });
    }
}
