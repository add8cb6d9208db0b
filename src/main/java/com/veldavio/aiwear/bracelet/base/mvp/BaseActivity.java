/*
 * Base activity for the MVP screens. onCreate sets the layout, styles the status bar, creates the
 * loading dialog, builds and attaches the presenter, binds views, and then calls the subclass's
 * initView and initData. The presenter talks back through the BaseView methods, which this class
 * implements by posting loading dialogs and toasts to the UI thread. The activity registers with
 * ActivityManager on create. On destroy it unregisters, detaches the presenter and drops the
 * dialog. Resources fetched through getResources pass through AdaptScreenUtils.adaptWidth with a
 * width of 1080.
 */
package com.veldavio.aiwear.bracelet.base.mvp;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.elvishew.xlog.XLog;
import com.gyf.immersionbar.ImmersionBar;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.rx.RxActivity;
import com.veldavio.aiwear.bracelet.manager.ActivityManager;
import com.veldavio.aiwear.bracelet.utils.AdaptScreenUtils;
import com.veldavio.aiwear.bracelet.widget.LoadingDialog;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.lang.reflect.Field;

import me.drakeet.support.toast.ToastCompat;

import retrofit2.HttpException;

public abstract class BaseActivity<V extends BaseView, T extends BasePresenter<V>>
        extends RxActivity implements BaseView {

    protected final String TAG = this.getClass().getName();

    protected T mPresenter;

    protected ImmersionBar mImmersionBar;
    private LoadingDialog mLoadingDialog;

    /**
     * Subclasses return false to skip setImmersionBar in onCreate.
     */
    protected boolean isImmersionBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place first, because setImmersionBar refers to the bar_layout view
        // by id and ButterKnife binds against the layout later.
        setContentView(getContentViewId());

        if (isImmersionBar()) {
            setImmersionBar();
        }

        // Created before the presenter and initData, so any loading call they make finds a dialog.
        mLoadingDialog = new LoadingDialog(this);

        mPresenter = createPresenter();
        if (mPresenter != null) {
            // Unchecked cast: the subclass must itself implement V.
            mPresenter.attachView((V) this);
        }

        // Binding happens before initView and initData, so bound fields are usable there.
        ButterKnife.bind(this);
        initView();
        initData();
        ActivityManager.Companion.getInstance().Companion.addActivity(this);
    }

    private void setImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true)
                .titleBarMarginTop(R.id.bar_layout)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * 设置状态栏
     */
    protected void setStatusBar() {
        final ViewGroup statusBar = (ViewGroup) findViewById(R.id.bar_layout);
        final int height = getStatusBarHeight();
        // Posted so the bar has already been laid out, and the status bar height is then added to
        // its measured height. For example, a 150 px bar with a 63 px status bar becomes 213 px.
        statusBar.post(() -> {
            // 获取状态栏原始高度
            int orgHeight = statusBar.getHeight();
            // 设置状态栏高度
            ViewGroup.LayoutParams params = statusBar.getLayoutParams();
            params.height = orgHeight + height;
            statusBar.setLayoutParams(params);
        });
    }

    /**
     * 获取状态栏高度
     *
     * @return 状态栏高度
     */
    private int getStatusBarHeight() {
        try {
            // Reads the status bar dimension id by reflection and converts it to pixels with this
            // activity's adapted resources. Any failure yields 0, which leaves setStatusBar's bar
            // height unchanged.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object obj = clazz.newInstance();
            Field field = clazz.getField("status_bar_height");
            int temp = Integer.parseInt(field.get(obj).toString());
            return getResources().getDimensionPixelSize(temp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public abstract int getContentViewId();

    public abstract T createPresenter();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy()");
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        // Dismissed before the reference is dropped; after this, hideLoading sees null and does
        // nothing.
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = null;
        ActivityManager.Companion.getInstance().Companion.finishActivity(this);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        return AdaptScreenUtils.adaptWidth(resources, 1080);
    }

    @Override
    public void showLoading(String msg) {
        showLoading(msg, false);
    }

    @Override
    public void showLoading(int resId) {
        String msg = getResources().getString(resId);
        showLoading(msg, false);
    }

    @Override
    public void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void hideLoading() {
        runOnUiThread(() -> {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
        });
    }

    @Override
    public <E> LifecycleTransformer<E> bindToLifecycle() {
        return super.bindToLifecycle();
    }

    public void showLoading(final String msg, final boolean cancelable) {
        runOnUiThread(() -> {
            Log.e("TAG", "isFinishing:" + BaseActivity.this.isFinishing() + ", isShowing:" + mLoadingDialog.isShowing());
            // Skipped while the activity is finishing or a dialog is already showing, so a second
            // call keeps the first message and the first cancel setting.
            if (!BaseActivity.this.isFinishing() && !mLoadingDialog.isShowing()) {
                mLoadingDialog.setContent(msg);
                // One flag controls both back-button cancel and cancel on an outside touch.
                mLoadingDialog.setCancelable(cancelable);
                mLoadingDialog.setCancledOnTouchOutside(cancelable);
                mLoadingDialog.show();
            }
        });
    }

    public void showLoading(int resId, boolean cancelable) {
        String msg = getResources().getString(resId);
        showLoading(msg, cancelable);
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

    public void showToast(final String message, final int duration) {
        runOnUiThread(() -> {
            // Toasts are dropped once the activity is finishing.
            if (!BaseActivity.this.isFinishing()) {
                ToastCompat.makeText(BaseActivity.this, message, duration).show();
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) { //HTTP错误
            HttpException exception = (HttpException) e;
            // Only HTTP 401 is logged; every other error, HTTP or not, is ignored here unless a
            // subclass overrides onError.
            if (exception.code() == 401) {
                XLog.e("401 了");
            }
        }
    }

    protected void hideInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null if the window has no decor yet, and then nothing is hidden.
        View v = getWindow().peekDecorView();
        if (null != v) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
