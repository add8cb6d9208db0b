/*
 * Handles account-and-password login for LoginPassView and lets the view fetch the account profile
 * and store a user record in the local database. loginByPhone and getAccountInfo are network calls
 * whose subscriptions go to addDisposable. saveUserInfo instead returns its Disposable to the
 * caller without registering it. All three run through the shared scheduler helper and the view's
 * lifecycle binding, and each reports back through a paired success and failure callback on mView.
 */
package com.veldavio.aiwear.bracelet.module.me.user.presenter;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.App;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitUserInfo;
import com.veldavio.aiwear.bracelet.module.login.view.LoginPassView;
import com.veldavio.aiwear.bracelet.net.bean.BaseResult;
import com.veldavio.aiwear.bracelet.net.bean.response.LoginResponseBean;
import com.veldavio.aiwear.bracelet.net.bean.response.UserBaseInfo;
import com.veldavio.aiwear.bracelet.utils.RxSchedulers;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

public class LoginPassPresenter extends BasePresenter<LoginPassView> {

    public void loginByPhone(String phone, String password, String location,String timeZone) {
        // The loading indicator is shown before subscribing, and each callback hides it before
        // reporting, so it is dismissed on both success and failure.
        mView.showLoading("");
        addDisposable(App.getInstance().getRepository()
                .loginByPhone(phone, password,location,timeZone, "EMAIL")

                .compose(RxSchedulers.rxSchedulerObservableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<BaseResult<LoginResponseBean>>() {
                    @Override
                    public void accept(BaseResult<LoginResponseBean> result) throws Exception {
                        mView.hideLoading();
                        mView.onLoginByPassword(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideLoading();
                        mView.onLoginByPasswordFail(throwable);
                    }
                }));
    }

    /**
     * The returned Disposable is not passed to addDisposable, so stopping the save early is up to
     * the caller holding it.
     */
    public Disposable saveUserInfo(FreeFitUserInfo userInfo) {
        // Hawk.get runs immediately on the calling thread when saveUserInfo is invoked and yields
        // the stored USER_ID or 1L if none is stored. The value reaches flatMap as account but is
        // never used, so the saved record does not depend on it.
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<Boolean>>() {
                    @Override
                    public Publisher<Boolean> apply(Long account) throws Exception {
                        // insertOrReplace runs inside flatMap after subscription, not at call
                        // time, and its Boolean result is the single value handed to
                        // onSaveUserInfoSuccess.
                        return Flowable.just(
                                DBManager.INSTANCE.getMFreeFitUserInfoManager().insertOrReplace(userInfo));
                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean saveResult) throws Exception {
                        mView.onSaveUserInfoSuccess(saveResult);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onSaveUserInfoFail(throwable);
                    }
                });
    }

    /**
     * Fetches the account profile without showing a loading indicator; the result or error goes
     * straight to the view.
     */
    public void getAccountInfo() {
        addDisposable(App.getInstance().getRepository()
                .getAccountInfo()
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
