/*
 * Loads heart-rate records from the local greenDAO store for the current day, week and month and
 * reports them to a RecordHeartRateView. Each query method builds a one-shot Flowable seeded with
 * the stored USER_ID, or 1 when none is stored. It runs the database query inside flatMap and
 * applies the shared scheduler and lifecycle transformers. It then sends either the result list to
 * the view's success callback or any thrown error to the matching fail callback. The methods share
 * no state beyond the inherited mView, may be called in any order, and each returns its Disposable
 * so the caller can cancel delivery.
 */
package com.veldavio.aiwear.bracelet.module.record.presenter;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitHeartBean;
import com.veldavio.aiwear.bracelet.module.record.view.RecordHeartRateView;
import com.veldavio.aiwear.bracelet.utils.DateUtils;
import com.veldavio.aiwear.bracelet.utils.RxSchedulers;
import com.veldavio.aiwear.greendao.dao.FreeFitHeartBeanDao;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.reactivestreams.Publisher;

/**
 * Holds no fields of its own. mView must already be set before any query method is called, because
 * mView.bindToLifecycle() is invoked while the chain is assembled, not when data arrives.
 */
public class RecordHeartRatePresenter extends BasePresenter<RecordHeartRateView> {
    /**
     * 获取最近一天的心率数据。
     */
    public Disposable queryTodayData() {
        // Flowable.just evaluates Hawk.get at call time on the calling thread, but which day is
        // queried is decided by the System.currentTimeMillis() read inside apply.
        return Flowable.just(Hawk.get("USER_ID",1L))
                .flatMap(new Function<Long, Publisher<List<FreeFitHeartBean>>>() {
                    @Override
                    public Publisher<List<FreeFitHeartBean>> apply(Long aLong) throws Exception {
                        long timeStamp = System.currentTimeMillis();
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(timeStamp);
                        int year = calendar.get(Calendar.YEAR);
                        // Calendar.MONTH is zero-based (0 for January), which is why the Month
                        // condition below compares with month + 1. Calendar.getInstance uses the
                        // default time zone, so "today" follows the device's zone.
                        int month = calendar.get(Calendar.MONTH);
                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                        QueryBuilder<FreeFitHeartBean> builder = DBManager.INSTANCE.getMFreeFitHeartBeanManager()
                                .getQueryBuilder();
                        // All conditions passed to where() are ANDed, so a row is kept only if it
                        // is for today's year, month and day and its max, min and average heart
                        // rates are all above zero. orderDesc puts the newest TimeMillis first.
                        // list() yields an empty list rather than an error when nothing matches.
                        return Flowable.just(builder.where(FreeFitHeartBeanDao.Properties.Year.eq(year ),
                                FreeFitHeartBeanDao.Properties.Month.eq(month + 1),
                                FreeFitHeartBeanDao.Properties.Day.eq(day),
                                FreeFitHeartBeanDao.Properties.MaxHeartRate.gt(0),
                                FreeFitHeartBeanDao.Properties.MinHeartRate.gt(0),
                                FreeFitHeartBeanDao.Properties.AvgHeartRate.gt(0))
                                .orderDesc(FreeFitHeartBeanDao.Properties.TimeMillis)
                                .list());
                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<List<FreeFitHeartBean>>() {
                    @Override
                    public void accept(List<FreeFitHeartBean> heartBeans) throws Exception {
                        // An empty list also arrives here, so the view must treat it as "no
                        // qualifying readings" rather than as a failure.
                        mView.onTodayDataSuccess(heartBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any exception thrown while building or running the query skips the
                        // success consumer and is delivered here instead.
                        mView.onTodayDataFail(throwable);
                    }
                });
    }

    /**
     * 获取最近一周的心率数据。
     */
    public Disposable queryWeekData() {
        return Flowable.just(Hawk.get("USER_ID",1L))
                .flatMap(new Function<Long, Publisher<List<FreeFitHeartBean>>>() {
                    @Override
                    public Publisher<List<FreeFitHeartBean>> apply(Long aLong) throws Exception {
                        long timeStamp = System.currentTimeMillis();
                        // Only the first and seventh entries of this list are read below, as
                        // inclusive TimeMillis bounds. If it holds fewer than seven values, get(6)
                        // throws IndexOutOfBoundsException, which is delivered to onWeekDataFail.
                        List<Long> times = DateUtils.getDayOfWeekTimeInMillisFromLong(timeStamp);

                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(timeStamp);
                        int year = calendar.get(Calendar.YEAR);
                        int month = calendar.get(Calendar.MONTH);
                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                        QueryBuilder<FreeFitHeartBean> builder = DBManager.INSTANCE.getMFreeFitHeartBeanManager()
                                .getQueryBuilder();
                        // The range is closed at both ends (ge and le). Unlike the day query, it
                        // filters on TimeMillis rather than the Year, Month and Day columns, with
                        // the same rule that all three heart-rate values be positive.
                        return Flowable.just(builder.where(FreeFitHeartBeanDao.Properties.TimeMillis.ge(times.get(0)),
                                FreeFitHeartBeanDao.Properties.TimeMillis.le(times.get(6)),
                                FreeFitHeartBeanDao.Properties.MaxHeartRate.gt(0),
                                FreeFitHeartBeanDao.Properties.MinHeartRate.gt(0),
                                FreeFitHeartBeanDao.Properties.AvgHeartRate.gt(0))
                                .orderDesc(FreeFitHeartBeanDao.Properties.TimeMillis)
                                .list());
                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<List<FreeFitHeartBean>>() {
                    @Override
                    public void accept(List<FreeFitHeartBean> heartBeans) throws Exception {
                        // Rows arrive newest TimeMillis first, and an empty list means no record
                        // in the week passed the filters.
                        mView.onWeekDataSuccess(heartBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onWeekDataFail(throwable);
                    }
                });
    }

    /**
     * 获取最近一个月的心率数据。
     */
    public Disposable queryMonthData() {
        return Flowable.just(Hawk.get("USER_ID",1L))
                .flatMap(new Function<Long, Publisher<List<FreeFitHeartBean>>>() {
                    @Override
                    public Publisher<List<FreeFitHeartBean>> apply(Long aLong) throws Exception {
                        long timeStamp = System.currentTimeMillis();
                        // The first and last entries bound the month, so an empty list makes
                        // get(0) throw and the error reaches onMonthDataFail.
                        List<Long> times = DateUtils.getDayOfMonthTimeInMillisFromLong(timeStamp);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(timeStamp);
                        int year = calendar.get(Calendar.YEAR);
                        int month = calendar.get(Calendar.MONTH);
                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                        QueryBuilder<FreeFitHeartBean> builder = DBManager.INSTANCE.getMFreeFitHeartBeanManager()
                                .getQueryBuilder();
                        // Same positive-value filters and newest-first ordering as the week query;
                        // only the upper bound comes from the list's last index instead of a fixed
                        // index 6.
                        return Flowable.just(builder.where(FreeFitHeartBeanDao.Properties.TimeMillis.ge(times.get(0)),
                                FreeFitHeartBeanDao.Properties.TimeMillis.le(times.get(times.size() - 1)),
                                FreeFitHeartBeanDao.Properties.MaxHeartRate.gt(0),
                                FreeFitHeartBeanDao.Properties.MinHeartRate.gt(0),
                                FreeFitHeartBeanDao.Properties.AvgHeartRate.gt(0))
                                .orderDesc(FreeFitHeartBeanDao.Properties.TimeMillis)
                                .list());
                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<List<FreeFitHeartBean>>() {
                    @Override
                    public void accept(List<FreeFitHeartBean> heartBeans) throws Exception {
                        mView.onMonthDataSuccess(heartBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onMonthDataFail(throwable);
                    }
                });
    }
}
