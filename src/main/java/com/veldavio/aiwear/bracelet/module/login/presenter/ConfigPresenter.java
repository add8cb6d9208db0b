/*
 * Sends an account-modification request through the app repository and reports the outcome to the
 * attached ConfigView. The stream gets the schedulers from RxSchedulers, is bound to the view's
 * lifecycle, and its Disposable is registered with the base presenter.
 */
package com.veldavio.aiwear.bracelet.module.login.presenter;

import com.veldavio.aiwear.bracelet.App;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.module.login.view.ConfigView;
import com.veldavio.aiwear.bracelet.net.bean.BaseResult;
import com.veldavio.aiwear.bracelet.net.bean.request.ModifyAccountRequest;
import com.veldavio.aiwear.bracelet.net.bean.response.UserBaseInfo;
import com.veldavio.aiwear.bracelet.utils.RxSchedulers;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ConfigPresenter extends BasePresenter<ConfigView> {

    /**
     * mView must be attached before this is called, because it is used right away for the
     * lifecycle binding; the full BaseResult goes to onModifyAccountInfoSuccess, and any error
     * goes to onModifyAccountInfoFail.
     */
    public void modifyAccountInfo(ModifyAccountRequest request) {
        Disposable disposable = App.getInstance().getRepository().modifyAccountInfo(request)
                .compose(RxSchedulers.rxSchedulerObservableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<BaseResult<UserBaseInfo>>() {
                    @Override
                    public void accept(BaseResult<UserBaseInfo> result) throws Exception {
                        mView.onModifyAccountInfoSuccess(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onModifyAccountInfoFail(throwable);
                    }
                });
        // Registers the subscription with BasePresenter rather than returning it.
        addDisposable(disposable);
    }
}
