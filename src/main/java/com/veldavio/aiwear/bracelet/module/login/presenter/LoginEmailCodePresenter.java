/*
 * Logs in with an emailed code, saves user info to the local database and fetches account info,
 * reporting each result to the LoginEmailCodeView. Email login goes through the repository's
 * loginByPhone with the source fixed to "EMAIL". Its results arrive through the view's
 * onLoginByPassword and onLoginByPasswordFail callbacks. The two network calls register their
 * Disposables with addDisposable, while saveUserInfo returns its own to the caller.
 */
package com.veldavio.aiwear.bracelet.module.login.presenter;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.App;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitUserInfo;
import com.veldavio.aiwear.bracelet.module.login.view.LoginEmailCodeView;
import com.veldavio.aiwear.bracelet.net.bean.BaseResult;
import com.veldavio.aiwear.bracelet.net.bean.response.LoginResponseBean;
import com.veldavio.aiwear.bracelet.net.bean.response.UserBaseInfo;
import com.veldavio.aiwear.bracelet.utils.RxSchedulers;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

public class LoginEmailCodePresenter extends BasePresenter<LoginEmailCodeView> {
    public void loginByEmail(String code, String method, String countryCode, String deviceId) {
        // Shown before subscribing and hidden in both consumers, so the indicator clears whether
        // login succeeds or fails.
        mView.showLoading("");
        // The other arguments sit in the same positions as in InputCodePresenter's call; only the
        // last one is the constant "EMAIL" instead of a caller-supplied source.
        Disposable disposable = App.getInstance().getRepository().loginByPhone(code, method, countryCode, deviceId, "EMAIL")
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
                });
        addDisposable(disposable);
    }

    /**
     * The same chain as InputCodePresenter.saveUserInfo: the caller owns the returned Disposable,
     * and the Boolean result goes to onSaveUserInfoSuccess.
     */
    public Disposable saveUserInfo(FreeFitUserInfo userInfo) {
        Disposable disposable = Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<Boolean>>() {
                    @Override
                    public Publisher<Boolean> apply(Long aLong) throws Exception {
                        // Running the insert inside flatMap defers the database write to
                        // subscription time and to the helper's scheduling.
                        return Flowable.just(DBManager.INSTANCE.getMFreeFitUserInfoManager().insertOrReplace(userInfo));
                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        mView.onSaveUserInfoSuccess(aBoolean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onSaveUserInfoFail(throwable);
                    }
                });
        return disposable;
    }

    /**
     * Shows no loading indicator; the full BaseResult goes to onAccountInfoSuccess, and errors go
     * to onAccountInfoFail.
     */
    public void getAccountInfo() {
        Disposable disposable = App.getInstance().getRepository().getAccountInfo()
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
                });
        addDisposable(disposable);
    }
}
