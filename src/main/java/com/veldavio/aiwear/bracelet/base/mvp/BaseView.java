/*
 * Callbacks a presenter uses on its screen: loading dialog, toasts, errors and the Rx lifecycle
 * binding.
 */
package com.veldavio.aiwear.bracelet.base.mvp;

import com.trello.rxlifecycle3.LifecycleTransformer;

public interface BaseView {

    void showLoading(String msg);

    void showLoading(int resId);

    void hideLoading();

    void showToast(String msg);

    void onError(Throwable e);

    <T> LifecycleTransformer<T> bindToLifecycle();
}
