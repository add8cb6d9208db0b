/*
 * Drives a password-reset screen: it requests a verification code, submits the reset, and logs in
 * by phone, each as a separate repository call. Every method has the same shape. It runs the call
 * through the shared scheduler helper, binds it to the view's lifecycle, registers the
 * subscription with addDisposable, and routes the result or throwable to a matching pair of
 * ForgetView callbacks. The methods share no state beyond mView, so the view decides the order of
 * calls, and mView must be attached whenever any of them runs.
 */
package com.veldavio.aiwear.bracelet.module.me.user.presenter;

import com.veldavio.aiwear.bracelet.App;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.module.me.user.view.ForgetView;
import com.veldavio.aiwear.bracelet.net.bean.BaseResult;
import com.veldavio.aiwear.bracelet.net.bean.response.ForgetPasswordResponse;
import com.veldavio.aiwear.bracelet.net.bean.response.LoginResponseBean;
import com.veldavio.aiwear.bracelet.utils.RxSchedulers;

import io.reactivex.functions.Consumer;

public class ForgetPresenter extends BasePresenter<ForgetView> {

    /**
     * All four values go to the repository unchanged; SECONDPWD is forwarded as given, and this
     * method does not check that it matches password.
     */
    public void forgetPassword(String phone, String verificationCode, String password,String SECONDPWD) {
        addDisposable(App.getInstance().getRepository()
                .forgetPassword(phone, verificationCode, password,SECONDPWD)
                .compose(RxSchedulers.rxSchedulerObservableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<BaseResult<ForgetPasswordResponse>>() {
                    @Override
                    public void accept(BaseResult<ForgetPasswordResponse> result) throws Exception {
                        mView.onForgetPasswordSuccess(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onForgetPasswordFail(throwable);
                    }
                }));
    }

    /**
     * The caller supplies the login type here, unlike the two login presenters, which fix it. No
     * loading indicator is shown around this call.
     */
    public void loginByPhone(String userAccount, String password,String language,String timezone,String type) {
        addDisposable(App.getInstance().getRepository()
                .loginByPhone(userAccount, password,language,timezone,type)
                .compose(RxSchedulers.rxSchedulerObservableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<BaseResult<LoginResponseBean>>() {
                    @Override
                    public void accept(BaseResult<LoginResponseBean> result) throws Exception {
                        mView.onLoginByPassword(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onLoginByPasswordFail(throwable);
                    }
                }));
    }

    /**
     * Requests a verification code for receiver, with scene passed to the repository as given; the
     * outcome goes to onGetCodeSuccess or onGetCodeFail.
     */
    public void getCode(String receiver, String scene) {
        addDisposable(App.getInstance().getRepository()
                .getCode(receiver, scene)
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
                }));
    }

}
