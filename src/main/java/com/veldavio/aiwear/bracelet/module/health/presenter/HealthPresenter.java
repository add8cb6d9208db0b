/*
 * Reads recorded heart-rate, blood-oxygen and blood-pressure samples from the local greenDAO
 * tables and delivers them to the health view. Each method wraps the USER_ID stored in Hawk
 * (default 1) in a Flowable, runs its query inside flatMap, applies the shared scheduler
 * transformer and the view's bindToLifecycle, then subscribes to a matching success or fail
 * callback on the view. The "last" methods return the newest stored sample with a positive value,
 * and the list methods return up to six of today's samples. Every method returns its Disposable so
 * the caller can cancel it.
 */
package com.veldavio.aiwear.bracelet.module.health.presenter;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitBloodOxygenBean;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitBloodPressure;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitHeartBean;
import com.veldavio.aiwear.bracelet.module.health.view.HealthView;
import com.veldavio.aiwear.bracelet.utils.RxSchedulers;
import com.veldavio.aiwear.greendao.dao.FreeFitBloodOxygenBeanDao;
import com.veldavio.aiwear.greendao.dao.FreeFitBloodPressureDao;
import com.veldavio.aiwear.greendao.dao.FreeFitHeartBeanDao;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.reactivestreams.Publisher;

/**
 * @page: 健康
 */
