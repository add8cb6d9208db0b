/*
 * Runs a blood-pressure measurement on the connected bracelet and records the result. initView
 * checks the connection, sends the start command, starts the animation and attaches a listener
 * from the pedometer SDK. Each reading from that listener is stored in fields and posted to a
 * Handler, which shows high and low values and ends the measurement. When the status is 4, it also
 * reads back the day's SDK records and saves the last one through DBManager. EventBus start and
 * stop events reset or end the display, and onPause sends the stop command while still connected.
 */
package com.veldavio.aiwear.bracelet.module.me.view;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseFragment;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.FreeFitDevice;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitBloodPressure;
import com.veldavio.aiwear.bracelet.event.EventManager;
import com.veldavio.aiwear.bracelet.utils.DateUtils;
import com.veldavio.aiwear.bracelet.utils.ToastUtils;
import com.veldavio.aiwear.bracelet.widget.wave.DiffuseView;
import com.yc.pedometer.info.BPVOneDayInfo;
import com.yc.pedometer.sdk.BloodPressureChangeListener;
import com.yc.pedometer.sdk.DataProcessing;
import com.yc.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.utils.CalendarUtils;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BloodPressureFragment extends BaseFragment {

    private static final String TAG = "BloodPressureFragment";
    private DiffuseView diffuseView;
    private ImageView ivCenter;
    private TextView tvOne;
    private TextView tvTwo;
    private TextView tvMeasureText;
    /**
     * Written by the SDK listener and read by mHandler; they carry the latest reading from one to
     * the other.
     */
    private int high_pressure, low_pressure;
    private int tempBloodPressureStatus;
    private DataProcessing mDataProcessing;
    private UTESQLOperate mySQLOperate;
    //observe blood pressure
    private BloodPressureChangeListener mOnBloodPressureListener = new BloodPressureChangeListener() {
        @Override
        public void onBloodPressureChange(int hight, int low, int status) {

            tempBloodPressureStatus = status;
            high_pressure = hight;
            low_pressure = low;
            mHandler.sendEmptyMessage(UPDATA_REAL_BLOOD_PRESSURE_MSG);
        }
    };
    /**
     * Message id shared by the listener and mHandler.
     */
    private final int UPDATA_REAL_BLOOD_PRESSURE_MSG = 0X1D;
    /**
     * Built with the no-argument constructor, so handleMessage runs on the Looper of the thread
     * that constructed the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATA_REAL_BLOOD_PRESSURE_MSG:
                    // Shows high and low joined by a dash; 120 and 80 give "120-80".
                    tvOne.setText(String.format(Locale.ENGLISH, "%d-%d", high_pressure, low_pressure));
                    tvMeasureText.setText(R.string.body_measure_over);
                    diffuseView.stop();
                    // Only status 4 reads the day's records back and stores one; any other status
                    // just updates the display.
                    if (tempBloodPressureStatus == 4) {
                        UpdateBloodPressureMainUI(CalendarUtils.getCalendar(0));
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private FreeFitDevice device;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_my_physical_examination;
    }

    @Override
    protected void initView(View view) {
        mySQLOperate = UTESQLOperate.getInstance(this.getContext().getApplicationContext());
        device = FreeFitDevice.getInstance(getContext().getApplicationContext());
        diffuseView = (DiffuseView) view.findViewById(R.id.diffuseView);
        diffuseView.setCoreColor(R.color.color_blood_pressure_core);
        diffuseView.setColor(R.color.color_blood_pressure);
        tvOne = (TextView) view.findViewById(R.id.tvOne);
        tvTwo = (TextView) view.findViewById(R.id.tvTwo);
        tvMeasureText = (TextView) view.findViewById(R.id.tvMeasure_text);
        ivCenter = (ImageView) view.findViewById(R.id.iv_center);
        ivCenter.setImageDrawable(getResources().getDrawable(R.mipmap.pressure));
        tvOne.setText("-");
        tvTwo.setText("mmHg");
        ImageView ivChart = (ImageView) view.findViewById(R.id.ivChart);
        ivChart.setImageResource(R.mipmap.health_curve_2);
        // Registering before the connection check gives onDestroy's unregister a matching register
        // even when initView returns early.
        EventBus.getDefault().register(this);
        // Without a connected device no command is sent, no click listener is set and no SDK
        // listener is attached.
        if (!judgeConnectStatus()) {
            return;
        }
        device.sendBloodPressureTestCommand(true);
        tvMeasureText.setText(R.string.on_body_measure);
        diffuseView.start();
        tvMeasureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps finish the activity only once the label shows the finished text.
                if (TextUtils.equals(tvMeasureText.getText().toString().trim(), getString(R.string.body_measure_over))) {
                    getActivity().finish();
                }

            }
        });
        mDataProcessing = DataProcessing.getInstance(getContext().getApplicationContext());
        // Attached only after a connected start, so readings reach this screen only on that path.
        mDataProcessing.setOnBloodPressureListener(mOnBloodPressureListener);
    }


    @Override
    public void onStart() {
        super.onStart();


    }

    @Override
    public void requestData() {

    }

    @Override
    public void onStop() {
        super.onStop();
        diffuseView.stop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRealTimeHeartRateData(EventManager.OnBloodPressureTestStart timeEvent) {
        tvOne.setText("-");
        tvMeasureText.setText(R.string.on_body_measure);
        diffuseView.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRealTimeHeartRateOver(EventManager.OnBloodPressureTestStop timeEvent) {
        tvMeasureText.setText(R.string.body_measure_over);
        diffuseView.stop();
    }

    /**
     * Reads the SDK's stored readings for the given day and keeps the last entry's values, because
     * each loop pass overwrites them. An empty list leaves both at 0 so nothing is stored, and a
     * null list returns at once.
     */
    private void UpdateBloodPressureMainUI(String Date) {
        int highPressure = 0;
        int lowPressure = 0;
        String bloodPressureTime = "";
        List<BPVOneDayInfo> BPVOneDayInfoList = mySQLOperate.queryBloodPressureOneDayInfo(Date);
        if (BPVOneDayInfoList == null) {
            return;
        }
        for (int i = 0; i < BPVOneDayInfoList.size(); i++) {
            highPressure = BPVOneDayInfoList.get(i).getHightBloodPressure();
            lowPressure = BPVOneDayInfoList.get(i).getLowBloodPressure();
            bloodPressureTime = String.valueOf(BPVOneDayInfoList.get(i).getBloodPressureTime());
        }
        Log.d(TAG, "highPressure =" + highPressure + ",lowPressure =" + lowPressure);

        // The record is stamped with the current time, not the reading's own time.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so March is stored as 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day_of_month = calendar.get(Calendar.DAY_OF_MONTH);
        int hour_of_day = calendar.get(Calendar.HOUR_OF_DAY);

        FreeFitBloodPressure bean = new FreeFitBloodPressure();
        bean.setHour(hour_of_day);
        bean.setYear(year);
        bean.setMonth(month);
        bean.setDay(day_of_month);
        bean.setStartTimeInMillis(calendar.getTimeInMillis());
        bean.setTimeStr(DateUtils.formatTime(calendar.getTimeInMillis(), "yyyy-MM-dd HH:mm"));
        // Both pressures must be positive. This screen uses insert, where the oxygen screen uses
        // insertOrReplace.
        if (lowPressure > 0 && highPressure > 0) {
            bean.setDiastolicPressure(lowPressure);
            bean.setSystolicPressure(highPressure);
            DBManager.INSTANCE.getMFreeFitBloodPressureManager().insert(bean);
        }

    }

    private boolean judgeConnectStatus() {
        // status 2 means the device is connected
        if (device == null || TextUtils.isEmpty(device.getDeviceMac()) || device.getConnectStatus() != 2) {
            ToastUtils.showToast(getString(R.string.device_not_connect));
            return false;
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing while disconnected also shows the toast; the stop command goes out only while
        // connected.
        if (judgeConnectStatus()) {
            device.sendBloodPressureTestCommand(false);
        }
    }
}
