/*
 * Moves device settings between the local database and the settings view, and reports a device's
 * state to the backend. getDeviceSetting and updateDeviceSetting both wrap the database work in a
 * one-item Flowable and apply the shared scheduler and lifecycle transformers. Both deliver to the
 * same onDeviceSetting and onDeviceSettingFail callbacks, so the view handles a load and a save
 * alike. Those two return their Disposable to the caller, while facility registers its
 * subscription through addDisposable.
 */
package com.veldavio.aiwear.bracelet.module.me.setting.presenter;

import com.elvishew.xlog.XLog;
import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.App;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitDeviceSettings;
import com.veldavio.aiwear.bracelet.module.me.setting.view.SetDeviceView;
import com.veldavio.aiwear.bracelet.net.bean.BaseResult;
import com.veldavio.aiwear.bracelet.net.bean.request.FacilityRequestBean;
import com.veldavio.aiwear.bracelet.utils.RxSchedulers;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import org.reactivestreams.Publisher;

public class SetDevicePresenter extends BasePresenter<SetDeviceView> {

    public Disposable getDeviceSetting() {
        // Hawk.get runs at call time, with 1 as the default when no user id is stored.
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<FreeFitDeviceSettings>>() {
                    @Override
                    public Publisher<FreeFitDeviceSettings> apply(Long aLong) throws Exception {
                        // Only the first stored row is used. With no rows a new
                        // FreeFitDeviceSettings is emitted, so on first run the view gets a
                        // default object rather than an error, though that default is not stored
                        // until updateDeviceSetting is called.
                        List<FreeFitDeviceSettings> list = DBManager.INSTANCE.getMFreeFitDeviceSettingsManager().loadAll();
                        return Flowable.just(list.size() == 0 ? new FreeFitDeviceSettings() : list.get(0));
                    }
                }).compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<FreeFitDeviceSettings>() {
                    @Override
                    public void accept(FreeFitDeviceSettings todayStepSportInfo) throws Exception {
                        mView.onDeviceSetting(todayStepSportInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onDeviceSettingFail(throwable);
                    }
                });
    }

    public Disposable updateDeviceSetting(FreeFitDeviceSettings deviceSettings) {
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<FreeFitDeviceSettings>>() {
                    @Override
                    public Publisher<FreeFitDeviceSettings> apply(Long aLong) throws Exception {
                        // The write's return value is not checked. The same object passed in is
                        // emitted back, so the view shows exactly what it asked to store, and a
                        // thrown database error reaches onDeviceSettingFail.
                        DBManager.INSTANCE.getMFreeFitDeviceSettingsManager().insertOrReplace(deviceSettings);
                        return Flowable.just(deviceSettings);
                    }
                }).compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<FreeFitDeviceSettings>() {
                    @Override
                    public void accept(FreeFitDeviceSettings todayStepSportInfo) throws Exception {
                        mView.onDeviceSetting(todayStepSportInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onDeviceSettingFail(throwable);
                    }
                });
    }

    public void facility(final FacilityRequestBean facilityRequest) {
        // The BaseResult is not inspected, so any emitted result counts as success and calls
        // onFacility. Only a thrown error reaches onFacilityFail.
        addDisposable(App.getInstance().getRepository().facility(facilityRequest)
                .compose(RxSchedulers.<BaseResult<String>>rxSchedulerObservableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> result) throws Exception {
                        // The MAC and the state are joined with no separator between them.
                        XLog.e("succeed: facility "+facilityRequest.getFacilityMAC()+facilityRequest.getState());
                        mView.onFacility();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        XLog.e("succeed: facility "+facilityRequest.getFacilityMAC()+facilityRequest.getState());
                        mView.onFacilityFail(throwable);
                    }
                }));
    }
}
