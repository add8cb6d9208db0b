/*
 * Loads weight records from the local database for today, the current week and the current month,
 * and hands each result to the bound RecordWeightView. Each query method builds its own one-shot
 * Flowable. It starts from the user id stored under "USER_ID" in Hawk, runs a greenDAO query
 * inside flatMap, passes through the shared scheduler and lifecycle transformers, and then calls a
 * success or failure callback on mView. Every query keeps only rows with weight above zero and
 * sorts them newest first by StartTimeInMillis. The returned Disposable lets the caller cancel a
 * pending query.
 */
package com.veldavio.aiwear.bracelet.module.record.presenter;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.bean.WeightBean;
import com.veldavio.aiwear.bracelet.module.record.view.RecordWeightView;
import com.veldavio.aiwear.bracelet.utils.DateUtils;
import com.veldavio.aiwear.bracelet.utils.RxSchedulers;
import com.veldavio.aiwear.greendao.dao.WeightBeanDao;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.reactivestreams.Publisher;

public class RecordWeightPresenter extends BasePresenter<RecordWeightView> {

    /**
     * Returns records whose stored Year, Month and Day match the device's current local date, so a
     * record counts as today's by its date fields rather than by its timestamp.
     */
    public Disposable queryTodayData() {
        // Hawk.get falls back to 1L when no USER_ID has been stored.
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<List<WeightBean>>>() {
                    @Override
                    public Publisher<List<WeightBean>> apply(Long userId) throws Exception {
                        long timeInMillis = System.currentTimeMillis();
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(timeInMillis);
                        int year = calendar.get(Calendar.YEAR);
                        // Calendar.MONTH is zero-based, which is why the query below adds one; on
                        // 5 March it yields 2, and the Month column is matched against 3.
                        int month = calendar.get(Calendar.MONTH);
                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                        // Any exception thrown while querying inside flatMap ends the stream with
                        // an error, which reaches onTodayDataFail instead of the success callback.
                        List<WeightBean> list = DBManager.INSTANCE
                                .getMWeightBeanManager()
                                .getQueryBuilder()
                                .where(WeightBeanDao.Properties.Year.eq(year),
                                        WeightBeanDao.Properties.Month.eq(month + 1),
                                        WeightBeanDao.Properties.Day.eq(day),
                                        WeightBeanDao.Properties.Weight.gt(0))
                                .orderDesc(WeightBeanDao.Properties.StartTimeInMillis)
                                .list();
                        // The list may be empty when nothing was recorded today; it is still
                        // delivered to onTodayDataSuccess.
                        return Flowable.just(list);
                    }
                })
                .compose(RxSchedulers.<List<WeightBean>>rxSchedulerFlowableHelper())
                .compose(mView.<List<WeightBean>>bindToLifecycle())
                .subscribe(new Consumer<List<WeightBean>>() {
                    @Override
                    public void accept(List<WeightBean> list) throws Exception {
                        mView.onTodayDataSuccess(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onTodayDataFail(throwable);
                    }
                });
    }


    /**
     * Returns records whose start timestamp lies between the first and seventh entries of the week
     * list from DateUtils, with both bounds inclusive.
     */
    public Disposable queryWeekData() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<List<WeightBean>>>() {
                    @Override
                    public Publisher<List<WeightBean>> apply(@io.reactivex.annotations.NonNull Long integer) throws Exception {
                        long currentTimeMillis = System.currentTimeMillis();
                        // The query reads indexes 0 and 6, so this list must hold at least seven
                        // entries; a shorter list throws, and the error goes to onWeekDataFail.
                        List<Long> dayOfWeekTimeInMillis = DateUtils.getDayOfWeekTimeInMillisFromLong(currentTimeMillis);

                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(currentTimeMillis);
                        int year = calendar.get(Calendar.YEAR);
                        int month = calendar.get(Calendar.MONTH);
                        int day = calendar.get(Calendar.DAY_OF_MONTH);

                        // Unlike the today query, this one filters on the StartTimeInMillis
                        // timestamp, not on the stored Year, Month and Day fields.
                        List<WeightBean> list = DBManager.INSTANCE
                                .getMWeightBeanManager()
                                .getQueryBuilder()
                                .where(WeightBeanDao.Properties.StartTimeInMillis.ge(dayOfWeekTimeInMillis.get(0)),
                                        WeightBeanDao.Properties.StartTimeInMillis.le(dayOfWeekTimeInMillis.get(6)),
                                        WeightBeanDao.Properties.Weight.gt(0))
                                .orderDesc(WeightBeanDao.Properties.StartTimeInMillis)
                                .list();
                        // As in the other queries, rows with weight zero or below are left out, so
                        // a week with only such entries arrives as an empty list.
                        return Flowable.just(list);
                    }
                })
                .compose(RxSchedulers.<List<WeightBean>>rxSchedulerFlowableHelper())
                .compose(mView.<List<WeightBean>>bindToLifecycle())
                .subscribe(new Consumer<List<WeightBean>>() {
                    @Override
                    public void accept(List<WeightBean> weightBeans) throws Exception {
                        mView.onWeekDataSuccess(weightBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onWeekDataFail(throwable);
                    }
                });
    }

    /**
     * Follows the same pattern as the week query, but the range runs from the first to the last
     * entry of the month list, so its width follows however many days DateUtils returns.
     */
    public Disposable queryMonthData() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<List<WeightBean>>>() {
                    @Override
                    public Publisher<List<WeightBean>> apply(@io.reactivex.annotations.NonNull Long integer) throws Exception {
                        long currentTimeMillis = System.currentTimeMillis();
                        List<Long> dayOfMonthTimeInMillis = DateUtils.getDayOfMonthTimeInMillisFromLong(currentTimeMillis);

                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(currentTimeMillis);
                        int year = calendar.get(Calendar.YEAR);
                        int month = calendar.get(Calendar.MONTH);
                        int day = calendar.get(Calendar.DAY_OF_MONTH);

                        QueryBuilder<WeightBean> queryBuilder = DBManager.INSTANCE
                                .getMWeightBeanManager()
                                .getQueryBuilder();
                        // An empty month list makes get(0) throw, which is reported through
                        // onMonthDataFail rather than as an empty result.
                        Long ge = dayOfMonthTimeInMillis.get(0);
                        Long le = dayOfMonthTimeInMillis.get(dayOfMonthTimeInMillis.size() - 1);

                        List<WeightBean> list = queryBuilder.where(WeightBeanDao.Properties.StartTimeInMillis.ge(dayOfMonthTimeInMillis.get(0)),
                                WeightBeanDao.Properties.StartTimeInMillis.le(dayOfMonthTimeInMillis.get(dayOfMonthTimeInMillis.size() - 1)),
                                WeightBeanDao.Properties.Weight.gt(0))
                                .orderDesc(WeightBeanDao.Properties.StartTimeInMillis)
                                .list();
                        return Flowable.just(list);
                    }
                })
                .compose(RxSchedulers.<List<WeightBean>>rxSchedulerFlowableHelper())
                .compose(mView.<List<WeightBean>>bindToLifecycle())
                .subscribe(new Consumer<List<WeightBean>>() {
                    @Override
                    public void accept(List<WeightBean> weightBeans) throws Exception {
                        mView.onMonthDataSuccess(weightBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onMonthDataFail(throwable);
                    }
                });
    }
}
