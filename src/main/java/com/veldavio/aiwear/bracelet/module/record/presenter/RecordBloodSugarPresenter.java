/*
 * Loads FreeFitBloodOxygenBean records for today, the current week and the current month, and
 * pushes each list to the corresponding RecordBloodSugarView callbacks. Every query keeps only
 * rows with BloodOxygen above zero and sorts them by StartTimeInMillis, newest first. Today is
 * matched on the stored Year, Month and Day columns taken from a Calendar. The week and month use
 * millisecond bounds from DateUtils. All three read the clock inside their flatMap, so the period
 * is fixed at subscription time, and any exception there goes to the fail callback.
 */
package com.veldavio.aiwear.bracelet.module.record.presenter;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitBloodOxygenBean;
import com.veldavio.aiwear.bracelet.module.record.view.RecordBloodSugarView;
import com.veldavio.aiwear.bracelet.utils.DateUtils;
import com.veldavio.aiwear.bracelet.utils.RxSchedulers;
import com.veldavio.aiwear.greendao.dao.FreeFitBloodOxygenBeanDao;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.reactivestreams.Publisher;

public class RecordBloodSugarPresenter extends BasePresenter<RecordBloodSugarView> {

    /**
     * "Today" is the day given by the device clock in the default time zone when the query runs,
     * since Calendar.getInstance uses that zone.
     */
    public Disposable queryTodayData() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<List<FreeFitBloodOxygenBean>>>() {
                    @Override
                    public Publisher<List<FreeFitBloodOxygenBean>> apply(Long aLong) throws Exception {
                        long date = System.currentTimeMillis();
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(date);
                        int year = calendar.get(Calendar.YEAR);
                        int month = calendar.get(Calendar.MONTH);
                        int day = calendar.get(Calendar.DATE);
                        QueryBuilder<FreeFitBloodOxygenBean> queryBuilder = DBManager.INSTANCE.getMFreeFitBloodOxygenManager().getQueryBuilder();
                        // Calendar.MONTH counts from 0, so one is added before matching. The
                        // stored Month column is compared as 1-based: a January reading must have
                        // Month 1 while Calendar reports 0. Year and Day are compared as Calendar
                        // gives them.
                        List<FreeFitBloodOxygenBean> todayData = queryBuilder.where(
                                FreeFitBloodOxygenBeanDao.Properties.Year.eq(year),
                                FreeFitBloodOxygenBeanDao.Properties.Month.eq(month + 1),
                                FreeFitBloodOxygenBeanDao.Properties.BloodOxygen.gt(0),
                                FreeFitBloodOxygenBeanDao.Properties.Day.eq(day)
                        )
                                .orderDesc(FreeFitBloodOxygenBeanDao.Properties.StartTimeInMillis)
                                .list();
                        return Flowable.just(todayData);
                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<List<FreeFitBloodOxygenBean>>() {
                    @Override
                    public void accept(List<FreeFitBloodOxygenBean> freeFitBloodOxygenBeans) throws Exception {
                        // An empty list is delivered here, not an error, when no positive reading
                        // exists for today.
                        mView.onTodayDataSuccess(freeFitBloodOxygenBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onTodayDataFail(throwable);
                    }
                });
    }


    /**
     * Each call covers the week that contains the current moment. The returned Disposable can be
     * disposed to stop delivery to the view.
     */
    public Disposable queryWeekData() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<List<FreeFitBloodOxygenBean>>>() {
                    @Override
                    public Publisher<List<FreeFitBloodOxygenBean>> apply(Long aLong) throws Exception {
                        long date = System.currentTimeMillis();
                        // Only entries 0 and 6 of the DateUtils list are used, as inclusive
                        // bounds. A list shorter than seven throws inside flatMap and lands in
                        // onWeekDataFail.
                        List<Long> list = DateUtils.getDayOfWeekTimeInMillisFromLong(date);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(date);
                        int year = calendar.get(Calendar.YEAR);
                        int month = calendar.get(Calendar.MONTH);
                        int day = calendar.get(Calendar.DATE);
                        QueryBuilder<FreeFitBloodOxygenBean> queryBuilder = DBManager.INSTANCE.getMFreeFitBloodOxygenManager().getQueryBuilder();
                        // Unlike the today query, this range ignores the Year, Month and Day
                        // columns and relies on StartTimeInMillis alone.
                        List<FreeFitBloodOxygenBean> totalData = queryBuilder.where(
                                FreeFitBloodOxygenBeanDao.Properties.StartTimeInMillis.ge(list.get(0)),
                                FreeFitBloodOxygenBeanDao.Properties.StartTimeInMillis.le(list.get(6)),
                                FreeFitBloodOxygenBeanDao.Properties.BloodOxygen.gt(0)
                        )
                                .orderDesc(FreeFitBloodOxygenBeanDao.Properties.StartTimeInMillis)
                                .list();
                        return Flowable.just(totalData);
                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<List<FreeFitBloodOxygenBean>>() {
                    @Override
                    public void accept(List<FreeFitBloodOxygenBean> freeFitBloodOxygenBeans) throws Exception {
                        mView.onWeekDataSuccess(freeFitBloodOxygenBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors from DateUtils, the DAO manager or the query all end up here.
                        mView.onWeekDataFail(throwable);
                    }
                });
    }


    /**
     * Same chain as the week query, but bounded by the first and last entries of the month list,
     * so the span follows however many values DateUtils returns.
     */
    public Disposable queryMonthData() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<List<FreeFitBloodOxygenBean>>>() {
                    @Override
                    public Publisher<List<FreeFitBloodOxygenBean>> apply(Long aLong) throws Exception {
                        long date = System.currentTimeMillis();
                        List<Long> lists = DateUtils.getDayOfMonthTimeInMillisFromLong(date);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(date);
                        int year = calendar.get(Calendar.YEAR);
                        int month = calendar.get(Calendar.MONTH);
                        int day = calendar.get(Calendar.DATE);
                        QueryBuilder<FreeFitBloodOxygenBean> queryBuilder = DBManager.INSTANCE.getMFreeFitBloodOxygenManager().getQueryBuilder();
                        // Both bounds are inclusive. An empty month list makes get(0) throw, and
                        // the exception goes to onMonthDataFail instead of returning an empty
                        // result.
                        List<FreeFitBloodOxygenBean> totalData = queryBuilder.where(
                                FreeFitBloodOxygenBeanDao.Properties.StartTimeInMillis.ge(lists.get(0)),
                                FreeFitBloodOxygenBeanDao.Properties.StartTimeInMillis.le(lists.get(lists.size() - 1)),
                                FreeFitBloodOxygenBeanDao.Properties.BloodOxygen.gt(0)
                        )
                                .orderDesc(FreeFitBloodOxygenBeanDao.Properties.StartTimeInMillis)
                                .list();
                        return Flowable.just(totalData);
                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<List<FreeFitBloodOxygenBean>>() {
                    @Override
                    public void accept(List<FreeFitBloodOxygenBean> freeFitBloodOxygenBeans) throws Exception {
                        // Rows arrive newest first, so index 0 holds the latest positive reading
                        // in the month range.
                        mView.onMonthDataSuccess(freeFitBloodOxygenBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // This is the only path by which a failure of the month query reaches the
                        // view.
                        mView.onMonthDataFail(throwable);
                    }
                });
    }
}
