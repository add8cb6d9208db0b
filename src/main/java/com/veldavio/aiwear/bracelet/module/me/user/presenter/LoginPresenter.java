/*
 * Handles phone-and-password login and third-party login for LoginView, and lets the view fetch
 * the account profile and store a user record locally. Network calls go through the app
 * repository, the shared scheduler helper and the view's lifecycle binding. Their subscriptions
 * are registered with addDisposable, and outcomes go to paired success and failure callbacks on
 * mView. Both login paths end in onLoginByPassword: a third-party login passes its open ID and
 * account type, while a phone login passes empty strings, so the view can tell them apart.
 * saveUserInfo returns its Disposable to the caller rather than registering it.
 */
package com.veldavio.aiwear.bracelet.module.me.user.presenter;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.App;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitUserInfo;
import com.veldavio.aiwear.bracelet.module.login.view.LoginView;
import com.veldavio.aiwear.bracelet.net.bean.BaseResult;
import com.veldavio.aiwear.bracelet.net.bean.request.LoginThirdRequest;
import com.veldavio.aiwear.bracelet.net.bean.response.LoginResponseBean;
import com.veldavio.aiwear.bracelet.net.bean.response.UserBaseInfo;
import com.veldavio.aiwear.bracelet.utils.RxSchedulers;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

public class LoginPresenter extends BasePresenter<LoginView> {

    public void loginByPhone(String phone, String password, String location, String timeZone) {
        // Loading is shown before subscribing and hidden at the start of each callback, so it is
        // dismissed whether the login succeeds or fails.
        mView.showLoading("");
        addDisposable(App.getInstance().getRepository()
                .loginByPhone(phone, password, location, timeZone, "PHONE")
                .compose(RxSchedulers.rxSchedulerObservableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<BaseResult<LoginResponseBean>>() {
                    @Override
                    public void accept(BaseResult<LoginResponseBean> result) throws Exception {
                        mView.hideLoading();
                        // Empty strings fill the open ID and account type arguments, which marks
                        // this result as a phone login rather than a third-party one.
                        mView.onLoginByPassword(result, "", "");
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
     * The caller owns the returned Disposable because it is never passed to addDisposable.
     */
    public Disposable saveUserInfo(FreeFitUserInfo userInfo) {
        // The stored USER_ID, or 1L if absent, is read at call time on the caller's thread, but
        // flatMap ignores it.
        return Flowable.just(Hawk.get("USER_ID", 1L)).flatMap(new Function<Long, Publisher<Boolean>>() {
            @Override
            public Publisher<Boolean> apply(Long account) throws Exception {
                // The database write happens inside flatMap after subscription, and its Boolean
                // result is what onSaveUserInfoSuccess receives.
                return Flowable.just(DBManager.INSTANCE.getMFreeFitUserInfoManager().insertOrReplace(userInfo));
            }
        }).compose(RxSchedulers.rxSchedulerFlowableHelper()).compose(mView.bindToLifecycle()).subscribe(new Consumer<Boolean>() {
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

    /**
     * Wraps openId and accountType in a LoginThirdRequest and hands the same two values back to
     * the view on success.
     */
    public void getLoginThird(String openId, String accountType) {
        addDisposable(App.getInstance().getRepository().thirdLogin(new LoginThirdRequest(openId,accountType))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mView.showLoading("");
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mView.hideLoading();
                    }
                })
                .compose(RxSchedulers.rxSchedulerObservableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<BaseResult<LoginResponseBean>>() {
                    @Override
                    public void accept(BaseResult<LoginResponseBean> result) throws Exception {
                        // Passing openId and accountType lets the view link this login to the
                        // third-party account that started it.
                        mView.onLoginByPassword(result, openId, accountType);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failure reuses the phone-login failure callback, so this call alone does
                        // not tell the view which kind of login failed.
                        mView.onLoginByPasswordFail(throwable);
                    }
                }));
    }

}
