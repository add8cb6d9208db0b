/*
 * Loads the sleep records of one night from the local database and passes them to the bound
 * TodaySleepView. queryDaySleep turns the given time into a 24-hour window that ends at 20:00 on
 * that day. It selects FreeFitSleepBean rows whose start time falls inside that window, then calls
 * onDaySleepData with the list or onDaySleepDataFail on an error.
 */
package com.veldavio.aiwear.bracelet.module.record.presenter;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSleepBean;
import com.veldavio.aiwear.bracelet.module.record.view.TodaySleepView;
import com.veldavio.aiwear.bracelet.utils.RxSchedulers;
import com.veldavio.aiwear.greendao.dao.FreeFitSleepBeanDao;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.reactivestreams.Publisher;

public class TodaySleepPresenter extends BasePresenter<TodaySleepView> {

    /**
     * 根据日期来查询
     */
    public Disposable queryDaySleep(long timeInMillis){
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<List<FreeFitSleepBean>>>() {
                    @Override
                    public Publisher<List<FreeFitSleepBean>> apply(Long aLong) throws Exception {
                        QueryBuilder<FreeFitSleepBean> queryBuilder = DBManager.INSTANCE
                                .getMFreeFitSleepBeanManager()
                                .getQueryBuilder();
                        // Calendar.getInstance uses the device's default time zone, so the day
                        // boundaries are local midnight, not UTC.
                        Calendar c = Calendar.getInstance();
                        c.setTimeInMillis(timeInMillis);
                        int year = c.get(Calendar.YEAR);
                        int month = c.get(Calendar.MONTH);
                        int day = c.get(Calendar.DAY_OF_MONTH);
                        // These set calls write back the year, month and day just read, leaving
                        // the date unchanged.
                        c.set(Calendar.YEAR,year);
                        c.set(Calendar.MONTH,month);
                        c.set(Calendar.DAY_OF_MONTH,day);
                        // Setting the hour, minute, second and millisecond to zero moves c to the
                        // start of the given day, which both window edges are measured from.
                        c.set(Calendar.HOUR_OF_DAY,0);
                        c.set(Calendar.MINUTE,0);
                        c.set(Calendar.SECOND,0);
                        c.set(Calendar.MILLISECOND,0);
                        // 24-hour window starting at 20:00 of the previous day
                        long start = c.getTimeInMillis() - 4 * 3600000L;
                        // The end bound is exclusive: for a day D, a sleep starting at 20:00 on
                        // D-1 is included, while one starting at 20:00 on D is not and falls in
                        // D+1's window. The offsets are fixed millisecond amounts (14,400,000 and
                        // 72,000,000), so on a day when clocks shift, the edges are elapsed hours
                        // from midnight rather than wall-clock 20:00.
                        long end = c.getTimeInMillis() + 20 * 3600000L;
                        // No ordering is requested, so the list comes back in the database's
                        // default order and may be empty.
                        List<FreeFitSleepBean> list = queryBuilder
                                .where(FreeFitSleepBeanDao.Properties.StartTimeMillis.ge(start),
                                        FreeFitSleepBeanDao.Properties.StartTimeMillis.lt(end))
                                .list();
                        return  Flowable.just(list);
                    }
                })
                .compose(RxSchedulers.<List<FreeFitSleepBean>>rxSchedulerFlowableHelper())
                .compose(mView.<List<FreeFitSleepBean>>bindToLifecycle())
                .subscribe(new Consumer<List<FreeFitSleepBean>>() {
                    @Override
                    public void accept(List<FreeFitSleepBean> freeFitSleepBeans) throws Exception {
                        mView.onDaySleepData(freeFitSleepBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onDaySleepDataFail(throwable);
                    }
                });
    }
}
