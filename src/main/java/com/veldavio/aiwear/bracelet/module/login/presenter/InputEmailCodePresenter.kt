/*
 * Drives the email verification-code login screen. It asks the app repository for a code sent to
 * an email address, submits that code to log in, and writes a user record to the local database.
 * Each request goes through the shared scheduler helper and is bound to the view's lifecycle.
 * Results and errors go back to the matching view callbacks. The view must be attached before any
 * call, because every method reads mView.
 */
package com.veldavio.aiwear.bracelet.module.login.presenter

import com.orhanobut.hawk.Hawk
import com.veldavio.aiwear.bracelet.App
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter
import com.veldavio.aiwear.bracelet.db.manager.DBManager
import com.veldavio.aiwear.bracelet.device.bean.FreeFitUserInfo
import com.veldavio.aiwear.bracelet.utils.RxSchedulers
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

class InputEmailCodePresenter : BasePresenter<InputEmailCodeView>() {
    //获取验证码
    fun getCode(phone: String) {
        // The "EMAIL" channel makes the repository send the code by email, even though the
        // parameter is called phone; the subscription is registered with addDisposable.
        App.getInstance().repository.getCode(phone, "EMAIL")
            .compose(RxSchedulers.rxSchedulerObservableHelper())
            .compose(mView.bindToLifecycle())
            .subscribe({
                mView.onGetCodeSuccess(it)
            }, {
                mView.onGetCodeFail(it)
            }).apply { addDisposable(this) }
    }

    //登录
    fun loginByPhone(telephone: String, loginMode: String, loginParam: String, companyPackageName: String) {
        // The loading indicator is hidden on both the success path and the error path, so every
        // outcome clears it.
        mView.showLoading("")
        App.getInstance().repository.loginByPhone(telephone, loginMode, loginParam, companyPackageName, "EMAIL")
            .compose(RxSchedulers.rxSchedulerObservableHelper())
            .compose(mView.bindToLifecycle())
            .subscribe({
                mView.hideLoading()
                mView.onLoginByCode(it)
            }, {
                mView.hideLoading()
                mView.onLoginByCodeFail(it)
            }).apply { addDisposable(this) }
    }

    /**
     * Returns the subscription instead of registering it with addDisposable, so the caller holds
     * it. The insertOrReplace call sits inside flatMap, so it runs only once the chain is
     * subscribed, not when saveUserInfo is called, and its Boolean result goes to
     * onSaveUserInfoSuccess.
     */
    fun saveUserInfo(userInfo: FreeFitUserInfo): Disposable =
        Flowable.just(Hawk.get("USER_ID", 1L))
            .flatMap {
                Flowable.just(
                    DBManager.mFreeFitUserInfoManager.insertOrReplace(userInfo)
                )
            }
            .compose(RxSchedulers.rxSchedulerFlowableHelper())
            .compose(mView.bindToLifecycle())
            .subscribe({
                mView.onSaveUserInfoSuccess(it)
            }, {
                mView.onSaveUserInfoFail(it)
            })

}
