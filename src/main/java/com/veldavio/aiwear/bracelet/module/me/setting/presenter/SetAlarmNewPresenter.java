/*
 * Stores the alarm clock list in the local database. Load, update and remove call the clock
 * manager directly and run on the calling thread. addAlarm instead runs an insert on the Flowable
 * pattern used by the other presenters and returns its Disposable to the caller.
 */
package com.veldavio.aiwear.bracelet.module.me.setting.presenter;

import com.elvishew.xlog.XLog;
import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitClockInfo;
import com.veldavio.aiwear.bracelet.module.me.setting.view.SetAlarmNewView;
import com.veldavio.aiwear.bracelet.utils.RxSchedulers;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import org.reactivestreams.Publisher;

public class SetAlarmNewPresenter extends BasePresenter<SetAlarmNewView> {
    public List<FreeFitClockInfo> loadAllFreeFitClockInfo(){
        // Runs the query on the calling thread, so a call from the main thread blocks it until the
        // rows are read.
        List<FreeFitClockInfo> freeFitClockInfoList = DBManager.INSTANCE.getMFreeFitClockInfoManager().loadAll();
        return freeFitClockInfoList;
    }

    public void updateFreeFitClockInfo(FreeFitClockInfo freeFitClockInfo){
        // Writes at once on the calling thread; nothing is sent to the band from this presenter.
        DBManager.INSTANCE.getMFreeFitClockInfoManager().update(freeFitClockInfo);
    }

    public void removeClock(FreeFitClockInfo clockInfo) {
        DBManager.INSTANCE.getMFreeFitClockInfoManager().delete(clockInfo);
    }

    public Disposable addAlarm(FreeFitClockInfo clockInfo) {
        Disposable disposable = Flowable.just( Hawk.get("USER_ID",1L))
                .flatMap(new Function<Long, Publisher<Boolean>>() {
                    @Override
                    public Publisher<Boolean> apply(Long aLong) throws Exception {
                        // insertOrReplace returns the row id, which is mapped here to true when it
                        // is above zero.
                        long  i = DBManager.INSTANCE.getMFreeFitClockInfoManager().abstractDao().insertOrReplace(clockInfo);
                        if (i>0){
                            return Flowable.just(true);
                        }else {
                            return Flowable.just(false);
                        }
                    }
                })
                .compose(RxSchedulers.<Boolean>rxSchedulerFlowableHelper())
                .compose(mView.<Boolean>bindToLifecycle())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isSuccess) throws Exception {
                        XLog.e("初始化闹钟添加成功");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        XLog.e("初始化闹钟添加失败");
                    }
                });
        return disposable;
    }
}
