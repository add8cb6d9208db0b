/*
 * Reads and writes step records and the user's profile in the local greenDAO store on behalf of a
 * RecordSportView. Every method starts a one-shot Flowable or Observable from the stored USER_ID,
 * or 1 when none is stored. It does its database work inside flatMap or map and applies the shared
 * scheduler and lifecycle transformers. The outcome goes to a matching pair of view callbacks, one
 * for success and one for failure. Lookups that find nothing become an error carrying a
 * message-less NullPointerException, so "no data" and a real database failure both land in the
 * fail callback. Every method except insertOrReplaceFreeFitStepBean2 returns its Disposable; that
 * one registers it through addDisposable.
 */
package com.veldavio.aiwear.bracelet.module.record.presenter;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitStepsBean;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitUserInfo;
import com.veldavio.aiwear.bracelet.module.record.view.RecordSportView;
import com.veldavio.aiwear.bracelet.utils.DateUtils;
import com.veldavio.aiwear.bracelet.utils.RxSchedulers;
import com.veldavio.aiwear.greendao.dao.FreeFitStepsBeanDao;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Date;
import java.util.List;

import org.reactivestreams.Publisher;

/**
 * Keeps no fields of its own. mView must be set before any method runs, since
 * mView.bindToLifecycle() is called while each chain is assembled.
 */
public class RecordSportPresenter extends BasePresenter<RecordSportView> {

