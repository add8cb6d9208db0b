/*
 * Gives Flowable and Observable chains the same threading: upstream work is subscribed on the io
 * scheduler and results are observed on the Android main thread.
 */
package com.veldavio.aiwear.bracelet.utils;

import io.reactivex.FlowableTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Work on an io thread, results on the main thread.
 */
public class RxSchedulers {

    /**
     * subscribeOn moves the source, for example a DAO callable, off the main thread; observeOn
     * brings emissions back so view callbacks may touch UI.
     */
    public static <T> FlowableTransformer<T, T> rxSchedulerFlowableHelper() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> rxSchedulerObservableHelper() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
