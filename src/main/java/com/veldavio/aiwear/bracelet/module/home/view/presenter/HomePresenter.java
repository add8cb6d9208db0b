/*
 * Feeds a HomeView with weather, account data, stored settings and the newest local health
 * readings, and pushes unsent local rows to the repository. The local reads share one shape: the
 * stored USER_ID (default 1) seeds a Flowable, a flatMap runs a GreenDAO query when subscribed,
 * and mView gets a success or fail callback; in single-row lookups a missing row becomes an error.
 * Sync runs in two steps: a query* method loads rows with IsUploaded false, then, where one
 * exists, its upload* partner sends them and, on a positive result status, flags and rewrites each
 * row so later queries skip it. Flowable methods return their Disposable, while repository calls
 * go to addDisposable.
 */
package com.veldavio.aiwear.bracelet.module.home.view.presenter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.os.ConfigurationCompat;

import com.elvishew.xlog.XLog;
import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.App;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitBloodOxygenBean;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitBloodPressure;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitCMDSetSettings;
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
import com.veldavio.aiwear.bracelet.device.bean.WeatherBean;
import com.veldavio.aiwear.bracelet.device.bean.WeightBean;
import com.veldavio.aiwear.bracelet.module.home.view.HomeView;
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
import com.veldavio.aiwear.bracelet.net.bean.response.UserBaseInfo;
import com.veldavio.aiwear.bracelet.utils.DateUtils;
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
import com.veldavio.aiwear.greendao.dao.WeightBeanDao;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.reactivestreams.Publisher;

/**
 * Declares no fields of its own. State lives in Hawk, in the managers behind DBManager.INSTANCE
 * and in the inherited mView, so nothing is cached between calls and each call reads fresh data.
 * Every method that builds a stream calls mView.bindToLifecycle() while building it, so mView must
 * already be attached when any of these methods runs, not only when results arrive.
 */
public class HomePresenter extends BasePresenter<HomeView> {

    /**
     * 查询天气
     */
    public void queryWeather(String cityName) {
        // Reads the first locale of the system-wide Resources configuration rather than the app's
        // own resources, and keeps only the language code, for example "zh" or "en". That code
        // decides which request key the city name travels under below.
        String deviceLanguage = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0).getLanguage();
        HashMap<String, String> map = new HashMap<>();
        map.put("appid", "YOUR_APP_ID");
        map.put("appsecret", "YOUR_APP_SECRET");
        // Only the key changes with the language: a "zh" device sends cityName as "city", and
        // every other language sends the same string unchanged as "cityEn". No translation or
        // validation of cityName happens here.
        if ("zh".equals(deviceLanguage)) {
            map.put("city", cityName);
        } else {
            map.put("cityEn", cityName);
        }
        // Every request carries this fixed version value next to the credentials and the city
        // entry, so the map holds four entries when it reaches the repository.
        map.put("version", "v9");
        // 日志中不输出密钥
        HashMap<String, String> logMap = new HashMap<>(map);
        // The key is removed from the copy, not from map, so the outgoing request still carries
        // appsecret while the logged text does not. Logging map itself would print it.
        logMap.remove("appsecret");
        Log.e("queryWeather", logMap.toString());
        // The subscription is handed to addDisposable instead of being returned, so callers get no
        // handle to cancel this request themselves. Both outcomes call hideLoading before the
        // result callback, so a loading indicator the caller showed is cleared whether the weather
        // arrives or the call fails.
        addDisposable(App.getInstance().getRepository().getWeather(map)
                .compose(RxSchedulers.rxSchedulerObservableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<WeatherBean>() {
                    @Override
                    public void accept(WeatherBean data) throws Exception {
                        mView.hideLoading();
                        // The WeatherBean goes to the view as received. No fields are checked or
                        // defaulted here, so an empty or partial response still reaches
                        // onWeatherSuccess.
                        mView.onWeatherSuccess(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideLoading();
                        mView.onWeatherFail(throwable);
                    }
                }));

    }

