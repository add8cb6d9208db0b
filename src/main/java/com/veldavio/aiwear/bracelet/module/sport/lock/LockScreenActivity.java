/*
 * Shows a screen that can appear over the keyguard and closes when the user slides
 * SlideToUnlockView to its end. Two listeners live as long as the activity: it registers with
 * EventBus in onCreate and registers a broadcast receiver in initView, and onDestroy undoes both.
 * Heart-rate events write into tvSteps3, and the system broadcasts the receiver takes are only
 * logged. newInstance is the entry point when starting from a non-activity context.
 */
package com.veldavio.aiwear.bracelet.module.sport.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;

import com.elvishew.xlog.XLog;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitStepsBean;
import com.veldavio.aiwear.bracelet.event.EventManager;
import com.veldavio.aiwear.bracelet.module.sport.lock.presenter.LockScreenPresenter;
import com.veldavio.aiwear.bracelet.module.sport.lock.view.LockScreenView;
import com.veldavio.aiwear.bracelet.widget.SlideToUnlockView;
import com.xdandroid.hellodaemon.IntentWrapper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LockScreenActivity extends BaseActivity<LockScreenView, LockScreenPresenter> implements LockScreenView {


    /**
     * Doubles as the registration flag: non-null means registered, so registerLockerReceiver and
     * unregisterLockerReceiver each do nothing when called twice in a row.
     */
    protected UIChangingReceiver mUIChangingReceiver;
    /**
     * Looked up by the same id as the bound slideToUnlock field, so both refer to the view with
     * that id.
     */
    private SlideToUnlockView slideToUnlockView;

    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.guideline1)
    Guideline guideline1;
    @BindView(R.id.guideline2)
    Guideline guideline2;
    @BindView(R.id.iv_steps)
    ImageView ivSteps;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.iv_rate)
    ImageView ivRate;
    @BindView(R.id.tv_steps)
    TextView tvSteps;
    @BindView(R.id.tv_steps2)
    TextView tvSteps2;
    @BindView(R.id.tv_steps3)
    TextView tvSteps3;
    @BindView(R.id.slide_to_unlock)
    SlideToUnlockView slideToUnlock;

    /**
     * FLAG_ACTIVITY_NEW_TASK is required when the context is not an activity, such as a service;
     * the other flags keep the screen out of the recents list and bring an existing instance
     * forward.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LockScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        context.startActivity(intent);
    }

    @Override
    public LockScreenPresenter createPresenter() {
        return new LockScreenPresenter();
    }

    @Override
    public void initView() {
        slideToUnlockView = findViewById(R.id.slide_to_unlock);
        // Window flags are set here, before the callback and receiver are wired, so the lock
        // window style is in place from the first frame the view is shown.
        setLockerWindow(getWindow());
        registerLockerReceiver();
    }

    @Override
    public void initData() {
        // Only onUnlocked changes state, by finishing the activity; onSlide just logs the distance
        // dragged.
        slideToUnlockView.setCallBack(new SlideToUnlockView.CallBack() {
            @Override
            public void onSlide(int dis) {
                XLog.e("onSlide : " + dis);
            }

            @Override
            public void onUnlocked() {
                XLog.e("onUnlocked");
                finish();
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the EventBus registration in onCreate; without it the bus would keep calling
        // into a destroyed activity.
        EventBus.getDefault().unregister(this);
        unregisterLockerReceiver();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the default back handling that finishes the
        // activity never runs here; IntentWrapper decides what back does.
        IntentWrapper.onBackPressed(this);
    }

    /**
     * FLAG_SHOW_WHEN_LOCKED lets the activity draw above the keyguard, and FLAG_DISMISS_KEYGUARD
     * removes a non-secure keyguard when it comes forward.
     */
    private void setLockerWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(params);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    public void registerLockerReceiver() {
        if (mUIChangingReceiver != null)
            return;

        // Time-tick and screen on/off broadcasts are delivered only to receivers registered at
        // runtime, which is why this filter is built in code.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);

        mUIChangingReceiver = new UIChangingReceiver();
        // Because ACTION_BATTERY_CHANGED is sticky, the receiver is called with the current
        // battery intent right after registering.
        registerReceiver(mUIChangingReceiver, filter);
    }

    public void unregisterLockerReceiver() {
        if (mUIChangingReceiver == null)
            return;

        unregisterReceiver(mUIChangingReceiver);
        // Cleared so a later call returns early; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        mUIChangingReceiver = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Each branch only logs its action; SCREEN_ON and USER_PRESENT are in the filter but match no
     * branch, so they pass through with no effect.
     */
    private void onActionReceived(String action) {
        if (TextUtils.isEmpty(action))
            return;

        if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
            XLog.e(Intent.ACTION_BATTERY_CHANGED);
        } else if (action.equals(Intent.ACTION_TIME_TICK)) {
            XLog.e(Intent.ACTION_TIME_TICK);
        } else if (action.equals(Intent.ACTION_POWER_CONNECTED)) {
            XLog.e(Intent.ACTION_POWER_CONNECTED);
        } else if (action.equals(Intent.ACTION_POWER_DISCONNECTED)) {
            XLog.e(Intent.ACTION_POWER_DISCONNECTED);
        } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
            XLog.e(Intent.ACTION_SCREEN_OFF);
        }
    }

    /**
     * Non-static so onReceive can reach the enclosing activity's onActionReceived.
     */
    private class UIChangingReceiver extends BroadcastReceiver {
        public UIChangingReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A broadcast with a null or empty action is dropped before reaching onActionReceived.
            if (!TextUtils.isEmpty(action))
                onActionReceived(action);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.acctivity_lock_screen;
    }

    /**
     * MAIN thread mode puts setText on the UI thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRealTimeHeartRateData(EventManager.RealTimeHeartRateData event) {
        int rate = event.getRealTimeHeartRate().getHeartRate();
        tvSteps3.setText(String.valueOf(rate));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRealTimeSteps(EventManager.RealTimeSteps event) {
        FreeFitStepsBean stepBean = event.getFreeFitStepsBean();
        stepBean.getSteps();
        stepBean.getDistance();
    }


}
