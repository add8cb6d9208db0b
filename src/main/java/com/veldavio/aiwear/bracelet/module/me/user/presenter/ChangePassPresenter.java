/*
 * Sends an old and a new password to the app repository and reports the outcome to the attached
 * ChangePassView. The request runs through the shared scheduler helper and is bound to the view's
 * lifecycle. Its subscription is registered with addDisposable so the base presenter can track it.
 * Both the success and error paths call back on mView, so a view must be attached before
 * changePassword is called.
 */
package com.veldavio.aiwear.bracelet.module.me.user.presenter;

import android.util.Log;

import com.veldavio.aiwear.bracelet.App;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.module.me.user.view.ChangePassView;
import com.veldavio.aiwear.bracelet.net.bean.BaseResult;
import com.veldavio.aiwear.bracelet.net.bean.response.ChangePasswordBean;
import com.veldavio.aiwear.bracelet.utils.RxSchedulers;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class ChangePassPresenter extends BasePresenter<ChangePassView> {

    public void changePassword(String oldPassword, String newPassword) {
        addDisposable(App.getInstance().getRepository().changePassword(oldPassword, newPassword)
                .map(new Function<BaseResult<ChangePasswordBean>, BaseResult<ChangePasswordBean>>() {
                    @Override
                    public BaseResult<ChangePasswordBean> apply(BaseResult<ChangePasswordBean> data) throws Exception {
                        return data;
                    }
                })
                .compose(RxSchedulers.rxSchedulerObservableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<BaseResult<ChangePasswordBean>>() {
                    @Override
                    public void accept(BaseResult<ChangePasswordBean> result) throws Exception {
                        mView.onChangePasswordSuccess(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are logged under a fixed tag and then passed to the view's
                        // general onError rather than to a password-specific failure callback.
                        Log.e("accept", "请求错误");
                        mView.onError(throwable);
                    }
                }));
    }

}
