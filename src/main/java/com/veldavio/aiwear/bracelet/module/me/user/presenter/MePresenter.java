/*
 * Loads and saves the data behind the "me" screen. The local methods start a one-item Flowable
 * from the Hawk "USER_ID" value (default 1), run a greenDAO read or write through DBManager inside
 * flatMap, apply the shared scheduler transformer, bind to the view's lifecycle, and pass the
 * result or error to a matching MeView callback. Reads fall back to a newly constructed bean when
 * a table has no rows, so their success callbacks always get an object. getAccountInfo is the only
 * network call and is tracked with addDisposable; every other method returns its Disposable for
 * the caller to keep or dispose.
 */
package com.veldavio.aiwear.bracelet.module.me.user.presenter;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.App;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitCMDSetSettings;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitDeviceSettings;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitStepsBean;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitUserInfo;
import com.veldavio.aiwear.bracelet.module.me.view.MeView;
import com.veldavio.aiwear.bracelet.net.bean.BaseResult;
import com.veldavio.aiwear.bracelet.net.bean.response.UserBaseInfo;
import com.veldavio.aiwear.bracelet.utils.RxSchedulers;
import com.veldavio.aiwear.greendao.dao.FreeFitStepsBeanDao;
import com.veldavio.aiwear.greendao.dao.FreeFitUserInfoDao;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import org.reactivestreams.Publisher;

/**
 * Keeps no fields of its own; mView and addDisposable come from BasePresenter, so mView must be
 * attached before any method here runs.
 */
public class MePresenter extends BasePresenter<MeView> {

