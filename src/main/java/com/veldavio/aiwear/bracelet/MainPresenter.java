/*
 * Synchronises locally stored wearable data with the server. The query methods read rows whose
 * isUploaded flag is false from one greenDAO table through DBManager, newest id first, and for
 * most tables pass a non-empty result to a matching upload method. Each upload method copies the
 * entity fields into request beans, turning timestamps into decimal strings, sends one request
 * through the App repository and registers the subscription with addDisposable. When the reply's
 * result status is true, the same entity objects are flagged as uploaded and written back with
 * insertOrReplace, which keeps them out of the next query; a false status or an error is only
 * logged, so those rows stay pending. The isUploaded column is the only state linking the query
 * and upload halves, and every stream passes through an RxSchedulers helper and the view's
 * bindToLifecycle transformer before it is subscribed.
 */
package com.veldavio.aiwear.bracelet;

import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitBloodOxygenBean;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitBloodPressure;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitClockInfo;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitDeviceBean;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitDeviceSettings;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitHeartBean;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitHeartBloodOxygen;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSleepBean;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSportLocation;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSportRecord;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSportSetBean;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitStepsBean;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitUserInfo;
import com.veldavio.aiwear.bracelet.net.bean.BaseResult;
import com.veldavio.aiwear.bracelet.net.bean.request.FacilityRequestBean;
import com.veldavio.aiwear.bracelet.net.bean.request.FreeFitBloodOxygenBeanRequest;
import com.veldavio.aiwear.bracelet.net.bean.request.FreeFitBloodPressureRequest;
import com.veldavio.aiwear.bracelet.net.bean.request.FreeFitHeartBeanRequest;
import com.veldavio.aiwear.bracelet.net.bean.request.FreeFitHeartBloodOxygenRequest;
import com.veldavio.aiwear.bracelet.net.bean.request.FreeFitSleepBeanRequest;
import com.veldavio.aiwear.bracelet.net.bean.request.FreeFitSportLocationRequest;
import com.veldavio.aiwear.bracelet.net.bean.request.FreeFitSportRecordRequest;
import com.veldavio.aiwear.bracelet.net.bean.request.FreeFitSportSetBeanRequest;
import com.veldavio.aiwear.bracelet.net.bean.request.FreeFitStepsBeanRequest;
import com.veldavio.aiwear.bracelet.utils.RxSchedulers;
import com.veldavio.aiwear.greendao.dao.FreeFitBloodOxygenBeanDao;
import com.veldavio.aiwear.greendao.dao.FreeFitBloodPressureDao;
import com.veldavio.aiwear.greendao.dao.FreeFitClockInfoDao;
import com.veldavio.aiwear.greendao.dao.FreeFitDeviceBeanDao;
import com.veldavio.aiwear.greendao.dao.FreeFitDeviceSettingsDao;
import com.veldavio.aiwear.greendao.dao.FreeFitHeartBeanDao;
import com.veldavio.aiwear.greendao.dao.FreeFitHeartBloodOxygenDao;
import com.veldavio.aiwear.greendao.dao.FreeFitSleepBeanDao;
import com.veldavio.aiwear.greendao.dao.FreeFitSportLocationDao;
import com.veldavio.aiwear.greendao.dao.FreeFitSportRecordDao;
import com.veldavio.aiwear.greendao.dao.FreeFitSportSetBeanDao;
import com.veldavio.aiwear.greendao.dao.FreeFitStepsBeanDao;
import com.veldavio.aiwear.greendao.dao.FreeFitUserInfoDao;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.reactivestreams.Publisher;

/**
 * Presenter for MainView. It uses the inherited mView for lifecycle binding and the inherited
 * addDisposable for upload and facility subscriptions, while the query methods return their
 * Disposable to the caller instead of registering it.
 */
