/*
 * Loads and saves the device settings row behind the reminder screen. getDeviceSetting reads it
 * through the shared scheduler transformer and reports it to the view, while switchDeviceLongSit
 * writes it directly on the calling thread.
 */
package com.veldavio.aiwear.bracelet.module.health.presenter;

import android.util.Log;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitDeviceSettings;
import com.veldavio.aiwear.bracelet.module.health.view.HealthReminderView;
import com.veldavio.aiwear.bracelet.utils.RxSchedulers;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.reactivestreams.Publisher;

/**
 * @page: 健康-提醒
 */
public class HealthReminderPresenter extends BasePresenter<HealthReminderView> {
    /**
     * Reads every stored settings row and delivers the first; an empty table yields a fresh
     * FreeFitDeviceSettings, so the success callback always gets a non-null object.
     */
    public Disposable getDeviceSetting() {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap((Function<Long, Publisher<FreeFitDeviceSettings>>) userId -> {
                    List<FreeFitDeviceSettings> freeFitDeviceSettingsList = DBManager.INSTANCE.getMFreeFitDeviceSettingsManager().loadAll();
                    if (0 == freeFitDeviceSettingsList.size()) {
                        return Flowable.just(new FreeFitDeviceSettings());
                    } else {
                        return Flowable.just(freeFitDeviceSettingsList.get(0));
                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(v -> mView.onDeviceSettingSuccess(v), throwable -> mView.onDeviceSettingFail(throwable));
    }

    /**
     * Saves the given settings synchronously, with no Rx scheduling, so the write happens on
     * whatever thread calls this.
     */
    public void switchDeviceLongSit(FreeFitDeviceSettings freeFitDeviceSettings) {
        AbstractDao<FreeFitDeviceSettings, Long> abstractDao = DBManager.INSTANCE.getMFreeFitDeviceSettingsManager().abstractDao();
        // insertOrReplace overwrites an existing row with the same key or adds a new one, so a
        // settings object built because the table was empty gets stored here.
        abstractDao.insertOrReplace(freeFitDeviceSettings);

        // Reloads all rows only to log each one; nothing is returned to the view.
        List<FreeFitDeviceSettings> freeFitDeviceSettingsList = abstractDao.loadAll();
        for (FreeFitDeviceSettings freeFitDeviceSetting : freeFitDeviceSettingsList) {
            Log.e("freeFitDeviceSetting", freeFitDeviceSetting.toString());
        }
    }
}