    /**
     * Emits the most recently inserted user profile, or a blank FreeFitUserInfo when the table is
     * empty, to onUserInfoSuccess; any database exception goes to onUserInfoFail.
     */
    public Disposable getUserInfo() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<FreeFitUserInfo>>() {
                    @Override
                    public Publisher<FreeFitUserInfo> apply(Long aLong) throws Exception {
                        // Sorting by Id descending and taking index 0 picks the row with the
                        // largest id: rows with ids 3, 7 and 5 yield the one with id 7.
                        List<FreeFitUserInfo> freeFitUserInfos = DBManager.INSTANCE.getMFreeFitUserInfoManager().getQueryBuilder()
                                .orderDesc(FreeFitUserInfoDao.Properties.Id).list();
                        // Emitting an empty bean instead of completing with no items means the
                        // view always gets a callback, with default field values.
                        if (freeFitUserInfos.size() == 0) {
                            FreeFitUserInfo userInfo = new FreeFitUserInfo();
                            return Flowable.just(userInfo);
                        } else {
                            return Flowable.just(freeFitUserInfos.get(0));
                        }

                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<FreeFitUserInfo>() {
                    @Override
                    public void accept(FreeFitUserInfo userInfo) throws Exception {
                        mView.onUserInfoSuccess(userInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onUserInfoFail(throwable);
                    }
                });
    }

    /**
     * Fetches account info from the repository and keeps the subscription with addDisposable
     * rather than returning it.
     */
    public void getAccountInfo() {
        addDisposable(App.getInstance().getRepository().getAccountInfo()
                .compose(RxSchedulers.rxSchedulerObservableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<BaseResult<UserBaseInfo>>() {
                    @Override
                    public void accept(BaseResult<UserBaseInfo> result) throws Exception {
                        // A result whose status is false is dropped without any callback, so the
                        // view hears nothing for a server-side refusal.
                        if (result.getResultStatus()){
                            mView.onUserBaseInfoSuccess(result.getResultData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Transport errors reuse onUserInfoFail, the same callback as a failed
                        // local profile read, so the view cannot tell the two apart.
                        mView.onUserInfoFail(throwable);
                    }
                }));
    }
    /**
     * Reports the single best day, the Type 1 step record with the highest step count, to
     * onBestDayStepsSuccess.
     */
    public Disposable getBestDay() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<FreeFitStepsBean>>() {
                    @Override
                    public Publisher<FreeFitStepsBean> apply(Long aLong) throws Exception {
                        // Only rows with Type equal to 1 are considered; ordering by Steps
                        // descending puts the maximum first, e.g. counts 4200, 9800 and 6100 give
                        // the 9800 record.
                        List<FreeFitStepsBean> list = DBManager.INSTANCE.getMFreeFitStepsBeanManager()
                                .getQueryBuilder()
                                .where(FreeFitStepsBeanDao.Properties.Type.eq(1))
                                .orderDesc(FreeFitStepsBeanDao.Properties.Steps)
                                .list();
                        // With no Type 1 rows a blank bean is emitted, so the view receives
                        // default values rather than no result.
                        if (list.size() == 0) {
                            FreeFitStepsBean freeFitStepsBean = new FreeFitStepsBean();
                            return Flowable.just(freeFitStepsBean);
                        } else {
                            return Flowable.just(list.get(0));
                        }

                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<FreeFitStepsBean>() {
                    @Override
                    public void accept(FreeFitStepsBean freeFitStepsBean) throws Exception {
                        mView.onBestDayStepsSuccess(freeFitStepsBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onBestDayStepsFail(throwable);
                    }
                });
    }

    /**
     * Counts the days that met the step goal by emitting every Type 1 step record at or above the
     * goal to onReachDaySuccess.
     */
    public Disposable getReachDays() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<List<FreeFitStepsBean>>>() {
                    @Override
                    public Publisher<List<FreeFitStepsBean>> apply(Long aLong) throws Exception {
                        // The goal is read from the profile row whose UserId equals 1; unique()
                        // returns null when no such row exists.
                        FreeFitUserInfo mFreeFitUserInfo = DBManager.INSTANCE.getMFreeFitUserInfoManager().getQueryBuilder()
                                .where(FreeFitUserInfoDao.Properties.UserId.eq(1))
                                .unique();
                        // The goal stays 0 when no profile row is found, and since the filter is
                        // "steps >= goal", every Type 1 record then counts as reached.
                        int stepTarget = 0;
                        if (mFreeFitUserInfo != null) {
                            stepTarget = mFreeFitUserInfo.getStepGoal();
                        }
                        // The comparison is inclusive: with a goal of 8000, records of 7999, 8000
                        // and 12000 steps return the last two. An empty list is still emitted, not
                        // an error.
                        List<FreeFitStepsBean> list = DBManager.INSTANCE.getMFreeFitStepsBeanManager()
                                .getQueryBuilder()
                                .where(FreeFitStepsBeanDao.Properties.Steps.ge(stepTarget),
                                        FreeFitStepsBeanDao.Properties.Type.eq(1))
                                .list();
                        return Flowable.just(list);
                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<List<FreeFitStepsBean>>() {
                    @Override
                    public void accept(List<FreeFitStepsBean> freeFitStepsBeans) throws Exception {
                        mView.onReachDaySuccess(freeFitStepsBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onReachDayFail(throwable);
                    }
                });
    }

    /**
     * Emits the first stored device-settings row, or a default FreeFitDeviceSettings when none is
     * stored, to onDeviceSetting.
     */
    public Disposable getDeviceSetting() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<FreeFitDeviceSettings>>() {
                    @Override
                    public Publisher<FreeFitDeviceSettings> apply(Long aLong) throws Exception {
                        // loadAll returns rows in the DAO's default order, so "first" is whichever
                        // row that order puts at index 0.
                        List<FreeFitDeviceSettings> list = DBManager.INSTANCE.getMFreeFitDeviceSettingsManager().loadAll();
                        FreeFitDeviceSettings freeFitDeviceSettings =list.size() == 0? new FreeFitDeviceSettings():list.get(0);
                        return Flowable.just(freeFitDeviceSettings);
                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<FreeFitDeviceSettings>() {
                    @Override
                    public void accept(FreeFitDeviceSettings freeFitDeviceSettings) throws Exception {
                        mView.onDeviceSetting(freeFitDeviceSettings);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onDeviceSettingFail(throwable);
                    }
                });
    }
    /**
     * Same pattern as getDeviceSetting, for the command-set settings table, reporting through
     * onCMDSetSetting.
     */
    public Disposable getCMDSetSetting() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<FreeFitCMDSetSettings>>() {
                    @Override
                    public Publisher<FreeFitCMDSetSettings> apply(Long aLong) throws Exception {
                        List<FreeFitCMDSetSettings> list = DBManager.INSTANCE.getMFreeFitCmdSetSettingsManager().loadAll();
                        // Treats a null list and an empty list alike, substituting a new default
                        // bean in either case.
                        FreeFitCMDSetSettings freeFitDeviceSettings =list == null? new FreeFitCMDSetSettings():list.size() == 0?new FreeFitCMDSetSettings():list.get(0);
                        return Flowable.just(freeFitDeviceSettings);
                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<FreeFitCMDSetSettings>() {
                    @Override
                    public void accept(FreeFitCMDSetSettings freeFitCMDSetSettings) throws Exception {
                        mView.onCMDSetSetting(freeFitCMDSetSettings);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onCMDSetSettingFail(throwable);
                    }
                });
    }
    /**
     * Persists the given settings with insertOrReplace, so a row with the same key is overwritten,
     * then echoes the same instance to onUpdateDeviceSetting. A database exception goes to
     * onUpdateDeviceSettingFail.
     */
    public Disposable updateDeviceSetting(FreeFitDeviceSettings deviceSettings) {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<FreeFitDeviceSettings>>() {
                    @Override
                    public Publisher<FreeFitDeviceSettings> apply(Long aLong) throws Exception {
                        // The write runs inside flatMap, so it happens on the subscription's
                        // scheduler and only once the chain is subscribed.
                        DBManager.INSTANCE.getMFreeFitDeviceSettingsManager().insertOrReplace(deviceSettings);
                        return Flowable.just(deviceSettings);
                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<FreeFitDeviceSettings>() {
                    @Override
                    public void accept(FreeFitDeviceSettings freeFitDeviceSettings) throws Exception {
                        mView.onUpdateDeviceSetting(freeFitDeviceSettings);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onUpdateDeviceSettingFail(throwable);
                    }
                });
    }

    /**
     * Saves command-set settings with insertOrReplace and reports through onCMDSetSetting and
     * onCMDSetSettingFail, the same callbacks getCMDSetSetting uses, so the view handles a save
     * exactly like a fresh read.
     */
    public Disposable updateCMDSetSetting(FreeFitCMDSetSettings freeFitCMDSetSettings) {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<FreeFitCMDSetSettings>>() {
                    @Override
                    public Publisher<FreeFitCMDSetSettings> apply(Long aLong) throws Exception {
                        DBManager.INSTANCE.getMFreeFitCmdSetSettingsManager().insertOrReplace(freeFitCMDSetSettings);
                        return Flowable.just(freeFitCMDSetSettings);
                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<FreeFitCMDSetSettings>() {
                    @Override
                    public void accept(FreeFitCMDSetSettings freeFitCMDSetSettings) throws Exception {
                        mView.onCMDSetSetting(freeFitCMDSetSettings);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onCMDSetSettingFail(throwable);
                    }
                });
    }

}