public class MainPresenter extends BasePresenter<MainView> {
    /**
     * Reads pending clock-info rows and only logs them. This table has no upload path, so its rows
     * keep isUploaded false and come back on every call.
     */
    public Disposable queryFreeFitClockInfo() {
        // Hawk.get runs here, when the method is called, and returns 1 when no USER_ID is stored.
        // The flatMap body, and with it the database read, runs only once the subscribe call at
        // the end starts the stream.
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<List<FreeFitClockInfo>>>() {
                    @Override
                    public Publisher<List<FreeFitClockInfo>> apply(Long aLong) throws Exception {
                        // This query has no user filter, so it returns pending clock-info rows of
                        // any user. orderDesc on Id puts the highest id first, and list() loads
                        // every match into memory at once.
                        return Flowable.just(DBManager.INSTANCE.getMFreeFitClockInfoManager()
                                .getQueryBuilder()
                                .where(FreeFitClockInfoDao.Properties.IsUploaded.eq(false))
                                .orderDesc(FreeFitClockInfoDao.Properties.Id)
                                .list());
                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<List<FreeFitClockInfo>>() {
                    @Override
                    public void accept(List<FreeFitClockInfo> freeFitClockInfos) throws Exception {
                        XLog.e("succeed freeFitClockInfos.size:" + freeFitClockInfos.size());
                        // The size check guards get(0), because an empty result would otherwise
                        // throw IndexOutOfBoundsException. When rows are present, only the
                        // highest-id row is printed in full.
                        if (freeFitClockInfos.size() > 0) {
                            XLog.e("succeed 0 :" + freeFitClockInfos.get(0).toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed query is only logged and never retried. The returned Disposable
                        // is the caller's only way to cancel this stream, because it is not passed
                        // to addDisposable.
                        XLog.e("error" + throwable.toString());
                    }
                });
    }

    /**
     * Same read-and-log flow as queryFreeFitClockInfo, applied to pending device rows. No upload
     * follows, so these rows also stay pending across calls.
     */
    public Disposable queryFreeFitDevice() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<List<FreeFitDeviceBean>>>() {
                    @Override
                    public Publisher<List<FreeFitDeviceBean>> apply(Long aLong) throws Exception {
                        // Matches on isUploaded only, across all users, with the newest id first.
                        return Flowable.just(DBManager.INSTANCE.getMFreeFitDeviceBeanManager()
                                .getQueryBuilder()
                                .where(FreeFitDeviceBeanDao.Properties.IsUploaded.eq(false))
                                .orderDesc(FreeFitDeviceBeanDao.Properties.Id)
                                .list());
                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<List<FreeFitDeviceBean>>() {
                    @Override
                    public void accept(List<FreeFitDeviceBean> freeFitDeviceBeans) throws Exception {
                        XLog.e("succeed freeFitDeviceBeans size: " + freeFitDeviceBeans.size());
                        if (freeFitDeviceBeans.size() > 0) {
                            XLog.e("succeed 0" + freeFitDeviceBeans.get(0).toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        XLog.e("error" + throwable.toString());
                    }
                });
    }

    /**
     * Reads pending device-settings rows. Unlike the batch queries, it hands them on one at a
     * time.
     */
    public Disposable queryFreeFitDeviceSettings() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<List<FreeFitDeviceSettings>>>() {
                    @Override
                    public Publisher<List<FreeFitDeviceSettings>> apply(Long aLong) throws Exception {
                        return Flowable.just(DBManager.INSTANCE.getMFreeFitDeviceSettingsManager()
                                .getQueryBuilder()
                                .where(FreeFitDeviceSettingsDao.Properties.IsUploaded.eq(false))
                                .orderDesc(FreeFitDeviceSettingsDao.Properties.Id)
                                .list());
                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<List<FreeFitDeviceSettings>>() {
                    @Override
                    public void accept(List<FreeFitDeviceSettings> freeFitDeviceSettings) throws Exception {
                        XLog.e("succeed freeFitDeviceSettings.size " + freeFitDeviceSettings.size());
                        if (freeFitDeviceSettings.size() > 0) {
                            XLog.e("succeed 0" + freeFitDeviceSettings.get(0).toString());
                            // Each setting goes to uploadDeviceNotificationSet on its own, so
                            // three pending rows lead to three calls, made in descending id order.
                            for (FreeFitDeviceSettings freeFitDeviceSetting : freeFitDeviceSettings) {
                                uploadDeviceNotificationSet(freeFitDeviceSetting);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        XLog.e("error" + throwable.toString());
                    }
                });
    }

    /**
     * Reads pending heart-rate rows of all users and sends them together in one uploadHeart
     * request.
     */
    public Disposable queryFreeFitHeart() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<List<FreeFitHeartBean>>>() {
                    @Override
                    public Publisher<List<FreeFitHeartBean>> apply(Long aLong) throws Exception {
                        // The row list is wrapped with Flowable.just, so downstream receives the
                        // whole list as a single emission rather than row by row.
                        return Flowable.just(DBManager.INSTANCE.getMFreeFitHeartBeanManager()
                                .getQueryBuilder()
                                .where(FreeFitHeartBeanDao.Properties.IsUploaded.eq(false))
                                .orderDesc(FreeFitHeartBeanDao.Properties.Id)
                                .list());
                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<List<FreeFitHeartBean>>() {
                    @Override
                    public void accept(List<FreeFitHeartBean> freeFitHeartBeans) throws Exception {
                        XLog.e("succeed freeFitHeartBeans.size" + freeFitHeartBeans.size());
                        if (freeFitHeartBeans.size() > 0) {
                            // The size check means an empty table sends no request. With five
                            // pending rows, all five go out in one request and are flagged
                            // together.
                            uploadHeart(freeFitHeartBeans);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        XLog.e("error" + throwable.toString());
                    }
                });
    }

    /**
     * Same selection for blood-pressure rows, which are batched into one uploadPressure request.
     */
    public Disposable queryFreeFitBloodPressure() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<List<FreeFitBloodPressure>>>() {
                    @Override
                    public Publisher<List<FreeFitBloodPressure>> apply(Long aLong) throws Exception {
                        return Flowable.just(DBManager.INSTANCE.getMFreeFitBloodPressureManager()
                                .getQueryBuilder()
                                .where(FreeFitBloodPressureDao.Properties.IsUploaded.eq(false))
                                .orderDesc(FreeFitBloodPressureDao.Properties.Id)
                                .list());
                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<List<FreeFitBloodPressure>>() {
                    @Override
                    public void accept(List<FreeFitBloodPressure> freeFitBloodPressures) throws Exception {
                        XLog.e("succeed freeFitBloodPressures.size" + freeFitBloodPressures.size());
                        if (freeFitBloodPressures.size() > 0) {
                            // An empty list ends the cycle with only the size log, so no request
                            // with zero items is built.
                            uploadPressure(freeFitBloodPressures);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        XLog.e("error" + throwable.toString());
                    }
                });
    }

    /**
     * Blood-oxygen rows follow the same pending-row selection and are sent as one batch.
     */
    public Disposable queryFreeFitBloodOxygen() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<List<FreeFitBloodOxygenBean>>>() {
                    @Override
                    public Publisher<List<FreeFitBloodOxygenBean>> apply(Long aLong) throws Exception {
                        return Flowable.just(DBManager.INSTANCE.getMFreeFitBloodOxygenManager()
                                .getQueryBuilder()
                                .where(FreeFitBloodOxygenBeanDao.Properties.IsUploaded.eq(false))
                                .orderDesc(FreeFitBloodOxygenBeanDao.Properties.Id)
                                .list());
                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<List<FreeFitBloodOxygenBean>>() {
                    @Override
                    public void accept(List<FreeFitBloodOxygenBean> freeFitBloodOxygenBeans) throws Exception {
                        XLog.e("succeed freeFitBloodOxygenBeans.size" + freeFitBloodOxygenBeans.size());
                        if (freeFitBloodOxygenBeans.size() > 0) {
                            // Every pending oxygen row is in this single request, so one false
                            // status leaves all of them pending.
                            uploadOxygen(freeFitBloodOxygenBeans);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        XLog.e("error" + throwable.toString());
                    }
                });
    }

    /**
     * Sleep rows are selected on isUploaded alone, across all users, and sent as one batch.
     */
    public Disposable queryFreeFitSleep() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<List<FreeFitSleepBean>>>() {
                    @Override
                    public Publisher<List<FreeFitSleepBean>> apply(Long aLong) throws Exception {
                        return Flowable.just(DBManager.INSTANCE.getMFreeFitSleepBeanManager()
                                .getQueryBuilder()
                                .where(FreeFitSleepBeanDao.Properties.IsUploaded.eq(false))
                                .orderDesc(FreeFitSleepBeanDao.Properties.Id)
                                .list());
                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<List<FreeFitSleepBean>>() {
                    @Override
                    public void accept(List<FreeFitSleepBean> freeFitSleepBeans) throws Exception {
                        XLog.e("succeed freeFitSleepBeans.size" + freeFitSleepBeans.size());
                        if (freeFitSleepBeans.size() > 0) {
                            // The batch preserves the query order, so the highest-id sleep row is
                            // the first request item.
                            uploadSleep(freeFitSleepBeans);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        XLog.e("error" + throwable.toString());
                    }
                });
    }

    /**
     * Differs from the heart, pressure, oxygen and sleep queries by also filtering on the stored
     * user id, so only the current user's pending points are uploaded.
     */
    public Disposable queryFreeFitSportLocation() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<List<FreeFitSportLocation>>>() {
                    @Override
                    public Publisher<List<FreeFitSportLocation>> apply(Long aLong) throws Exception {
                        // greenDAO's QueryBuilder joins successive where calls with AND, so a row
                        // must match both the user id and isUploaded false.
                        QueryBuilder<FreeFitSportLocation> freeFitSportLocationQueryBuilder = DBManager.INSTANCE.getMFreeFitSportLocationManager()
                                .getQueryBuilder();
                        // The filter uses the user id read from Hawk at query time, which is 1
                        // when nothing is stored. Rows saved under a different id are left pending
                        // by this query.
                        long user_id = Hawk.get("USER_ID", 1L);
                        return Flowable.just(freeFitSportLocationQueryBuilder
                                .where(FreeFitSportLocationDao.Properties.UserId.eq(user_id))
                                .where(FreeFitSportLocationDao.Properties.IsUploaded.eq(false))
                                .orderDesc(FreeFitSportLocationDao.Properties.Id)
                                .list());
                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<List<FreeFitSportLocation>>() {
                    @Override
                    public void accept(List<FreeFitSportLocation> freeFitSportLocations) throws Exception {
                        XLog.e("succeed freeFitSportLocations.size" + freeFitSportLocations.size());
                        if (freeFitSportLocations.size() > 0) {
                            // All matching points for this user go out in one uploadSportLocation
                            // request.
                            uploadSportLocation(freeFitSportLocations);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        XLog.e("error" + throwable.toString());
                    }
                });
    }

    /**
     * Same user-scoped selection as queryFreeFitSportLocation, applied to sport-record rows.
     */
    public Disposable querySportRecord() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<List<FreeFitSportRecord>>>() {
                    @Override
                    public Publisher<List<FreeFitSportRecord>> apply(Long aLong) throws Exception {
                        QueryBuilder<FreeFitSportRecord> freeFitSportRecordQueryBuilder = DBManager.INSTANCE.getMFreeFitSportRecordManager()
                                .getQueryBuilder();
                        long user_id = Hawk.get("USER_ID", 1L);
                        return Flowable.just(freeFitSportRecordQueryBuilder
                                .where(FreeFitSportRecordDao.Properties.UserId.eq(user_id))
                                .where(FreeFitSportRecordDao.Properties.IsUploaded.eq(false))
                                .orderDesc(FreeFitSportRecordDao.Properties.Id)
                                .list());
                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<List<FreeFitSportRecord>>() {
                    @Override
                    public void accept(List<FreeFitSportRecord> freeFitSportRecords) throws Exception {
                        XLog.e("succeed freeFitSportRecords.size" + freeFitSportRecords.size());
                        // Skips the request when the user has no pending sport records.
                        if (freeFitSportRecords.size() > 0) {
                            // All matching records travel in one request and are flagged together
                            // only if that request succeeds.
                            uploadSportRecord(freeFitSportRecords);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        XLog.e("error" + throwable.toString());
                    }
                });
    }

    /**
     * Reads pending sport-settings rows of any user. Each row is sent in its own request rather
     * than as a batch.
     */
    public Disposable queryFreeFitSportSet() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<List<FreeFitSportSetBean>>>() {
                    @Override
                    public Publisher<List<FreeFitSportSetBean>> apply(Long aLong) throws Exception {
                        return Flowable.just(DBManager.INSTANCE.getMFreeFitSportSetBeanManager()
                                .getQueryBuilder()
                                .where(FreeFitSportSetBeanDao.Properties.IsUploaded.eq(false))
                                .orderDesc(FreeFitSportSetBeanDao.Properties.Id)
                                .list());
                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<List<FreeFitSportSetBean>>() {
                    @Override
                    public void accept(List<FreeFitSportSetBean> freeFitSportSetBeans) throws Exception {
                        XLog.e("succeed freeFitSportSetBeans.size" + freeFitSportSetBeans.size());
                        if (freeFitSportSetBeans.size() > 0) {
                            // One request per settings row means each bean succeeds or fails on
                            // its own. With three pending rows, a failure of one leaves only that
                            // row pending.
                            for (FreeFitSportSetBean freeFitSportSetBean : freeFitSportSetBeans) {
                                uploadSportSet(freeFitSportSetBean);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        XLog.e("error" + throwable.toString());
                    }
                });
    }

    /**
     * Combined heart, pressure and oxygen rows are selected on isUploaded alone and sent together.
     */
    public Disposable queryFreeFitHeartBloodOxygen() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<List<FreeFitHeartBloodOxygen>>>() {
                    @Override
                    public Publisher<List<FreeFitHeartBloodOxygen>> apply(Long aLong) throws Exception {
                        return Flowable.just(DBManager.INSTANCE.getMFreeFitHeartBloodOxygenManager()
                                .getQueryBuilder()
                                .where(FreeFitHeartBloodOxygenDao.Properties.IsUploaded.eq(false))
                                .orderDesc(FreeFitHeartBloodOxygenDao.Properties.Id)
                                .list());
                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<List<FreeFitHeartBloodOxygen>>() {
                    @Override
                    public void accept(List<FreeFitHeartBloodOxygen> freeFitHeartBloodOxygens) throws Exception {
                        XLog.e("succeed freeFitHeartBloodOxygens.size" + freeFitHeartBloodOxygens.size());
                        if (freeFitHeartBloodOxygens.size() > 0) {
                            // The whole list goes into a single uploadHeartBloodOxyge request.
                            uploadHeartBloodOxyge(freeFitHeartBloodOxygens);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        XLog.e("error" + throwable.toString());
                    }
                });
    }

    /**
     * Step rows are selected without a user filter, newest id first, and batched into one upload.
     */
    public Disposable queryFreeFitSteps() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<List<FreeFitStepsBean>>>() {
                    @Override
                    public Publisher<List<FreeFitStepsBean>> apply(Long aLong) throws Exception {
                        return Flowable.just(DBManager.INSTANCE.getMFreeFitStepsBeanManager()
                                .getQueryBuilder()
                                .where(FreeFitStepsBeanDao.Properties.IsUploaded.eq(false))
                                .orderDesc(FreeFitStepsBeanDao.Properties.Id)
                                .list());
                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<List<FreeFitStepsBean>>() {
                    @Override
                    public void accept(List<FreeFitStepsBean> freeFitStepsBeans) throws Exception {
                        XLog.e("succeed freeFitStepsBeans.size" + freeFitStepsBeans.size());
                        if (freeFitStepsBeans.size() > 0) {
                            // The size check skips the network call entirely when every step row
                            // is already flagged.
                            uploadSportSteps(freeFitStepsBeans);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        XLog.e("error" + throwable.toString());
                    }
                });
    }

    /**
     * Reads the current user's pending profile rows with the same user-id and isUploaded filter,
     * but only logs the count. No upload is made from here, so the rows remain pending.
     */
    public Disposable queryFreeFitUserInfo() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<List<FreeFitUserInfo>>>() {
                    @Override
                    public Publisher<List<FreeFitUserInfo>> apply(Long aLong) throws Exception {
                        QueryBuilder<FreeFitUserInfo> freeFitUserInfoQueryBuilder = DBManager.INSTANCE.getMFreeFitUserInfoManager()
                                .getQueryBuilder();
                        long user_id = Hawk.get("USER_ID", 1L);
                        // The two where conditions combine with AND, as in the sport-location
                        // query.
                        return Flowable.just(freeFitUserInfoQueryBuilder
                                .where(FreeFitUserInfoDao.Properties.UserId.eq(user_id))
                                .where(FreeFitUserInfoDao.Properties.IsUploaded.eq(false))
                                .orderDesc(FreeFitUserInfoDao.Properties.Id)
                                .list());
                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<List<FreeFitUserInfo>>() {
                    @Override
                    public void accept(List<FreeFitUserInfo> records) throws Exception {
                        XLog.e("succeed freeFitSportRecordList.size" + records.size());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        XLog.e("error" + throwable.toString());
                    }
                });
    }

    /**
     * Sends a device-state request built by the caller. The reply body is ignored and neither
     * outcome touches the database, so nothing records that the request was made.
     */
    public void facility(FacilityRequestBean facilityRequestBean) {
        addDisposable(App.getInstance().getRepository()
                .facility(facilityRequestBean)
                .compose(RxSchedulers.rxSchedulerObservableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> stringBaseResult) throws Exception {
                        // The MAC and the state are concatenated into the log text without a
                        // separator.
                        XLog.e("succeed: facility " + facilityRequestBean.getFacilityMAC() + facilityRequestBean.getState());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure is not retried. Both handlers capture the request parameter,
                        // which is why it must stay effectively final.
                        XLog.e("succeed: facility " + facilityRequestBean.getFacilityMAC() + facilityRequestBean.getState());
                    }
                }));
    }

    /**
     * Converts every pending location point into a request item and sends them as one batch. On
     * success, the same entity objects passed in are flagged and written back, so the caller must
     * pass the entities returned by the query.
     */
    public void uploadSportLocation(final List<FreeFitSportLocation> freeFitSportLocations) {
        List<FreeFitSportLocationRequest.FreeFitSportLocationReq> locations = new ArrayList<>();
        for (FreeFitSportLocation bean : freeFitSportLocations) {
            double lat = bean.getLat();
            double lng = bean.getLng();
            long startTimeInMills = bean.getStartTimeInMills();

            // Latitude and longitude are passed through unchanged as doubles. The start time is
            // sent as its decimal string, so 1500 becomes "1500".
            locations.add(new FreeFitSportLocationRequest.FreeFitSportLocationReq(lat,
                    lng,
                    "" + startTimeInMills));
        }
        // The request wraps the item list in query order, so the highest-id point comes first.
        final FreeFitSportLocationRequest freeFitHeartBeanRequest = new FreeFitSportLocationRequest(locations);

        // addDisposable registers the subscription with the presenter, so it is kept and cleared
        // with the others rather than returned like the query Disposables.
        addDisposable(App.getInstance().getRepository()
                .uploadSportLocation(freeFitHeartBeanRequest)
                .compose(RxSchedulers.rxSchedulerObservableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> heartBeanBaseResult) throws Exception {
                        // Only a true result status counts as accepted. A reply whose status is
                        // false is treated like a failure and leaves every point pending.
                        if (heartBeanBaseResult.getResultStatus()) {
                            XLog.e("succeed: uploadSportLocation ");
                            // Flags each in-memory entity and rewrites it with insertOrReplace, so
                            // the next queryFreeFitSportLocation no longer selects it. If the loop
                            // stops partway, rows not yet rewritten stay pending and are sent
                            // again later.
                            for (FreeFitSportLocation freeFitStepsBean : freeFitSportLocations) {
                                freeFitStepsBean.setIsUploaded(true);
                                // The log line appends whatever the manager's insertOrReplace
                                // returns, giving one line per rewritten row.
                                XLog.e("succeed: uploadSportLocation greendao" + DBManager.INSTANCE.getMFreeFitSportLocationManager()
                                        .insertOrReplace(freeFitStepsBean));
                            }
                        } else {
                            // No rows are touched here, so the unchanged pending rows are picked
                            // up by the next query call.
                            XLog.e("error: uploadSportLocation ");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors from the repository call land here and likewise leave the whole
                        // batch pending for a later query.
                        XLog.e("error: uploadSportLocation ");
                    }
                }));
    }

    /**
     * Same success and flagging rules as uploadSportLocation.
     */
    public void uploadSportRecord(final List<FreeFitSportRecord> freeFitSportRecords) {
        // Each sport record becomes one request item holding its counters, its pace, its start
        // time, and the year and month derived from that start time.
        List<FreeFitSportRecordRequest.FreeFitSportRecordReq> locations = new ArrayList<>();
        for (FreeFitSportRecord bean : freeFitSportRecords) {

            int steps = bean.getSteps();
            int distance = bean.getDistance();
            int avgHeartRate = bean.getAvgHeartRate();
            int sportType = bean.getSportType();
            int calories = bean.getCalories();
            String pace = bean.getPace();
            // The start time is sent to the server as text.
            String startTime = "" + bean.getStartTime();

            // Year and month are derived from the start time in the device's default time zone. A
            // record started near midnight at the turn of a month can therefore be filed under
            // different months on devices in different zones.
            Date date = new Date(bean.getStartTime());
            // 转换为日历
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int year = calendar.get(Calendar.YEAR);//获取年份
            // Calendar.MONTH is zero-based, hence the +1: a start in the third month of the year
            // gives 2 and is sent as 3.
            int month = calendar.get(Calendar.MONTH) + 1;//获取月份
            long endTime = bean.getDuringTime();
            // The duration is narrowed from long to int. Values above 2147483647 would wrap, while
            // an ordinary duration such as 1800 passes through unchanged.
            int duringTime = (int) endTime;

            // The arguments are positional, so this order must match the request constructor:
            // steps, distance, average heart rate, sport type, calories, pace, start time, year,
            // month, duration.
            locations.add(new FreeFitSportRecordRequest.FreeFitSportRecordReq(steps, distance,
                    avgHeartRate, sportType, calories, pace,
                    startTime, year, month, duringTime));
        }
        final FreeFitSportRecordRequest freeFitHeartBeanRequest = new FreeFitSportRecordRequest(locations);

        addDisposable(App.getInstance().getRepository()
                .uploadSportRecord(freeFitHeartBeanRequest)
                .compose(RxSchedulers.rxSchedulerObservableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> result) throws Exception {
                        if (result.getResultStatus()) {
                            XLog.e("succeed: uploadSportRecord ");
                            // The flagged entities are the ones read by querySportRecord, so all
                            // their other fields are written back unchanged apart from the flag.
                            for (FreeFitSportRecord record : freeFitSportRecords) {
                                record.setIsUploaded(true);
                                XLog.e("succeed: uploadSportRecord greendao" +
                                        DBManager.INSTANCE.getMFreeFitSportRecordManager()
                                                .insertOrReplace(record));
                            }
                        } else {
                            XLog.e("error: uploadSportRecord ");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        XLog.e("error: uploadSportRecord ");
                    }
                }));
    }


    /**
     * Batches pending step rows into one request and, on a true status, flags and rewrites every
     * row.
     */
    public void uploadSportSteps(final List<FreeFitStepsBean> freeFitStepsBeans) {
        List<FreeFitStepsBeanRequest.FreeFitStepsBeanReq> locations = new ArrayList<>();
        for (FreeFitStepsBean bean : freeFitStepsBeans) {
            int steps = bean.getSteps();
            float calorie = bean.getCalorie();
            float distance = bean.getDistance();

            String address = bean.getAddress();
            int type = bean.getType();

            // The step row's time in milliseconds is sent as a decimal string, the same format the
            // other uploads use for their timestamps.
            String startTime = "" + bean.getTimeInMillis();

            // TextUtils.isEmpty treats null and a zero-length string alike, so a missing address
            // is sent as an empty string rather than null. A non-empty address passes through as
            // stored.
            locations.add(new FreeFitStepsBeanRequest.FreeFitStepsBeanReq(steps, calorie, distance,
                    TextUtils.isEmpty(address) ? "" : address,
                    type,
                    startTime));
        }
        final FreeFitStepsBeanRequest freeFitHeartBeanRequest = new FreeFitStepsBeanRequest(locations);

        addDisposable(App.getInstance().getRepository()
                .uploadSportSteps(freeFitHeartBeanRequest)
                .compose(RxSchedulers.rxSchedulerObservableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> stepsBeanBaseResult) throws Exception {
                        if (stepsBeanBaseResult.getResultStatus()) {
                            XLog.e("succeed: uploadSportSteps ");
                            // Logs the batch size before flagging, so the count can be checked
                            // against the per-row lines that follow.
                            XLog.e("succeed: updateGreenDao freeFitStepsBeans.size " + freeFitStepsBeans.size());
                            // An index loop is used so that each rewrite log line carries the
                            // row's position j. With three rows, the suffixes are 0, 1 and 2.
                            for (int j = 0; j < freeFitStepsBeans.size(); j++) {
                                FreeFitStepsBean freeFitStepsBean = freeFitStepsBeans.get(j);
                                freeFitStepsBean.setIsUploaded(true);
                                XLog.e("succeed: uploadSportSteps greendao" + DBManager.INSTANCE.getMFreeFitStepsBeanManager()
                                        .insertOrReplace(freeFitStepsBean) + "-----------" + j);
                            }
                        } else {
                            XLog.e("error: uploadSportSteps ");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        XLog.e("error: uploadSportSteps ");
                    }
                }));
    }

    /**
     * Blood-oxygen rows become items holding the reading and its start time. The whole list is one
     * request and is flagged together on a true status.
     */
    public void uploadOxygen(final List<FreeFitBloodOxygenBean> freeFitBloodOxygenBeans) {
        List<FreeFitBloodOxygenBeanRequest.FreeFitBloodOxygenBeanReq> freeFitBloodOxygenBeanReqList = new ArrayList<>();
        for (FreeFitBloodOxygenBean bean : freeFitBloodOxygenBeans) {
            int bloodOxygen = bean.getBloodOxygen();
            long startTimeInMills = bean.getStartTimeInMillis();
            freeFitBloodOxygenBeanReqList.add(new FreeFitBloodOxygenBeanRequest.FreeFitBloodOxygenBeanReq(bloodOxygen,
                    "" + startTimeInMills));
        }
        final FreeFitBloodOxygenBeanRequest freeFitBloodOxygenBeanRequest = new FreeFitBloodOxygenBeanRequest(freeFitBloodOxygenBeanReqList);

        addDisposable(App.getInstance().getRepository()
                .uploadOxygen(freeFitBloodOxygenBeanRequest)
                .compose(RxSchedulers.rxSchedulerObservableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> stringBaseResult) throws Exception {
                        if (stringBaseResult.getResultStatus()) {
                            XLog.e("succeed: uploadOxygen ");
                            // Each flagged bean is rewritten right away, so a later
                            // queryFreeFitBloodOxygen excludes it even if the app stops before the
                            // loop ends.
                            for (FreeFitBloodOxygenBean freeFitBloodOxygenBean : freeFitBloodOxygenBeans) {
                                freeFitBloodOxygenBean.setIsUploaded(true);
                                XLog.e("succeed: uploadOxygen greendao" +
                                        DBManager.INSTANCE.getMFreeFitBloodOxygenManager()
                                                .insertOrReplace(freeFitBloodOxygenBean));
                            }
                        } else {
                            XLog.e("error: uploadOxygen ");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        XLog.e("error: uploadOxygen ");
                    }
                }));
    }

    /**
     * Blood-pressure rows carry an address, the systolic and diastolic values and a start time. As
     * with the other batch uploads, acceptance depends on the result status alone.
     */
    public void uploadPressure(final List<FreeFitBloodPressure> freeFitBloodPressures) {
        List<FreeFitBloodPressureRequest.FreeFitBloodPressure> heartBeans = new ArrayList<>();
        for (FreeFitBloodPressure bean : freeFitBloodPressures) {
            String address = bean.getAddress();
            int systolicPressure = bean.getSystolicPressure();
            int diastolicPressure = bean.getDiastolicPressure();
            long startTimeInMills = bean.getStartTimeInMillis();
            // The nested request type shares the simple name FreeFitBloodPressure with the entity,
            // so it is always written qualified by FreeFitBloodPressureRequest. A null or empty
            // address is sent as an empty string.
            heartBeans.add(new FreeFitBloodPressureRequest.FreeFitBloodPressure(TextUtils.isEmpty(address) ? "" : address,
                    systolicPressure, diastolicPressure, "" + startTimeInMills));
        }
        final FreeFitBloodPressureRequest freeFitHeartBeanRequest = new FreeFitBloodPressureRequest(heartBeans);

        addDisposable(App.getInstance().getRepository()
                .uploadPressure(freeFitHeartBeanRequest)
                .compose(RxSchedulers.rxSchedulerObservableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> heartBeanBaseResult) throws Exception {
                        if (heartBeanBaseResult.getResultStatus()) {
                            XLog.e("succeed: uploadPressure ");
                            // The loop variable is a blood-pressure entity, and each one is
                            // flagged and rewritten through the blood-pressure manager.
                            for (FreeFitBloodPressure freeFitHeartBean : freeFitBloodPressures) {
                                freeFitHeartBean.setIsUploaded(true);
                                XLog.e("succeed: uploadPressure greendao" + DBManager.INSTANCE.getMFreeFitBloodPressureManager()
                                        .insertOrReplace(freeFitHeartBean));
                            }
                        } else {
                            XLog.e("error: uploadPressure ");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        XLog.e("error: uploadPressure ");
                    }
                }));
    }


    /**
     * Uploads combined readings that hold low and high blood pressure, heart rate and blood oxygen
     * for each timestamp, all pending rows in one request.
     */
    public void uploadHeartBloodOxyge(final List<FreeFitHeartBloodOxygen> freeFitHeartBloodOxygens) {
        List<FreeFitHeartBloodOxygenRequest.FreeFitHeartBloodOxygenReq> freeFitHeartBloodOxygenReqs = new ArrayList<>();
        for (FreeFitHeartBloodOxygen bean : freeFitHeartBloodOxygens) {

            int lowBloodPressure = bean.getLowBloodPressure();
            int highBloodPressure = bean.getHighBloodPressure();
            long timeInMillis = bean.getTimeInMillis();
            int heartRate = bean.getHeartRate();
            int bloodOxygen = bean.getBloodOxygen();

            // The positional order is low pressure, high pressure, time string, heart rate, blood
            // oxygen. Here the time sits in the middle, unlike most other request items, where it
            // comes last.
            freeFitHeartBloodOxygenReqs.add(new FreeFitHeartBloodOxygenRequest.FreeFitHeartBloodOxygenReq(lowBloodPressure,
                    highBloodPressure, "" + timeInMillis, heartRate, bloodOxygen));
        }
        final FreeFitHeartBloodOxygenRequest freeFitHeartBloodOxygenRequest = new FreeFitHeartBloodOxygenRequest(freeFitHeartBloodOxygenReqs);

        addDisposable(App.getInstance().getRepository()
                .uploadHeartBloodOxyge(freeFitHeartBloodOxygenRequest)
                .compose(RxSchedulers.rxSchedulerObservableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> result) throws Exception {
                        if (result.getResultStatus()) {
                            XLog.e("succeed: uploadHeartBloodOxyge ");
                            // Every combined reading in the batch is flagged only after the server
                            // reports a true status.
                            for (FreeFitHeartBloodOxygen heartBloodOxygen : freeFitHeartBloodOxygens) {
                                heartBloodOxygen.setIsUploaded(true);
                                XLog.e("succeed: uploadHeartBloodOxyge greendao" +
                                        DBManager.INSTANCE.getMFreeFitHeartBloodOxygenManager()
                                                .insertOrReplace(heartBloodOxygen));
                            }
                        } else {
                            XLog.e("error: uploadHeartBloodOxyge ");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        XLog.e("error: uploadHeartBloodOxyge ");
                    }
                }));
    }

    /**
     * Uploads heart-rate rows carrying the current, maximum, minimum and average rates and the
     * sample time.
     */
    public void uploadHeart(final List<FreeFitHeartBean> freeFitHeartBeans) {
        List<FreeFitHeartBeanRequest.FreeFitHeartBeanReq> heartBeans = new ArrayList<>();
        for (FreeFitHeartBean bean : freeFitHeartBeans) {
            int heart = bean.getHeart();
            int maxHeartRate = bean.getMaxHeartRate();
            int minHeartRate = bean.getMinHeartRate();
            int avgHeartRate = bean.getAvgHeartRate();
            long timeMillis = bean.getTimeMillis();
            // The rates are passed in the order current, maximum, minimum, average, followed by
            // the time as a string such as "1500".
            heartBeans.add(new FreeFitHeartBeanRequest.FreeFitHeartBeanReq(heart, maxHeartRate,
                    minHeartRate, avgHeartRate, "" + timeMillis));
        }
        final FreeFitHeartBeanRequest freeFitHeartBeanRequest = new FreeFitHeartBeanRequest(heartBeans);

        addDisposable(App.getInstance().getRepository()
                .uploadHeart(freeFitHeartBeanRequest)
                .compose(RxSchedulers.rxSchedulerObservableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> heartBeanBaseResult) throws Exception {
                        if (heartBeanBaseResult.getResultStatus()) {
                            XLog.e("succeed: uploadHeart ");
                            // Flagging happens only after the status check, so a rejected batch is
                            // selected again by the next queryFreeFitHeart.
                            for (FreeFitHeartBean freeFitHeartBean : freeFitHeartBeans) {
                                freeFitHeartBean.setIsUploaded(true);
                                XLog.e("succeed: uploadHeart greendao" + DBManager.INSTANCE.getMFreeFitHeartBeanManager()
                                        .insertOrReplace(freeFitHeartBean));
                            }
                        } else {
                            XLog.e("error: uploadHeart ");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        XLog.e("error: uploadHeart ");
                    }
                }));
    }

    /**
     * Sleep rows are sent as duration, sleep type and start time, and the whole list is flagged
     * only after a true status.
     */
    public void uploadSleep(final List<FreeFitSleepBean> freeFitSleepBeans) {
        List<FreeFitSleepBeanRequest.FreeFitSleepBeanReq> sleepBeans = new ArrayList<>();
        for (FreeFitSleepBean bean : freeFitSleepBeans) {
            int sleepTime = bean.getSleepTime();
            int sleepType = bean.getSleepType();
            long startTimeMillis = bean.getStartTimeMillis();
            sleepBeans.add(new FreeFitSleepBeanRequest.FreeFitSleepBeanReq(sleepTime, sleepType,
                    "" + startTimeMillis));
        }
        final FreeFitSleepBeanRequest freeFitSleepBeanRequest = new FreeFitSleepBeanRequest(sleepBeans);

        addDisposable(App.getInstance().getRepository()
                .uploadSleep(freeFitSleepBeanRequest)
                .compose(RxSchedulers.rxSchedulerObservableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> result) throws Exception {
                        if (result.getResultStatus()) {
                            XLog.e("succeed: uploadSleep ");
                            // Each sleep bean is rewritten individually, so the number of rewrite
                            // log lines equals the batch size.
                            for (FreeFitSleepBean freeFitSleepBean : freeFitSleepBeans) {
                                freeFitSleepBean.setIsUploaded(true);
                                XLog.e("succeed: uploadSleep greendao" + DBManager.INSTANCE.getMFreeFitSleepBeanManager()
                                        .insertOrReplace(freeFitSleepBean));
                            }
                        } else {
                            XLog.e("error: uploadSleep ");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        XLog.e("error: uploadSleep ");
                    }
                }));
    }

    /**
     * Sends one sport-settings row as four booleans. Unlike the batch uploads, a request covers a
     * single bean, so queryFreeFitSportSet issues one request per pending row.
     */
    public void uploadSportSet(final FreeFitSportSetBean freeFitSportSetBean) {
        boolean isSelectAutoPause = freeFitSportSetBean.getIsSelectAutoPause();
        boolean isSelectVoicePlayback = freeFitSportSetBean.getIsSelectVoicePlayback();
        boolean isSelectScreenAlwaysOn = freeFitSportSetBean.getIsSelectScreenAlwaysOn();
        boolean isSelectHighestHeartRateReminder = freeFitSportSetBean.getIsSelectHighestHeartRateReminder();

        // The four flags are positional: auto-pause, voice playback, always-on screen,
        // highest-heart-rate reminder, in that order.
        FreeFitSportSetBeanRequest freeFitSportSetBeanRequest = new FreeFitSportSetBeanRequest(isSelectAutoPause, isSelectVoicePlayback,
                isSelectScreenAlwaysOn, isSelectHighestHeartRateReminder);

        addDisposable(App.getInstance().getRepository()
                .uploadSportSet(freeFitSportSetBeanRequest)
                .compose(RxSchedulers.rxSchedulerObservableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> result) throws Exception {
                        if (result.getResultStatus()) {
                            XLog.e("succeed: uploadSportSet ");
                            // Only this bean is flagged and rewritten, so other settings rows stay
                            // pending until their own requests succeed.
                            freeFitSportSetBean.setIsUploaded(true);
                            XLog.e("succeed: uploadSportSet greendao" + DBManager.INSTANCE.getMFreeFitSportSetBeanManager()
                                    .insertOrReplace(freeFitSportSetBean));
                        } else {
                            XLog.e("error: uploadSportSet ");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed settings upload leaves this one bean unflagged, so the next
                        // queryFreeFitSportSet sends it again.
                        XLog.e("error: uploadSportSet ");
                    }
                }));
    }

    /**
     * 设备通知设置。
     */
    public void uploadDeviceNotificationSet(FreeFitDeviceSettings freeFitDeviceSettings) {
    }


}
