/*
 * Base fragment for the MVP screens, built on LazyLoadFragment. The content view is inflated once
 * and reused when the view is recreated. Each onViewCreated creates and attaches a fresh
 * presenter, binds views, then runs initView and processLogic; onDestroyView detaches the
 * presenter and unbinds. Loading and toast calls are forwarded to the host, which must be a
 * BaseActivity, and they are dropped when the host is gone or finishing.
 */
package com.veldavio.aiwear.bracelet.base.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.rx.LazyLoadFragment;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.Objects;

public abstract class BaseFragment<V extends BaseView, T extends BasePresenter<V>> extends
        LazyLoadFragment implements BaseView, SimpleImmersionOwner {

    protected T mPresenter;

    protected View mContentView;

    protected Unbinder unbinder;

    protected abstract T createPresenter();

    public abstract int getContentViewId();

    protected abstract void initView(View rootView);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (mContentView == null) {
            // Inflated without a parent, so the fragment manager attaches it to the container
            // itself.
            mContentView = LayoutInflater.from(getActivity()).inflate(getContentViewId(), null);
        } else {
            // A reused view may still sit in the old container, and a view can have only one
            // parent, so it is removed before being returned.
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }
        return mContentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // Unchecked cast: the subclass must itself implement V.
            mPresenter.attachView((V) this);
        }

        // Binds against the cached view; the Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, mContentView);

        initView(view);

        processLogic(savedInstanceState);
    }

    @Override
    public void showLoading(String msg) {
        // Goes to BaseActivity.showLoading(String), which is not cancelable.
        if (isViewAttached()) {
            ((BaseActivity) Objects.requireNonNull(getActivity())).showLoading(msg);
        }
    }

    @Override
    public void showLoading(int resId) {
        if (isViewAttached()) {
            String msg = getResources().getString(resId);
            ((BaseActivity) Objects.requireNonNull(getActivity())).showLoading(msg, false);
        }
    }

    public void showLoading(String msg, boolean cancelable) {
        if (isViewAttached()) {
            ((BaseActivity) Objects.requireNonNull(getActivity())).showLoading(msg, cancelable);
        }
    }

    public void showLoading(int resId, boolean cancelable) {
        if (isViewAttached()) {
            String msg = getResources().getString(resId);
            ((BaseActivity) Objects.requireNonNull(getActivity())).showLoading(msg, cancelable);
        }
    }

    @Override
    public void hideLoading() {
        if (isViewAttached()) {
            ((BaseActivity) Objects.requireNonNull(getActivity())).hideLoading();
        }

    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    public void showLongToast(int resId) {
        showToast(getString(resId), Toast.LENGTH_LONG);
    }

    public void showLongToast(String msg) {
        showToast(msg, Toast.LENGTH_LONG);
    }

    @Override
    public void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    private void showToast(String msg, int duration) {
        if (isViewAttached()) {
            ((BaseActivity) Objects.requireNonNull(getActivity())).showToast(msg, duration);
        }
    }

    /**
     * Empty: errors that reach a fragment are ignored unless a subclass overrides this.
     */
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public <E> LifecycleTransformer<E> bindToLifecycle() {
        return super.bindToLifecycle();
    }

    /**
     * Hook that runs after initView with the saved state; the default does nothing.
     */
    protected void processLogic(Bundle savedInstanceState) {

    }

    /**
     * Called through SimpleImmersionOwner, with the same settings as BaseActivity.setImmersionBar.
     */
    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBarMarginTop(R.id.bar_layout)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
    }

    /**
     * Checks the host activity, not the presenter: returns false when detached or when the
     * activity is finishing.
     */
    public boolean isViewAttached() {
        return getActivity() != null && !getActivity().isFinishing();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        // unbinder is set in onViewCreated, so this assumes that ran for the current view.
        unbinder.unbind();
    }
}