    /**
     * 查询当前用户信息。
     */
    public Disposable getUserInfo() {
        return Flowable.just(Hawk.get("USER_ID",1L))
                .flatMap(new Function<Long, Publisher<FreeFitUserInfo>>() {
                    @Override
                    public Publisher<FreeFitUserInfo> apply(Long s) throws Exception {
                        // The profile is looked up by the id read from Hawk, so when USER_ID was
                        // never stored the lookup uses 1.
                        FreeFitUserInfo info = DBManager.INSTANCE.getMFreeFitUserInfoManager().queryByUserId(s);
                        if (info != null) {
                            return Flowable.just(info);
                        } else {
                            // A missing profile is turned into an error so that onQueryFail fires.
                            // The exception has no message, so the view cannot tell it apart from
                            // other NullPointerExceptions by its text.
                            return Flowable.error(new NullPointerException());
                        }
                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<FreeFitUserInfo>() {
                    @Override
                    public void accept(FreeFitUserInfo info) throws Exception {
                        mView.onQuerySuccess(info);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onQueryFail(throwable);
                    }
                });
    }

    /**
     * 查询指定日期的总共步数信息。
     *
     * @param timeMillis 查询指定时间的毫秒值。
     */
    public Disposable getDayStepData(long timeMillis) {
        return Flowable.just(Hawk.get("USER_ID",1L))
                .flatMap(new Function<Long, Publisher<FreeFitStepsBean>>() {
                    @Override
                    public Publisher<FreeFitStepsBean> apply(Long s) throws Exception {
                        // The given time is passed through DateUtils.getStartTimeStampOfDay before
                        // the lookup, so the manager is queried with that derived value rather
                        // than with timeMillis itself.
                        FreeFitStepsBean info = DBManager.INSTANCE.getMFreeFitStepsBeanManager().queryDayStepData(
                                DateUtils.getStartTimeStampOfDay(new Date(timeMillis))
                        );
                        if (info != null) {
                            return Flowable.just(info);
                        } else {
                            // A null from queryDayStepData becomes an error, so "no record for
                            // that day" is reported through onDayStepFail, not onDayStepSuccess.
                            return Flowable.error(new NullPointerException());
                        }
                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<FreeFitStepsBean>() {
                    @Override
                    public void accept(FreeFitStepsBean infos) throws Exception {
                        mView.onDayStepSuccess(infos);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onDayStepFail(throwable);
                    }
                });
    }

    /**
     * 查询最近一次的实时步数。
     */
    public Disposable getRealTimeDetail(long timeMillis) {
        return Flowable.just(Hawk.get("USER_ID",1L))
                .flatMap(new Function<Long, Publisher<FreeFitStepsBean>>() {
                    @Override
                    public Publisher<FreeFitStepsBean> apply(Long s) throws Exception {
                        // Loads every row with Type 2, newest TimeInMillis first; only the first
                        // row is used, so the latest such row wins.
                        List<FreeFitStepsBean> infos = DBManager.INSTANCE.getMFreeFitStepsBeanManager().getQueryBuilder()
                                .where(FreeFitStepsBeanDao.Properties.Type.eq(2))
                                .orderDesc(FreeFitStepsBeanDao.Properties.TimeInMillis)
                                .list();
                        // list() gives an empty list rather than null when nothing matches, so
                        // emptiness is the case turned into an error for onRealTimeStepFail.
                        if (infos.size() > 0) {
                            return Flowable.just(infos.get(0));
                        } else {
                            return Flowable.error(new NullPointerException());
                        }
                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<FreeFitStepsBean>() {
                    @Override
                    public void accept(FreeFitStepsBean infos) throws Exception {
                        mView.onRealTimeStep(infos);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onRealTimeStepFail(throwable);
                    }
                });
    }

    /**
     * 查询指定日期的步数详细数据信息。
     *
     * @param timeMillis 指定日期中任一时间点的毫秒值。
     */
    public Disposable getDayStepDetail(long timeMillis) {
        return Flowable.just(Hawk.get("USER_ID",1L))
                .flatMap(new Function<Long, Publisher<List<FreeFitStepsBean>>>() {
                    @Override
                    public Publisher<List<FreeFitStepsBean>> apply(Long s) throws Exception {
                        // As in getDayStepData, the manager receives the value derived from the
                        // given time by getStartTimeStampOfDay, not the raw millis.
                        List<FreeFitStepsBean> infos = DBManager.INSTANCE.getMFreeFitStepsBeanManager().queryDayStepDetail(
                                DateUtils.getStartTimeStampOfDay(new Date(timeMillis))
                        );
                        // Only null counts as failure here; an empty list is passed to
                        // onDayStepDetail as a successful result.
                        if (infos != null) {
                            return Flowable.just(infos);
                        } else {
                            return Flowable.error(new NullPointerException());
                        }
                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<List<FreeFitStepsBean>>() {
                    @Override
                    public void accept(List<FreeFitStepsBean> infos) throws Exception {
                        mView.onDayStepDetail(infos);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onDayStepDetailFail(throwable);
                    }
                });
    }

    /**
     * 更新目标步数信息。
     *
     * @param step 新的目标步数数据
     */
    public Disposable updateUserTargetStep(int step) {
        return Flowable.just(Hawk.get("USER_ID",1L))
                .flatMap(new Function<Long, Publisher<FreeFitUserInfo>>() {
                    @Override
                    public Publisher<FreeFitUserInfo> apply(Long s) throws Exception {
                        FreeFitUserInfo info = DBManager.INSTANCE.getMFreeFitUserInfoManager().queryByUserId(s);
                        // When no profile exists, one is created with just the user id, so this
                        // call can also create the profile. Its other fields keep the values of a
                        // freshly constructed FreeFitUserInfo.
                        if (info == null) {
                            info = new FreeFitUserInfo();
                            info.setUserId(s);
                        }
                        info.setStepGoal(step);
                        // insertOrReplace saves either the loaded profile with only stepGoal
                        // changed or the new one built above. The same object is then emitted to
                        // onUpdateUserTargetStep; if the write throws, onUpdateUserTargetStepFail
                        // is called instead.
                        DBManager.INSTANCE.getMFreeFitUserInfoManager().insertOrReplace(info);
                        return Flowable.just(info);
                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<FreeFitUserInfo>() {
                    @Override
                    public void accept(FreeFitUserInfo infos) throws Exception {
                        mView.onUpdateUserTargetStep(infos);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onUpdateUserTargetStepFail(throwable);
                    }
                });
    }

    /**
     * 保存/更新一条步数数据。
     *
     * @param freeFitStepsBean 一条新的步数数据信息。
     */
    public Disposable insertOrReplaceFreeFitStepBean(FreeFitStepsBean freeFitStepsBean) {
        return Flowable.just(Hawk.get("USER_ID",1L))
                .flatMap(new Function<Long, Publisher<Boolean>>() {
                    @Override
                    public Publisher<Boolean> apply(Long aLong) throws Exception {
                        // The boolean from the manager is forwarded unchanged, so false still
                        // reaches onInsertOrReplaceStepBean as a normal value. Only thrown
                        // exceptions go to onInsertOrReplaceStepBeanFail.
                        boolean result = DBManager.INSTANCE.getMFreeFitStepsBeanManager().insertOrReplace(freeFitStepsBean);
                        return Flowable.just(result);
                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        mView.onInsertOrReplaceStepBean(aBoolean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onInsertOrReplaceStepBeanFail(throwable);
                    }
                });
    }

    /**
     * 保存/更新一条步数数据。
     *
     * @param freeFitStepsBean 一条新的步数数据信息。
     */
    public void insertOrReplaceFreeFitStepBean2(FreeFitStepsBean freeFitStepsBean) {
        // Performs the same write as insertOrReplaceFreeFitStepBean, but on an Observable with
        // map, which emits the boolean directly. The subscription is handed to the inherited
        // addDisposable instead of being returned. Both variants call the same two view callbacks,
        // so the view cannot tell which one produced a result.
        addDisposable(Observable.just(Hawk.get("USER_ID", 1L))
                .map(new Function<Long, Boolean>() {
                    @Override
                    public Boolean apply(Long aLong) throws Exception {
                        boolean result = DBManager.INSTANCE.getMFreeFitStepsBeanManager().insertOrReplace(freeFitStepsBean);
                        return result;
                    }
                })
                .compose(RxSchedulers.rxSchedulerObservableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        mView.onInsertOrReplaceStepBean(aBoolean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onInsertOrReplaceStepBeanFail(throwable);
                    }
                }));
    }
}
