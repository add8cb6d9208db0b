/*
 * Requests a phone verification code, logs in with a code or binds a third-party login, and saves
 * user info to the local database, reporting every result to the InputCodeView. Each network call
 * builds the same chain: a repository Observable, the RxSchedulers helper, the lifecycle binding,
 * then success and fail consumers, with the Disposable passed to addDisposable. Both login paths
 * show a loading indicator first and hide it in both consumers. Both report through onLoginByCode
 * and onLoginByCodeFail, so the view cannot tell which path produced a result. saveUserInfo
 * instead returns its Disposable to the caller.
 */
package com.veldavio.aiwear.bracelet.module.login.presenter;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.App;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitUserInfo;
import com.veldavio.aiwear.bracelet.module.login.view.InputCodeView;
import com.veldavio.aiwear.bracelet.net.bean.BaseResult;
import com.veldavio.aiwear.bracelet.net.bean.request.LoginThirdBindingRequest;
import com.veldavio.aiwear.bracelet.net.bean.response.LoginResponseBean;
import com.veldavio.aiwear.bracelet.utils.RxSchedulers;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

public class InputCodePresenter extends BasePresenter<InputCodeView> {

    /**
     * method is passed to the repository with the type fixed to "PHONE"; unlike the login calls,
     * no loading indicator is shown.
     */
    public void getCode(String method) {
        Disposable disposable = App.getInstance().getRepository().getCode(method, "PHONE")
                .compose(RxSchedulers.rxSchedulerObservableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> result) throws Exception {
                        mView.onGetCodeSuccess(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onGetCodeFail(throwable);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * source is handed to the repository unchanged; LoginEmailCodePresenter calls the same
     * repository method with "EMAIL" in this position.
     */
    public void loginByPhone(String code, String method, String countryCode, String deviceId, String source) {
        // The indicator is hidden in both the success and the error consumer; if the lifecycle
        // binding ends the stream first, neither consumer runs.
        mView.showLoading("");
        Disposable disposable = App.getInstance().getRepository().loginByPhone(code, method, countryCode, deviceId, source)
                .compose(RxSchedulers.rxSchedulerObservableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<BaseResult<LoginResponseBean>>() {
                    @Override
                    public void accept(BaseResult<LoginResponseBean> result) throws Exception {
                        mView.hideLoading();
                        mView.onLoginByCode(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideLoading();
                        mView.onLoginByCodeFail(throwable);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * 第三方登录绑定手机号
     */
    public void thirdBinding(String accessToken, String thridPlatform, String nickName, String head) {
        mView.showLoading("");
        // The four arguments are wrapped, in their given order, into one LoginThirdBindingRequest,
        // and the result goes through the same view callbacks as loginByPhone.
        Disposable disposable = App.getInstance().getRepository().thirdBinding(new LoginThirdBindingRequest(accessToken, thridPlatform, nickName, head))
                .compose(RxSchedulers.rxSchedulerObservableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<BaseResult<LoginResponseBean>>() {
                    @Override
                    public void accept(BaseResult<LoginResponseBean> result) throws Exception {
                        mView.hideLoading();
                        mView.onLoginByCode(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideLoading();
                        mView.onLoginByCodeFail(throwable);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Unlike the network calls, the Disposable is returned and not registered with addDisposable,
     * so the caller decides when to dispose it; the lifecycle binding still ends it with the view.
     */
    public Disposable saveUserInfo(FreeFitUserInfo userInfo) {
        Disposable disposable = Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<Boolean>>() {
                    @Override
                    public Publisher<Boolean> apply(Long aLong) throws Exception {
                        // The insertOrReplace runs inside flatMap, so the database write happens
                        // when the stream is subscribed and on the scheduling the Flowable helper
                        // sets, not when saveUserInfo is called.
                        return Flowable.just(DBManager.INSTANCE.getMFreeFitUserInfoManager().insertOrReplace(userInfo));
                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Forwards the Boolean returned by insertOrReplace as it is.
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

}
