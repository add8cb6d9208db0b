/*
 * Sends password setup and account lookups to the app repository, applying the shared scheduler
 * transformer and the view lifecycle binding, and tracking each subscription with addDisposable.
 * Results and errors are passed straight to SetPassView callbacks.
 */
package com.veldavio.aiwear.bracelet.module.me.user.presenter;

import com.veldavio.aiwear.bracelet.App;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.module.me.user.view.SetPassView;
import com.veldavio.aiwear.bracelet.net.bean.BaseResult;
import com.veldavio.aiwear.bracelet.net.bean.response.NewUserSettingBean;
import com.veldavio.aiwear.bracelet.net.bean.response.UserBaseInfo;
import com.veldavio.aiwear.bracelet.utils.RxSchedulers;

import io.reactivex.functions.Consumer;

public class SetPassPresenter extends BasePresenter<SetPassView> {

    /**
     * Submits the chosen password and forwards the whole BaseResult, whatever its status, so the
     * view must check whether the server accepted it; transport errors go to onNewUserSettingFail.
     */
    public void newUserSetting(String setpassword) {
        addDisposable(App.getInstance().getRepository().newUserSetting(setpassword)
                .compose(RxSchedulers.rxSchedulerObservableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<BaseResult<NewUserSettingBean>>() {
                    @Override
                    public void accept(BaseResult<NewUserSettingBean> newUserSettingBeanBaseResult) throws Exception {
                        mView.onNewUserSettingSuccess(newUserSettingBeanBaseResult);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onNewUserSettingFail(throwable);
                    }
                }));
    }
    /**
     * Unlike MePresenter.getAccountInfo, this passes the full result on without filtering by
     * status, leaving the success check to onAccountInfoSuccess.
     */
    public void getAccountInfo() {
        addDisposable(App.getInstance().getRepository().getAccountInfo()
                .compose(RxSchedulers.rxSchedulerObservableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<BaseResult<UserBaseInfo>>() {
                    @Override
                    public void accept(BaseResult<UserBaseInfo> result) throws Exception {
                        mView.onAccountInfoSuccess(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onAccountInfoFail(throwable);
                    }
                }));
    }
}
