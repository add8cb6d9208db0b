/*
 * Builds step, distance and calorie series for charts from the local database and delivers them to
 * the bound StatisticsSportView. The week, month and day-of-year methods ask DateUtils for one
 * timestamp per day in the period around the given time and look up each day's FreeFitStepsBean.
 * They put a zero-valued bean in place of any missing day, so the list holds one entry per day in
 * the order DateUtils returns. The year method instead hands back whatever the steps manager
 * returns. Each method returns a Disposable and reports through a matching data or failure
 * callback on mView.
 */
package com.veldavio.aiwear.bracelet.module.record.presenter;

import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitStepsBean;
import com.veldavio.aiwear.bracelet.module.record.view.StatisticsSportView;
import com.veldavio.aiwear.bracelet.utils.DateUtils;
import com.veldavio.aiwear.bracelet.utils.RxSchedulers;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Publisher;

public class StatisticsSportPresenter extends BasePresenter<StatisticsSportView> {

    /**
     * Takes a reference time rather than reading the clock, so the caller chooses which week is
     * shown; the captured currentTimeMillis and the emitted aLong are the same value.
     */
    public Disposable queryWeekData(long currentTimeMillis) {
        return Flowable.just(currentTimeMillis)
                .flatMap(new Function<Long, Publisher<List<FreeFitStepsBean>>>() {
                    @Override
                    public Publisher<List<FreeFitStepsBean>> apply(Long aLong) throws Exception {
                        // DateUtils decides the week boundaries and the time of day of each entry;
                        // this method only iterates over the returned timestamps.
                        List<Long> dayOfWeekTimeInMillis = DateUtils.getDayOfWeekTimeInMillisFromLong(currentTimeMillis);
                        List<FreeFitStepsBean> list = new ArrayList<>();
                        FreeFitStepsBean temp;
                        for (Long mill : dayOfWeekTimeInMillis) {
                            int step;
                            float distance;
                            float calorie;
                            // Each day is looked up separately, so there is one database query per
                            // timestamp in the list.
                            temp = DBManager.INSTANCE.getMFreeFitStepsBeanManager().queryDayStepData(mill, "yyyy-MM-dd");
                            // A day with a stored record keeps its steps, distance and calorie
                            // values, and a day without one gets a new bean with all three at
                            // zero; if only the first day in the list has data, every later entry
                            // is a zero bean.
                            if (temp != null) {
                                calorie = temp.getCalorie();
                                distance = temp.getDistance();
                                step = temp.getSteps();
                            } else {
                                temp = new FreeFitStepsBean();
                                calorie = 0;
                                distance = 0;
                                step = 0;
                            }
                            // The three setters run on both branches; for a found bean they write
                            // back the values just read, so only the zero-filled bean actually
                            // changes here.
                            temp.setSteps(step);
                            temp.setDistance(distance);
                            temp.setCalorie(calorie);
                            // Both branches overwrite the time fields with the day's timestamp
                            // from DateUtils, so every entry is keyed by that timestamp rather
                            // than by the time stored in the record.
                            temp.setTimeInMillis(mill);
                            temp.setTime(DateUtils.formatTime(mill, "yyyy-MM-dd HH:mm:ss"));
                            list.add(temp);
                        }
                        return Flowable.just(list);
                    }
                })
                .compose(RxSchedulers.<List<FreeFitStepsBean>>rxSchedulerFlowableHelper())
                .compose(mView.<List<FreeFitStepsBean>>bindToLifecycle())
                .subscribe(new Consumer<List<FreeFitStepsBean>>() {
                    @Override
                    public void accept(List<FreeFitStepsBean> weightBeans) throws Exception {
                        mView.onWeekData(weightBeans);
                    }
                }, new Consumer<Throwable>() {
                    // Any exception from DateUtils or from a lookup in the loop ends the stream
                    // and arrives here, so the view gets no partial list.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onWeekDataFail(throwable);
                    }
                });
    }

    /**
     * Applies the same per-day fill as the week method to every day DateUtils returns for the
     * month, so the list length equals that month's day count as DateUtils computes it.
     */
    public Disposable queryMonthData(long currentTimeMillis) {
        return Flowable.just(currentTimeMillis)
                .flatMap(new Function<Long, Publisher<List<FreeFitStepsBean>>>() {
                    @Override
                    public Publisher<List<FreeFitStepsBean>> apply(Long aLong) throws Exception {
                        List<Long> dayOfMonthTimeInMillis = DateUtils.getDayOfMonthTimeInMillisFromLong(currentTimeMillis);
                        List<FreeFitStepsBean> list = new ArrayList<>();
                        FreeFitStepsBean temp;
                        for (Long mill : dayOfMonthTimeInMillis) {
                            int step;
                            float distance;
                            float calorie;
                            temp = DBManager.INSTANCE.getMFreeFitStepsBeanManager().queryDayStepData(mill, "yyyy-MM-dd");
                            if (temp != null) {
                                calorie = temp.getCalorie();
                                distance = temp.getDistance();
                                step = temp.getSteps();
                            } else {
                                temp = new FreeFitStepsBean();
                                calorie = 0;
                                distance = 0;
                                step = 0;
                            }
                            temp.setSteps(step);
                            temp.setDistance(distance);
                            temp.setCalorie(calorie);
                            temp.setTimeInMillis(mill);
                            temp.setTime(DateUtils.formatTime(mill, "yyyy-MM-dd HH:mm:ss"));
                            list.add(temp);
                        }
                        return Flowable.just(list);
                    }
                })
                .compose(RxSchedulers.<List<FreeFitStepsBean>>rxSchedulerFlowableHelper())
                .compose(mView.<List<FreeFitStepsBean>>bindToLifecycle())
                .subscribe(new Consumer<List<FreeFitStepsBean>>() {
                    @Override
                    public void accept(List<FreeFitStepsBean> weightBeans) throws Exception {
                        mView.onMonthData(weightBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onMonthDataFail(throwable);
                    }
                });
    }

    //按月显示 (12个月)
    public Disposable queryYearData(long currentTimeMillis) {
        // Unlike the daily series, the manager's list is passed on unchanged, with no zero-filling
        // or timestamp rewriting in this class.
        return Flowable.just(currentTimeMillis)
                .flatMap(new Function<Long, Publisher<List<FreeFitStepsBean>>>() {
                    @Override
                    public Publisher<List<FreeFitStepsBean>> apply(Long aLong) throws Exception {
                        return Flowable.just(DBManager.INSTANCE.getMFreeFitStepsBeanManager().queryStepDateByYearMonth(aLong));
                    }
                })
                .compose(RxSchedulers.<List<FreeFitStepsBean>>rxSchedulerFlowableHelper())
                .compose(mView.<List<FreeFitStepsBean>>bindToLifecycle())
                .subscribe(new Consumer<List<FreeFitStepsBean>>() {
                    @Override
                    public void accept(List<FreeFitStepsBean> freeFitStepsBeans) throws Exception {
                        mView.onYearData(freeFitStepsBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onYearDataFail(throwable);
                    }
                });
    }

    /**
     * Builds a per-day series over the days DateUtils returns for the year of the given time, with
     * one lookup per day.
     */
    public Disposable queryDayOfYearData(long currentTimeMillis) {
        return Flowable.just(currentTimeMillis)
                .flatMap(new Function<Long, Publisher<List<FreeFitStepsBean>>>() {
                    @Override
                    public Publisher<List<FreeFitStepsBean>> apply(Long aLong) throws Exception {
                        List<Long> dayOfYearTimeInMillis = DateUtils.getDayOfYearTimeInMillisFromLong(currentTimeMillis);
                        FreeFitStepsBean temp;
                        List<FreeFitStepsBean> list = new ArrayList<>();
                        for (Long mill : dayOfYearTimeInMillis) {
                            temp = DBManager.INSTANCE.getMFreeFitStepsBeanManager()
                                    .queryDayStepData(mill, "yyyy-MM-dd");
                            // Only missing days get a new bean, with steps and distance at zero
                            // and the time fields set from the day's timestamp; unlike the week
                            // and month methods, calorie is not assigned here.
                            if (temp == null) {
                                FreeFitStepsBean stepsBean = new FreeFitStepsBean();
                                stepsBean.setSteps(0);
                                stepsBean.setDistance(0);
                                stepsBean.setTimeInMillis(mill);
                                stepsBean.setTime(DateUtils.formatTime(mill, "yyyy-MM-dd HH:mm:ss"));
                                list.add(stepsBean);
                            } else {
                                // Found beans are added as they come from the manager, so their
                                // time fields keep the stored values instead of being replaced by
                                // the day's timestamp.
                                list.add(temp);
                            }
                        }
                        return Flowable.just(list);
                    }
                })
                .compose(RxSchedulers.<List<FreeFitStepsBean>>rxSchedulerFlowableHelper())
                .compose(mView.<List<FreeFitStepsBean>>bindToLifecycle())
                .subscribe(new Consumer<List<FreeFitStepsBean>>() {
                    @Override
                    public void accept(List<FreeFitStepsBean> freeFitStepsBeans) throws Exception {
                        mView.onDayOfYearData(freeFitStepsBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onDayOfYearDataFail(throwable);
                    }
                });
    }
}
