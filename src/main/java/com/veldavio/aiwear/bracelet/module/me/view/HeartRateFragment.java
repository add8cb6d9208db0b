/*
 * Runs a one-shot heart-rate measurement screen. On view setup it reads the saved device type,
 * sends a rate-test command to the stored band and shows a ripple animation while it waits.
 * Readings arrive through the pedometer SDK's rate listener, which stores them in fields and posts
 * a message to mHandler; the handler shows the value, ends the animation and, when the status is
 * 1, saves the day's summary. EventBus start and stop events reset or finish the display, and the
 * listener, pending messages and EventBus registration are all released in onDestroy.
 */
package com.veldavio.aiwear.bracelet.module.me.view;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseFragment;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.FreeFit2Device;
import com.veldavio.aiwear.bracelet.device.FreeFitDevice;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitHeartBean;
import com.veldavio.aiwear.bracelet.event.EventManager;
import com.veldavio.aiwear.bracelet.utils.DateUtils;
import com.veldavio.aiwear.bracelet.utils.ToastUtils;
import com.veldavio.aiwear.bracelet.widget.wave.DiffuseView;
import com.veldavio.bluetoothlib.core.BluetoothManager;
import com.yc.pedometer.info.RateOneDayInfo;
import com.yc.pedometer.sdk.DataProcessing;
import com.yc.pedometer.sdk.RateChangeListener;
import com.yc.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.utils.CalendarUtils;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HeartRateFragment extends BaseFragment {
    private static final String TAG = "HeartRateFragment";
    private DiffuseView diffuseView;  //扩展波纹
    private TextView tvOne, tvTwo;    //中心数据  单位
    private TextView tvMeasureText;
    private ImageView ivCenter;
    private FreeFitDevice device;
    private FreeFit2Device fit2Device;
    private int deviceType;
    private UTESQLOperate mySQLOperate;
    /**
     * Latest reading copied from the listener; the initial 70 is never shown, because the message
     * that displays it is only sent after this field has been overwritten.
     */
    private int tempRate = 70;
    /**
     * Status reported with the reading; only the value 1 causes the summary to be saved in
     * handleMessage.
     */
    private int tempStatus;
    private final int UPDATA_REAL_RATE_MSG = 20;
    /**
     * Only copies values into shared fields and posts a message, so all view work happens in
     * handleMessage; a second callback arriving before that message is handled overwrites the
     * first reading.
     */
    private RateChangeListener mOnRateListener = new RateChangeListener() {
        @Override
        public void onRateChange(int tempRateT, int statusT) {
            tempRate = tempRateT;
            tempStatus = statusT;
            Log.i(TAG, "Rate_tempRate =" + tempRate);
            mHandler.sendEmptyMessage(UPDATA_REAL_RATE_MSG);
        }
    };
    private DataProcessing mDataProcessing;


    @Override
    protected void initView(View view) {
        // Falls back to 1 when nothing is stored, which selects the FreeFitDevice path below.
        deviceType = Hawk.get("DEVICE_TYPE", 1);
        mySQLOperate = UTESQLOperate.getInstance(getContext().getApplicationContext());
        diffuseView = (DiffuseView) view.findViewById(R.id.df);
        diffuseView.setCoreColor(R.color.color_heart_rate_core);
        diffuseView.setColor(R.color.color_heart_rate);

        tvOne = (TextView) view.findViewById(R.id.tv_one);
        tvTwo = (TextView) view.findViewById(R.id.tv_two);
        tvMeasureText = (TextView) view.findViewById(R.id.tv_measure_text);

        ivCenter = (ImageView) view.findViewById(R.id.iv_center);
        ivCenter.setImageDrawable(getResources().getDrawable(R.mipmap.heart));
        tvOne.setText("-");
        tvTwo.setText("bpm");
        ImageView iv_back = (ImageView) view.findViewById(R.id.iv_back);
        // Registered before the possible early return, so the unregister in onDestroy always has a
        // matching register.
        EventBus.getDefault().register(this);
        tvOne.setText("-");
        if (deviceType == 1) {
            device = FreeFitDevice.getInstance(getContext());
            if(judgeConnectStatus()){
                device.sendRateTestCommand();
            }else {
                // When not connected, the animation, click listener and rate listener are never
                // set up, leaving "-" on screen and mDataProcessing null; that is why onDestroy
                // null-checks it.
                return;
            }

        } else {
            String deviceInfo = Hawk.get("DEVICE");
            // With no stored device string no command is sent, yet the ripple still starts and
            // runs until a stop event or a reading arrives.
            if (!TextUtils.isEmpty(deviceInfo)){
                fit2Device  = (FreeFit2Device) BluetoothManager.getInstance().getDevice(deviceInfo);
                fit2Device.sendRateTestCommand(true);
            }
        }
        diffuseView.start();
        tvMeasureText.setText(getString(R.string.on_body_measure));

        tvMeasureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares the shown text with the finished string, so a tap closes the activity
                // only after a measurement has ended.
                if (TextUtils.equals(tvMeasureText.getText().toString().trim(), getString(R.string.body_measure_over))) {
                    getActivity().finish();
                }
            }
        });
        mDataProcessing = DataProcessing.getInstance(getContext().getApplicationContext());
        mDataProcessing.setOnRateListener(mOnRateListener);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The animation is stopped here but never restarted in onStart.
        diffuseView.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mDataProcessing != null) {
            mDataProcessing.setOnRateListener(null);
        }
        // Drops any queued reading message so handleMessage cannot update views after the fragment
        // is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }


    private Handler mHandler = new Handler() {
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATA_REAL_RATE_MSG:
                    tvOne.setText(tempRate + "");
                    tvMeasureText.setText(R.string.body_measure_over);
                    diffuseView.stop();
                    if (tempStatus == 1) {
                        // Saves the summary only for a status of 1, using the key returned by
                        // CalendarUtils.getCalendar(0).
                        UpdateUpdataRateMainUI(CalendarUtils.getCalendar(0));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRealTimeHeartRateData(EventManager.OnRateTestStart onRateTestStart) {
        // Resets the value and the ripple for a new test started elsewhere, without going through
        // the rate listener.
        tvOne.setText("-");
        diffuseView.start();
        tvMeasureText.setText(getString(R.string.on_body_measure));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRealTimeHeartRateOver(EventManager.OnRateTestStop onRateTestStop) {
        tvMeasureText.setText(getString(R.string.body_measure_over));
        diffuseView.stop();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_my_physical_examination;
    }

    @Override
    public void requestData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * 更新总的心率信息
     */
    private void UpdateUpdataRateMainUI(String param) {

        // When the SDK returns no record for this key, nothing is written to Hawk or the database.
        RateOneDayInfo mRateOneDayInfo = mySQLOperate.queryRateOneDayMainInfo(param);
        if (mRateOneDayInfo != null) {

            int currentRate = mRateOneDayInfo.getCurrentRate();
            int lowestRate = mRateOneDayInfo.getLowestRate();
            mRateOneDayInfo.getVerageRate();
            int highestRate = mRateOneDayInfo.getHighestRate();
            mRateOneDayInfo.getTime();
            // Caches the day's highest, lowest and current rates under Hawk keys.
            Hawk.put("HIGH_HEART_RATE", highestRate);
            Hawk.put("LOW_HEART_RATE", lowestRate);
            Hawk.put("HEART_RATE", currentRate);
            Hawk.put("HEART_RATE", currentRate);

            Calendar calendar = Calendar.getInstance();
            int currentYear = calendar.get(Calendar.YEAR);
            int currentMonth = calendar.get(Calendar.MONTH) + 1;
            int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
            int currentHour = calendar.get(Calendar.HOUR_OF_DAY);   //得到当前小时
            int minute = calendar.get(Calendar.MINUTE);     //得到当前分钟
            calendar.get(Calendar.SECOND);
            // Pads only hour and minute: for month 3, day 7, hour 9 and minute 5 the string ends
            // in "-3-7 09:05".
            String timeStr = currentYear + "-" + currentMonth + "-" + currentDay + " " + (currentHour < 10 ? ("0" + currentHour) : currentHour) + ":" + (minute < 10 ? ("0" + minute) : minute);
            FreeFitHeartBean freeFitHeartBean = new FreeFitHeartBean();
            freeFitHeartBean.setHour(currentHour);
            freeFitHeartBean.setYear(currentYear);
            freeFitHeartBean.setMonth(currentMonth);
            freeFitHeartBean.setDay(currentDay);
            // Both timestamps are parsed from timeStr with the "yyyy-MM-dd HH:mm" pattern, so
            // seconds are dropped and every reading within one minute gets identical time values.
            freeFitHeartBean.setTimeMillis(DateUtils.getMilliSecondFromTime(timeStr, "yyyy-MM-dd HH:mm"));
            freeFitHeartBean.setTimeStr(DateUtils.formatTime(DateUtils.toTimeInMillis4(timeStr, "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm"));
            // Max, min and average are all set to the single current rate, not to the day's
            // highest and lowest read above.
            freeFitHeartBean.setMaxHeartRate(currentRate);
            freeFitHeartBean.setMinHeartRate(currentRate);
            freeFitHeartBean.setHeart(currentRate);
            freeFitHeartBean.setAvgHeartRate(currentRate);
            DBManager.INSTANCE.getMFreeFitHeartBeanManager().insertOrReplace(freeFitHeartBean);
        }
    }

    private boolean judgeConnectStatus() {
        // Treated as connected only when a MAC is stored and the connect status equals 2;
        // otherwise a toast is shown and false is returned.
        if (!TextUtils.isEmpty(device.getDeviceMac()) && device.getConnectStatus() == 2) {
            return true;
        } else {
            ToastUtils.showToast(getString(R.string.device_not_connect));
            return false;
        }
    }
}
