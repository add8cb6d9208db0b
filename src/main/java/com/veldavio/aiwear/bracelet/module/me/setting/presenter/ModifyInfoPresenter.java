/*
 * Reads and writes the locally stored user profile through DBManager, and calls the app repository
 * for avatar upload and for fetching and editing the account. The three local methods seed a
 * Flowable with the stored USER_ID (default 1) so the database work runs inside flatMap. They then
 * pass through the RxSchedulers and lifecycle transformers and hand the Disposable back for the
 * caller to dispose. The three network methods instead register their subscription with
 * addDisposable and return nothing. Every path reports to the view through a paired success and
 * fail callback.
 */
package com.veldavio.aiwear.bracelet.module.me.setting.presenter;

import com.elvishew.xlog.XLog;
import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.App;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitUserInfo;
import com.veldavio.aiwear.bracelet.module.me.setting.view.ModifyInfoView;
import com.veldavio.aiwear.bracelet.net.bean.BaseResult;
import com.veldavio.aiwear.bracelet.net.bean.request.ModifyAccountRequest;
import com.veldavio.aiwear.bracelet.net.bean.response.UserBaseInfo;
import com.veldavio.aiwear.bracelet.utils.RxSchedulers;
import com.veldavio.aiwear.greendao.dao.FreeFitUserInfoDao;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.reactivestreams.Publisher;

public class ModifyInfoPresenter extends BasePresenter<ModifyInfoView> {


    /**
     * 获取用户信息
     */
    public Disposable getUserInfo() {
        Disposable disposable = Flowable.just( Hawk.get("USER_ID",1L))
                .flatMap(new Function<Long, Publisher<FreeFitUserInfo>>() {
                    @Override
                    public Publisher<FreeFitUserInfo> apply(Long aLong) throws Exception {
                        // Rows are sorted by Id descending and the first is taken, so with ids 3
                        // and 7 stored the row with id 7 is returned; the query has no user
                        // filter.
                        List<FreeFitUserInfo> freeFitUserInfoList = DBManager.INSTANCE.getMFreeFitUserInfoManager().getQueryBuilder().orderDesc(FreeFitUserInfoDao.Properties.Id).list();
                        // An empty table yields a new blank FreeFitUserInfo, so onUserInfoSuccess
                        // never receives null.
                        if (freeFitUserInfoList.size()==0){
                            return Flowable.just(new FreeFitUserInfo());
                        }
                        return Flowable.just(freeFitUserInfoList.get(0));
                    }
                })
                .compose(RxSchedulers.<FreeFitUserInfo>rxSchedulerFlowableHelper())
                .compose(mView. <FreeFitUserInfo>bindToLifecycle())
                .subscribe(new Consumer<FreeFitUserInfo>() {
                    @Override
                    public void accept(FreeFitUserInfo freeFitUserInfo) throws Exception {
                        mView.onUserInfoSuccess(freeFitUserInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onUserInfoFail(throwable);
                    }
                });
        // Disposing this handle stops delivery to the view; it is not tracked by addDisposable.
        return disposable;
    }

    /**
     * 更新用户信息
     * @param freeFitUserInfo 修改保存的用户信息
     */
    public Disposable updateUserInfo(FreeFitUserInfo freeFitUserInfo) {
        // freeFitUserInfo is captured by the inner function and written only when the chain is
        // subscribed, which happens inside this call.
        Disposable disposable = Flowable.just( Hawk.get("USER_ID",1L))
                .flatMap(new Function<Long, Publisher<Boolean>>() {
                    @Override
                    public Publisher<Boolean> apply(Long aLong) throws Exception {
                        // The manager's Boolean is forwarded as is; only a thrown error reaches
                        // onUpdateUserInfoFail.
                        Boolean isUpdate = DBManager.INSTANCE.getMFreeFitUserInfoManager().update(freeFitUserInfo);
                        return Flowable.just(isUpdate);
                    }
                })
                .compose(RxSchedulers.<Boolean>rxSchedulerFlowableHelper())
                .compose(mView. <Boolean>bindToLifecycle())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isSuccess) throws Exception {
                        mView.onUpdateUserInfoSuccess(isSuccess);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onUpdateUserInfoFail(throwable);
                    }
                });
        return disposable;
    }

    public Disposable getAllUserInfo() {
        Disposable disposable = Flowable.just( Hawk.get("USER_ID",1L))
                .flatMap(new Function<Long, Publisher<List<FreeFitUserInfo>>>() {
                    @Override
                    public Publisher<List<FreeFitUserInfo>> apply(Long aLong) throws Exception {
                        // Every stored row is forwarded in one list, in the order loadAll returns
                        // them.
                        return Flowable.just(DBManager.INSTANCE.getMFreeFitUserInfoManager().loadAll());
                    }
                })
                .compose(RxSchedulers.<List<FreeFitUserInfo>>rxSchedulerFlowableHelper())
                .compose(mView. <List<FreeFitUserInfo>>bindToLifecycle())
                .subscribe(new Consumer<List<FreeFitUserInfo>>() {
                    @Override
                    public void accept(List<FreeFitUserInfo> freeFitUserInfos) throws Exception {
                        mView.onAllUserInfo(freeFitUserInfos);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onAllUserInfoFail(throwable);
                    }
                });
        return disposable;
    }

    /**
     * Uploads the given file as the user's avatar; OkHttp reads the file when the body is written,
     * so it must still exist and be readable then.
     */
    public void uploadAvatar(File file){
        // The file goes out as a multipart part named "file", carrying the file's own name and a
        // generic binary type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        addDisposable(App.getInstance().getRepository().postAvatarFile(part)
                .compose(RxSchedulers.rxSchedulerObservableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<BaseResult<String>>() {
                    @Override
                    public void accept(BaseResult<String> result) throws Exception {
                        // A false status calls the String form of onUploadAvatarFail with the
                        // server message, while a thrown error calls it with the Throwable.
                        if (result.getResultStatus()) {
                            mView.onUploadAvatarSuccess(result.getResultData());
                            // The returned data is logged only after the view has been notified.
                            XLog.e("avatarRes:"+result.getResultData());
                        } else {
                            mView.onUploadAvatarFail(result.getErrorMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onUploadAvatarFail(e);
                    }
                }));
    }

    public void getAccountInfo(){
        addDisposable(App.getInstance().getRepository().getAccountInfo()
                .compose(RxSchedulers.rxSchedulerObservableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<BaseResult<UserBaseInfo>>() {
                    @Override
                    public void accept(BaseResult<UserBaseInfo> bean) throws Exception {
                        // The whole BaseResult is passed on without testing getResultStatus, so
                        // the view must check it.
                        mView.onAccountInfoSuccess(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) throws Exception {
                        mView.onAccountInfoFail(throwable);
                    }
                }));
    }



    /**
     * Sends the edited account fields, with the same scheduling and lifecycle binding as
     * getAccountInfo.
     */
    public void modifyUserInfo(ModifyAccountRequest modifyAccountRequest){
        addDisposable(App.getInstance().getRepository().modifyAccountInfo(modifyAccountRequest)
                .compose(RxSchedulers.rxSchedulerObservableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<BaseResult<UserBaseInfo>>() {
                    @Override
                    public void accept(BaseResult<UserBaseInfo> bean) throws Exception {
                        // As in getAccountInfo, the raw result goes to the view unchecked.
                        mView.onModifyAccountInfoSuccess(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) throws Exception {
                        mView.onModifyAccountInfoFail(throwable);
                    }
                }));
    }
}
