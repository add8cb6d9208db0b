/*
 * Sends a feedback request through the app repository and reports the outcome to the view through
 * the single onFeedbackRes callback. The subscription is tied to the view's lifecycle and
 * registered with addDisposable, so the caller keeps no handle to it.
 */
package com.veldavio.aiwear.bracelet.module.me.setting.presenter;

import com.veldavio.aiwear.bracelet.App;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.module.me.setting.view.FeedbackView;
import com.veldavio.aiwear.bracelet.net.bean.BaseResult;
import com.veldavio.aiwear.bracelet.net.bean.request.FeedBackSaveRequest;
import com.veldavio.aiwear.bracelet.utils.RxSchedulers;

import io.reactivex.functions.Consumer;

public class FeedbackPresenter extends BasePresenter<FeedbackView> {
    public void feedbackSave(FeedBackSaveRequest request){
        addDisposable(App.getInstance().getRepository().feedbackSave(request)
                .compose(RxSchedulers.rxSchedulerObservableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> result) throws Exception {
                        // An empty string means success. A failed result passes the server's error
                        // message, and a thrown error passes its message, which may be null, so
                        // the view must test for an empty string, not for null.
                        if (result.getResultStatus()) {
                            mView.onFeedbackRes("");
                        } else {
                            mView.onFeedbackRes(result.getErrorMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onFeedbackRes(e.getMessage());
                    }
                }));
    }
}
