/*
 * Sends account changes and account lookups to the backend repository and passes the results to
 * the target-setting view. Both methods apply the shared observable scheduler transformer and bind
 * to the view's lifecycle. Each registers its subscription through addDisposable, so the base
 * presenter rather than the caller holds it.
 */
package com.veldavio.aiwear.bracelet.module.me.setting.presenter;

import com.veldavio.aiwear.bracelet.App;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.module.me.setting.view.SetTargetView;
import com.veldavio.aiwear.bracelet.net.bean.BaseResult;
import com.veldavio.aiwear.bracelet.net.bean.request.ModifyAccountRequest;
import com.veldavio.aiwear.bracelet.net.bean.response.UserBaseInfo;
import com.veldavio.aiwear.bracelet.utils.RxSchedulers;

import io.reactivex.functions.Consumer;

public class SetTargetPresenter extends BasePresenter<SetTargetView> {

    public void modifyTarget(ModifyAccountRequest userInfo) {
        // The whole BaseResult goes to onModifyAccountInfoSuccess without any check of its
        // contents. The view must judge whether the server accepted the change, because only a
        // thrown error takes the fail path.
        addDisposable(App.getInstance().getRepository().modifyAccountInfo(userInfo)
                .compose(RxSchedulers.<BaseResult<UserBaseInfo>>rxSchedulerObservableHelper())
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
                }));
    }

    public void getAccountInfo() {
        // Takes no arguments, so the repository decides which account is read. Results follow the
        // same success and fail split as modifyTarget.
        addDisposable(App.getInstance().getRepository().getAccountInfo()
                .compose(RxSchedulers.<BaseResult<UserBaseInfo>>rxSchedulerObservableHelper())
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
