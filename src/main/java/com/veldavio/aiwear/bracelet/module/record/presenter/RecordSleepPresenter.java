/*
 * Loads sleep records from the local greenDAO store for the week, month or year that contains a
 * caller-supplied time, and passes them to a RecordSleepView. Each method wraps the time in a
 * one-shot Flowable, runs its queries in flatMap and applies the shared scheduler and lifecycle
 * transformers. It then routes the result to the view's data callback, or any error to the
 * matching fail callback. Results always arrive as a list of lists. The week and month methods put
 * one list inside an outer list of size one, while the year method returns twelve lists, one per
 * month.
 */
package com.veldavio.aiwear.bracelet.module.record.presenter;

import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSleepBean;
import com.veldavio.aiwear.bracelet.module.record.view.RecordSleepView;
import com.veldavio.aiwear.bracelet.utils.DateUtils;
import com.veldavio.aiwear.bracelet.utils.RxSchedulers;
import com.veldavio.aiwear.greendao.dao.FreeFitSleepBeanDao;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.reactivestreams.Publisher;

/**
 * Keeps no state of its own. mView must be set before any query method is called, because
 * bindToLifecycle() is invoked while the chain is built.
 */
public class RecordSleepPresenter extends BasePresenter<RecordSleepView> {

    /**
     * 获取所选日期所在周的睡眠数据。
     *
     * @param timeMillis  所选日期的毫秒值
     */
    public Disposable queryWeekData(long timeMillis) {
        return Flowable.just(timeMillis)
                .flatMap(new Function<Long, Publisher<List<List<FreeFitSleepBean>>>>() {
                    @Override
                    public Publisher<List<List<FreeFitSleepBean>>> apply(Long aLong) throws Exception {
                        // Exactly one element is added to this outer list below, so the view reads
                        // the week's rows from index 0.
                        List<List<FreeFitSleepBean>> results = new ArrayList<>();
                        // 获取当前周七天时间戳
                        List<Long> times = DateUtils.getDayOfWeekTimeInMillisFromLong(timeMillis);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(timeMillis);
                        int year = calendar.get(Calendar.YEAR);
                        int month = calendar.get(Calendar.MONTH);
                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                        QueryBuilder<FreeFitSleepBean> builder = DBManager.INSTANCE.getMFreeFitSleepBeanManager().getQueryBuilder();
                        // Rows are chosen by StartTimeMillis alone, inclusive at both ends. A
                        // sleep that starts inside the range is included even if it ends after the
                        // upper bound, and one that started before the lower bound is left out. If
                        // times holds fewer than seven entries, get(6) throws and onWeekDataFail
                        // is called.
                        results.add(builder.where(FreeFitSleepBeanDao.Properties.StartTimeMillis.ge(times.get(0)),
                                FreeFitSleepBeanDao.Properties.StartTimeMillis.le(times.get(6)))
                                .orderDesc(FreeFitSleepBeanDao.Properties.StartTimeMillis)
                                .list());
                        return Flowable.just(results);
                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<List<List<FreeFitSleepBean>>>() {
                    @Override
                    public void accept(List<List<FreeFitSleepBean>> heartBeans) throws Exception {
                        // heartBeans here carries the sleep lists built above. An empty inner list
                        // means no sleep started in the range; it is still delivered as data, not
                        // as a failure.
                        mView.onWeekData(heartBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onWeekDataFail(throwable);
                    }
                });
    }

    /**
     * 获取所选日期所在月的睡眠数据。
     */
    public Disposable queryMonthData(long timeMillis) {
        return Flowable.just(timeMillis)
                .flatMap(new Function<Long, Publisher<List<List<FreeFitSleepBean>>>>() {
                    @Override
                    public Publisher<List<List<FreeFitSleepBean>>> apply(Long aLong) throws Exception {
                        // The first and last entries of this list bound the month, so an empty
                        // list makes get(0) throw and sends the error to onMonthDataFail.
                        List<Long> times = DateUtils.getDayOfMonthTimeInMillisFromLong(timeMillis);
                        List<List<FreeFitSleepBean>> results = new ArrayList<>();
                        QueryBuilder<FreeFitSleepBean> builder = DBManager.INSTANCE.getMFreeFitSleepBeanManager().getQueryBuilder();
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(timeMillis);
                        int year = calendar.get(Calendar.YEAR);
                        int month = calendar.get(Calendar.MONTH);
                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                        // Uses the same inclusive StartTimeMillis filter and newest-first order as
                        // the week query, again as the only element of results.
                        results.add(builder.where(FreeFitSleepBeanDao.Properties.StartTimeMillis.ge(times.get(0)),
                                FreeFitSleepBeanDao.Properties.StartTimeMillis.le(times.get(times.size() - 1))
                                ).orderDesc(FreeFitSleepBeanDao.Properties.StartTimeMillis).list());
                        return Flowable.just(results);
                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<List<List<FreeFitSleepBean>>>() {
                    @Override
                    public void accept(List<List<FreeFitSleepBean>> heartBeans) throws Exception {
                        mView.onMonthData(heartBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Exceptions from the date helper, the index lookups or the database query
                        // all end up here.
                        mView.onMonthDataFail(throwable);
                    }
                });
    }

    /**
     * 获取所选年份每个月的睡眠数据。
     */
    public Disposable queryYearData(long timeMillis) {
        return Flowable.just(timeMillis)
                .flatMap(new Function<Long, Publisher<List<List<FreeFitSleepBean>>>>() {
                    @Override
                    public Publisher<List<List<FreeFitSleepBean>>> apply(Long aLong) throws Exception {
                        List<Long> times = DateUtils.getDayOfYearTimeInMillisFromLong(timeMillis);
                        List<List<FreeFitSleepBean>> results = new ArrayList<>();

                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(timeMillis);
                        // Only the year of timeMillis affects the result; any month or day within
                        // that year gives the same twelve lists.
                        int year = calendar.get(Calendar.YEAR);
                        // Months are queried as 1 to 12, so results.get(0) holds month 1 and
                        // results.get(11) holds month 12. A month without records still adds an
                        // empty list, so the outer size is always twelve.
                        for (int month = 1; month <= 12; month++) {
                            // A builder is taken inside the loop because greenDAO's where() adds
                            // to the conditions a builder already has. This keeps each pass
                            // limited to its own Year and Month pair.
                            QueryBuilder<FreeFitSleepBean> builder = DBManager.INSTANCE.getMFreeFitSleepBeanManager().getQueryBuilder();
                            // No orderDesc is applied here, unlike the week and month queries, so
                            // the view must not assume newest-first order within a month.
                            List<FreeFitSleepBean> datas = builder.where(FreeFitSleepBeanDao.Properties.Year.eq(year),
                                    FreeFitSleepBeanDao.Properties.Month.eq(month)).list();
                            results.add(datas);
                        }
                        return Flowable.just(results);
                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<List<List<FreeFitSleepBean>>>() {
                    @Override
                    public void accept(List<List<FreeFitSleepBean>> heartBeans) throws Exception {
                        mView.onYearData(heartBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onYearDataFail(throwable);
                    }
                });
    }

}
