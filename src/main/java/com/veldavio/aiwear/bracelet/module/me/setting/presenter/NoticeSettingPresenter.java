/*
 * Saves and loads the band's device settings in the local database, on the same Flowable pattern
 * as ModifyInfoPresenter. A seed of the stored USER_ID starts the chain, and the database call
 * runs in flatMap. The result goes through the RxSchedulers and lifecycle transformers, and the
 * view then gets a success or fail callback. Both methods return the Disposable, which the caller
 * owns.
 */
package com.veldavio.aiwear.bracelet.module.me.setting.presenter;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitDeviceSettings;
import com.veldavio.aiwear.bracelet.module.me.setting.view.NoticeSettingView;
import com.veldavio.aiwear.bracelet.utils.RxSchedulers;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import org.reactivestreams.Publisher;

public class NoticeSettingPresenter extends BasePresenter<NoticeSettingView> {

    /**
     * Writes the given settings with greenDAO insertOrReplace, so a row with the same key is
     * replaced.
     */
    public Disposable insertOrReplaceSetting(FreeFitDeviceSettings deviceSettings) {
        Disposable disposable = Flowable.just( Hawk.get("USER_ID",1L))
                .flatMap(new Function<Long, Publisher<Boolean>>() {
                    @Override
                    public Publisher<Boolean> apply(Long aLong) throws Exception {
                        // The Boolean is forwarded as is, so a false result still arrives through
                        // onUpdateSettingSuccess; only a thrown error goes to onUpdateSettingFail.
                        return Flowable.just(DBManager.INSTANCE.getMFreeFitDeviceSettingsManager().insertOrReplace(deviceSettings));
                    }
                })
                .compose(RxSchedulers.<Boolean>rxSchedulerFlowableHelper())
                .compose(mView.<Boolean>bindToLifecycle())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        mView.onUpdateSettingSuccess(aBoolean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onUpdateSettingFail(throwable);
                    }
                });
        return disposable;
    }

    public Disposable getSetting() {
        Disposable disposable = Flowable.just( Hawk.get("USER_ID",1L))
                .flatMap(new Function<Long, Publisher<FreeFitDeviceSettings>>() {
                    @Override
                    public Publisher<FreeFitDeviceSettings> apply(Long aLong) throws Exception {
                        // The query has no ordering, so with several rows the one returned is
                        // whichever the database lists first, unlike the Id-descending read in
                        // ModifyInfoPresenter.
                        List<FreeFitDeviceSettings> freeFitDeviceSettings = DBManager.INSTANCE.getMFreeFitDeviceSettingsManager().getQueryBuilder().list();
                        // No stored settings yields a new FreeFitDeviceSettings with its default
                        // field values, so onGetSettingSuccess never gets null.
                        if (freeFitDeviceSettings.size()==0){
                            return Flowable.just(new FreeFitDeviceSettings());
                        }
                        return Flowable.just(freeFitDeviceSettings.get(0));
                    }
                })
                .compose(RxSchedulers.<FreeFitDeviceSettings>rxSchedulerFlowableHelper())
                .compose(mView. <FreeFitDeviceSettings>bindToLifecycle())
                .subscribe(new Consumer<FreeFitDeviceSettings>() {
                    @Override
                    public void accept(FreeFitDeviceSettings freeFitUserInfo) throws Exception {
                        mView.onGetSettingSuccess(freeFitUserInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onGetSettingFail(throwable);
                    }
                });
        return disposable;
    }

}
