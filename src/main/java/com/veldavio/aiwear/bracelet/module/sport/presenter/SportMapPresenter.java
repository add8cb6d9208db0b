/*
 * Loads the stored user info row with the largest Id and hands it to SportMapView. When the table
 * is empty a fresh FreeFitUserInfo is sent instead, so onUserInfoSuccess gets an object in that
 * case rather than an error. The query runs inside flatMap under the schedulers RxSchedulers
 * applies, and the chain is tied to the view's lifecycle.
 */
package com.veldavio.aiwear.bracelet.module.sport.presenter;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitUserInfo;
import com.veldavio.aiwear.bracelet.module.sport.view.SportMapView;
import com.veldavio.aiwear.bracelet.utils.RxSchedulers;
import com.veldavio.aiwear.greendao.dao.FreeFitUserInfoDao;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import org.reactivestreams.Publisher;

public class SportMapPresenter extends BasePresenter<SportMapView> {

    public Disposable getUserInfo() {

        // Hawk returns 1L when no USER_ID has been stored.
        return Flowable.just(Hawk.get("USER_ID", 1L))
                .flatMap(new Function<Long, Publisher<FreeFitUserInfo>>() {
                    @Override
                    public Publisher<FreeFitUserInfo> apply(Long userId) throws Exception {
                        // Sorted by Id descending, so the first element is the row with the
                        // largest Id: ids 3, 7 and 5 come back as 7, 5, 3 and the row with id 7 is
                        // chosen.
                        List<FreeFitUserInfo> list = DBManager.INSTANCE.getMFreeFitUserInfoManager().getQueryBuilder()
                                .orderDesc(FreeFitUserInfoDao.Properties.Id).list();
                        if (list.size() == 0) {
                            // Empty table: a default-constructed object is delivered rather than
                            // an error or null.
                            return Flowable.just(new FreeFitUserInfo());

                        } else {
                            return Flowable.just(list.get(0));
                        }
                    }
                })
                .compose(RxSchedulers.rxSchedulerFlowableHelper())
                .compose(mView.bindToLifecycle())
                .subscribe(new Consumer<FreeFitUserInfo>() {
                    @Override
                    public void accept(FreeFitUserInfo freeFitUserInfo) throws Exception {
                        mView.onUserInfoSuccess(freeFitUserInfo);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Exceptions from the query are routed here instead of crashing the chain.
                        mView.onUserInfoFail(throwable);
                    }
                });
    }
}