    /**
     * 获取用户信息
     */
    public Disposable getUserInfo() {
        // Hawk.get runs at once on the calling thread while the chain is built, and it yields 1
        // when no USER_ID is stored. The flatMap body runs only on subscription, under whatever
        // schedulers rxSchedulerFlowableHelper applies. Every Flowable method below repeats this
        // shape.
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<FreeFitUserInfo>>() {
                    @Override
                    public Publisher<FreeFitUserInfo> apply(Long userId) throws Exception {
                        // The stored id is the lookup key. A null from queryByUserId means no
                        // profile row exists for that id, for example on a fresh install where the
                        // fallback id 1 is used.
                        FreeFitUserInfo userInfo = DBManager.INSTANCE.getMFreeFitUserInfoManager().queryByUserId(userId);
                        if (null != userInfo) {
                            return Flowable.just(userInfo);
                        } else {
                            // Turning "not found" into a NullPointerException routes the empty
                            // case to onUserInfoFail. A missing row and a thrown database error
                            // therefore reach the same callback, and only the Throwable's type
                            // separates them.
                            return Flowable.error(new NullPointerException());
                        }
                    }
                }).compose(RxSchedulers.rxSchedulerFlowableHelper())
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
     * 获取指定日期步数数据
     */
    public Disposable getDayStepData(long timeInMillis) {
        // The userId passed into flatMap is not used here. The row is chosen from timeInMillis
        // alone, which the lambda captures from the method argument.
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<FreeFitStepsBean>>() {
                    @Override
                    public Publisher<FreeFitStepsBean> apply(Long userId) throws Exception {
                        // The raw instant is not the lookup key. It is first mapped through
                        // DateUtils.getStartTimeStampOfDay, and queryDayStepData searches by that
                        // derived value, so the key the steps manager stores must match what that
                        // helper returns. The local is named userInfo, but it holds a steps row.
                        FreeFitStepsBean userInfo = DBManager.INSTANCE.getMFreeFitStepsBeanManager().queryDayStepData(DateUtils.getStartTimeStampOfDay(new Date(timeInMillis)));
                        if (null != userInfo) {
                            return Flowable.just(userInfo);
                        } else {
                            // A day with no stored row reaches onDayStepFail as a
                            // NullPointerException rather than arriving as a zero-step bean, so
                            // the view must handle the empty day in its fail path.
                            return Flowable.error(new NullPointerException());
                        }
                    }
                }).compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<FreeFitStepsBean>() {
                    @Override
                    public void accept(FreeFitStepsBean dayStepData) throws Exception {
                        mView.onDayStepSuccess(dayStepData);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onDayStepFail(throwable);
                    }
                });
    }

    /**
     * 获取实时步数数据
     */
    public Disposable getRealTimeStep() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<FreeFitStepsBean>>() {
                    @Override
                    public Publisher<FreeFitStepsBean> apply(Long userId) throws Exception {
                        // Takes no date or id. queryRealTimeStepData alone decides which row
                        // counts as current, and a null from it goes to onRealTimeStepFail.
                        FreeFitStepsBean stepsBean = DBManager.INSTANCE.getMFreeFitStepsBeanManager().queryRealTimeStepData();
                        if (null != stepsBean) {
                            return Flowable.just(stepsBean);
                        } else {
                            return Flowable.error(new NullPointerException());
                        }
                    }
                }).compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<FreeFitStepsBean>() {
                    @Override
                    public void accept(FreeFitStepsBean realTimeStepData) throws Exception {
                        mView.onRealTimeStepSuccess(realTimeStepData);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onRealTimeStepFail(throwable);
                    }
                });
    }

    /**
     * 获取最新一条运动记录
     */
    public Disposable getLastSportRecord() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<FreeFitSportRecord>>() {
                    @Override
                    public Publisher<FreeFitSportRecord> apply(Long userId) throws Exception {
                        // The sport record manager's getLastRecord picks the row, and the Hawk id
                        // is not passed to it. A null result, such as on an empty table, becomes
                        // an error for onLastSportRecordFail.
                        FreeFitSportRecord record = DBManager.INSTANCE.getMFreeFitSportRecordManager().getLastRecord();
                        if (null != record) {
                            return Flowable.just(record);
                        } else {
                            return Flowable.error(new NullPointerException());
                        }
                    }
                }).compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<FreeFitSportRecord>() {
                    @Override
                    public void accept(FreeFitSportRecord lastRecord) throws Exception {
                        mView.onLastSportRecordSuccess(lastRecord);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onLastSportRecordFail(throwable);
                    }
                });
    }

    /**
     * 获取最新一条心率记录
     */
    public Disposable getLastHeartRecord() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<FreeFitHeartBean>>() {
                    @Override
                    public Publisher<FreeFitHeartBean> apply(Long userId) throws Exception {
                        // Reads the whole heart table sorted by TimeMillis descending and keeps
                        // only the first element, the row with the largest TimeMillis. For
                        // example, rows stamped 100, 300 and 200 come back as 300, 200, 100, and
                        // the 300 row is shown. Uploaded and unsent rows are both candidates.
                        List<FreeFitHeartBean> freeFitHeartBeans = DBManager.INSTANCE.getMFreeFitHeartBeanManager()
                                .abstractDao().queryBuilder().orderDesc(FreeFitHeartBeanDao.Properties.TimeMillis)
                                .list();
                        // The size is checked instead of null because the query returns a list. An
                        // empty table yields an error that ends in onLastHeartRateFail.
                        if (freeFitHeartBeans.size() != 0) {
                            return Flowable.just(freeFitHeartBeans.get(0));
                        } else {
                            return Flowable.error(new NullPointerException());
                        }
                    }
                }).compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<FreeFitHeartBean>() {
                    @Override
                    public void accept(FreeFitHeartBean freeFitHeartBean) throws Exception {
                        mView.onLastHeartRateSuccess(freeFitHeartBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onLastHeartRateFail(throwable);
                    }
                });
    }

    /**
     * 获取最新一条未上传的体重记录
     */
    public Disposable getLastWeightRecord() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<WeightBean>>() {
                    @Override
                    public Publisher<WeightBean> apply(Long userId) throws Exception {
                        // Unlike the heart, oxygen and pressure lookups, this one only considers
                        // weight rows still flagged IsUploaded false, ordered by
                        // StartTimeInMillis. A table in which every row is flagged uploaded
                        // therefore reaches onLastWeightFail even though it holds data.
                        List<WeightBean> weightBeans = DBManager.INSTANCE.getMWeightBeanManager()
                                .getQueryBuilder()
                                .where(WeightBeanDao.Properties.IsUploaded.eq(false))
                                .orderDesc(WeightBeanDao.Properties.StartTimeInMillis)
                                .list();
                        if (weightBeans.size() != 0) {
                            return Flowable.just(weightBeans.get(0));
                        } else {
                            return Flowable.error(new NullPointerException());
                        }
                    }
                }).compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<WeightBean>() {
                    @Override
                    public void accept(WeightBean weightBean) throws Exception {
                        mView.onLastWeightSuccess(weightBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onLastWeightFail(throwable);
                    }
                });
    }

    /**
     * 获取最新一条血氧记录
     */
    public Disposable getLastBloodOxygenRecord() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<FreeFitBloodOxygenBean>>() {
                    @Override
                    public Publisher<FreeFitBloodOxygenBean> apply(Long userId) throws Exception {
                        // Same newest-first pattern, keyed on StartTimeInMillis. Oxygen rows
                        // qualify whatever their IsUploaded flag, and an empty table ends in
                        // onLastOxygenFail.
                        List<FreeFitBloodOxygenBean> freeFitBloodOxygenBeans = DBManager.INSTANCE.getMFreeFitBloodOxygenManager()
                                .abstractDao().queryBuilder().orderDesc(FreeFitBloodOxygenBeanDao.Properties.StartTimeInMillis)
                                .list();
                        if (freeFitBloodOxygenBeans.size() != 0) {
                            return Flowable.just(freeFitBloodOxygenBeans.get(0));
                        } else {
                            return Flowable.error(new NullPointerException());
                        }
                    }
                }).compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<FreeFitBloodOxygenBean>() {
                    @Override
                    public void accept(FreeFitBloodOxygenBean freeFitBloodOxygenBean) throws Exception {
                        mView.onLastOxygenSuccess(freeFitBloodOxygenBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onLastOxygenFail(throwable);
                    }
                });
    }

    /**
     * 获取最新一条血压记录
     */
    public Disposable getLastBloodPressureRecord() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<FreeFitBloodPressure>>() {
                    @Override
                    public Publisher<FreeFitBloodPressure> apply(Long userId) throws Exception {
                        // Pressure is also ordered by StartTimeInMillis with no upload filter, and
                        // the first element of the descending list is the one shown.
                        List<FreeFitBloodPressure> freeFitBloodPressures = DBManager.INSTANCE.getMFreeFitBloodPressureManager()
                                .abstractDao().queryBuilder().orderDesc(FreeFitBloodPressureDao.Properties.StartTimeInMillis)
                                .list();
                        if (freeFitBloodPressures.size() != 0) {
                            return Flowable.just(freeFitBloodPressures.get(0));
                        } else {
                            return Flowable.error(new NullPointerException());
                        }
                    }
                }).compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<FreeFitBloodPressure>() {
                    @Override
                    public void accept(FreeFitBloodPressure freeFitBloodPressure) throws Exception {
                        mView.onLastBloodPressureSuccess(freeFitBloodPressure);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onLastBloodPressureFail(throwable);
                    }
                });
    }

    /**
     * The whole BaseResult goes to the view without its status being checked. A reply that reports
     * failure in its body still arrives through onAccountInfoSuccess, and only errors raised on
     * the stream itself reach onAccountInfoFail.
     */
    public void getAccountInfo() {
        addDisposable(App.getInstance().getRepository().getAccountInfo()
                .compose(RxSchedulers.rxSchedulerObservableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<BaseResult<UserBaseInfo>>() {
                    @Override
                    public void accept(BaseResult<UserBaseInfo> userBaseInfoBaseResult) throws Exception {
                        mView.onAccountInfoSuccess(userBaseInfoBaseResult);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onAccountInfoFail(throwable);
                    }
                }));
    }

    /**
     * Sends the device request and only logs what happens. The view gets no callback either way,
     * and the BaseResult body is never read, so a reply that reports failure logs the same as one
     * that reports success.
     */
    public void facility(FacilityRequestBean facilityRequestBean) {
        addDisposable(App.getInstance().getRepository().facility(facilityRequestBean)
                .compose(RxSchedulers.rxSchedulerObservableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> userBaseInfoBaseResult) throws Exception {
                        // The logged MAC and state come from the request object captured by the
                        // lambda, not from the response, and they are concatenated with no
                        // separator.
                        XLog.e("succeed: facility " + facilityRequestBean.getFacilityMAC() + facilityRequestBean.getState());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        XLog.e("succeed: facility " + facilityRequestBean.getFacilityMAC() + facilityRequestBean.getState());
                    }
                }));
    }

    /**
     * 获取设置
     */
    public Disposable getSetting() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<FreeFitDeviceSettings>>() {
                    @Override
                    public Publisher<FreeFitDeviceSettings> apply(Long userId) throws Exception {
                        // Reads every device settings row with no filter and uses only the first
                        // in query order. Any rows after it are ignored, so the table is treated
                        // as holding a single settings record.
                        List<FreeFitDeviceSettings> freeFitSettings = DBManager.INSTANCE.getMFreeFitDeviceSettingsManager().getQueryBuilder().list();
                        if (freeFitSettings.size() == 0) {
                            // With no stored row, a newly constructed FreeFitDeviceSettings with
                            // its default field values goes out as a success. A first launch
                            // therefore never lands in onGetSettingFail; only a thrown exception
                            // does.
                            return Flowable.just(new FreeFitDeviceSettings());
                        } else {
                            return Flowable.just(freeFitSettings.get(0));
                        }
                    }
                }).compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<FreeFitDeviceSettings>() {
                    @Override
                    public void accept(FreeFitDeviceSettings freeFitDeviceSettings) throws Exception {
                        mView.onGetSettingSuccess(freeFitDeviceSettings);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onGetSettingFail(throwable);
                    }
                });
    }

    /**
     * 获取指令设置
     */
    public Disposable getCMDSetSetting() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<FreeFitCMDSetSettings>>() {
                    @Override
                    public Publisher<FreeFitCMDSetSettings> apply(Long userId) throws Exception {
                        // loadAll is checked for null as well as for an empty list. Both cases
                        // produce a new FreeFitCMDSetSettings, so on success onCMDSetSetting
                        // always receives an object, either the first stored row or a default one.
                        List<FreeFitCMDSetSettings> freeFitCMDSetSettings = DBManager.INSTANCE.getMFreeFitCmdSetSettingsManager().loadAll();
                        if (freeFitCMDSetSettings == null) {
                            return Flowable.just(new FreeFitCMDSetSettings());
                        } else if (freeFitCMDSetSettings.size() == 0) {
                            return Flowable.just(new FreeFitCMDSetSettings());
                        } else {
                            return Flowable.just(freeFitCMDSetSettings.get(0));
                        }
                    }
                }).compose(RxSchedulers.rxSchedulerFlowableHelper())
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
     * 更新设置
     */
    public Disposable updateDeviceSetting(FreeFitDeviceSettings deviceSettings) {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<FreeFitDeviceSettings>>() {
                    @Override
                    public Publisher<FreeFitDeviceSettings> apply(Long userId) throws Exception {
                        // The write finishes before the same instance is emitted, so
                        // onUpdateDeviceSetting receives exactly the object the caller passed
                        // rather than a re-read row. Any value insertOrReplace returns is ignored,
                        // and only a thrown exception reaches onUpdateDeviceSettingFail.
                        DBManager.INSTANCE.getMFreeFitDeviceSettingsManager().insertOrReplace(deviceSettings);
                        return Flowable.just(deviceSettings);
                    }
                }).compose(RxSchedulers.rxSchedulerFlowableHelper())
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

    public void uploadDeviceNotificationSet(FreeFitDeviceSettings deviceSettings) {

    }

    public Disposable updateCMDSetSetting(FreeFitCMDSetSettings freeFitCMDSetSettings) {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<FreeFitCMDSetSettings>>() {
                    @Override
                    public Publisher<FreeFitCMDSetSettings> apply(Long userId) throws Exception {
                        // Mirrors updateDeviceSetting for the command settings table. The caller's
                        // instance is stored and then echoed to onUpdateCMDSetSetting unchanged.
                        DBManager.INSTANCE.getMFreeFitCmdSetSettingsManager().insertOrReplace(freeFitCMDSetSettings);
                        return Flowable.just(freeFitCMDSetSettings);
                    }
                }).compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<FreeFitCMDSetSettings>() {
                    @Override
                    public void accept(FreeFitCMDSetSettings freeFitCMDSetSettings) throws Exception {
                        mView.onUpdateCMDSetSetting(freeFitCMDSetSettings);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onUpdateCMDSettingFail(throwable);
                    }
                });
    }

    /**
     * Logging only: loads clock rows not yet uploaded, newest Id first, and logs the count plus
     * the first row. It uploads nothing and makes no view callback, so the IsUploaded flags stay
     * as they are.
     */
    public Disposable queryFreeFitClockInfo() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<List<FreeFitClockInfo>>>() {
                    @Override
                    public Publisher<List<FreeFitClockInfo>> apply(Long userId) throws Exception {
                        return Flowable.just(DBManager.INSTANCE.getMFreeFitClockInfoManager().getQueryBuilder().where(FreeFitClockInfoDao.Properties.IsUploaded.eq(false))
                                .orderDesc(FreeFitClockInfoDao.Properties.Id)
                                .list());
                    }
                }).compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<List<FreeFitClockInfo>>() {
                    @Override
                    public void accept(List<FreeFitClockInfo> freeFitClockInfos) throws Exception {
                        XLog.e("succeed freeFitClockInfos.size:" + freeFitClockInfos.size());
                        if (freeFitClockInfos.size() > 0){
                            XLog.e("succeed 0 :"+freeFitClockInfos.get(0).toString());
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
     * Same logging-only pass over device rows with IsUploaded false. The returned Disposable is
     * the caller's only way to cancel it.
     */
    public Disposable queryFreeFitDevice() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<List<FreeFitDeviceBean>>>() {
                    @Override
                    public Publisher<List<FreeFitDeviceBean>> apply(Long userId) throws Exception {
                        return Flowable.just(DBManager.INSTANCE.getMFreeFitDeviceBeanManager().getQueryBuilder().where(FreeFitDeviceBeanDao.Properties.IsUploaded.eq(false))
                                .orderDesc(FreeFitDeviceBeanDao.Properties.Id)
                                .list());
                    }
                }).compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<List<FreeFitDeviceBean>>() {
                    @Override
                    public void accept(List<FreeFitDeviceBean> freeFitDeviceBeans) throws Exception {
                        XLog.e("succeed freeFitDeviceBeans size: " + freeFitDeviceBeans.size());
                        if (freeFitDeviceBeans.size()>0){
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
     * Logging-only pass over device settings rows. It filters on IsUploaded false, while
     * getSetting reads every row, so the two can see different first rows.
     */
    public Disposable queryFreeFitDeviceSettings() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<List<FreeFitDeviceSettings>>>() {
                    @Override
                    public Publisher<List<FreeFitDeviceSettings>> apply(Long userId) throws Exception {
                        return Flowable.just(DBManager.INSTANCE.getMFreeFitDeviceSettingsManager().getQueryBuilder().where(FreeFitDeviceSettingsDao.Properties.IsUploaded.eq(false))
                                .orderDesc(FreeFitDeviceSettingsDao.Properties.Id)
                                .list());
                    }
                }).compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<List<FreeFitDeviceSettings>>() {
                    @Override
                    public void accept(List<FreeFitDeviceSettings> freeFitDeviceSettingsList) throws Exception {
                        XLog.e("succeed freeFitDeviceSettings.size " + freeFitDeviceSettingsList.size());
                        if (freeFitDeviceSettingsList.size() > 0) {
                            XLog.e("succeed 0" + freeFitDeviceSettingsList.get(0).toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        XLog.e("error" + throwable.toString());
                    }
                });
    }

    public Disposable queryFreeFitHeart() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<List<FreeFitHeartBean>>>() {
                    @Override
                    public Publisher<List<FreeFitHeartBean>> apply(Long userId) throws Exception {
                        // Heart sync starts here. Every unsent heart row is collected newest Id
                        // first with no UserId condition and handed to uploadHeart as one batch.
                        return Flowable.just(DBManager.INSTANCE.getMFreeFitHeartBeanManager().getQueryBuilder().where(FreeFitHeartBeanDao.Properties.IsUploaded.eq(false))
                                .orderDesc(FreeFitHeartBeanDao.Properties.Id)
                                .list());
                    }
                }).compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<List<FreeFitHeartBean>>() {
                    @Override
                    public void accept(List<FreeFitHeartBean> freeFitHeartBeans) throws Exception {
                        XLog.e("succeed freeFitHeartBeans.size" + freeFitHeartBeans.size());
                        if (freeFitHeartBeans.size() > 0) {
                            // Only a non-empty list triggers an upload, so an empty table sends no
                            // request. The list instance is passed on and later flagged by
                            // uploadHeart's success callback.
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

    public Disposable queryFreeFitBloodPressure() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<List<FreeFitBloodPressure>>>() {
                    @Override
                    public Publisher<List<FreeFitBloodPressure>> apply(Long userId) throws Exception {
                        // Unsent pressure rows are gathered the same way, with no UserId
                        // condition, and go to uploadPressure as a single batch.
                        return Flowable.just(DBManager.INSTANCE.getMFreeFitBloodPressureManager().getQueryBuilder().where(FreeFitBloodPressureDao.Properties.IsUploaded.eq(false))
                                .orderDesc(FreeFitBloodPressureDao.Properties.Id)
                                .list());
                    }
                }).compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<List<FreeFitBloodPressure>>() {
                    @Override
                    public void accept(List<FreeFitBloodPressure> freeFitBloodPressures) throws Exception {
                        XLog.e("succeed freeFitBloodPressures.size" + freeFitBloodPressures.size());
                        if (freeFitBloodPressures.size() > 0) {
                            // An empty list ends the sync here; otherwise one request carries
                            // every row in the list.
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

    public Disposable queryFreeFitBloodOxygen() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<List<FreeFitBloodOxygenBean>>>() {
                    @Override
                    public Publisher<List<FreeFitBloodOxygenBean>> apply(Long userId) throws Exception {
                        // Unsent oxygen rows, newest Id first, are collected for uploadOxygen.
                        // Rows flagged by an earlier successful upload are skipped by the
                        // IsUploaded condition.
                        return Flowable.just(DBManager.INSTANCE.getMFreeFitBloodOxygenManager().getQueryBuilder().where(FreeFitBloodOxygenBeanDao.Properties.IsUploaded.eq(false))
                                .orderDesc(FreeFitBloodOxygenBeanDao.Properties.Id)
                                .list());
                    }
                }).compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<List<FreeFitBloodOxygenBean>>() {
                    @Override
                    public void accept(List<FreeFitBloodOxygenBean> freeFitBloodOxygenBeans) throws Exception {
                        XLog.e("succeed freeFitBloodOxygenBeans.size" + freeFitBloodOxygenBeans.size());
                        if (freeFitBloodOxygenBeans.size() > 0) {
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

    public Disposable queryFreeFitSleep() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<List<FreeFitSleepBean>>>() {
                    @Override
                    public Publisher<List<FreeFitSleepBean>> apply(Long userId) throws Exception {
                        // Unsent sleep rows, newest Id first, with no UserId condition. The
                        // non-empty list is sent in one uploadSleep call.
                        return Flowable.just(DBManager.INSTANCE.getMFreeFitSleepBeanManager().getQueryBuilder().where(FreeFitSleepBeanDao.Properties.IsUploaded.eq(false))
                                .orderDesc(FreeFitSleepBeanDao.Properties.Id)
                                .list());
                    }
                }).compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<List<FreeFitSleepBean>>() {
                    @Override
                    public void accept(List<FreeFitSleepBean> freeFitSleepBeans) throws Exception {
                        XLog.e("succeed freeFitSleepBeans.size" + freeFitSleepBeans.size());
                        if (freeFitSleepBeans.size() > 0) {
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

    public Disposable queryFreeFitSportLocation() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<List<FreeFitSportLocation>>>() {
                    @Override
                    public Publisher<List<FreeFitSportLocation>> apply(Long userId) throws Exception {
                        QueryBuilder<FreeFitSportLocation> queryBuilder = DBManager.INSTANCE.getMFreeFitSportLocationManager().getQueryBuilder();
                        // Reads USER_ID from Hawk again instead of using the flatMap argument. The
                        // two values match unless USER_ID changes between building the chain and
                        // subscribing to it. The cast unboxes the Long for the eq condition.
                        long currentUserId = (long) Hawk.get("USER_ID", 1L);
                        // The two where calls are combined with AND, so only this user's rows that
                        // are still unsent are returned. With three rows for user 1, one already
                        // uploaded, and user id 1, two rows come back.
                        return Flowable.just(
                                queryBuilder.where(FreeFitSportLocationDao.Properties.UserId.eq(currentUserId))
                                        .where(FreeFitSportLocationDao.Properties.IsUploaded.eq(false))
                                        .orderDesc(FreeFitSportLocationDao.Properties.Id)
                                        .list());
                    }
                }).compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<List<FreeFitSportLocation>>() {
                    @Override
                    public void accept(List<FreeFitSportLocation> freeFitSportLocations) throws Exception {
                        XLog.e("succeed freeFitSportLocations.size" + freeFitSportLocations.size());
                        if (freeFitSportLocations.size() > 0) {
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

    public Disposable querySportRecord() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<List<FreeFitSportRecord>>>() {
                    @Override
                    public Publisher<List<FreeFitSportRecord>> apply(Long userId) throws Exception {
                        QueryBuilder<FreeFitSportRecord> queryBuilder = DBManager.INSTANCE.getMFreeFitSportRecordManager().getQueryBuilder();
                        // Same per-user filter as the location query: the stored id is read again
                        // and ANDed with IsUploaded false, so records saved under another id are
                        // never picked up here.
                        long currentUserId = (long) Hawk.get("USER_ID", 1L);
                        return Flowable.just(queryBuilder.where(FreeFitSportRecordDao.Properties.UserId.eq(currentUserId))
                                .where(FreeFitSportRecordDao.Properties.IsUploaded.eq(false))
                                .orderDesc(FreeFitSportRecordDao.Properties.Id)
                                .list());
                    }
                }).compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<List<FreeFitSportRecord>>() {
                    @Override
                    public void accept(List<FreeFitSportRecord> freeFitSportRecords) throws Exception {
                        XLog.e("succeed freeFitSportRecords.size" + freeFitSportRecords.size());
                        if (freeFitSportRecords.size() > 0) {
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

    public Disposable queryFreeFitSportSet() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<List<FreeFitSportSetBean>>>() {
                    @Override
                    public Publisher<List<FreeFitSportSetBean>> apply(Long userId) throws Exception {
                        // Sport setting rows are not restricted by user, only by IsUploaded false.
                        return Flowable.just(DBManager.INSTANCE.getMFreeFitSportSetBeanManager().getQueryBuilder()
                                .where(FreeFitSportSetBeanDao.Properties.IsUploaded.eq(false))
                                .orderDesc(FreeFitSportSetBeanDao.Properties.Id)
                                .list());
                    }
                }).compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<List<FreeFitSportSetBean>>() {
                    @Override
                    public void accept(List<FreeFitSportSetBean> freeFitSportSetBeans) throws Exception {
                        XLog.e("succeed freeFitSportSetBeans.size" + freeFitSportSetBeans.size());
                        if (freeFitSportSetBeans.size() > 0) {
                            // Rows are uploaded one request per row rather than in a batch. Three
                            // unsent rows produce three requests whose results arrive
                            // independently, and each success flags only its own row.
                            for (FreeFitSportSetBean tempBean : freeFitSportSetBeans) {
                                uploadSportSet(tempBean);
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

    public Disposable queryFreeFitHeartBloodOxygen() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<List<FreeFitHeartBloodOxygen>>>() {
                    @Override
                    public Publisher<List<FreeFitHeartBloodOxygen>> apply(Long userId) throws Exception {
                        // Unsent advanced health rows, newest Id first, with no UserId condition,
                        // are sent together through uploadHeartBloodOxyge.
                        return Flowable.just(DBManager.INSTANCE.getMFreeFitHeartBloodOxygenManager().getQueryBuilder()
                                .where(FreeFitHeartBloodOxygenDao.Properties.IsUploaded.eq(false))
                                .orderDesc(FreeFitHeartBloodOxygenDao.Properties.Id)
                                .list());
                    }
                }).compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<List<FreeFitHeartBloodOxygen>>() {
                    @Override
                    public void accept(List<FreeFitHeartBloodOxygen> freeFitHeartBloodOxygens) throws Exception {
                        XLog.e("succeed freeFitHeartBloodOxygens.size" + freeFitHeartBloodOxygens.size());
                        if (freeFitHeartBloodOxygens.size() > 0) {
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

    public Disposable queryFreeFitSteps() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<List<FreeFitStepsBean>>>() {
                    @Override
                    public Publisher<List<FreeFitStepsBean>> apply(Long userId) throws Exception {
                        // Unsent steps rows, newest Id first. Rows whose upload failed last time
                        // keep IsUploaded false and appear again in this list.
                        return Flowable.just(DBManager.INSTANCE.getMFreeFitStepsBeanManager().getQueryBuilder()
                                .where(FreeFitStepsBeanDao.Properties.IsUploaded.eq(false))
                                .orderDesc(FreeFitStepsBeanDao.Properties.Id)
                                .list());
                    }
                }).compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<List<FreeFitStepsBean>>() {
                    @Override
                    public void accept(List<FreeFitStepsBean> freeFitStepsBeans) throws Exception {
                        XLog.e("succeed freeFitStepsBeans.size" + freeFitStepsBeans.size());
                        if (freeFitStepsBeans.size() > 0) {
                            // The whole non-empty list becomes one uploadSportSteps request.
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

    public Disposable queryFreeFitUserInfo() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<List<FreeFitUserInfo>>>() {
                    @Override
                    public Publisher<List<FreeFitUserInfo>> apply(Long userId) throws Exception {
                        QueryBuilder<FreeFitUserInfo> queryBuilder = DBManager.INSTANCE.getMFreeFitUserInfoManager().getQueryBuilder();
                        long currentUserId = (long) Hawk.get("USER_ID", 1L);
                        // Restricted to the current user and to unsent rows, but the result is
                        // only logged. Its contents do not decide whether the view is told the
                        // sync succeeded.
                        return Flowable.just(
                                queryBuilder.where(FreeFitUserInfoDao.Properties.UserId.eq(currentUserId))
                                        .where(FreeFitUserInfoDao.Properties.IsUploaded.eq(false))
                                        .orderDesc(FreeFitUserInfoDao.Properties.Id)
                                        .list());
                    }
                }).compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<List<FreeFitUserInfo>>() {
                    @Override
                    public void accept(List<FreeFitUserInfo> freeFitSportRecordList) throws Exception {
                        XLog.e("succeed freeFitSportRecordList.size" + freeFitSportRecordList.size());
                        // onSyncDataSucceed fires whenever this query completes, even with an
                        // empty list. It does not wait for the uploads started by the other query*
                        // methods, which run on their own subscriptions and may still be in
                        // flight.
                        mView.onSyncDataSucceed();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        XLog.e("error" + throwable.toString());
                    }
                });
    }

    /**
     * 上传轨迹数据
     */
    public void uploadSportLocation(List<FreeFitSportLocation> freeFitSportLocations) {
        // Builds one request entry per row in list order. The caller's list is captured by the
        // success callback, so the same instances that were sent are the ones flagged and written
        // back.
        List<FreeFitSportLocationRequest.FreeFitSportLocationReq> freeFitSportLocationReqs = new ArrayList<>();
        for (FreeFitSportLocation freeFitSportLocation : freeFitSportLocations) {
            double lat = freeFitSportLocation.getLat();
            double lng = freeFitSportLocation.getLng();
            long startTimeInMills = freeFitSportLocation.getStartTimeInMills();
            // The start time becomes a decimal string by concatenation, so 1500 is sent as "1500".
            // Latitude and longitude pass through as doubles.
            FreeFitSportLocationRequest.FreeFitSportLocationReq freeFitSportLocationReq = new FreeFitSportLocationRequest.FreeFitSportLocationReq(lat, lng, "" + startTimeInMills);
            freeFitSportLocationReqs.add(freeFitSportLocationReq);
        }
        FreeFitSportLocationRequest freeFitSportLocationRequest = new FreeFitSportLocationRequest(freeFitSportLocationReqs);
        addDisposable(App.getInstance().getRepository().uploadSportLocation(freeFitSportLocationRequest)
                .compose(RxSchedulers.rxSchedulerObservableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> userBaseInfoBaseResult) throws Exception {
                        // Only a true result status marks rows as sent. A false status or a stream
                        // error leaves IsUploaded false, so queryFreeFitSportLocation picks the
                        // rows up again and the whole batch is resent.
                        if (userBaseInfoBaseResult.getResultStatus()) {
                            XLog.e("succeed: uploadSportLocation ");
                            for (FreeFitSportLocation freeFitSportLocation : freeFitSportLocations) {
                                // The flag is set on the in-memory instance before insertOrReplace
                                // persists it. Each row is written on its own and logs its own
                                // boolean, so a partial write shows up as a mix of true and false
                                // in the log.
                                freeFitSportLocation.setIsUploaded(true);
                                boolean facilityResult = DBManager.INSTANCE.getMFreeFitSportLocationManager().insertOrReplace(freeFitSportLocation);
                                XLog.e("succeed: uploadSportLocation greendao" + facilityResult);
                            }
                        } else {
                            XLog.e("error: uploadSportLocation ");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        XLog.e("error: uploadSportLocation ");
                    }
                }));
    }

    /**
     * 上传运动数据
     */
    public void uploadSportRecord(List<FreeFitSportRecord> freeFitSportRecords) {
        List<FreeFitSportRecordRequest.FreeFitSportRecordReq> freeFitSportRecordReqs = new ArrayList<>();
        for (FreeFitSportRecord record : freeFitSportRecords) {
            int step = record.getSteps();
            int distance = record.getDistance();
            int avgHeartRate = record.getAvgHeartRate();
            int sportTypeId = record.getSportType();
            int calories = record.getCalories();
            String pace = record.getPace();
            // The start time is sent as a decimal string, while year and month are derived
            // separately from the same instant below.
            String startTime = "" + record.getStartTime();
            // The long duration is narrowed to int. Values up to Integer.MAX_VALUE pass unchanged,
            // and larger ones wrap around.
            int sportDuration = (int) record.getDuringTime();
            Date myDate = new Date(record.getStartTime());
            // Calendar.getInstance uses the device's default time zone, so the derived year and
            // month follow that zone. An instant close to a month boundary can therefore give
            // different months on devices in different zones.
            Calendar c = Calendar.getInstance();
            c.setTime(myDate);
            int year = c.get(Calendar.YEAR);
            // Calendar.MONTH counts from zero, hence the +1: a start time in March reads as 2 and
            // is sent as 3, and one in January is sent as 1.
            int month = c.get(Calendar.MONTH) + 1;
            FreeFitSportRecordRequest.FreeFitSportRecordReq freeFitSportRecordReq
                    = new FreeFitSportRecordRequest.FreeFitSportRecordReq(step, distance, avgHeartRate, sportTypeId, calories, pace, startTime, year, month, sportDuration);
            freeFitSportRecordReqs.add(freeFitSportRecordReq);
        }
        FreeFitSportRecordRequest freeFitSportRecordRequest = new FreeFitSportRecordRequest(freeFitSportRecordReqs);
        addDisposable(App.getInstance().getRepository().uploadSportRecord(freeFitSportRecordRequest)
                .compose(RxSchedulers.rxSchedulerObservableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> userBaseInfoBaseResult) throws Exception {
                        // Same success rule: only a true status flags the sent records and writes
                        // each back through the sport record manager, which removes them from
                        // querySportRecord's next result.
                        if (userBaseInfoBaseResult.getResultStatus()) {
                            XLog.e("succeed: uploadSportRecord ");
                            for (FreeFitSportRecord record : freeFitSportRecords) {
                                record.setIsUploaded(true);
                                boolean facilityResult = DBManager.INSTANCE.getMFreeFitSportRecordManager().insertOrReplace(record);
                                XLog.e("succeed: uploadSportRecord greendao" + facilityResult);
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
     * 上传步数数据
     */
    public void uploadSportSteps(List<FreeFitStepsBean> freeFitStepsBeans) {
        List<FreeFitStepsBeanRequest.FreeFitStepsBeanReq> freeFitStepsBeanReqs = new ArrayList<>();
        for (FreeFitStepsBean stepsBean : freeFitStepsBeans) {
            int steps = stepsBean.getSteps();
            float calorie = stepsBean.getCalorie();
            float distance = stepsBean.getDistance();
            String address = stepsBean.getAddress();
            int type = stepsBean.getType();
            String time = "" + stepsBean.getTimeInMillis();
            // TextUtils.isEmpty is true for both null and "", so a row without an address is sent
            // with an empty string instead of null.
            if (TextUtils.isEmpty(address)) {
                address = "";
            }
            // Calorie and distance are floats cast to int, which drops the fraction toward zero:
            // 12.9 calories is sent as 12, and a distance of 0.7 as 0. Steps and type pass through
            // unchanged, and the time goes as a decimal string.
            FreeFitStepsBeanRequest.FreeFitStepsBeanReq bean = new FreeFitStepsBeanRequest.FreeFitStepsBeanReq(steps, (int) calorie, (int) distance, address, type, time);
            freeFitStepsBeanReqs.add(bean);
        }
        FreeFitStepsBeanRequest freeFitStepsBeanRequest = new FreeFitStepsBeanRequest(freeFitStepsBeanReqs);
        addDisposable(App.getInstance().getRepository().uploadSportSteps(freeFitStepsBeanRequest)
                .compose(RxSchedulers.rxSchedulerObservableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> userBaseInfoBaseResult) throws Exception {
                        // On a true status each steps row is flagged and rewritten. A false status
                        // only logs, leaving the rows for the next sync.
                        if (userBaseInfoBaseResult.getResultStatus()) {
                            XLog.e("succeed: uploadSportSteps ");
                            for (FreeFitStepsBean freeFitStepsBean : freeFitStepsBeans) {
                                freeFitStepsBean.setIsUploaded(true);
                                boolean facilityResult = DBManager.INSTANCE.getMFreeFitStepsBeanManager().insertOrReplace(freeFitStepsBean);
                                XLog.e("succeed: uploadSportSteps greendao" + facilityResult);
                            }
                        } else {
                            XLog.e("error: uploadSportSteps ");
                        }

                    }
                }, new Consumer<Throwable>() {
                    // Failures are logged. The rows keep IsUploaded=false and go out again on the
                    // next queryFreeFitSteps.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        XLog.e("error: uploadSportSteps ");
                    }
                }));
    }

    /**
     * 上传血氧数据
     */
    public void uploadOxygen(List<FreeFitBloodOxygenBean> freeFitBloodOxygenBeans) {
        List<FreeFitBloodOxygenBeanRequest.FreeFitBloodOxygenBeanReq> freeFitBloodOxygenBeanReqs = new ArrayList<>();
        for (FreeFitBloodOxygenBean bloodOxygenBean : freeFitBloodOxygenBeans) {
            int bloodOxygen = bloodOxygenBean.getBloodOxygen();
            long startTimeInMillis = bloodOxygenBean.getStartTimeInMillis();
            // Each entry carries just the oxygen value and its start time as a decimal string.
            // Other fields of the row are not sent.
            FreeFitBloodOxygenBeanRequest.FreeFitBloodOxygenBeanReq bean = new FreeFitBloodOxygenBeanRequest.FreeFitBloodOxygenBeanReq(bloodOxygen, "" + startTimeInMillis);
            freeFitBloodOxygenBeanReqs.add(bean);
        }
        FreeFitBloodOxygenBeanRequest freeFitBloodOxygenBeanRequest = new FreeFitBloodOxygenBeanRequest(freeFitBloodOxygenBeanReqs);
        addDisposable(App.getInstance().getRepository().uploadOxygen(freeFitBloodOxygenBeanRequest)
                .compose(RxSchedulers.rxSchedulerObservableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> userBaseInfoBaseResult) throws Exception {
                        // Flags and rewrites the oxygen rows only on a true status, so those rows
                        // drop out of queryFreeFitBloodOxygen's next result.
                        if (userBaseInfoBaseResult.getResultStatus()) {
                            XLog.e("succeed: uploadOxygen ");
                            for (FreeFitBloodOxygenBean freeFitBloodOxygenBean : freeFitBloodOxygenBeans) {
                                freeFitBloodOxygenBean.setIsUploaded(true);
                                boolean facilityResult = DBManager.INSTANCE.getMFreeFitBloodOxygenManager().insertOrReplace(freeFitBloodOxygenBean);
                                XLog.e("succeed: uploadOxygen greendao" + facilityResult);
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
     * 上传血压数据
     */
    public void uploadPressure(List<FreeFitBloodPressure> freeFitBloodPressures) {
        // The request's nested type shares the simple name FreeFitBloodPressure with the entity,
        // so the qualified name keeps the two apart in this method.
        List<FreeFitBloodPressureRequest.FreeFitBloodPressure> freeFitBloodPressureList = new ArrayList<>();
        for (FreeFitBloodPressure freeFitBloodPressure : freeFitBloodPressures) {
            String address = freeFitBloodPressure.getAddress();
            // Systolic becomes highBloodPressure and diastolic becomes lowBloodPressure. Both are
            // ints, so swapping them in the constructor call below would still compile.
            int highBloodPressure = freeFitBloodPressure.getSystolicPressure();
            int lowBloodPressure = freeFitBloodPressure.getDiastolicPressure();
            long startTimeInMillis = freeFitBloodPressure.getStartTimeInMillis();
            // A null or empty address is replaced with "" before the entry is built, as in the
            // steps upload.
            if (TextUtils.isEmpty(address)) {
                address = "";
            }
            FreeFitBloodPressureRequest.FreeFitBloodPressure bean = new FreeFitBloodPressureRequest.FreeFitBloodPressure(address, highBloodPressure, lowBloodPressure, "" + startTimeInMillis);
            freeFitBloodPressureList.add(bean);
        }
        FreeFitBloodPressureRequest freeFitBloodPressureRequest = new FreeFitBloodPressureRequest(freeFitBloodPressureList);
        addDisposable(App.getInstance().getRepository().uploadPressure(freeFitBloodPressureRequest)
                .compose(RxSchedulers.rxSchedulerObservableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> userBaseInfoBaseResult) throws Exception {
                        // A true status flags every pressure row in the batch and writes it back.
                        // Otherwise the rows stay unsent and go out again with the next batch.
                        if (userBaseInfoBaseResult.getResultStatus()) {
                            XLog.e("succeed: uploadPressure ");
                            for (FreeFitBloodPressure freeFitBloodPressure : freeFitBloodPressures) {
                                freeFitBloodPressure.setIsUploaded(true);
                                boolean facilityResult = DBManager.INSTANCE.getMFreeFitBloodPressureManager().insertOrReplace(freeFitBloodPressure);
                                XLog.e("succeed: uploadPressure greendao" + facilityResult);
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
     * 上传高级健康数据
     */
    public void uploadHeartBloodOxyge(List<FreeFitHeartBloodOxygen> freeFitHeartBloodOxygens) {
        List<FreeFitHeartBloodOxygenRequest.FreeFitHeartBloodOxygenReq> freeFitHeartBloodOxygenList = new ArrayList<>();
        for (FreeFitHeartBloodOxygen freeFitHeartBloodOxygen : freeFitHeartBloodOxygens) {
            int LowBloodPressure = freeFitHeartBloodOxygen.getLowBloodPressure();
            int HighBloodPressure = freeFitHeartBloodOxygen.getHighBloodPressure();
            String startTimeInMillis = "" + freeFitHeartBloodOxygen.getTimeInMillis();
            int HeartRate = freeFitHeartBloodOxygen.getHeartRate();
            int BloodOxygen = freeFitHeartBloodOxygen.getBloodOxygen();
            // Constructor order is low pressure, high pressure, time string, heart rate, oxygen.
            // The four numbers are all ints, so the compiler would not catch a reordering.
            FreeFitHeartBloodOxygenRequest.FreeFitHeartBloodOxygenReq bean = new FreeFitHeartBloodOxygenRequest.FreeFitHeartBloodOxygenReq(LowBloodPressure, HighBloodPressure, startTimeInMillis, HeartRate, BloodOxygen);
            freeFitHeartBloodOxygenList.add(bean);
        }
        FreeFitHeartBloodOxygenRequest freeFitHeartBloodOxygenRequest = new FreeFitHeartBloodOxygenRequest(freeFitHeartBloodOxygenList);
        addDisposable(App.getInstance().getRepository().uploadHeartBloodOxyge(freeFitHeartBloodOxygenRequest)
                .compose(RxSchedulers.rxSchedulerObservableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> userBaseInfoBaseResult) throws Exception {
                        // Only a true status flags these combined rows and writes them back
                        // through the heart and blood oxygen manager.
                        if (userBaseInfoBaseResult.getResultStatus()) {
                            XLog.e("succeed: uploadHeartBloodOxyge ");
                            for (FreeFitHeartBloodOxygen freeFitHeartBloodOxygen : freeFitHeartBloodOxygens) {
                                freeFitHeartBloodOxygen.setIsUploaded(true);
                                boolean facilityResult = DBManager.INSTANCE.getMFreeFitHeartBloodOxygenManager().insertOrReplace(freeFitHeartBloodOxygen);
                                XLog.e("succeed: uploadHeartBloodOxyge greendao" + facilityResult);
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
     * 上传心率数据
     */
    public void uploadHeart(List<FreeFitHeartBean> freeFitHeartBeans) {
        List<FreeFitHeartBeanRequest.FreeFitHeartBeanReq> freeFitHeartBeanReqs = new ArrayList<>();
        for (FreeFitHeartBean freeFitHeartBean : freeFitHeartBeans) {
            int heart = freeFitHeartBean.getHeart();
            int maxHeartRate = freeFitHeartBean.getMaxHeartRate();
            int minHeartRate = freeFitHeartBean.getMinHeartRate();
            int avgHeartRate = freeFitHeartBean.getAvgHeartRate();
            // The heart entry carries the single reading plus the stored max, min and average
            // values unchanged, with TimeMillis converted to a decimal string.
            String timeMillis = "" + freeFitHeartBean.getTimeMillis();
            FreeFitHeartBeanRequest.FreeFitHeartBeanReq bean = new FreeFitHeartBeanRequest.FreeFitHeartBeanReq(heart, maxHeartRate, minHeartRate, avgHeartRate, timeMillis);
            freeFitHeartBeanReqs.add(bean);
        }
        FreeFitHeartBeanRequest freeFitHeartBeanRequest = new FreeFitHeartBeanRequest(freeFitHeartBeanReqs);
        addDisposable(App.getInstance().getRepository().uploadHeart(freeFitHeartBeanRequest)
                .compose(RxSchedulers.rxSchedulerObservableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> userBaseInfoBaseResult) throws Exception {
                        // Heart rows are flagged and rewritten only after a true status.
                        // getLastHeartRecord ignores this flag, so the displayed latest reading
                        // does not change because of an upload.
                        if (userBaseInfoBaseResult.getResultStatus()) {
                            XLog.e("succeed: uploadHeart ");
                            for (FreeFitHeartBean freeFitHeartBean : freeFitHeartBeans) {
                                freeFitHeartBean.setIsUploaded(true);
                                boolean facilityResult = DBManager.INSTANCE.getMFreeFitHeartBeanManager().insertOrReplace(freeFitHeartBean);
                                XLog.e("succeed: uploadHeart greendao" + facilityResult);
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
     * Sends unsent sleep rows as one batch. Each entry carries duration, the stored sleep type
     * passed as the request's mode argument, and the start time as a decimal string.
     */
    public void uploadSleep(List<FreeFitSleepBean> freeFitSleepBeans) {
        List<FreeFitSleepBeanRequest.FreeFitSleepBeanReq> freeFitSleepBeanReqs = new ArrayList<>();
        for (FreeFitSleepBean freeFitSleepBean : freeFitSleepBeans) {
            int sleepTime = freeFitSleepBean.getSleepTime();
            int sleepMode = freeFitSleepBean.getSleepType();
            String startTimeMillis = "" + freeFitSleepBean.getStartTimeMillis();
            FreeFitSleepBeanRequest.FreeFitSleepBeanReq freeFitSleepBeanReq = new FreeFitSleepBeanRequest.FreeFitSleepBeanReq(sleepTime, sleepMode, startTimeMillis);
            freeFitSleepBeanReqs.add(freeFitSleepBeanReq);
        }
        FreeFitSleepBeanRequest freeFitSleepBeanRequest = new FreeFitSleepBeanRequest(freeFitSleepBeanReqs);
        addDisposable(App.getInstance().getRepository().uploadSleep(freeFitSleepBeanRequest)
                .compose(RxSchedulers.rxSchedulerObservableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> userBaseInfoBaseResult) throws Exception {
                        // A true status flags the sleep rows and writes them back. A false status
                        // or error leaves them for the next queryFreeFitSleep pass.
                        if (userBaseInfoBaseResult.getResultStatus()) {
                            XLog.e("succeed: uploadSleep ");
                            for (FreeFitSleepBean freeFitSleepBean : freeFitSleepBeans) {
                                freeFitSleepBean.setIsUploaded(true);
                                boolean facilityResult = DBManager.INSTANCE.getMFreeFitSleepBeanManager().insertOrReplace(freeFitSleepBean);
                                XLog.e("succeed: uploadSleep greendao" + facilityResult);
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
     * 上传运动设置数据
     */
    public void uploadSportSet(FreeFitSportSetBean freeFitSportSetBean) {
        // Only four boolean flags are read from the row. The request carries no id or time, so two
        // unsent rows with equal flags produce identical requests.
        boolean pauseDetection = freeFitSportSetBean.getIsSelectAutoPause();
        boolean heartRateBroadcasting = freeFitSportSetBean.getIsSelectVoicePlayback();
        boolean screenLined = freeFitSportSetBean.getIsSelectScreenAlwaysOn();
        boolean alarmMaxHeartRate = freeFitSportSetBean.getIsSelectHighestHeartRateReminder();
        // Argument order maps auto pause to pauseDetection, voice playback to
        // heartRateBroadcasting, screen always on to screenLined, and the highest heart rate
        // reminder to alarmMaxHeartRate.
        FreeFitSportSetBeanRequest freeFitSportSetBeanRequest = new FreeFitSportSetBeanRequest(pauseDetection, heartRateBroadcasting, screenLined, alarmMaxHeartRate);
        addDisposable(App.getInstance().getRepository().uploadSportSet(freeFitSportSetBeanRequest)
                .compose(RxSchedulers.rxSchedulerObservableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> userBaseInfoBaseResult) throws Exception {
                        // Only this one instance is flagged and written back, which is why
                        // queryFreeFitSportSet can fire one call per row without their results
                        // interfering.
                        if (userBaseInfoBaseResult.getResultStatus()) {
                            XLog.e("succeed: uploadSportSet ");
                            freeFitSportSetBean.setIsUploaded(true);
                            boolean facilityResult = DBManager.INSTANCE.getMFreeFitSportSetBeanManager().insertOrReplace(freeFitSportSetBean);
                            XLog.e("succeed: uploadSportSet greendao" + facilityResult);
                        } else {
                            XLog.e("error: uploadSportSet ");
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        XLog.e("error: uploadSportSet ");
                    }
                }));
    }

    /**
     * 保存运动数据
     */
    public Disposable saveSportData(FreeFitSportRecord freeFitSportRecord) {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<Boolean>>() {
                    @Override
                    public Publisher<Boolean> apply(Long userId) throws Exception {
                        // The boolean from insertOrReplace is what onSaveSportDataSuccess
                        // receives, so a write reported as false still arrives on the success
                        // callback; only a thrown exception reaches onSaveSportDataFail. The saved
                        // record keeps whatever IsUploaded value the caller set, and if that is
                        // false querySportRecord will upload it later.
                        return Flowable.just(DBManager.INSTANCE.getMFreeFitSportRecordManager().insertOrReplace(freeFitSportRecord));
                    }
                }).compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) throws Exception {
                        mView.onSaveSportDataSuccess(success);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onSaveSportDataFail(throwable);
                    }
                });
    }
}
