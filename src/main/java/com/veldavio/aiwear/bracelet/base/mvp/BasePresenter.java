/*
 * Base presenter that holds its view between attachView and detachView. It wraps Rx streams so
 * they run on the io scheduler, deliver on the main thread, can show a loading dialog, and end
 * with the view's lifecycle. Subscriptions added through addDisposable are disposed when the view
 * detaches.
 */
package com.veldavio.aiwear.bracelet.base.mvp;

import com.veldavio.aiwear.bracelet.base.constant.ApiService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public abstract class BasePresenter<V extends BaseView> {

    private CompositeDisposable compositeDisposable;

    protected V mView;

    private ApiService apiService;

    public void attachView(V mView){
        this.mView = mView;
        // A new container on every attach, because detachView disposes the old one and a disposed
        // CompositeDisposable disposes anything added later. addDisposable needs attachView first,
        // or the field is null.
        this.compositeDisposable = new CompositeDisposable();
    }

    public void detachView(){
        this.mView = null;
        removeDisposable();
    }

    public boolean isViewAttached(){
        return mView != null;
    }

    public V getmView() {
        return mView;
    }

    /**
     * 无加载提示框
     */
    public <T> Observable<T> observe(Observable<T> observable){
        return observe(observable, false, "");
    }

    /**
     * 按需显示加载提示框
     */
    public <T> Observable<T> observe(final Observable<T> observable, final boolean showDialog){
        return observe(observable, showDialog, "");
    }

    public <T> Observable<T> observe(final Observable<T> observable, final boolean showDialog, final String message){
        // mView must be attached when this is called, since bindToLifecycle is read at once.
        final Observable<T> observe = observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if(showDialog)
                            mView.showLoading(message);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if(showDialog)
                            mView.hideLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindToLifecycle());
        return observe;
    }

    public void addDisposable(Disposable disposable){
        this.compositeDisposable.add(disposable);
    }

    public void removeDisposable(){
        if(null != this.compositeDisposable){
            this.compositeDisposable.dispose();
        }
    }
}