public class HealthPresenter extends BasePresenter<HealthView> {
    /**
     * Newest heart-rate sample overall, not limited to today.
     */
    public Disposable getLastHeartRecord() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap((Function<Long, Publisher<FreeFitHeartBean>>) userId -> {
                    // Zero-heart rows are excluded and the rest are sorted by Id descending, so
                    // the first element is the row with the highest Id.
                    List<FreeFitHeartBean> positionList = DBManager.INSTANCE
                            .getMFreeFitHeartBeanManager()
                            .abstractDao()
                            .queryBuilder()
                            .where(FreeFitHeartBeanDao.Properties.Heart.gt(0))
                            .orderDesc(FreeFitHeartBeanDao.Properties.Id)
                            .list();
                    // With no matching rows the stream fails with a NullPointerException, so an
                    // empty table reaches the view through onLastHeartRateFail instead of the
                    // success callback.
                    if (0 != positionList.size()) {
                        return Flowable.just(positionList.get(0));
                    }
                    return Flowable.error(new NullPointerException());
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(v -> mView.onLastHeartRateSuccess(v),
                        throwable -> mView.onLastHeartRateFail(throwable));
    }

    /**
     * Up to six of today's heart-rate samples, returned oldest first.
     */
    public Disposable getHeartRecordList() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap((Function<Long, Publisher<List<FreeFitHeartBean>>>) userId -> {
                    Calendar c = Calendar.getInstance();
                    int nowYear = c.get(Calendar.YEAR);
                    // Calendar months start at 0, so the +1 matches the 1-based Month column, e.g.
                    // March gives 2 + 1 = 3.
                    int nowMonth = c.get(Calendar.MONTH) + 1;
                    int nowDay = c.get(Calendar.DAY_OF_MONTH);
                    // Descending order with limit 6 picks the six highest Ids for today; the loop
                    // below reverses them.
                    List<FreeFitHeartBean> positionList = DBManager.INSTANCE
                            .getMFreeFitHeartBeanManager()
                            .abstractDao()
                            .queryBuilder()
                            .where(FreeFitHeartBeanDao.Properties.Heart.gt(0),
                                    FreeFitHeartBeanDao.Properties.Year.eq(nowYear),
                                    FreeFitHeartBeanDao.Properties.Month.eq(nowMonth),
                                    FreeFitHeartBeanDao.Properties.Day.eq(nowDay)
                            )
                            .orderDesc(FreeFitHeartBeanDao.Properties.Id)
                            .limit(6)
                            .list();
                    List<FreeFitHeartBean> mDatas = new ArrayList<>();
                    // Reversing into a new list puts entries in ascending Id order, e.g. Ids 10,
                    // 9, 8, 7, 6, 5 come out as 5 through 10; an empty result gives an empty list,
                    // which still goes to the success callback.
                    for (int i = positionList.size() - 1; i >= 0; i--) {
                        mDatas.add(positionList.get(i));
                    }
                    return Flowable.just(mDatas);
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(v -> mView.onHeartRateListSuccess(v),
                        throwable -> mView.onHeartRateListFail(throwable));
    }

    /**
     * Same steps as the heart-rate list, using blood-oxygen rows whose value is above 0.
     */
    public Disposable getOxygenRecordList() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap((Function<Long, Publisher<List<FreeFitBloodOxygenBean>>>) userId -> {
                    Calendar c = Calendar.getInstance();
                    int nowYear = c.get(Calendar.YEAR);
                    int nowMonth = c.get(Calendar.MONTH) + 1;
                    int nowDay = c.get(Calendar.DAY_OF_MONTH); List<FreeFitBloodOxygenBean> positionList = DBManager.INSTANCE
                            .getMFreeFitBloodOxygenManager()
                            .abstractDao()
                            .queryBuilder()
                            .where(FreeFitBloodOxygenBeanDao.Properties.BloodOxygen.gt(0),
                                    FreeFitBloodOxygenBeanDao.Properties.Year.eq(nowYear),
                                    FreeFitBloodOxygenBeanDao.Properties.Month.eq(nowMonth),
                                    FreeFitBloodOxygenBeanDao.Properties.Day.eq(nowDay)
                            )
                            .orderDesc(FreeFitBloodOxygenBeanDao.Properties.Id)
                            .limit(6)
                            .list();
                    List<FreeFitBloodOxygenBean> mDatas = new ArrayList<>();
                    for (int i = positionList.size() - 1; i >= 0; i--) {
                        mDatas.add(positionList.get(i));
                    }
                    return Flowable.just(mDatas);
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(v -> mView.onOxygenListSuccess(v),
                        throwable -> mView.onOxygenListFail(throwable));
    }

    /**
     * Same steps as the heart-rate list for blood pressure, where a row must have both systolic
     * and diastolic values above 0.
     */
    public Disposable getBloodPressureList() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap((Function<Long, Publisher<List<FreeFitBloodPressure>>>) userId -> {
                    Calendar c = Calendar.getInstance();
                    int nowYear = c.get(Calendar.YEAR);
                    int nowMonth = c.get(Calendar.MONTH) + 1;
                    int nowDay = c.get(Calendar.DAY_OF_MONTH);
                    List<FreeFitBloodPressure> positionList = DBManager.INSTANCE
                            .getMFreeFitBloodPressureManager()
                            .abstractDao()
                            .queryBuilder()
                            .where(FreeFitBloodPressureDao.Properties.SystolicPressure.gt(0),
                                    FreeFitBloodPressureDao.Properties.Year.eq(nowYear),
                                    FreeFitBloodPressureDao.Properties.Month.eq(nowMonth),
                                    FreeFitBloodPressureDao.Properties.Day.eq(nowDay)
                            )
                            .where(FreeFitBloodPressureDao.Properties.DiastolicPressure.gt(0))
                            .orderDesc(FreeFitBloodPressureDao.Properties.Id)
                            .limit(6)
                            .list();
                    List<FreeFitBloodPressure> mDatas = new ArrayList<>();
                    for (int i = positionList.size() - 1; i >= 0; i--) {
                        mDatas.add(positionList.get(i));
                    }
                    return Flowable.just(mDatas);
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(v -> mView.onBloodPressureListSuccess(v),
                        throwable -> mView.onBloodPressureListFail(throwable));
    }

    /**
     * Newest blood-oxygen sample with a value above 0, found the same way as the latest heart-rate
     * sample; an empty result goes to onLastOxygenFail.
     */
    public Disposable getLastBloodOxygenRecord() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap((Function<Long, Publisher<FreeFitBloodOxygenBean>>) userId -> {
                    List<FreeFitBloodOxygenBean> positionList = DBManager.INSTANCE
                            .getMFreeFitBloodOxygenManager()
                            .abstractDao()
                            .queryBuilder()
                            .where(FreeFitBloodOxygenBeanDao.Properties.BloodOxygen.gt(0))
                            .orderDesc(FreeFitBloodOxygenBeanDao.Properties.Id)
                            .list();
                    if (0 != positionList.size()) {
                        return Flowable.just(positionList.get(0));
                    }
                    return Flowable.error(new NullPointerException());
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(v -> mView.onLastOxygenSuccess(v),
                        throwable -> mView.onLastOxygenFail(throwable));
    }

    /**
     * Newest blood-pressure sample; this filter checks only the diastolic value, unlike the list
     * query, which also requires a positive systolic value.
     */
    public Disposable getLastBloodPressureRecord() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap((Function<Long, Publisher<FreeFitBloodPressure>>) userId -> {
                    List<FreeFitBloodPressure> positionList = DBManager.INSTANCE
                            .getMFreeFitBloodPressureManager()
                            .abstractDao()
                            .queryBuilder()
                            .where(FreeFitBloodPressureDao.Properties.DiastolicPressure.gt(0))
                            .orderDesc(FreeFitBloodPressureDao.Properties.Id)
                            .list();
                    // No matching row turns into a NullPointerException error, which is delivered
                    // to onLastBloodPressureFail.
                    if (0 != positionList.size()) {
                        return Flowable.just(positionList.get(0));
                    }
                    return Flowable.error(new NullPointerException());
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(v -> mView.onLastBloodPressureSuccess(v),
                        throwable -> mView.onLastBloodPressureFail(throwable));
    }
}
