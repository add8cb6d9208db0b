/*
 * Drives the home screen of a wearable companion: a step ring with distance and calories, the
 * paired device's name and battery, cached weather, and a grid of cards showing the latest sport,
 * heart, sleep, blood pressure, oxygen and weight records. The Hawk key DEVICE_TYPE picks one of
 * two links. Type 1 goes through the pedometer SDK, whose ICallback.OnResult status codes become
 * mHandler messages; each message stores a data type through DBManager and requests the next, from
 * time and battery through steps, sleep, heart rate, blood pressure and oxygen into the sport
 * records. Type 2 uses FreeFit2Device through BluetoothManager and is moved along by EventBus
 * events. Presenter requests sent in onResume come back through the HomeView callbacks, which
 * rewrite the card whose title matches. Fields hold the device, the settings objects and the live
 * step totals, while Hawk keys carry the bound MAC, units, step target, battery and weather across
 * launches.
 */
package com.veldavio.aiwear.bracelet.module.home.view;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvishew.xlog.XLog;
import com.orhanobut.hawk.Hawk;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.veldavio.aiwear.bracelet.App;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.adapter.TopicAdapter;
import com.veldavio.aiwear.bracelet.base.mvp.BaseFragment;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.FreeFit2Device;
import com.veldavio.aiwear.bracelet.device.FreeFitDevice;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitBloodOxygenBean;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitBloodPressure;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitCMDSetSettings;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitDeviceSettings;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitHeartBean;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitRealTimeHeartRate;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitRealTimeMeasureInfo;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSleepBean;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSportRecord;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitStepsBean;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSupportFunction;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitUserInfo;
import com.veldavio.aiwear.bracelet.device.bean.TopicBean;
import com.veldavio.aiwear.bracelet.device.bean.WeatherBean;
import com.veldavio.aiwear.bracelet.device.bean.WeightBean;
import com.veldavio.aiwear.bracelet.event.EventManager;
import com.veldavio.aiwear.bracelet.module.health.HealthReminderActivity;
import com.veldavio.aiwear.bracelet.module.home.view.presenter.HomePresenter;
import com.veldavio.aiwear.bracelet.module.me.setting.ElectricShockSetActivity;
import com.veldavio.aiwear.bracelet.module.me.setting.SetAlarmActivity;
import com.veldavio.aiwear.bracelet.module.me.setting.SetDeviceActivity;
import com.veldavio.aiwear.bracelet.module.me.view.MoreSettingsActivity;
import com.veldavio.aiwear.bracelet.module.record.RecordBloodOxygenActivity;
import com.veldavio.aiwear.bracelet.module.record.RecordBloodPressureActivity;
import com.veldavio.aiwear.bracelet.module.record.RecordHeartRateActivity;
import com.veldavio.aiwear.bracelet.module.record.RecordSportActivity;
import com.veldavio.aiwear.bracelet.module.record.RecordTemperatureActivity;
import com.veldavio.aiwear.bracelet.module.record.RecordWeightActivity;
import com.veldavio.aiwear.bracelet.module.record.TodaySleepActivity;
import com.veldavio.aiwear.bracelet.net.bean.BaseResult;
import com.veldavio.aiwear.bracelet.net.bean.request.FacilityRequestBean;
import com.veldavio.aiwear.bracelet.net.bean.response.UserBaseInfo;
import com.veldavio.aiwear.bracelet.utils.CallUtil;
import com.veldavio.aiwear.bracelet.utils.DateUtils;
import com.veldavio.aiwear.bracelet.utils.FileSaveUtil;
import com.veldavio.aiwear.bracelet.utils.LocationUtil;
import com.veldavio.aiwear.bracelet.utils.ToastUtils;
import com.veldavio.aiwear.bracelet.widget.RoundCornerButton;
import com.veldavio.aiwear.bracelet.widget.dialog.ConfirmDialog;
import com.veldavio.aiwear.bracelet.widget.progress.CircleProgress;
import com.veldavio.bluetoothlib.bean.BluetoothOptions;
import com.veldavio.bluetoothlib.core.BluetoothManager;
import com.veldavio.bluetoothlib.listener.BluetoothDeviceStateListener;
import com.veldavio.bluetoothlib.util.ByteUtil;
import com.yc.pedometer.info.BPVOneDayInfo;
import com.yc.pedometer.info.BallSportsInfo;
import com.yc.pedometer.info.CustomTestStatusInfo;
import com.yc.pedometer.info.HeartRateHeadsetSportModeInfo;
import com.yc.pedometer.info.OxygenInfo;
import com.yc.pedometer.info.RateOneDayInfo;
import com.yc.pedometer.info.RideDayInfo;
import com.yc.pedometer.info.SkipDayInfo;
import com.yc.pedometer.info.SleepTimeInfo;
import com.yc.pedometer.info.SportsModesInfo;
import com.yc.pedometer.info.StepOneDayAllInfo;
import com.yc.pedometer.info.StepOneHourInfo;
import com.yc.pedometer.listener.OxygenRealListener;
import com.yc.pedometer.sdk.BLEServiceOperate;
import com.yc.pedometer.sdk.BloodPressureChangeListener;
import com.yc.pedometer.sdk.BluetoothLeService;
import com.yc.pedometer.sdk.DataProcessing;
import com.yc.pedometer.sdk.ICallback;
import com.yc.pedometer.sdk.RateChangeListener;
import com.yc.pedometer.sdk.ServiceStatusCallback;
import com.yc.pedometer.sdk.SleepChangeListener;
import com.yc.pedometer.sdk.StepChangeListener;
import com.yc.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.utils.CalendarUtils;
import com.yc.pedometer.utils.GetFunctionList;
import com.yc.pedometer.utils.GlobalVariable;
import com.yc.pedometer.utils.MultipleSportsModesUtils;
import com.yc.pedometer.utils.PushMessageUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.AbstractDao;

/**
 * Implements the callbacks of both device stacks, the location helper and the card adapter itself,
 * so the SDK service, DataProcessing, FreeFit2Device, LocationUtil and the presenter all report
 * back into this one instance. Callbacks that can arrive away from the main thread are moved
 * through mHandler, runOnUiThread or a main-looper Handler before they touch views.
 */
public class HomeFragment extends BaseFragment<HomeView, HomePresenter>
        implements ICallback,
            ServiceStatusCallback,
            OxygenRealListener,  HomeView,
        LocationUtil.LocationListener,
        BluetoothDeviceStateListener,
        FreeFit2Device.DataCallback,
        BaseQuickAdapter.OnItemClickListener{

    private static final String TAG = "HomeFragment";

    //查询日期数（0-6 ，其中0是当天）
    private static final int MAX_TIME = 7;


    /**
     * What-code for the day-rollover message handled by mHandler. Every message code in this class
     * is a case label in that switch, so each value must stay distinct. These numbers form their
     * own space, separate from the SDK status codes that OnResult receives, even where the numbers
     * coincide, as with 5, 23, 27, 37 and 47.
     */
    private static final int NEW_DAY_MSG = 3;//新的一天

    /**
     * Handle to the SDK's BLE service. It can still be null when initView runs; in that case
     * OnServiceStatuslt fetches it and registers this fragment's callbacks once the service
     * reports status 39.
     */
    private BluetoothLeService mBluetoothLeService;
    private BLEServiceOperate mBLEServiceOperate;
    /**
     * Obtained in onActivityCreated, where the step, sleep, rate and blood-pressure listeners are
     * attached to it.
     */
    private DataProcessing mDataProcessing;
    /**
     * SDK-side database singleton. mHandler reads each synced day from it before copying the rows
     * into the app's own greenDAO tables through DBManager.
     */
    private UTESQLOperate mySQLOperate;

    /**
     * Reloaded from Hawk IS_METRIC, default true, on each onResume and read by the distance
     * formatting: true keeps kilometres, false multiplies by 0.621 for miles.
     */
    private boolean IS_METRIC;
    /**
     * Step target from the user-info callback, shown as the bottom text of the ring; set to 0 when
     * that request fails.
     */
    private int stepGoal;
    /**
     * Last level reported by onBattery. onDestroyView saves it under the Hawk key Battery, and
     * onViewStateRestored shows it again when it is not 0.
     */
    private int battery;

    @BindView(R.id.ivWeatherIcon)
    ImageView ivWeatherIcon;
    @BindView(R.id.tvWeather)
    TextView tvWeather;
    @BindView(R.id.tvTemperature)
    TextView tvTemperature;
    @BindView(R.id.tvMiles)
    TextView tvMiles;
    @BindView(R.id.tvCalorie)
    TextView tvCalorie;
    /**
     * Its target and current step counts decide the button state: current below target shows
     * unfinished, anything else, including a target of 0, shows finished.
     */
    @BindView(R.id.circleProgress)
    CircleProgress circleProgress;
    @BindView(R.id.btnComplete)
    Button btnComplete;
    @BindView(R.id.clFind)
    ConstraintLayout clFind;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.clAlarmClock)
    ConstraintLayout clAlarmClock;
    @BindView(R.id.clSetting)
    ConstraintLayout clSetting;
    @BindView(R.id.clHealth)
    ConstraintLayout clHealth;
    @BindView(R.id.ivBattery)
    ImageView ivBattery;
    @BindView(R.id.tvBattery)
    TextView tvBattery;
    @BindView(R.id.llBattery)
    LinearLayout llBattery;
    @BindView(R.id.tvDeviceName)
    TextView tvDeviceName;
    @BindView(R.id.rcbSearch)
    RoundCornerButton rcbSearch;
    @BindView(R.id.clBracelet)
    ConstraintLayout clBracelet;
    @BindView(R.id.tvEditTopic)
    TextView tvEditTopic;
    @BindView(R.id.rlBracelet)
    RelativeLayout rlBracelet;
    /**
     * Shown in turn with clBracelet: with no saved MAC this panel is visible, and
     * refreshLayoutWithDevice swaps it for the bracelet panel.
     */
    @BindView(R.id.rlNotConnect)
    RelativeLayout rlNotConnect;
    @BindView(R.id.guideline)
    Guideline guideline;
    @BindView(R.id.cardView1)
    CardView cardView1;
    @BindView(R.id.cardView2)
    CardView cardView2;
    @BindView(R.id.cardView3)
    CardView cardView3;
    @BindView(R.id.cardView4)
    CardView cardView4;
    @BindView(R.id.rlTop)
    ConstraintLayout rlTop;
    /**
     * Two-column grid of TopicBean cards backed by topicBeanList.
     */
    @BindView(R.id.rvTopic)
    RecyclerView rvTopic;

    /**
     * Its order is the order on screen and the index that onItemClick reads. onActivityResult
     * replaces its whole contents with the list returned by the edit screen.
     */
    private ArrayList<TopicBean> topicBeanList = new ArrayList<>();
    private TopicAdapter topicAdapter;

    private int queryTimes;

    private boolean isFind;

    /**
     * FreeFitDevice singleton for device type 1. mHandler and OnResult also fetch it lazily,
     * because SDK status callbacks can come in before processConnectedDevice has set it.
     */
    private FreeFitDevice device;

    /**
     * Filled by onGetSettingSuccess and onUpdateDeviceSetting. The EventBus sync handlers change
     * it and pass it back to the presenter, so it has to be loaded before those events arrive.
     */
    private FreeFitDeviceSettings deviceSettings;
    /**
     * Filled by onCMDSetSetting and onUpdateCMDSetSetting; onSyncForgetDisturbOver changes its
     * not-disturb flag and sends it back to the presenter.
     */
    private FreeFitCMDSetSettings deviceCMDSettings;
    /**
     * Account data from onAccountInfoSuccess. The battery broadcast sends its step aim to the
     * device, falling back to 10000 while this is still null.
     */
    private UserBaseInfo userBaseInfo;

    /**
     * Status from the latest rate-listener call; the real-time rate message writes a heart record
     * only when this is 1.
     */
    private int tempStatus;
    /**
     * Status from the latest blood-pressure listener call; the real-time message writes a record
     * only when this is 4.
     */
    private int tempBloodPressureStatus;

    //查询日期队列
    private List<Long> queryDayTimeInMillis = new ArrayList<>();

    /**
     * Multi-sport records still expected: set to the count announced by sync-start status 90 and
     * lowered by one on each status 88.
     */
    private int sportTimes = 0;//当前运动次数

    /**
     * Registered on the application context by mRegisterReceiver and removed in onDestroy; it
     * reacts to the SDK's version and battery broadcasts.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(GlobalVariable.READ_BLE_VERSION_ACTION)) {
                // 接收版本
                String version = intent.getStringExtra("get_ble_version");
            } else if (action.equals(GlobalVariable.READ_BATTERY_ACTION)) {
                // 收到获取的电池信息
                int battery = intent.getIntExtra("get_ble_battery", -1);
                // A missing extra arrives as -1, which refreshBattery draws with the lowest
                // battery icon.
                XLog.e("battery=" + battery);
                refreshBattery(battery);
                // After each battery reading the daily step target is sent to the device, using
                // 10000 until the account info has loaded.
                int step = 10000;
                if (userBaseInfo != null) {
                    step = userBaseInfo.getStepAims();
                }
                device.sendStepLenAndWeightToBLE(step);

            }
        }
    };

    /**
     * 更新数据/绘制
     */
    private final int UPDATE_STEP_UI_MSG = 0;//更新计步数据
    /**
     * Codes posted by the DataProcessing listeners; mHandler turns them into ring updates, sleep
     * queries and single heart or blood-pressure records.
     */
    private final int UPDATE_SLEEP_UI_MSG = 1;//更新睡眠数据
    private final int UPDATA_REAL_RATE_MSG = 20;//更新实时心率
    private final int UPDATA_REAL_BLOOD_PRESSURE_MSG = 29;//更新实时血压数值
    /* 仅供主界面显示 */
    private int mSteps = 0;//实时步总数
    /**
     * Live totals copied from each step-change callback. Only total steps, distance and calories
     * are drawn; the run and walk splits are logged.
     */
    private float mDistance = 0;//实时里程总数
    private float mCalories = 0;//实时卡路里总数
    private int mRunSteps;//跑步步数
    private float mRunCalories = 0;//跑步卡路里总数
    private float mRunDistance;//跑步里程总数
    private int mRunDurationTime;//跑步总时长
    private int mWalkSteps;//步行步数
    private float mWalkCalories = 0;//步行卡路里总数
    private float mWalkDistance;//步行里程总数
    private int mWalkDurationTime;//步行总时长

    /*同步*/
    private final int SYNC_TIME_OK_MSG = 6;
    /**
     * Codes of the type-1 sync chain, one per SDK status that mHandler has to act on.
     */
    private final int SET_STEPLEN_WEIGHT_OK_MSG = 8;
    private final int GET_BLE_BATTERY_OK_MSG = 9;

    private final int OFFLINE_STEP_SYNC_OK_MSG = 37;
    private final int OFFLINE_SLEEP_SYNC_OK_MSG = 5;
    private final int OFFLINE_RATE_SYNC_OK_MSG = 23;
    private final int OFFLINE_BLOOD_PRESSURE_SYNC_OK_MSG = 47;
    private final int OFFLINE_STEP_SYNC_TIMEOUT_MSG = 92;//计步数据同步超时
    private final int OFFLINE_SLEEP_SYNC_TIMEOUT_MSG = 93;//睡眠数据同步超时
    private final int SET_UNIT_OK_MSG = 27;


    /* 离线跳绳数据同步 */
    private final int OFFLINE_SKIP_SYNCING_MSG = 55;//离线跳绳数据同步中
    private final int OFFLINE_SKIP_SYNC_OK_MSG = 56;//离线跳绳数据同步完成
    private final int OFFLINE_SKIP_SYNC_TIMEOUT_MSG = 98;//离线跳绳数据同步超时
    private final int OFFLINE_RIDE_SYNC_TIMEOUT_MSG = 99;//离线骑行数据同步超时

    //多运动(除增加了跳绳还增加了骑行和球类运动)
    private final int OFFLINE_SPORTS_MODE_SYNC_TIMEOUT_MSG = 100;//离线球类数据同步超时
    private final int OFFLINE_RIDE_SYNCING_MSG = 74;//离线骑行数据同步中
    private final int OFFLINE_RIDE_SYNC_OK_MSG = 75;//离线骑行数据同步完成
    private final int OFFLINE_SPORTS_MODE_SYNCING_MSG = 76;//离线球类数据同步中
    private final int OFFLINE_SPORTS_MODE_SYNC_OK_MSG = 77;//离线球类数据同步完成

    private final int OFFLINE_SYNC_OXYGEN_COMMAND_OK_MSG = 124;

    /**
     * Day of the year at the last panel refresh, kept as last_day_number; JudgeNewDayWhenResume
     * compares it with today to spot a rollover.
     */
    private int lastDay = 0;//保存每次刷新本地计步 面板数据时的时间
    private int currentDay = 1;//当前时间 初值设为1（默认不是第一次打开APK）
    /**
     * yyyyMMdd strings. The starting values are overwritten by JudgeNewDayWhenResume on the first
     * resume.
     */
    private String currentDayString = "20101202";//保存每次刷新本地计步 面板数据时的日期
    private String lastDayString = "20101201";//保存每次刷新本地计步 面板数据时的前一天的日期
    //判断是否是第一次打开APK
    private boolean isFirstOpenAPK = false;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the fragment. SDK callbacks post codes here, so the database work and view
     * updates of each sync step run one after another on that thread rather than on the callback
     * thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A status can arrive before any device was set up on resume, so the singleton is
            // fetched here before any case uses it.
            if (device == null) {
                device = FreeFitDevice.getInstance(getContext().getApplicationContext());
            }
            switch (msg.what) {
                // Draws the live totals, then rewrites every stored step day into greenDAO through
                // updateGreenDaoSteps, so this work repeats on each step change.
                case UPDATE_STEP_UI_MSG://计步

                    updateSteps(mSteps);
                    updateCalories(mCalories);
                    updateDistance(mDistance);
                    Log.d(TAG, "mSteps =" + mSteps + ",mDistance =" + mDistance + ",mCalories =" + mCalories);

                    updateGreenDaoSteps();

                    break;

                case UPDATE_SLEEP_UI_MSG://睡眠
                    querySleepInfo();
                    Log.d(TAG, "UPDATE_SLEEP_UI_MSG");

                    break;

                // Posted by JudgeNewDayWhenResume when the date moved on by one day; asks the SDK
                // database to store the previous day's heart data.
                case NEW_DAY_MSG:
                    mySQLOperate.updateRateSQL();//保存前一天的心率的数据
                    break;
                case UPDATA_REAL_RATE_MSG://实时心率
                    if (tempStatus == 1) {
                        UpdateUpdataRateMainUI(CalendarUtils.getCalendar(0));
                    }
                    break;
                case UPDATA_REAL_BLOOD_PRESSURE_MSG://实时血压
                    if (tempBloodPressureStatus == 4) {
                        UpdateBloodPressureMainUI(CalendarUtils.getCalendar(0));
                    }
                    break;
                /*同步*/
                case SYNC_TIME_OK_MSG:
                    // First step of the type-1 chain: once the time sync is confirmed the battery
                    // is requested, and its reply, status 10, continues at GET_BLE_BATTERY_OK_MSG.
                    device.sendToReadBLEBattery();
                    break;
                // The step-length and weight confirmation only pauses here; the chain is carried
                // on by the battery reply, not by this message.
                case SET_STEPLEN_WEIGHT_OK_MSG:
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    break;
                // After a 200 ms pause the loading dialog opens and the step sync starts; its end,
                // status 2, arrives as OFFLINE_STEP_SYNC_OK_MSG.
                case GET_BLE_BATTERY_OK_MSG:
                    try {
                        Thread.sleep(200);
                        // isAdded guards getResources, which throws once the fragment is detached;
                        // while detached, the step sync is not started and the chain stops here.
                        if (isAdded()) {
                            showLoading(getResources().getString(R.string.sync_data_wait_a_moment));
                            device.syncAllStepData();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    break;
                // After a 200 ms pause the sleep sync is requested; its completion arrives as
                // status 5.
                case OFFLINE_STEP_SYNC_OK_MSG://计步数据同步完成
                    XLog.e("计步数据同步成功");
                    try {
                        Thread.sleep(200);
                        device.syncAllSleepData();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    break;
                // A step or sleep timeout only logs, so the chain does not go on to the next data
                // type.
                case OFFLINE_STEP_SYNC_TIMEOUT_MSG: //计步数据同步超时
                    XLog.e("步数同步超时");
                    break;
                case OFFLINE_SLEEP_SYNC_OK_MSG://睡眠数据同步完成

                    XLog.e("离线睡眠数据同步结束");
                    try {
                        Thread.sleep(200);
                        // Heart rate is next; its completion, status 23, leads to
                        // OFFLINE_RATE_SYNC_OK_MSG.
                        device.syncAllRateData();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    break;
                case OFFLINE_SLEEP_SYNC_TIMEOUT_MSG://睡眠数据同步超时
                    XLog.e("睡眠同步超时");
                    break;
                // Copies today's rate readings into greenDAO. Each reading's time counts minutes
                // after midnight and the date is taken from the current clock: time 545 gives hour
                // 9 and minute 5, so the time string ends in 09:05. A single reading fills
                // maximum, minimum, current and average alike.
                case OFFLINE_RATE_SYNC_OK_MSG:// 离线心率数据同步完成

                    try {
                        Date date = new Date(System.currentTimeMillis());
                        List<RateOneDayInfo> rateList = mySQLOperate.queryRateOneDayDetailInfo(CalendarUtils.getCalendar(0));
                        for (RateOneDayInfo rateOneDayInfo : rateList) {
                            int heartRate = rateOneDayInfo.getRate();
                            int time = rateOneDayInfo.getTime();
                            Calendar sCalendar = Calendar.getInstance();
                            int Year = sCalendar.get(Calendar.YEAR);
                            int sMonth = sCalendar.get(Calendar.MONTH) + 1;
                            String sMonth1;
                            if (sMonth < 10)
                                sMonth1 = "0" + sMonth;
                            else
                                sMonth1 = sMonth + "";
                            int sDay = sCalendar.get(Calendar.DAY_OF_MONTH);
                            String sDay1;
                            if (sDay < 10)
                                sDay1 = "0" + sDay;
                            else
                                sDay1 = sDay + "";
                            // The minute is the remainder after whole hours, the same as time %
                            // 60.
                            int hour = time / 60;
                            int minute = time - hour * 60;

                            String openTime = Year + "-" + sMonth1 + "-" + sDay1 + " " + (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute);
                            FreeFitHeartBean bean = new FreeFitHeartBean();
                            bean.setHour(hour);
                            bean.setYear(Year);
                            bean.setMonth(sMonth);
                            bean.setDay(sDay);
                            bean.setTimeMillis(DateUtils.getMilliSecondFromTime(openTime, "yyyy-MM-dd HH:mm"));
                            bean.setTimeStr(DateUtils.formatTime(DateUtils.toTimeInMillis4(openTime, "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm"));
                            bean.setMaxHeartRate(heartRate);
                            bean.setMinHeartRate(heartRate);
                            bean.setHeart(heartRate);
                            bean.setAvgHeartRate(heartRate);
                            DBManager.INSTANCE.getMFreeFitHeartBeanManager().insertOrReplace(bean);
                        }

                        // The heart card is refreshed from stored data, then blood pressure is
                        // requested, answered by status 47.
                        Thread.sleep(200);
                        mPresenter.getLastHeartRecord();
                        device.syncAllBloodPressureData();

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    break;
                case OFFLINE_BLOOD_PRESSURE_SYNC_OK_MSG:
                    XLog.e("血压数据同步完成");
                    try {
                        // Uses the same minute-of-day decoding as the heart readings. Readings
                        // where either pressure is 0 or below are not stored, and the oxygen sync
                        // is requested afterwards.
                        List<BPVOneDayInfo> bloodPressureList = mySQLOperate.queryBloodPressureOneDayInfo(CalendarUtils.getCalendar(0));
                        if (bloodPressureList != null && bloodPressureList.size() > 0) {
                            for (int i = 0; i < bloodPressureList.size(); i++) {
                                int highPressure = bloodPressureList.get(i).getHightBloodPressure();
                                int lowPressure = bloodPressureList.get(i).getLowBloodPressure();
                                int time = bloodPressureList.get(i).getBloodPressureTime();
                                Log.d(TAG, "highPressure =" + highPressure + ",lowPressure =" + lowPressure + ",time =" + time);
                                Calendar sCalendar = Calendar.getInstance();
                                int Year = sCalendar.get(Calendar.YEAR);
                                int sMonth = sCalendar.get(Calendar.MONTH) + 1;
                                String sMonth1;
                                if (sMonth < 10)
                                    sMonth1 = "0" + sMonth;
                                else
                                    sMonth1 = sMonth + "";
                                int sDay = sCalendar.get(Calendar.DAY_OF_MONTH);
                                String sDay1;
                                if (sDay < 10)
                                    sDay1 = "0" + sDay;
                                else
                                    sDay1 = sDay + "";
                                int hour = time / 60;
                                int minute = time - hour * 60;

                                String openTime = Year + "-" + sMonth1 + "-" + sDay1 + " " + (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute);
                                FreeFitBloodPressure bloodPressure = new FreeFitBloodPressure();
                                bloodPressure.setHour(hour);
                                bloodPressure.setYear(Year);
                                bloodPressure.setMonth(sMonth);
                                bloodPressure.setDay(sDay);
                                bloodPressure.setStartTimeInMillis(DateUtils.getMilliSecondFromTime(openTime, "yyyy-MM-dd HH:mm"));
                                bloodPressure.setTimeStr(DateUtils.formatTime(DateUtils.toTimeInMillis4(openTime, "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm"));

                                if (lowPressure > 0 && highPressure > 0) {
                                    bloodPressure.setDiastolicPressure(lowPressure);
                                    bloodPressure.setSystolicPressure(highPressure);
                                    DBManager.INSTANCE.getMFreeFitBloodPressureManager().insert(bloodPressure);
                                }
                            }
                        }
                        Thread.sleep(200);
                        // Its completion arrives as status 124 and is handled by
                        // OFFLINE_SYNC_OXYGEN_COMMAND_OK_MSG.
                        device.syncOxygenData();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    break;
                // Sport chain for devices without the multi-sport function: skip, then ride with
                // completion status 75, then the ball sport modes with status 77.
                case OFFLINE_SKIP_SYNC_OK_MSG:
                    XLog.e("跳绳数据同步完成");
                    device.syncAllRideData();
                    break;
                // End of the sport chain. Every stored skip, ride and ball record is turned into a
                // sport record; ball queries 1, 2 and 3 are saved with local sport types 9, 15 and
                // 16.
                case OFFLINE_SPORTS_MODE_SYNC_OK_MSG:
                    XLog.e("球类数据同步完成");
                    {
                        List<StepOneDayAllInfo> stepAllDayList = mySQLOperate.queryRunWalkAllDay();
                        mySQLOperate.queryRunWalkInfo("20210617");
                        if (stepAllDayList != null && stepAllDayList.size() > 0) {
                            saveRunWalkSportDataInDB(stepAllDayList);
                        }

                        List<SkipDayInfo> skipAllDayList = mySQLOperate.querySkipAllDayInfo();
                        if (skipAllDayList != null && skipAllDayList.size() > 0) {
                            saveSkipSportDataInDB(skipAllDayList);
                        }
                        List<RideDayInfo> rideAllDayList = mySQLOperate.queryRideAllDayInfo();
                        if (rideAllDayList != null && rideAllDayList.size() > 0) {
                            saveRideSportDataInDB(rideAllDayList);
                        }

                        List<BallSportsInfo> basketballAllDayList = mySQLOperate.queryBallSports(1);
                        if (basketballAllDayList != null && basketballAllDayList.size() > 0) {
                            saveBallSportDataInDB(basketballAllDayList, 9);
                        }
                        List<BallSportsInfo> netBallAllDayList = mySQLOperate.queryBallSports(2);
                        if (netBallAllDayList != null && netBallAllDayList.size() > 0) {
                            saveBallSportDataInDB(netBallAllDayList, 15);
                        }

                        List<BallSportsInfo> volleyballAllDayList = mySQLOperate.queryBallSports(3);
                        if (volleyballAllDayList != null && volleyballAllDayList.size() > 0) {
                            saveBallSportDataInDB(volleyballAllDayList, 16);
                        }

                        // The unit switch sent last is answered by status 27 or 28, which
                        // schedules the idle-time data queries; SyncSportRecordOver tells other
                        // screens that sport records changed.
                        Boolean is_metric = Hawk.get("IS_METRIC", true);
                        device.switchUnit(is_metric);
                        EventBus.getDefault().post(new EventManager.SyncSportRecordOver());
                    }

                    break;
                case OFFLINE_RIDE_SYNC_OK_MSG:
                    XLog.e("离线骑行数据同步完成");
                    device.syncAllSportsModeData();

                    break;
                // Timeouts move on to the next sport type, so one silent step does not stall the
                // rest of the chain.
                case OFFLINE_SKIP_SYNC_TIMEOUT_MSG:
                    XLog.e("跳绳数据同步超时");
                    device.syncAllRideData();

                    break;
                case OFFLINE_RIDE_SYNC_TIMEOUT_MSG:
                    XLog.e("离线骑行数据同步超时");
                    device.syncAllSportsModeData();

                    break;
                // When the last sport step times out, skip and ride records are still saved,
                // loading is hidden and the unit switch is sent, so the idle queries still run.
                case OFFLINE_SPORTS_MODE_SYNC_TIMEOUT_MSG:
                    XLog.e("球类数据同步超时");
                    {
                        List<SkipDayInfo> skipAllDayList = mySQLOperate.querySkipAllDayInfo();
                        if (skipAllDayList != null && skipAllDayList.size() > 0) {
                            saveSkipSportDataInDB(skipAllDayList);
                        }
                        List<RideDayInfo> rideAllDayList = mySQLOperate.queryRideAllDayInfo();
                        if (rideAllDayList != null && rideAllDayList.size() > 0) {
                            saveRideSportDataInDB(rideAllDayList);
                        }

                        Boolean is_metric = Hawk.get("IS_METRIC", true);
                        hideLoading();
                        device.switchUnit(is_metric);
                        EventBus.getDefault().post(new EventManager.SyncSportRecordOver());

                    }

                    break;

                // Deferred until the main queue is idle. The idle handler returns false, so each
                // unit confirmation runs its batch of presenter queries a single time.
                case SET_UNIT_OK_MSG:
                    XLog.e("单位数据同步完成");
                    Looper.getMainLooper().getQueue().addIdleHandler(idleHandler);
                    break;
                // Stores every oxygen row the SDK database holds, then picks the sport path: with
                // function flag 1 reported by GetFunctionList, multi-sport records from the start
                // of this week are requested and answered through OnResultSportsModes; otherwise
                // the skip, ride and ball chain starts.
                case OFFLINE_SYNC_OXYGEN_COMMAND_OK_MSG:
                    try {
                        List<OxygenInfo> oxygenInfo = mySQLOperate.queryOxygenAll();
                        if (oxygenInfo != null && oxygenInfo.size() > 0) {
                            for (int i = 0; i < oxygenInfo.size(); i++) {
                                saveOxygenData(oxygenInfo.get(i));
                            }
                        }
                        Thread.sleep(200);

                        if (GetFunctionList.isSupportFunction_Third(getContext(), 1)) {

                            String startTime = null;

                            // The start is taken at the start of today, then moved to the first day
                            // of the current week as the default locale's Calendar defines it. The
                            // result is formatted as yyyyMMddHHmm for the device.
                            long currentDayInMillis = DateUtils.getStartTimeStampOfDay(new Date(System.currentTimeMillis()));
                            Calendar calendarInstance = Calendar.getInstance();
                            calendarInstance.setTimeInMillis(currentDayInMillis);

                            // 设置为该周的起始日期
                            calendarInstance.set(Calendar.DAY_OF_WEEK, calendarInstance.getFirstDayOfWeek());
                            long startTimeStamp = calendarInstance.getTimeInMillis();

                            // The stamp starts at the beginning of today and only the day of the
                            // week is changed, so the string ends in 0000, for example the Monday
                            // of a Monday-first week formatted as yyyyMMdd0000.
                            startTime = DateUtils.formatTime(startTimeStamp, "yyyyMMddHHmm");
                            device.syncMultipleSportsModes(startTime);
                        } else {
                            device.syncAllSkipData();

                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    /**
     * Runs the one-time setup in a fixed order: SDK handles and callbacks first, then the seven
     * query days, the topic cards and the battery receiver, and last the account and live-step
     * requests.
     */
    @Override
    protected void initView(View view) {

        mySQLOperate = UTESQLOperate.getInstance(getContext().getApplicationContext());//实例化数据库对象
        mBLEServiceOperate = BLEServiceOperate.getInstance(App.getInstance().getApplicationContext());
        Log.d(TAG, "setServiceStatusCallback前 mBLEServiceOperate =" + mBLEServiceOperate);
        mBLEServiceOperate.setServiceStatusCallback(this);
        Log.d(TAG, "setServiceStatusCallback后 mBLEServiceOperate =" + mBLEServiceOperate);
        mBluetoothLeService = mBLEServiceOperate.getBleService();
        if (mBluetoothLeService != null) {
            mBluetoothLeService.setICallback(this);
            mBluetoothLeService.setOxygenListener(this);
        }
        // Re-enables automatic reconnect each time the view is built; the disconnect branch of
        // OnResult reads this flag.
        Hawk.put("isNeedAutoConnect", true);

        long timeInMillis = System.currentTimeMillis();
        // Fills queryDayTimeInMillis newest first: index 0 is now and each later index one day
        // earlier, so index 6 is six days back.
        for (int i = 0; i < MAX_TIME; i++) {
            queryDayTimeInMillis.add(timeInMillis);
            timeInMillis = DateUtils.getYesterdayTimeInMillis(timeInMillis);
        }



        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        rvTopic.setLayoutManager(manager);
        topicAdapter = new TopicAdapter(getContext(), R.layout.item_topic, topicBeanList);
        rvTopic.setAdapter(topicAdapter);

        // The shock card shows the stored intensity, 0 when none has been saved, dated today.
        Integer electricIntensityValue = Hawk.get("electricIntensityValue", 0);
        topicBeanList.add(new TopicBean(getString(R.string.function_electric_shock), R.mipmap.home_icon_electric_shock, electricIntensityValue + "", DateUtils.getMonthAndDay1(System.currentTimeMillis()), "%"));
        // The unit labels of the sport and weight cards below are fixed from this value when the
        // cards are created.
        IS_METRIC = (boolean) Hawk.get("IS_METRIC", true);

        topicBeanList.add(new TopicBean(getResources().getString(R.string.record_sport), R.mipmap.home_icon_sport, "", getString(R.string.noRecords), IS_METRIC ? getString(R.string.unit_km) : getString(R.string.unit_mi)));
        topicBeanList.add(new TopicBean(getResources().getString(R.string.records_the_heart_rate), R.mipmap.home_icon_heart, "", getString(R.string.noRecords), "bpm"));
        topicBeanList.add(new TopicBean(getResources().getString(R.string.records_the_sleep), R.mipmap.home_icon_sleep, "", getString(R.string.noRecords), "min"));
        topicBeanList.add(new TopicBean(getResources().getString(R.string.records_the_blood_pressure), R.mipmap.home_icon_pressure, "", getString(R.string.noRecords), "mmHg"));
        topicBeanList.add(new TopicBean(getResources().getString(R.string.records_the_blood_oxygen), R.mipmap.home_icon_oxygen, "", getString(R.string.noRecords), "%"));
        topicBeanList.add(new TopicBean(getResources().getString(R.string.weightRecord), R.mipmap.home_icon_weight, "", getString(R.string.noRecords), IS_METRIC ? getString(R.string.unit_kg) : getString(R.string.unit_lb)));

        // Cards were added after the adapter was attached, so the adapter is told to redraw before
        // click handling is wired.
        topicAdapter.notifyDataSetChanged();
        topicAdapter.setOnItemClickListener(this);

        mRegisterReceiver();

        // The account request supplies the step target; both requests are left out for a user
        // without a saved accessToken.
        if (!TextUtils.isEmpty(Hawk.get("accessToken", ""))) {
            mPresenter.getAccountInfo();
            mPresenter.getRealTimeStep();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Each listener only copies values or a status and posts a code to mHandler, so the SDK's
        // callback thread does no view work.
        mDataProcessing = DataProcessing.getInstance(getContext().getApplicationContext());
        mDataProcessing.setOnStepChangeListener(mOnStepChangeListener);
        mDataProcessing.setOnSleepChangeListener(mOnSleepChangeListener);
        mDataProcessing.setOnRateListener(mOnRateListener);
        mDataProcessing.setOnBloodPressureListener(mOnBloodPressureListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and released in onDestroy, so the subscriptions cover the whole
        // fragment life, not just the view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Removes the battery receiver from the application context before EventBus is released.
        unRegisterReceiver();
        EventBus.getDefault().unregister(this);
        // onResume adds this fragment to the shared watch's state listeners; a destroyed one must
        // not stay there.
        if (fit2Device != null) {
            fit2Device.removeDeviceStateListener(this);
        }
        super.onDestroy();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home;
    }

    @Override
    public void requestData() {

    }

    /**
     * Card editing, device search and the device screens; search goes through the location
     * permission check first.
     */
    @OnClick({R.id.tvEditTopic, R.id.rcbSearch, R.id.clFind, R.id.clAlarmClock, R.id.clHealth, R.id.clSetting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvEditTopic:
                EditTopicActivity.newInstance(getActivity(), topicBeanList);
                break;
            case R.id.rcbSearch:
                checkPermission();
                break;
            case R.id.clFind:
                ConfirmDialog dialog = new ConfirmDialog(getActivity());
                dialog.setContent(getResources().getString(R.string.bracelet_shaking));
                dialog.setOnclickLisenter(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                dialog.show();
                break;
            case R.id.clAlarmClock:
                SetAlarmActivity.newInstance(getActivity());
                break;
            case R.id.clHealth:
                HealthReminderActivity.newInstance(getActivity());
                break;
            case R.id.clSetting:
                SetDeviceActivity.newInstance(getActivity());
                break;
        }
    }

    /**
     * Both location permissions must be granted before the device search screen opens.
     */
    private final static String[] REQUIRED_PERMISSION_LIST = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,};

    /**
     * If any permission is refused, the app's own system settings page opens instead, so the user
     * can grant it there.
     */
    private void checkPermission() {
        PermissionX.init(this).permissions(REQUIRED_PERMISSION_LIST).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                if (allGranted) {
                    SearchDeviceActivity.newInstance(getActivity());
                } else {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getActivity().getApplicationContext().getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Log.e("onViewStateRestored", "onViewStateRestored");
        //获取保存的电量
        Integer Battery = Hawk.get("Battery", 0);
        if (Battery != 0) {
            // A stored 0 counts as no reading and leaves the battery text as it is.
            tvBattery.setText(Battery + "%");
        }
    }

    @Override
    public void onDestroyView() {
        // The view goes away but the fragment may stay, so the last watch level is kept in Hawk
        // for onViewStateRestored.
        super.onDestroyView();
        //保存电量
        Hawk.put("Battery", battery);
    }


    /**
     * Reloads units and device type before anything reads them, converts the distance already on
     * screen, checks for a new day, then handles the saved device, weather and step target, and
     * last asks the presenter for the latest records and settings. The settings fetched here are
     * what the EventBus sync handlers later change.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("HomeFragment", "onResume");
        //单位
        IS_METRIC = (boolean) Hawk.get("IS_METRIC", true);
        //设备类型(手环/手表)
        deviceType = (int) Hawk.get("DEVICE_TYPE", 1);



        // Must come after the IS_METRIC reload, so the displayed distance is converted into the
        // current unit.
        refreshTopMiles();
        JudgeNewDayWhenResume();

        //获取设备信息
        String mac = (String) Hawk.get("DEVICE");
        // No saved MAC means no bound device: the not-connected panel is shown and no link is
        // attempted.
        if (!TextUtils.isEmpty(mac)) {
            processConnectedDevice(mac);
        } else {
            Log.e("HomeFragment", "Current is not bind device");
            rlNotConnect.setVisibility(View.VISIBLE);
            clBracelet.setVisibility(View.GONE);
        }

        //获取城市信息，天气
        LocationUtil locationUtil = new LocationUtil();
        locationUtil.setLocationListener(this);
        locationUtil.getLocationInfoOnce(getContext());

        // 天气
        String weather = Hawk.get("WEATHER", "");
        // Cached weather is shown first; 27 is the fallback temperature before any weather has
        // been stored.
        Integer temperature = Hawk.get("TEMPERATURE", 27);

        tvTemperature.setText(String.format(Locale.ENGLISH, "%d%s", temperature, "℃"));
        // The weather description is shown only under a Chinese locale; other locales see just the
        // icon and temperature.
        if (TextUtils.equals("zh", getResources().getConfiguration().locale.getLanguage())) {
            tvWeather.setText(weather);
        } else {
            tvWeather.setText("");
        }
        String WEATHER_ICON = Hawk.get("WEATHER_ICON", "");
        matchWeatherIcon(WEATHER_ICON);

        String phone = Hawk.get("accessToken", "");
        //步数
        circleProgress.setTargetSteps(Hawk.get("target_step", 0));

        mPresenter.getLastSportRecord();//最新的运动
        mPresenter.getLastHeartRecord();//最新的心率
        mPresenter.getLastWeightRecord();//体重
        mPresenter.getLastBloodOxygenRecord();
        mPresenter.getLastBloodPressureRecord();
        mPresenter.getUserInfo();
        mPresenter.getCMDSetSetting();
        mPresenter.getSetting();


    }
    /**
     * Converts the distance already on screen after a unit change: "3.10mi" under metric becomes
     * 3.10 / 0.621 = "4.99km", and "10.00km" under imperial becomes "6.21mi". An empty or "-"
     * number counts as 0. Text ending in neither suffix, such as the bare "-" left by a failed
     * load, is left alone, and the check needs the unit strings to end in the literal mi and km.
     */
    private void refreshTopMiles(){

        String milesString = tvMiles.getText().toString();

        if (milesString.endsWith("mi")) {
            String mi = milesString.replace("mi", "");
            double value =0;
            if(!TextUtils.isEmpty(mi) && !TextUtils.equals("-",mi)){
                value = Double.parseDouble(mi);
            }
            if (IS_METRIC) {
                mi = String.format(Locale.ENGLISH, "%.2f", value / 0.621);
                tvMiles.setText(mi+getString(R.string.unit_km));
            } else {
                mi = String.format(Locale.ENGLISH, "%.2f", value);
                tvMiles.setText(mi+getString(R.string.unit_mi));
            }

        } else if (milesString.endsWith("km")) {
            String mi = milesString.replace("km", "");
            double value=0;
            if(!TextUtils.isEmpty(mi) && !TextUtils.equals("-",mi)){
                value = Double.parseDouble(mi);
            }

            if (IS_METRIC) {
                mi = String.format(Locale.ENGLISH, "%.2f", value);
                tvMiles.setText(mi+ getString(R.string.unit_km));
            } else {
                mi = String.format(Locale.ENGLISH, "%.2f", value * 0.621);
                tvMiles.setText(mi+ getString(R.string.unit_mi));
            }
        }
    }

    /**
     * Maps the cached icon key from the last weather reply to a drawable; an unknown or empty key
     * leaves the current image.
     */
    private void matchWeatherIcon(String weather_icon) {
        switch (weather_icon) {
            case "yin":
                ivWeatherIcon.setImageResource(R.mipmap.yin);
                break;
            case "qing":
                ivWeatherIcon.setImageResource(R.mipmap.qing);
                break;
            case "yun":
                ivWeatherIcon.setImageResource(R.mipmap.yun);
                break;
            case "leizhenyu":
                ivWeatherIcon.setImageResource(R.mipmap.leizhenyu);
                break;
            case "lei":
                ivWeatherIcon.setImageResource(R.mipmap.lei);
                break;
            case "dayu":
                ivWeatherIcon.setImageResource(R.mipmap.dayu);
                break;

            case "zhongyu":
                ivWeatherIcon.setImageResource(R.mipmap.yu);
                break;
            case "yu":
                ivWeatherIcon.setImageResource(R.mipmap.zhongyu);
                break;
            case "xiaoyu":
                ivWeatherIcon.setImageResource(R.mipmap.yu);
                break;
            case "daxue":
                ivWeatherIcon.setImageResource(R.mipmap.daxue);
                break;
            case "zhongxue":
                ivWeatherIcon.setImageResource(R.mipmap.zhongxue);
                break;
            case "xue":
                ivWeatherIcon.setImageResource(R.mipmap.xue);
                break;
            case "yujiaxue":
                ivWeatherIcon.setImageResource(R.mipmap.yujiaxue);
                break;
            case "wu":
                ivWeatherIcon.setImageResource(R.mipmap.wu);
                break;
            case "mai":
                ivWeatherIcon.setImageResource(R.mipmap.mai);
                break;
            case "shachen":
                ivWeatherIcon.setImageResource(R.mipmap.shachen);
                break;
        }
    }

    /**
     * Watch for device type 2, reused from BluetoothManager when it already holds one for the MAC;
     * onDestroy removes this fragment from its state listeners.
     */
    private FreeFit2Device fit2Device;
    /**
     * Loaded from Hawk DEVICE_TYPE on resume, default 1. Value 1 selects the SDK bracelet path, 2
     * the FreeFit2Device watch path, and any other value does nothing in processConnectedDevice.
     */
    private int deviceType;

    private void processConnectedDevice(String mac) {
        Log.e(TAG, "Device mac:" + mac);

        switch (deviceType) {
            case 1://手环
                // MAC and name are pushed into the singleton each resume, so later SDK calls and
                // the connected event use the bound device.
                device = FreeFitDevice.getInstance(getContext().getApplicationContext());
                device.setDeviceMac(mac);
                device.setDeviceName(Hawk.get("DEVICE_NAME", ""));

                // OnResult sets status 2 on SDK status 20 and 0 on status 19, so 2 is drawn as
                // connected.
                if (device.getConnectStatus() == 2) {
                    refreshLayoutWithDevice();
                    Log.e(TAG, "Device is connected.");
                    llBattery.setVisibility(View.VISIBLE);
                    tvDeviceName.setText(getResources().getString(R.string.has_connect) + Hawk.get("DEVICE_NAME", ""));

                } else {
                    String name = Hawk.get("DEVICE_NAME", "");
                    XLog.e("展示连接信息" + name);
                    tvDeviceName.setText(getResources().getString(R.string.has_disconnect) + name);
                    Log.e(TAG, "Device is disconnect.");
                    llBattery.setVisibility(View.INVISIBLE);
                    // With status 0 and both name and MAC saved, the old link is dropped and a new
                    // connect to the MAC is started; any other status is only shown as
                    // disconnected.
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(mac) && device.getConnectStatus() == 0) {
                        if (mBLEServiceOperate != null) {
                            mBLEServiceOperate.disConnect();
                            mBLEServiceOperate.connect(mac);
                        }
                    }
                }
                break;

            case 2://手表
                fit2Device = (FreeFit2Device) BluetoothManager.getInstance().getDevice(mac);
                // When BluetoothManager has no device for the MAC, options are built and a connect
                // started; the outcome reaches onStateChange.
                if (fit2Device == null) {
                    // Automatic connect with up to 3 retries, a 10 s connect timeout and 8 s
                    // between retries.
                    BluetoothOptions options = new BluetoothOptions.Builder()
                            .setDeviceMac(mac)
                            .setServiceUUID("0000f618-0000-1000-8000-00805f9b34fb")
                            .setWriteCharacteristicUUID("0000b002-0000-1000-8000-00805f9b34fb")
                            .setNotifyCharacteristicUUID("0000b001-0000-1000-8000-00805f9b34fb")
                            .setAutoConnect(true)
                            .setRetryConnectCount(3)
                            .setConnectTimeout(10000L)
                            .setRetryInterval(8000L)
                            .build();
                    fit2Device = FreeFit2Device.create(getContext(), options);
                    XLog.e("展示连接信息" + Hawk.get("DEVICE_NAME", ""));
                    tvDeviceName.setText(getResources().getString(R.string.has_disconnect) + Hawk.get("DEVICE_NAME", ""));
                    BluetoothManager.getInstance().connect(fit2Device);
                } else {
                    // For a watch that is already known, the time sync runs on each resume when
                    // AUTO_SYNC allows it.
                    syncTime();

                    refreshLayoutWithDevice();
                    if (fit2Device.isConnected()) {
                        Log.e(TAG, "Device is connected.");
                        llBattery.setVisibility(View.VISIBLE);
                        tvDeviceName.setText(getResources().getString(R.string.has_connect) + Hawk.get("DEVICE_NAME", ""));
                    } else {
                        Log.e(TAG, "Device is disconnect.");
                        tvDeviceName.setText(getResources().getString(R.string.has_disconnect) + Hawk.get("DEVICE_NAME", ""));
                        llBattery.setVisibility(View.INVISIBLE);
                    }
                }

                // Listeners are attached in both branches, so state and data callbacks reach this
                // fragment whether or not the watch was just created.
                fit2Device.getBluetoothOptions().setAutoConnect(true);
                fit2Device.addDeviceStateListener(this);
                fit2Device.setDataCallback(this);
                break;
        }
    }

    private void refreshLayoutWithDevice() {
        rlNotConnect.setVisibility(View.GONE);
        clBracelet.setVisibility(View.VISIBLE);
    }

    /**
     * Posts to the UI thread because the broadcast receiver and onBattery call it. Levels map to
     * five icons in steps of 20: below 20 uses the first, 45 the third, 80 and above the fifth;
     * the header is switched to connected as well.
     */
    private void refreshBattery(int battery) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The fragment can detach between posting and running, so views are touched only
                // while it is added.
                if (!isAdded()) {
                    return;
                }
                llBattery.setVisibility(View.VISIBLE);

                if (battery < 20) {
                    ivBattery.setImageDrawable(getResources().getDrawable(R.mipmap.home_batery_1));
                } else if (battery >= 20 && battery < 40) {
                    ivBattery.setImageDrawable(getResources().getDrawable(R.mipmap.home_batery_2));

                } else if (battery >= 40 && battery < 60) {
                    ivBattery.setImageDrawable(getResources().getDrawable(R.mipmap.home_batery_3));

                } else if (battery >= 60 && battery < 80) {
                    ivBattery.setImageDrawable(getResources().getDrawable(R.mipmap.home_batery_4));

                } else {
                    ivBattery.setImageDrawable(getResources().getDrawable(R.mipmap.home_batery_5));

                }
                tvBattery.setText(battery + "%");
                tvDeviceName.setText(getResources().getString(R.string.has_connect) + Hawk.get("DEVICE_NAME", ""));
            }
        });
    }

    @Override
    public void onWeatherFail(Throwable throwable) {
    }

    /**
     * 天气数据
     *
     * @param weatherBean
     */
    @Override
    public void onWeatherSuccess(WeatherBean weatherBean) {
        WeatherBean.DataBean single_weather = weatherBean.getData().get(0);
        String wea = single_weather.getWea();
        String tem = single_weather.getTem();
        String wea_img = single_weather.getWea_img();
        int type = 13;
        switch (wea_img) {
            case "yin":
                ivWeatherIcon.setImageResource(R.mipmap.yin);
                type = 0;
                break;
            case "qing":
                ivWeatherIcon.setImageResource(R.mipmap.qing);
                type = 1;
                break;
            case "yun":
                ivWeatherIcon.setImageResource(R.mipmap.yun);
                type = 2;
                break;
            case "leizhenyu":
                ivWeatherIcon.setImageResource(R.mipmap.leizhenyu);
                type = 4;
                break;
            case "lei":
                ivWeatherIcon.setImageResource(R.mipmap.lei);
                type = 5;
                break;
            case "dayu":
                ivWeatherIcon.setImageResource(R.mipmap.dayu);
                type = 6;
                break;

            case "zhongyu":
                ivWeatherIcon.setImageResource(R.mipmap.yu);
                type = 7;
                break;
            case "yu":
                ivWeatherIcon.setImageResource(R.mipmap.zhongyu);
                type = 8;
                break;
            case "xiaoyu":
                ivWeatherIcon.setImageResource(R.mipmap.yu);
                type = 8;
                break;
            case "daxue":
                ivWeatherIcon.setImageResource(R.mipmap.daxue);
                type = 9;
                break;
            case "zhongxue":
                ivWeatherIcon.setImageResource(R.mipmap.zhongxue);
                type = 10;
                break;
            case "xue":
                ivWeatherIcon.setImageResource(R.mipmap.xue);
                type = 11;
                break;
            case "yujiaxue":
                ivWeatherIcon.setImageResource(R.mipmap.yujiaxue);
                type = 11;
                break;
            case "wu":
                ivWeatherIcon.setImageResource(R.mipmap.wu);
                type = 12;
                break;
            case "mai":
                ivWeatherIcon.setImageResource(R.mipmap.mai);
                break;
            case "shachen":
                ivWeatherIcon.setImageResource(R.mipmap.shachen);
                break;
            default:
                type = 0;
                break;
        }

        double tem1 = 0;
        try {
            tem1 = Integer.parseInt(tem);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        tvTemperature.setText(String.format(Locale.ENGLISH, "%d℃", (int) tem1));

        if (TextUtils.equals("zh", getResources().getConfiguration().locale.getLanguage())) {
            tvWeather.setText(wea);
        } else {
            tvWeather.setText("");
        }
        // LAST_SYNC_TIME written here is what onLocation measures its two-hour gap from.
        long time = System.currentTimeMillis();
        Hawk.put("TEMPERATURE", (int) tem1);
        Hawk.put("WEATHER_TYPE", type);
        Hawk.put("WEATHER_ICON", wea_img);
        Hawk.put("WEATHER", wea);
        Hawk.put("LAST_SYNC_TIME", time);
    }


    /**
     * 实时步数数据
     *
     * @param realTimeSteps
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRealTimeSteps(EventManager.RealTimeSteps realTimeSteps) {
        FreeFitStepsBean realTime = realTimeSteps.getFreeFitStepsBean();
        int steps = realTime.getSteps();
        float calorie = realTime.getCalorie();
        float distance = realTime.getDistance();
        String mile;
        if (IS_METRIC) {
            mile = String.format(Locale.ENGLISH, "%.2f", distance / 1000);
            tvMiles.setText(mile + getResources().getString(R.string.unit_km));
        } else {
            mile = String.format(Locale.ENGLISH, "%.2f", distance / 1000 * 0.621);
            tvMiles.setText(mile + getResources().getString(R.string.unit_mi));
        }
        tvCalorie.setText(calorie + getString(R.string.unit_calorie));
        circleProgress.setCurrentSteps(steps);
        circleProgress.invalidate();

        if (circleProgress.getTargetSteps() > circleProgress.getCurrentSteps()) {
            btnComplete.setBackground(getResources().getDrawable(R.drawable.btn_no_complete));
            btnComplete.setText(getResources().getString(R.string.unfinished));
            btnComplete.setTextColor(getResources().getColor(R.color.white));
        } else {
            btnComplete.setBackground(getResources().getDrawable(R.drawable.btn_complete_white));
            btnComplete.setText(getResources().getString(R.string.finished));
            btnComplete.setTextColor(getResources().getColor(R.color.deep));

        }

        Log.e("onRealTimeSteps", "步数 " + steps + "    卡路里  " + calorie + "   里程:" + mile);
    }

    /**
     * 当天步数数据
     *
     * @param realTimeStepsBean
     */
    @Override
    public void onDayStepSuccess(FreeFitStepsBean realTimeStepsBean) {
        Log.e("当前步数", realTimeStepsBean.getSteps() + "");
        int step = realTimeStepsBean.getSteps();
        float calorie = realTimeStepsBean.getCalorie();
        float distance = realTimeStepsBean.getDistance();
        if (IS_METRIC) {
            String mile = String.format(Locale.ENGLISH, "%.2f", distance / 1000);
            tvMiles.setText(mile + getResources().getString(R.string.unit_km));
        } else {
            String mile = String.format(Locale.ENGLISH, "%.2f", distance / 1000 * 0.621);
            tvMiles.setText(mile + getResources().getString(R.string.unit_mi));
        }
        tvCalorie.setText((int) calorie + getString(R.string.unit_calorie));
        circleProgress.setCurrentSteps(step);
        circleProgress.invalidate();

        mPresenter.getRealTimeStep();
    }





    /**
     * On failure distance and calories show "-" and the ring drops to 0; refreshTopMiles leaves
     * that "-" untouched.
     */
    @Override
    public void onDayStepFail(Throwable t) {
        Log.e("onDayStepFail", "onDayStepFail");
        tvMiles.setText("-");
        tvCalorie.setText("-");
        circleProgress.setCurrentSteps(0);
    }

    /**
     * The button state is decided against the target held before this call; the target is reloaded
     * from Hawk only afterwards, so a changed target shows on the next update.
     */
    @Override
    public void onRealTimeStepSuccess(FreeFitStepsBean realTimeStepsBean) {
        Log.e("onRealTimeStepSuccess", "data from db");
        float distance = realTimeStepsBean.getDistance();
        float calorie = realTimeStepsBean.getCalorie();
        int step = realTimeStepsBean.getSteps();


        if (circleProgress.getTargetSteps() > step) {
            btnComplete.setBackground(getResources().getDrawable(R.drawable.btn_no_complete));
            btnComplete.setText(getResources().getString(R.string.unfinished));
            btnComplete.setTextColor(getResources().getColor(R.color.white));

        } else {
            btnComplete.setBackground(getResources().getDrawable(R.drawable.btn_complete_white));
            btnComplete.setText(getResources().getString(R.string.finished));
            btnComplete.setTextColor(getResources().getColor(R.color.deep));

        }

        circleProgress.setTargetSteps(Hawk.get("target_step", 0));
        if (IS_METRIC) {
            String mile = String.format(Locale.ENGLISH, "%.2f", distance / 1000);
            tvMiles.setText(mile + getResources().getString(R.string.unit_km));
        } else {
            String mile = String.format(Locale.ENGLISH, "%.2f", distance / 1000 * 0.621);
            tvMiles.setText(mile + getResources().getString(R.string.unit_mi));
        }
        tvCalorie.setText(calorie + getString(R.string.unit_calorie));
        circleProgress.setCurrentSteps(step);
        circleProgress.invalidate();
    }

    @Override
    public void onRealTimeStepFail(Throwable t) {
        Log.e("onRealTimeStepFail", "data from db error");
        tvMiles.setText("-");
        tvCalorie.setText("-");
        circleProgress.setCurrentSteps(0);

    }

    /**
     * Cards are found by comparing their title with the localized resource string, so that title
     * acts as the key. Distance in metres becomes km with two decimals, 4250 giving "4.25", and
     * only the first matching card changes.
     */
    @Override
    public void onLastSportRecordSuccess(FreeFitSportRecord lastSportRecord) {
        XLog.e("onLastSportRecordSuccess" + lastSportRecord.toString());
        float distance = lastSportRecord.getDistance() / 1000f;
        String mile = String.format(Locale.ENGLISH, "%.2f", distance);
        Iterator<TopicBean> iterator = topicAdapter.getData().iterator();
        while (iterator.hasNext()) {
            TopicBean bean = iterator.next();
            if (bean.getTopicString().equals(getResources().getString(R.string.record_sport))) {
                bean.setTopicContent(mile);
                bean.setDate(DateUtils.getMonthAndDay1(lastSportRecord.getStartTime()));
                topicAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onLastSportRecordFail(Throwable throwable) {
        XLog.e("onLastSportRecordFail");
    }

    @Override
    public void onLastHeartRateFail(Throwable throwable) {
        XLog.e("onLastHeartRateFail");
    }

    /**
     * Shows the record's average rate with its month and day on the heart card.
     */
    @Override
    public void onLastHeartRateSuccess(FreeFitHeartBean lastHeartBean) {
        int avgHeartRate = lastHeartBean.getAvgHeartRate();
        Iterator<TopicBean> iterator = topicAdapter.getData().iterator();
        while (iterator.hasNext()) {
            TopicBean bean = iterator.next();
            if (bean.getTopicString().equals(getResources().getString(R.string.records_the_heart_rate))) {
                bean.setTopicContent("" + avgHeartRate);
                bean.setDate(DateUtils.getMonthAndDay1(lastHeartBean.getTimeMillis()));
                topicAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onLastOxygenFail(Throwable throwable) {

    }

    @Override
    public void onLastOxygenSuccess(FreeFitBloodOxygenBean lastBloodOxygenBean) {

        // Shows the latest oxygen percentage with its month and day on the oxygen card.
        int bloodOxygen = lastBloodOxygenBean.getBloodOxygen();
        Iterator<TopicBean> iterator = topicAdapter.getData().iterator();
        while (iterator.hasNext()) {
            TopicBean bean = iterator.next();
            if (bean.getTopicString().equals(getResources().getString(R.string.records_the_blood_oxygen))) {
                bean.setTopicContent("" + bloodOxygen);
                bean.setDate(DateUtils.getMonthAndDay1(lastBloodOxygenBean.getStartTimeInMillis()));
                topicAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onLastWeightFail(Throwable throwable) {

    }

    /**
     * Weight is shown as the raw double, so 65.0 reads "65.0".
     */
    @Override
    public void onLastWeightSuccess(WeightBean lastWeightBean) {

        double weight = lastWeightBean.getWeight();
        Iterator<TopicBean> iterator = topicAdapter.getData().iterator();
        while (iterator.hasNext()) {
            TopicBean bean = iterator.next();
            if (bean.getTopicString().equals(getResources().getString(R.string.weightRecord))) {
                bean.setTopicContent("" + weight);
                bean.setDate(DateUtils.getMonthAndDay1(lastWeightBean.getStartTimeInMillis()));
                topicAdapter.notifyDataSetChanged();
                break;
            }
        }

    }

    @Override
    public void onLastBloodPressureFail(Throwable throwable) {

    }

    /**
     * The card text puts the diastolic value first, so 80 and 120 read "80/120".
     */
    @Override
    public void onLastBloodPressureSuccess(FreeFitBloodPressure lastBloodPressureBean) {

        int lowNum = lastBloodPressureBean.getDiastolicPressure();
        int HighNum = lastBloodPressureBean.getSystolicPressure();

        Iterator<TopicBean> iterator = topicAdapter.getData().iterator();
        while (iterator.hasNext()) {
            TopicBean bean = iterator.next();
            if (bean.getTopicString().equals(getResources().getString(R.string.records_the_blood_pressure))) {
                bean.setTopicContent(lowNum + "/" + HighNum);
                bean.setDate(DateUtils.getMonthAndDay1(lastBloodPressureBean.getStartTimeInMillis()));
                topicAdapter.notifyDataSetChanged();
                break;
            }
        }
    }


    /**
     * Shows the target label with 0 when the user info cannot be loaded.
     */
    @Override
    public void onUserInfoFail(Throwable throwable) {
        stepGoal = 0;
        circleProgress.setBottomString(String.format(Locale.ENGLISH, "%s: %d", getResources().getString(R.string.target), stepGoal));
    }

    @Override
    public void onUserInfoSuccess(FreeFitUserInfo userInfoBean) {
        stepGoal = userInfoBean.getStepGoal();
        circleProgress.setBottomString(String.format(Locale.ENGLISH, "%s: %d", getResources().getString(R.string.target), stepGoal));
    }

    @Override
    public void onAccountInfoFail(Throwable t) {

    }

    /**
     * Saves the step aim as target_step, which onResume and onRealTimeStepSuccess read back into
     * the ring, and sets it on the ring at once.
     */
    @Override
    public void onAccountInfoSuccess(BaseResult<UserBaseInfo> userBaseInfoBaseResult) {
        userBaseInfo = userBaseInfoBaseResult.getResultData();
        if (userBaseInfo != null) {
            int stepAims = userBaseInfo.getStepAims();
            Hawk.put("target_step", stepAims);
            circleProgress.setTargetSteps(stepAims);
        }
    }

    /**
     * Closes the loading dialog opened during the sync.
     */
    @Override
    public void onSyncDataSucceed() {
        hideLoading();
    }

    @Override
    public void onRequestGPSAddress() {

    }

    @Override
    public void onVersionInfo(String version) {
    }

    @Override
    public void onInfoData(byte address, byte function) {
    }

    @Override
    public void onDeviceRealTimeMeasureTypeSwitch(FreeFitRealTimeMeasureInfo info) {
    }

    @Override
    public void onFunctionList(FreeFitSupportFunction freeFitSupportFunction) {

    }

    @Override
    public void onRealTimeHeartRateData(FreeFitRealTimeHeartRate freeFitRealTimeHeartRate) {
    }

    @Override
    public void onRealTimeStepSwitch(boolean enable) {
    }

    @Override
    public void onAnswerWeather(boolean answer) {
    }

    @Override
    public void onFindBandResult(boolean result, int status) {
    }

    /**
     * Strips the 市 character from the city name and asks for weather only when at least
     * 1000·60·60·2 = 7,200,000 ms have passed since LAST_SYNC_TIME; with no stored time, 0, the
     * first fix always triggers a query.
     */
    @Override
    public void onLocation(AMapLocation amapLocation) {
        if (amapLocation != null) {
            String city = amapLocation.getCity();
            Log.e(TAG, "city " + city);
            if (city.endsWith("市")) {
                city = city.replace("市", "");
            }

            //两小时同步一次天气
            Long lastSyncTime = Hawk.get("LAST_SYNC_TIME", 0L);
            if ((System.currentTimeMillis() - lastSyncTime) >= 1000 * 60 * 60 * 2) {
                mPresenter.queryWeather(city);
            }
        }
    }

    /**
     * Only the edit screen's request and result codes with data are taken. Its TOPIC_LIST replaces
     * all cards through clear and addAll, so the adapter keeps the same list object.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == EditTopicActivity.TOPIC_RESULT_CODE && requestCode == EditTopicActivity.TOPIC_REQUEST_CODE) {
            ArrayList<TopicBean> topic_list = data.getParcelableArrayListExtra("TOPIC_LIST");
            topicBeanList.clear();
            topicBeanList.addAll(topic_list);
            topicAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Opens a screen chosen by the tapped card's title; a title matching none of the compared
     * strings does nothing. The more-settings entry also needs a saved accessToken, otherwise a
     * login tip is shown.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TopicBean topicBean = topicBeanList.get(position);
        String string = topicBean.getTopicString();
        if (getResources().getString(R.string.function_electric_shock).equals(string)) {
            ElectricShockSetActivity.newInstance(getActivity());
        } else if (getResources().getString(R.string.record_sport).equals(string)) {
            RecordSportActivity.newInstance(getActivity());
        } else if (getResources().getString(R.string.records_the_heart_rate).equals(string)) {
            RecordHeartRateActivity.newInstance(getActivity());
        } else if (getResources().getString(R.string.records_the_sleep).equals(string)) {
            TodaySleepActivity.newInstance(getActivity());
        } else if (getResources().getString(R.string.weightRecord).equals(string)) {
            RecordWeightActivity.newInstance(getActivity());
        } else if (getResources().getString(R.string.bloodOxygenRecording).equals(string)) {
            RecordBloodOxygenActivity.newInstance(getActivity());
        } else if (getResources().getString(R.string.bloodPressureRecord).equals(string)) {
            RecordBloodPressureActivity.newInstance(getActivity());
        } else if (getResources().getString(R.string.setting_more).equals(string)) {
            String phone = Hawk.get("accessToken", "");
            if (TextUtils.isEmpty(phone)) {
                showToast(R.string.loginFirstOfAllTip);
            } else {
                Intent intent = new Intent(getContext(), MoreSettingsActivity.class);
                startActivity(intent);
            }
        } else if (getResources().getString(R.string.record_body_temperature).equals(string)) {
            RecordTemperatureActivity.newInstance(getActivity());
        }
    }


    @Override
    public void onDeviceAntiLost(boolean enable) {

    }

    /**
     * State 2 stores the MAC, clears HAS_SYNC and reports START for the watch through the
     * presenter; any other state hides the battery and shows disconnected. View work is posted to
     * the main looper and left out while the fragment is not added.
     */
    @Override
    public void onStateChange(String mac, int stateCode, int state) {
        Log.e(TAG, "Device state change:" + state);
        if (2 == state) {//已连接
            Hawk.put("DEVICE", mac);
            Hawk.put("HAS_SYNC", false);
            if (isAdded()) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        tvDeviceName.setText(getResources().getString(R.string.has_connect) + Hawk.get("DEVICE_NAME", ""));
                        mPresenter.facility(new FacilityRequestBean(fit2Device.getDeviceMac(), "START"));
                    }
                });
            }
        } else {
            if (isAdded()) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        llBattery.setVisibility(View.INVISIBLE);
                        tvDeviceName.setText(getResources().getString(R.string.has_disconnect) + Hawk.get("DEVICE_NAME", ""));
                    }
                });
            }
        }
    }

    @Override
    public void onReady(String mac) {

    }

    @Override
    public void onConnectTimeout(String mac) {

    }

    @Override
    public void onDiscoverServicesError(String mac, String msg) {

    }

    @Override
    public void onIbeaconWriteCallback(boolean success, int status, int code, String message) {
        XLog.e(TAG, "onIbeaconWriteCallback:" + success + status + code + "/n" + message);
    }

    //电击记录
    @Override
    public void OnDataResult(boolean result, final int status, final byte[] rawData) {
        XLog.e(TAG, "OnDataResult:" + result + status + "/n" + rawData.toString());
        FileSaveUtil.writeFile("SaveDataText.txt", "收到的电击协议的指令：" + ByteUtil.bytesToHexSegment(rawData));
        Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rawData[0] == (byte) 0xF6 && rawData[1] == (byte) 0x01) {//电击记录
                    //1.次数表示：  highByte（1字节） + lowerByte（1字节） = 2字节
                    int j = (rawData[2] & 0xFF) << 8;
                    int k = (rawData[3] & 0xFF) | j;
                    showToast(getString(R.string.tipsNumberOfElectricShocks) + k);
                    Iterator<TopicBean> iterator = topicAdapter.getData().iterator();
                    while (iterator.hasNext()) {
                        TopicBean bean = iterator.next();
                        if (bean.getTopicString().equals(getResources().getString(R.string.function_electric_shock))) {
                            bean.setTopicContent("" + Hawk.get("electricIntensityValue", 0));
                            bean.setDate(DateUtils.getMonthAndDay1(System.currentTimeMillis()));
                            topicAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onCharacteristicWriteCallback(int status) {
        XLog.e(TAG, "onCharacteristicWriteCallback:" + status);
    }

    @Override
    public void onQueryDialModeCallback(boolean result, int status, int status1, int status2) {
        XLog.e(TAG, "OnDataResult:" + result + status + status1 + status2);
    }

    @Override
    public void onControlDialCallback(boolean result, int status, int status1) {
        XLog.e(TAG, "OnDataResult:" + result + status + status1);
    }

    @Override
    public void onSportsTimeCallback(boolean result, String status, int length, int timeCmdNumber) {
        XLog.e(TAG, "OnDataResult:" + result + status + length + timeCmdNumber);
    }

    /**
     * Main SDK status dispatcher. Sync steps are only forwarded as mHandler codes, so their
     * database work runs there in order; call control, connection state and measurement start or
     * stop are handled right here.
     */
    @Override
    public void OnResult(boolean result, int status) {
        Log.i(TAG, "result=" + result + ",status=" + status);
        if (device == null) {
            device = FreeFitDevice.getInstance(getContext().getApplicationContext());
        }
        switch (status) {
            //计步数据同步中
            case 1:
                XLog.e("OFFLINE_STEP_SYNCING");
                break;
            //计步数据同步完成
            case 2:
                mHandler.sendEmptyMessage(OFFLINE_STEP_SYNC_OK_MSG);
                break;
            //睡眠数据同步完成
            case 5:
                mHandler.sendEmptyMessage(OFFLINE_SLEEP_SYNC_OK_MSG);
                break;
            //同步时间完成
            case 6:
                XLog.e(TAG, "SYNC_TIME_OK,start get battery");
                mHandler.sendEmptyMessage(SYNC_TIME_OK_MSG);
                break;
            //设置步长体重完成
            case 8:
                XLog.e(TAG, "SET_STEPLEN_WEIGHT_OK,start sync data");
                mHandler.sendEmptyMessage(SET_STEPLEN_WEIGHT_OK_MSG);
                break;
            //电量
            case 10: {
                XLog.e("GET_BLE_BATTERY_OK");
                mHandler.sendEmptyMessage(GET_BLE_BATTERY_OK_MSG);
                break;
            }
            case 12:
                XLog.e("SEND_INCALL_OR_SMS_NAME_OK");
                break;
            case 14:
                XLog.e("SEND_SMS_NUMBER_OK");
                break;
            //拒接来电
            case 15:
                // Declines the incoming call through CallUtil.
                CallUtil.rejectCall(getContext());
                break;
            //蓝牙连接断开
            case 19:
                // Reconnect happens only when isNeedAutoConnect is set and DEVICE_TYPE is 1; here
                // the missing-key default is 0, so without a saved type no reconnect is tried. An
                // empty saved MAC shows a toast instead.
                if (isAdded()) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            device.setConnectStatus(0);
                            llBattery.setVisibility(View.INVISIBLE);
                            tvDeviceName.setText(getResources().getString(R.string.has_disconnect) + Hawk.get("DEVICE_NAME", ""));
                            boolean isAutoConnect = (boolean) Hawk.get("isNeedAutoConnect", true);
                            boolean IS_AUTO_CONNECT = (int) Hawk.get("DEVICE_TYPE", 0) == 1;
                            if (isAutoConnect && IS_AUTO_CONNECT) {
                                XLog.e(TAG, "开始自动连接");
                                String devices = Hawk.get("DEVICE", "");
                                if (!TextUtils.isEmpty(devices)) {
                                    mBLEServiceOperate.connect(devices);
                                } else {
                                    ToastUtils.showToast(getString(R.string.tipMacIsNull));
                                }
                            }
                        }
                    });
                }
                break;
            //蓝牙已连接
            case 20:
                // The singleton is marked connected before the event is posted, so
                // processConnectedDevice sees status 2 afterwards.
                device.setConnectStatus(2);
                EventBus.getDefault().post(new EventManager.OnBraceletConnected(device.getDeviceMac()));
                XLog.e("EventBus send blacelet connected");
                // An entry stored as name_mac under USER_DEVICE_INFO_ plus the saved PHONE
                // overwrites DEVICE_NAME with the part before the underscore and DEVICE with the
                // part after it.
                String info = (String) Hawk.get("USER_DEVICE_INFO_" + Hawk.get("PHONE", ""));
                if (!TextUtils.isEmpty(info)) {
                    String[] str = info.split("_");
                    Hawk.put("DEVICE", str[1]);
                    Hawk.put("DEVICE_NAME", str[0]);
                }
                if (isAdded()) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            tvDeviceName.setText(getResources().getString(R.string.has_connect) + (String) Hawk.get("DEVICE_NAME"));
                            XLog.e("start sync");
                        }
                    });
                }
                break;
            //发现设备摇晃
            case 21:
                XLog.e("回调：发现设备摇一摇(常用于摇摇拍照)");
                // A shake is passed on inside the app as a broadcast with this action.
                Intent action = new Intent("com.veldavio.aiwear.bracelet.BROADCAST_DATA_AVAILABLE");
                getContext().sendBroadcast(action);
                break;
            //心率数据同步完成
            case 23:
                XLog.e(TAG, "RATE_SYNC_OK");
                mHandler.sendEmptyMessage(OFFLINE_RATE_SYNC_OK_MSG);
                break;
            //设置成公制
            case 27:
                XLog.e(TAG, "SET_METRICE_OK");
                mHandler.sendEmptyMessage(SET_UNIT_OK_MSG);
                break;
            //设置成英制
            case 28:
                XLog.e(TAG, "SET_INCH_OK");
                mHandler.sendEmptyMessage(SET_UNIT_OK_MSG);
                break;
            //闹钟
            case 29:
                XLog.e("SET_FIRST_ALARM_CLOCK_OK");
                break;
            case 30:
                XLog.e("SET_SECOND_ALARM_CLOCK_OK");
                break;
            case 31:
                XLog.e("SET_THIRD_ALARM_CLOCK_OK");
                break;
            case 37:
                XLog.e("SEND_PHONE_NAME_NUMBER_OK");
                break;
            //血压数据同步完成
            case 47:
                XLog.e(TAG, "BLOOD_PRESSURE_SYNC_OK");
                mHandler.sendEmptyMessage(OFFLINE_BLOOD_PRESSURE_SYNC_OK_MSG);
                break;
            //开始测量血压
            case 50:
                XLog.e(TAG, "BLOOD_PRESSURE_TEST_START");
                // Measurement start and stop are only relayed as EventBus events for the measuring
                // screens.
                EventBus.getDefault().post(new EventManager.OnBloodPressureTestStart());
                break;
            case 55:
                Log.d(TAG, "跳绳数据同步中");
                break;
            case 56:
                Log.d(TAG, "跳绳数据同步完成");
                mHandler.sendEmptyMessage(OFFLINE_SKIP_SYNC_OK_MSG);
                break;
            //挂断电话按键
            case 59:
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FileSaveUtil.writeFile("SaveDataText.txt", "received ICallbackStatus.PRESS_END_CALL_BUTTON");
                        CallUtil.rejectCall(getContext());
                    }
                });
                break;
            case 74:
                Log.d(TAG, "骑行数据同步中");
                break;
            case 75:
                Log.d(TAG, "骑行数据同步完成");
                mHandler.sendEmptyMessage(OFFLINE_RIDE_SYNC_OK_MSG);
                break;
            case 76:
                Log.d(TAG, "球类数据同步中");
                break;
            case 77:
                Log.d(TAG, "球类数据同步完成");
                mHandler.sendEmptyMessage(OFFLINE_SPORTS_MODE_SYNC_OK_MSG);
                break;
            case 79:
                XLog.e(TAG, "RATE_TEST_START");
                EventBus.getDefault().post(new EventManager.OnRateTestStart());
                break;
            //实时心率测试完成
            case 80:
                XLog.e(TAG, "RATE_TEST_STOP");
                // The end of a live rate test reuses the rate-sync message, so today's readings
                // are stored again and a blood-pressure sync is requested.
                mHandler.sendEmptyMessage(OFFLINE_RATE_SYNC_OK_MSG);
                EventBus.getDefault().post(new EventManager.OnRateTestStop());
                break;
            case 84:
                XLog.e(TAG, "DO_NOT_DISTURB_OPEN");
                break;
            case 85:
                XLog.e(TAG, "DO_NOT_DISTURB_CLOSE");
                break;
            //测量血压完成
            case 91:
                XLog.e(TAG, "BLOOD_PRESSURE_TEST_END");
                EventBus.getDefault().post(new EventManager.OnBloodPressureTestStop());
                break;
            //计步数据同步超时
            case 92:
                mHandler.sendEmptyMessage(OFFLINE_STEP_SYNC_TIMEOUT_MSG);
                break;
            //睡眠数据同步超时
            case 93:
                mHandler.sendEmptyMessage(OFFLINE_SLEEP_SYNC_TIMEOUT_MSG);
                break;
            case 98:
                Log.d(TAG, "跳绳数据同步超时");
                mHandler.sendEmptyMessage(OFFLINE_SKIP_SYNC_TIMEOUT_MSG);
                break;
            case 99:
                Log.d(TAG, "骑行数据同步超时");
                mHandler.sendEmptyMessage(OFFLINE_RIDE_SYNC_TIMEOUT_MSG);
                break;
            case 100:
                Log.d(TAG, "球类数据同步超时");
                mHandler.sendEmptyMessage(OFFLINE_SPORTS_MODE_SYNC_TIMEOUT_MSG);
                break;
            case 123:
                XLog.e(TAG, "OXYGEN_DATA_SYNCING");
                break;
            case 124:
                XLog.e("HomeFragment", "SYNC_OXYGEN_COMMAND_OK");
                mHandler.sendEmptyMessage(OFFLINE_SYNC_OXYGEN_COMMAND_OK_MSG);
                break;

            case 127:
                XLog.e("QUERY_PUSH_MESSAGE_DISPLAY_OK");

                PushMessageUtil.isPushMessageDisplay1(getContext(), 8);
                PushMessageUtil.isPushMessageDisplay2(getContext(), 8);
                break;
            default:
                break;
        }
    }

    /**
     * Multi-sport results: status 90 sets sportTimes to the announced count and status 88 lowers
     * it by one; both then store whatever sport records the SDK database currently holds.
     */
    @Override
    public void OnResultSportsModes(boolean result, int status, int switchStatus, int sportsModes, SportsModesInfo info) {
        MultipleSportsModesUtils.LLogI("OnResultSportsModes  result =" + result + ",status =" + status + ",switchStatus =" + switchStatus + ",sportsModes =" + sportsModes + ",info =" + info);
        switch (status) {
            case 86:
                XLog.e("ICallbackStatus.CONTROL_MULTIPLE_SPORTS_MODES");
                break;
            case 87:
                XLog.e("ICallbackStatus.INQUIRE_MULTIPLE_SPORTS_MODES");
                break;
            case 88://多运动模式同步完成（1个）
                sportTimes--;
                bleSyncMultSportOver();
                XLog.e("ICallbackStatus.SYNC_MULTIPLE_SPORTS_MODES");
                break;
            case 89:
                XLog.e("ICallbackStatus.MULTIPLE_SPORTS_MODES_REAL");
                break;
            case 90://多运动模式同步开始
                sportTimes = sportsModes;
                bleSyncMultSportOver();
                XLog.e("ICallbackStatus.SYNC_MULTIPLE_SPORTS_MODES_START");
                break;
            default:
                break;
        }
    }

    /**
     * With no stored records the sync ends at once, hiding loading and posting
     * SyncSportRecordOver; otherwise each record goes to the presenter, and onSaveSportDataSuccess
     * hides loading when a save succeeds.
     */
    private void bleSyncMultSportOver() {
        List<SportsModesInfo> sportsModesList = UTESQLOperate.getInstance(getContext()).querySportsModes();
        if (sportsModesList != null && sportsModesList.size() > 0) {
            Iterator<SportsModesInfo> iterator = sportsModesList.iterator();
            while (iterator.hasNext()) {
                SportsModesInfo hrSportInfo = iterator.next();
                saveHrSportDataInDB(hrSportInfo);
            }
        } else {
            hideLoading();
            Log.e(TAG, "onSaveSportData is null or empty");
            EventBus.getDefault().post(new EventManager.SyncSportRecordOver());
        }
    }

    /**
     * Records with an empty start or end are skipped. Times use yyyyMMddHHmmss, so a start ending
     * 080000 and an end ending 083000 give 1800 seconds. Pace in seconds becomes
     * minutes'seconds'', 345 giving 5'45'' and 65 giving 1'5''. Distance is multiplied by 1000 and
     * cut to an int.
     */
    private void saveHrSportDataInDB(SportsModesInfo hrSportInfo) {

        FreeFitSportRecord sportRecord = new FreeFitSportRecord();
        long userId = (long) Hawk.get("USER_ID", 1L);
        sportRecord.setUserId(userId);
        String startDateTime = hrSportInfo.getStartDateTime();
        String endDateTime = hrSportInfo.getEndDateTime();

        if (!TextUtils.isEmpty(startDateTime) && !TextUtils.isEmpty(endDateTime)) {
            long start = DateUtils.toTimeInMillis(startDateTime, "yyyyMMddHHmmss");
            long end = DateUtils.toTimeInMillis(endDateTime, "yyyyMMddHHmmss");
            sportRecord.setStartTime(start);
            sportRecord.setDuringTime((end - start) / 1000);
            sportRecord.setSteps(hrSportInfo.getBleStepCount());
            sportRecord.setDistance((int) (hrSportInfo.getBleSportsDistance() * 1000));
            sportRecord.setAvgHeartRate(hrSportInfo.getBleAverageRate());
            sportRecord.setCalories(hrSportInfo.getBleSportsCalories());
            int pace = hrSportInfo.getBleAveragePace();
            String paceResult = pace / 60 + "'" + pace % 60 + "''";
            sportRecord.setPace(paceResult);

            // Year, month and day are cut from the first eight characters of the start string.
            int year = Integer.parseInt(startDateTime.substring(0, 4));
            int month = Integer.parseInt(startDateTime.substring(4, 6));
            int day = Integer.parseInt(startDateTime.substring(6, 8));
            int sportsMode = hrSportInfo.getCurrentSportsModes();
            // 设备运动模式转换为本地运动类型
            int sportType = 0;
            // Device mode numbers map to local sport types; a mode not listed keeps type 0.
            switch (sportsMode) {
                case 1:
                    sportType = 2;
                    break;
                case 2:
                    sportType = 4;
                    break;
                case 3:
                    sportType = 8;
                    break;
                case 4:
                case 13:
                case 14:
                case 16:
                case 20:
                case 22:
                case 23:
                case 24:
                    sportType = 17;
                    break;
                case 5:
                    sportType = 15;
                    break;
                case 6:
                    sportType = 9;
                    break;
                case 7:
                    sportType = 16;
                    break;
                case 8:
                    sportType = 6;
                    break;
                case 9:
                    sportType = 1;
                    break;
                case 10:
                    sportType = 10;
                    break;
                case 11:
                    sportType = 11;
                    break;
                case 12:
                    sportType = 12;
                    break;
                case 15:
                    sportType = 7;
                    break;
                case 17:
                    sportType = 13;
                    break;
                case 18:
                    sportType = 5;
                    break;
                case 19:
                    sportType = 14;
                    break;
                case 21:
                    sportType = 3;
                    break;
            }
            sportRecord.setSportType(sportType);
            sportRecord.setYear(year);
            sportRecord.setMonth(month);
            sportRecord.setDay(day);
            sportRecord.setDeviceMac((String) Hawk.get("DEVICE"));
            mPresenter.saveSportData(sportRecord);
        }


    }

    @Override
    public void OnResultHeartRateHeadset(boolean result, int status1, int status2, int status3, HeartRateHeadsetSportModeInfo info) {
        XLog.e(TAG, "OnDataResult:" + result + status1 + status2 + status3 + "/n" + info.toString());
    }

    /**
     * Status 39 marks the service as started. If initView found no service, the callbacks are
     * attached now and, unless the bracelet already reports status 2, a connect to the saved MAC
     * is started on the UI thread.
     */
    @Override
    public void OnServiceStatuslt(int serviceStatus) {

        if (serviceStatus == 39) {//服务启动成功

            Log.d(TAG, "OnServiceStatuslt mBluetoothLeService11 =" + mBluetoothLeService);
            if (mBluetoothLeService == null) {
                mBluetoothLeService = mBLEServiceOperate.getBleService();
                mBluetoothLeService.setICallback(this);
                mBluetoothLeService.setOxygenListener(this);
                Log.d(TAG, "OnServiceStatuslt mBluetoothLeService22 =" + mBluetoothLeService);


                XLog.e("展示连接信息" + Hawk.get("DEVICE_NAME", ""));
                if (device == null || device.getConnectStatus() != 2) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String devices = Hawk.get("DEVICE", "");
                            if (!TextUtils.isEmpty(devices)) {
                                mBLEServiceOperate.connect(devices);

                            }
                        }
                    });
                }

            }
        }
    }

    /**
     * Uses the application context, so the receiver stays registered beyond the view until
     * onDestroy calls unRegisterReceiver.
     */
    private void mRegisterReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(GlobalVariable.READ_BATTERY_ACTION);
        filter.addAction(GlobalVariable.READ_BLE_VERSION_ACTION);
        getActivity().getApplicationContext().registerReceiver(mReceiver, filter);
    }

    /**
     * The receiver is set to null after unregistering, so a second call does nothing; an exception
     * from unregistering is swallowed.
     */
    public void unRegisterReceiver() {
        if (mReceiver != null) {
            try {
                getActivity().getApplicationContext().unregisterReceiver(mReceiver);
                mReceiver = null;
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void OnResultCustomTestStatus(boolean result, int status, CustomTestStatusInfo info) {

    }

    private void saveRunWalkSportDataInDB(List<StepOneDayAllInfo> runWalkAllDayList) {

        for (StepOneDayAllInfo runWalkDayInfo : runWalkAllDayList) {
            FreeFitSportRecord sportRecord = new FreeFitSportRecord();
            long userId = (long) Hawk.get("USER_ID", 1L);
            sportRecord.setUserId(userId);

            String calendar = runWalkDayInfo.getCalendar();

        }

    }


    /**
     * One sport record per skip day: the start is the day's yyyyMMdd followed by the HHmm from
     * timeTransStr, the duration is the day's use time, calories are cut to an int, distance is 0
     * and the type is 8.
     */
    private void saveSkipSportDataInDB(List<SkipDayInfo> skipAllDayList) {

        for (SkipDayInfo runWalkDayInfo : skipAllDayList) {
            FreeFitSportRecord sportRecord = new FreeFitSportRecord();
            long userId = (long) Hawk.get("USER_ID", 1L);
            sportRecord.setUserId(userId);

            String calendar = runWalkDayInfo.getCalendar();
            sportRecord.setDuringTime(runWalkDayInfo.getUseTime());
            sportRecord.setStartTime(DateUtils.getMilliSecondFromTime(calendar + timeTransStr(runWalkDayInfo.getStartTime())));
            sportRecord.setDeviceMac(Hawk.get("DEVICE", ""));
            sportRecord.setSportType(8); //跳绳类型是8

            // * 热量(运动消耗的能量，无单位)
            sportRecord.setCalories((int) runWalkDayInfo.getCalories());

            Date date = new Date(DateUtils.getMilliSecondFromTime(calendar, "yyyyMMdd"));
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(date);

            // Year, month and day are cut from the yyyyMMdd day string, everything after the month
            // being the day.
            int year = Integer.parseInt(calendar.substring(0, 4));
            int month = Integer.parseInt(calendar.substring(4, 6));
            int day = Integer.parseInt(calendar.substring(6));
            sportRecord.setYear(year);
            sportRecord.setMonth(month);
            sportRecord.setDay(day);
            sportRecord.setDistance(0);
            mPresenter.saveSportData(sportRecord);
        }
    }

    /**
     * Same layout as the skip records, with sport type 4.
     */
    private void saveRideSportDataInDB(List<RideDayInfo> rideAllDayList) {

        for (RideDayInfo rideDayList : rideAllDayList) {
            FreeFitSportRecord sportRecord = new FreeFitSportRecord();
            long userId = (long) Hawk.get("USER_ID", 1L);
            sportRecord.setUserId(userId);

            String calendar = rideDayList.getCalendar();
            sportRecord.setDuringTime(rideDayList.getUseTime());
            sportRecord.setStartTime(DateUtils.getMilliSecondFromTime(calendar + timeTransStr(rideDayList.getStartTime())));
            sportRecord.setDeviceMac(Hawk.get("DEVICE", ""));
            sportRecord.setSportType(4); //骑行类型是4

            // * 热量(运动消耗的能量，无单位)
            sportRecord.setCalories((int) rideDayList.getCalories());
            int year = Integer.parseInt(calendar.substring(0, 4));
            int month = Integer.parseInt(calendar.substring(4, 6));
            int day = Integer.parseInt(calendar.substring(6));
            sportRecord.setYear(year);
            sportRecord.setMonth(month);
            sportRecord.setDay(day);
            sportRecord.setDistance(0);
            mPresenter.saveSportData(sportRecord);
        }

    }

    /**
     * Turns minutes after midnight into a four-digit HHmm: 545 gives "0905", 1230 gives "2030" and
     * 0 gives "0000".
     */
    private String timeTransStr(int time) {
        int hour = time / 60;
        String hourStr;
        if (hour > 9) hourStr = hour + "";
        else hourStr = "0" + hour;
        int minute = time % 60;
        String minuteStr;
        if (minute > 9) minuteStr = minute + "";
        else minuteStr = "0" + minute;
        return hourStr + minuteStr;
    }

    /**
     * Same layout as the skip and ride records, with the caller's sport type and the calories used
     * as stored.
     */
    private void saveBallSportDataInDB(List<BallSportsInfo> bsList, int sportType) {

        for (BallSportsInfo bsDayList : bsList) {
            FreeFitSportRecord sportRecord = new FreeFitSportRecord();
            long userId = (long) Hawk.get("USER_ID", 1L);
            sportRecord.setUserId(userId);

            String calendar = bsDayList.getCalendar();
            sportRecord.setDuringTime(bsDayList.getUseTime());
            sportRecord.setStartTime(DateUtils.getMilliSecondFromTime(calendar + timeTransStr(bsDayList.getStartTime())));
            sportRecord.setDeviceMac(Hawk.get("DEVICE", ""));
            sportRecord.setSportType(sportType);  //赋值球类
            // * 热量(运动消耗的能量，无单位)
            sportRecord.setCalories(bsDayList.getCalories());

            Date date = new Date(DateUtils.getMilliSecondFromTime(calendar, "yyyyMMdd"));
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(date);

            int year = Integer.parseInt(calendar.substring(0, 4));
            int month = Integer.parseInt(calendar.substring(4, 6));
            int day = Integer.parseInt(calendar.substring(6));
            sportRecord.setYear(year);
            sportRecord.setMonth(month);
            sportRecord.setDay(day);
            sportRecord.setDistance(0);
            mPresenter.saveSportData(sportRecord);

        }

    }

    /**
     * For each stored yyyyMMdd day it writes hourly rows of type 0 timed as yyyy-MM-dd HH:mm,
     * where 540 minutes gives 09:00, plus one day total of type 1 with calories and distance
     * multiplied by 1000.
     */
    private void updateGreenDaoSteps() {
        List<StepOneDayAllInfo> runWalkAllDayList = mySQLOperate.queryRunWalkAllDay();
        AbstractDao<FreeFitStepsBean, Long> abstractDao = DBManager.INSTANCE.getMFreeFitStepsBeanManager().abstractDao();
        if (runWalkAllDayList != null && runWalkAllDayList.size() > 0) {
            for (StepOneDayAllInfo runWalkDayInfo : runWalkAllDayList) {
                String calendar = runWalkDayInfo.getCalendar();
                int step = runWalkDayInfo.getStep();
                float calories = runWalkDayInfo.getCalories();
                float distance = runWalkDayInfo.getDistance();
                ArrayList<StepOneHourInfo> runWalkDayHourInfo = runWalkDayInfo.getStepOneHourArrayInfo();
                // Days with an empty date string are skipped, since the year and month are cut
                // from it.
                if (calendar.length() > 0) {
                    String format = calendar.substring(0, 4) + "-" + calendar.substring(4, 6) + "-" + calendar.substring(6);
                    if (runWalkDayHourInfo != null && runWalkDayHourInfo.size() > 0) {
                        for (StepOneHourInfo info : runWalkDayHourInfo) {
                            FreeFitStepsBean realTimeStepsBean = new FreeFitStepsBean();
                            int hour1 = info.getTime();
                            int hour = hour1 / 60;
                            int minute = hour1 - hour * 60;
                            String openTime1 = format + " " + (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute);
                            realTimeStepsBean.setTime(openTime1);
                            realTimeStepsBean.setType(0);
                            realTimeStepsBean.setTimeInMillis(DateUtils.getMilliSecondFromTime(openTime1, "yyyy-MM-dd HH:mm"));
                            realTimeStepsBean.setSteps(info.step);
                            realTimeStepsBean.setMonth(Integer.parseInt(calendar.substring(4, 6)));
                            realTimeStepsBean.setYear(Integer.parseInt(calendar.substring(0, 4)));
                            realTimeStepsBean.setCalorie(0.0f);
                            realTimeStepsBean.setDistance(0.0f);
                            // Rows with zero steps, hourly or daily, are not written.
                            if (info.step != 0) {
                                abstractDao.insertOrReplace(realTimeStepsBean);
                                XLog.e(TAG, "insertOrReplace succeed");
                            }
                        }
                    }
                    FreeFitStepsBean realTimeStepsBean = new FreeFitStepsBean();
                    realTimeStepsBean.setTime(format);
                    realTimeStepsBean.setType(1);
                    realTimeStepsBean.setTimeInMillis(DateUtils.getMilliSecondFromTime(calendar, "yyyyMMdd"));
                    realTimeStepsBean.setSteps(step);
                    realTimeStepsBean.setMonth(Integer.parseInt(calendar.substring(4, 6)));
                    realTimeStepsBean.setYear(Integer.parseInt(calendar.substring(0, 4)));
                    realTimeStepsBean.setCalorie(calories * 1000);
                    realTimeStepsBean.setDistance(distance * 1000);
                    XLog.e(TAG, "" + realTimeStepsBean.toString());
                    if (step != 0) {
                        abstractDao.insertOrReplace(realTimeStepsBean);
                        XLog.e(TAG, "insertOrReplace succeed");
                    }
                }
            }
        }
    }

    /**
     * Today's sleep summary: total minutes become hours with two decimals, 450 giving "7.50", and
     * "0.00" is shortened to "0". The summary feeds the sleep card, then one row per segment is
     * written.
     */
    private void querySleepInfo() {
        SleepTimeInfo sleepTimeInfo = mySQLOperate.querySleepInfo(CalendarUtils.getCalendar(0));//获取当天的睡眠数据
        Calendar sCalendar = Calendar.getInstance();
        int Year = sCalendar.get(Calendar.YEAR);
        int sMonth = sCalendar.get(Calendar.MONTH) + 1;
        int sDay = sCalendar.get(Calendar.DAY_OF_MONTH);
        if (sleepTimeInfo != null) {
            int beginTime = sleepTimeInfo.getBeginTime();
            int endTime = sleepTimeInfo.getEndTime();
            int deepTime = sleepTimeInfo.getDeepTime();
            int lightTime = sleepTimeInfo.getLightTime();
            int shallowSleepTime = sleepTimeInfo.getAwakeTime();
            int awakeCount = sleepTimeInfo.getAwakeCount();
            int sleepTotalTime = sleepTimeInfo.getSleepTotalTime();
            int[] timeArray = sleepTimeInfo.getSleepStatueArray();
            int[] timeArray1 = sleepTimeInfo.getDurationTimeArray();
            int[] timeArray2 = sleepTimeInfo.getTimePointArray();
            Log.d(TAG, "Calendar=" + CalendarUtils.getCalendar(0) + ",timeArray =" + timeArray1 + ",timeArray.length =" + timeArray1.length + ",colorArray =" + timeArray + ",colorArray.length =" + timeArray.length + ",timePointArray =" + timeArray2 + ",timePointArray.length =" + timeArray2.length);
            DecimalFormat df = new DecimalFormat("0.00");
            int beginTimeHour = beginTime / 60;
            int beginTimeMinute = beginTime - beginTimeHour * 60;//睡眠开始时间
            int deepTimeHour = deepTime / 60;//深睡时间 时
            deepTime = deepTime - deepTimeHour * 60;//深睡时间 分
            int lightTimeHour = lightTime / 60;//浅睡时间 时
            lightTime = lightTime - lightTimeHour * 60;//浅睡时间 分
            int endTimeHour = endTime / 60;
            String sleepHours = df.format(sleepTotalTime / 60f);
            if (sleepHours.equals("0.00"))
                sleepHours = "0";
            XLog.e("睡眠" + sleepHours);
            XLog.e("深睡" + deepTimeHour + " 时" + deepTime + " 分");
            XLog.e("浅睡" + lightTimeHour + " 时" + lightTime + " 分");
            XLog.e("清醒" + awakeCount + " 次");

            //数据库
            AbstractDao<FreeFitSleepBean, Long> abstractDao = DBManager.INSTANCE.getMFreeFitSleepBeanManager().abstractDao();
            String openTime = Year + "/" + sMonth + "/" + sDay + " " + (beginTimeHour < 10 ? "0" + beginTimeHour : beginTimeHour) + ":" + (beginTimeMinute < 10 ? "0" + beginTimeMinute : beginTimeMinute);

            //显示到app首页上面--睡眠
            updateHomeShowSleepView(sleepHours, DateUtils.toTimeInMillis(openTime));

            // Each time point is a segment's end in minutes after midnight; subtracting its
            // duration gives the start, so point 420 with duration 60 starts at 06:00. The SDK
            // status plus 1 becomes the sleep type, and all rows carry today's date.
            for (int i = 0; i < timeArray2.length; i++) {
                FreeFitSleepBean bean = new FreeFitSleepBean();
                int duration = timeArray1[i];
                int startTime = timeArray2[i] - duration;
                int hour = startTime / 60;
                int minute = startTime - hour * 60;
                String openTime1 = Year + "/" + sMonth + "/" + sDay + " " + (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute);
                bean.setStartTimeMillis(DateUtils.toTimeInMillis(openTime1));
                bean.setSleepTime(duration);
                bean.setSleepType(timeArray[i] + 1);
                //年月
                bean.setYear(Year);
                bean.setMonth(sMonth);
                bean.setTimeStr(DateUtils.formatTime(DateUtils.toTimeInMillis(openTime1), "yyyy/MM/dd HH:mm"));
                abstractDao.insertOrReplace(bean);
            }


        } else {
            Log.d(TAG, "sleepTimeInfo =" + sleepTimeInfo);
            XLog.e("睡眠0");
            XLog.e("深睡0 时0 分");
            XLog.e("浅睡0 时0 分");
            XLog.e("清醒0 次");
        }
    }

    /**
     * The dot becomes h, so "7.50" shows as "7h50".
     */
    private void updateHomeShowSleepView(String sleep, long timeInMillis) {

        String replace = sleep.replace(".", "h");
        Iterator<TopicBean> iterator = topicAdapter.getData().iterator();
        while (iterator.hasNext()) {
            TopicBean bean = iterator.next();
            if (bean.getTopicString().equals(getResources().getString(R.string.records_the_sleep))) {
                bean.setTopicContent(replace);
                bean.setDate(DateUtils.getMonthAndDay1(timeInMillis));
                topicAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Sets the ring and shows unfinished while the current count stays below the target.
     */
    private void updateSteps(int mSteps) {
        Log.d(TAG, "steps =" + mSteps);
        circleProgress.setCurrentSteps(mSteps);
        circleProgress.invalidate();

        if (circleProgress.getTargetSteps() > circleProgress.getCurrentSteps()) {
            btnComplete.setBackground(getResources().getDrawable(R.drawable.btn_no_complete));
            btnComplete.setText(getResources().getString(R.string.unfinished));
            btnComplete.setTextColor(getResources().getColor(R.color.white));

        } else {
            btnComplete.setBackground(getResources().getDrawable(R.drawable.btn_complete_white));
            btnComplete.setText(getResources().getString(R.string.finished));
            btnComplete.setTextColor(getResources().getColor(R.color.deep));
        }
        Log.e("onRealTimeSteps", "步数 " + mSteps);
    }

    private void updateCalories(float mCalories) {
        tvCalorie.setText((int) mCalories + getString(R.string.unit_calorie));
        Log.e("onRealTimeSteps", "    卡路里  " + mCalories);
    }

    /**
     * Labels the value km whatever IS_METRIC holds; refreshTopMiles converts it on the next
     * resume.
     */
    private void updateDistance(float mDistance) {
        String mile;
        mile = String.format(Locale.ENGLISH, "%.2f", mDistance);
        tvMiles.setText(mile + getResources().getString(R.string.unit_km));
        Log.e("onRealTimeSteps", "   里程:" + mDistance);
    }

    /**
     * The first call ever only records today. Later calls compare day of the year: a move of
     * exactly one day, or any change landing on day 1 after a year end, posts NEW_DAY_MSG, while a
     * larger gap such as 120 to 125 only records the new day. first_open_apk is cleared at once,
     * so only the very first resume counts as first.
     */
    private void JudgeNewDayWhenResume() {
        isFirstOpenAPK = (boolean) Hawk.get("first_open_apk", true);
        Hawk.put("first_open_apk", false);
        //获取上次刷新步数面板数据的天
        lastDay = (int) Hawk.get("last_day_number", 0);

        lastDayString = Hawk.get("last_day_calendar", "20101201");
        //获取当前时间
        Calendar calendar = Calendar.getInstance();
        currentDay = calendar.get(Calendar.DAY_OF_YEAR);
        currentDayString = CalendarUtils.getCalendar(0);

        //--如果是第一次打开APK
        if (isFirstOpenAPK) {
            lastDay = currentDay;
            lastDayString = currentDayString;
            //置初值
            Hawk.put("last_day_number", lastDay);
            Hawk.put("last_day_calendar", lastDayString);
        } else {
            if (currentDay != lastDay) {
                if (lastDay + 1 == currentDay || currentDay == 1) {
                    //保存前一天的心率数据
                    mHandler.sendEmptyMessage(NEW_DAY_MSG);
                }
                lastDay = currentDay;
                lastDayString = currentDayString;
                //置初值
                Hawk.put("last_day_number", lastDay);
                Hawk.put("last_day_calendar", lastDayString);
            } else {
                Log.d(TAG, "currentDay == lastDay");
            }
        }
    }

    /*实时步数监听*/
    private StepChangeListener mOnStepChangeListener = new StepChangeListener() {
        @Override
        public void onStepChange(StepOneDayAllInfo stepInfo) {
            if (stepInfo != null) {
                mSteps = stepInfo.getStep();
                mDistance = stepInfo.getDistance();
                mCalories = stepInfo.getCalories();
                mRunSteps = stepInfo.getRunSteps();
                mRunCalories = stepInfo.getRunCalories();
                mRunDistance = stepInfo.getRunDistance();
                mRunDurationTime = stepInfo.getRunDurationTime();
                mWalkSteps = stepInfo.getWalkSteps();
                mWalkCalories = stepInfo.getWalkCalories();
                mWalkDistance = stepInfo.getWalkDistance();
                mWalkDurationTime = stepInfo.getWalkDurationTime();
            }
            Log.d(TAG, "mSteps =" + mSteps
                    + ",mDistance =" + mDistance
                    + ",mCalories =" + mCalories
                    + ",mRunSteps =" + mRunSteps
                    + ",mRunCalories =" + mRunCalories
                    + ",mRunDistance =" + mRunDistance
                    + ",mRunDurationTime =" + mRunDurationTime
                    + ",mWalkSteps =" + mWalkSteps
                    + ",mWalkCalories =" + mWalkCalories
                    + ",mWalkDistance =" + mWalkDistance
                    + ",mWalkDurationTime =" + mWalkDurationTime
            );


            mHandler.sendEmptyMessage(UPDATE_STEP_UI_MSG);//更新计步数据

        }
    };

    /**
     * The disconnect event drops the SDK link.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRealTimeHeartRateOver(EventManager.OnDisConnectDevice overEvent) {
        mBLEServiceOperate.disConnect();
    }

    /**
     * Each successful save hides loading and posts SyncSportRecordOver, so a batch of records
     * posts it once per record.
     */
    @Override
    public void onSaveSportDataSuccess(Boolean result) {
        if (result) {
            hideLoading();
            Log.e(TAG, "onSaveSportDataSuccess");
            EventBus.getDefault().post(new EventManager.SyncSportRecordOver());
        }
    }

    @Override
    public void onSaveSportDataFail(Throwable t) {
        Log.e(TAG, "onSaveSportDataFail");
    }

    /**
     * Only the status is kept; mHandler reads the day summary from the SDK database rather than
     * using tempRate.
     */
    private RateChangeListener mOnRateListener = new RateChangeListener() {
        @Override
        public void onRateChange(int tempRate, int status) {
            tempStatus = status;
            Log.i(TAG, "Rate_tempRate =" + tempRate);

            //直接显示实时的心率，不用考虑是否有变化
            mHandler.sendEmptyMessage(UPDATA_REAL_RATE_MSG);  //更新实时心率

        }
    };
    private BloodPressureChangeListener mOnBloodPressureListener = new BloodPressureChangeListener() {
        @Override
        public void onBloodPressureChange(int tempHigh, int tempLow, int status) {
            tempBloodPressureStatus = status;
            mHandler.sendEmptyMessage(UPDATA_REAL_BLOOD_PRESSURE_MSG);  //更新实时血压数值
        }
    };

    private SleepChangeListener mOnSleepChangeListener = new SleepChangeListener() {
        @Override
        public void onSleepChange() {
            mHandler.sendEmptyMessage(UPDATE_SLEEP_UI_MSG);//更新睡眠数据
        }
    };

    /**
     * Saves the day's highest, lowest and current rate to Hawk and writes one heart record stamped
     * with the current time rather than the reading's time.
     */
    private void UpdateUpdataRateMainUI(String calendar) {
        RateOneDayInfo rateOneDayInfo = mySQLOperate.queryRateOneDayMainInfo(calendar);//获取当天的心率汇总数据
        if (rateOneDayInfo != null) {
            int currentRate = rateOneDayInfo.getCurrentRate();
            int lowestRate = rateOneDayInfo.getLowestRate();
            int averatRate = rateOneDayInfo.getVerageRate();
            int highestRate = rateOneDayInfo.getHighestRate();
            int rateTime = rateOneDayInfo.getTime();
            Hawk.put("HIGH_HEART_RATE", highestRate);
            Hawk.put("LOW_HEART_RATE", lowestRate);
            Hawk.put("HEART_RATE", currentRate);
            Hawk.put("HEART_RATE", currentRate);

            Calendar sCalendar = Calendar.getInstance();
            int Year = sCalendar.get(Calendar.YEAR);
            int sMonth = sCalendar.get(Calendar.MONTH) + 1;
            int sDay = sCalendar.get(Calendar.DAY_OF_MONTH);
            int hour = sCalendar.get(Calendar.HOUR_OF_DAY);
            int minute = sCalendar.get(Calendar.MINUTE);
            int second = sCalendar.get(Calendar.SECOND);


            FreeFitHeartBean bean = new FreeFitHeartBean();
            bean.setHour(hour);
            bean.setYear(Year);
            bean.setMonth(sMonth);
            bean.setDay(sDay);
            bean.setTimeMillis(sCalendar.getTimeInMillis());
            bean.setTimeStr(DateUtils.formatTime(sCalendar.getTimeInMillis(), "yyyy-MM-dd HH:mm:ss"));
            bean.setMaxHeartRate(highestRate);
            bean.setMinHeartRate(lowestRate);
            bean.setHeart(currentRate);
            bean.setAvgHeartRate(averatRate);
            DBManager.INSTANCE.getMFreeFitHeartBeanManager().insertOrReplace(bean);

        }
    }

    /**
     * The loop leaves the values of the last entry, so with three readings the third is stored; it
     * is stamped with the current time and written only when both pressures are above 0.
     */
    private void UpdateBloodPressureMainUI(String calendar) {
        List<BPVOneDayInfo> bloodPressureOneDayList = mySQLOperate.queryBloodPressureOneDayInfo(calendar);//获取当天的血压汇总数据
        if (bloodPressureOneDayList != null) {
            int highPressure = 0;
            int lowPressure = 0;
            int time = 0;
            for (int i = 0; i < bloodPressureOneDayList.size(); i++) {
                highPressure = bloodPressureOneDayList.get(i).getHightBloodPressure();
                lowPressure = bloodPressureOneDayList.get(i).getLowBloodPressure();
                time = bloodPressureOneDayList.get(i).getBloodPressureTime();
            }
            Log.d(TAG, "highPressure =" + highPressure + ",lowPressure =" + lowPressure);

            Calendar sCalendar = Calendar.getInstance();
            int Year = sCalendar.get(Calendar.YEAR);
            int sMonth = sCalendar.get(Calendar.MONTH) + 1;
            int sDay = sCalendar.get(Calendar.DAY_OF_MONTH);
            int hour = sCalendar.get(Calendar.HOUR_OF_DAY);

            FreeFitBloodPressure bloodPressure = new FreeFitBloodPressure();
            bloodPressure.setHour(hour);
            bloodPressure.setYear(Year);
            bloodPressure.setMonth(sMonth);
            bloodPressure.setDay(sDay);
            bloodPressure.setStartTimeInMillis(sCalendar.getTimeInMillis());
            bloodPressure.setTimeStr(DateUtils.formatTime(sCalendar.getTimeInMillis(), "yyyy-MM-dd HH:mm:ss"));

            if (lowPressure > 0 && highPressure > 0) {
                bloodPressure.setDiastolicPressure(lowPressure);
                bloodPressure.setSystolicPressure(highPressure);
                DBManager.INSTANCE.getMFreeFitBloodPressureManager().insert(bloodPressure);
            }

        }
    }

    /*
    单位同步完成后，在主线程空闲时查询本地数据
    * */
    private MessageQueue.IdleHandler idleHandler = new MessageQueue.IdleHandler() {
        @Override
        public boolean queueIdle() {
            mPresenter.queryFreeFitClockInfo();
            mPresenter.queryFreeFitDevice();
            mPresenter.queryFreeFitDeviceSettings();
            mPresenter.queryFreeFitHeart();
            mPresenter.queryFreeFitBloodPressure();
            mPresenter.queryFreeFitBloodOxygen();
            mPresenter.queryFreeFitSleep();
            mPresenter.queryFreeFitSportLocation();
            mPresenter.querySportRecord();
            mPresenter.queryFreeFitSportSet();
            mPresenter.queryFreeFitHeartBloodOxygen();
            mPresenter.queryFreeFitSteps();
            mPresenter.queryFreeFitUserInfo();
            return false;
        }
    };

    /**
     * Keeps the latest settings for the EventBus sync handlers, which change them and send them
     * back.
     */
    @Override
    public void onGetSettingSuccess(FreeFitDeviceSettings deviceSettings) {
        this.deviceSettings = deviceSettings;
    }

    @Override
    public void onGetSettingFail(Throwable t) {

    }

    @Override
    public void onCMDSetSetting(FreeFitCMDSetSettings deviceCMDSettings) {
        this.deviceCMDSettings = deviceCMDSettings;
    }

    @Override
    public void onCMDSetSettingFail(Throwable t) {

    }

    @Override
    public void onUpdateDeviceSetting(FreeFitDeviceSettings deviceSettings) {
        this.deviceSettings = deviceSettings;
    }

    @Override
    public void onUpdateDeviceSettingFail(Throwable t) {

    }

    @Override
    public void onUpdateCMDSetSetting(FreeFitCMDSetSettings deviceCMDSettings) {
        this.deviceCMDSettings = deviceCMDSettings;
    }

    @Override
    public void onUpdateCMDSettingFail(Throwable t) {

    }

    /**
     * Watch battery: kept for onDestroyView and drawn only while the fragment is added.
     */
    @Override
    public void onBattery(int battery) {
        Log.e(TAG, "Device battery is:" + battery);
        this.battery = battery;
        if (isAdded()) {
            refreshBattery(battery);
        }
    }

    /**
     * Runs only when AUTO_SYNC, default true, is set and a watch exists: it reports START, marks
     * HAS_SYNC, shows loading and sends the time with format 1 for 24-hour or 2 for 12-hour. The
     * end of the time sync arrives as SyncTimeOver.
     */
    private void syncTime() {
        boolean isAutoSync = (boolean) Hawk.get("AUTO_SYNC", true);
        boolean has_sync = (boolean) Hawk.get("HAS_SYNC", false);
        if (fit2Device != null && isAutoSync) {
            synchronized (HomeFragment.class) {
                mPresenter.facility(new FacilityRequestBean(fit2Device.getDeviceMac(), "START"));
                Hawk.put("HAS_SYNC", true);
                showLoading(getResources().getString(R.string.sync_data_wait_a_moment));
                Log.e(TAG, "同步时间  -----");
                boolean is24Hour = (boolean) Hawk.get("IS_24_HOUR", true);
                fit2Device.syncTime(Locale.getDefault(), is24Hour ? 1 : 2);
            }
        }
    }

    /**
     * Once the time is synced, sport data from the current moment is requested.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncTimeOver(EventManager.SyncTimeOver timeOver) {
        Log.e(TAG, "同步时间完成,开始步数数据 ");
        queryOtherData(System.currentTimeMillis());
    }

    /**
     * Counts each request in queryTimes; without a watch nothing is sent.
     */
    private void queryOtherData(long date) {
        if (fit2Device != null) {
            queryTimes++;
            fit2Device.querySportData(date);
        }
    }

    /**
     * Ends the loading shown by syncTime and asks the watch for live sport data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncDataOver(EventManager.SyncDataOver dataOver) {
        Log.e(TAG, "同步数据完成 ");
        hideLoading();
        fit2Device.syncRealSport();
    }

    /**
     * deviceSettings stays null until the getSetting reply arrives, so this needs the request from
     * onResume answered first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncSitRemindOver(EventManager.SyncSitRemindOver sitRemind) {
        Log.e(TAG, "久坐提醒同步结束 ");
        deviceSettings.setEnableLongTimeSit(sitRemind.isOn());
        mPresenter.updateDeviceSetting(deviceSettings);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncForgetDisturbOver(EventManager.SyncForgetDisturbOver forgetDisturb) {
        Log.e(TAG, "同步数据完成 ");
        deviceCMDSettings.setNotDisturb(forgetDisturb.isOn());
        mPresenter.updateCMDSetSetting(deviceCMDSettings);
    }

    /**
     * Reads one digit per app switch from the event string, which must hold at least 11
     * characters. A '1' sets the matching Hawk _switch flag true, other digits false. Positions 0,
     * 1, 3, 4, 5, 7, 8 and 9 go into deviceSettings and Hawk, position 6 only into Hawk, and
     * positions 2 and 10 are read but not stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncMessageOver(EventManager.SyncMessageOver message) {
        Log.e(TAG, "消息提醒开关同步完成 " + message.isOn());
        int qq = Character.getNumericValue(message.isOn().charAt(0));
        deviceSettings.setQq(qq);
        Hawk.put("qq_switch", qq == 1);
        int wechat = Character.getNumericValue(message.isOn().charAt(1));
        deviceSettings.setWeChat(wechat);
        Hawk.put("wechat_switch", wechat == 1);
        int message_ = Character.getNumericValue(message.isOn().charAt(2));
        int facebook = Character.getNumericValue(message.isOn().charAt(3));
        deviceSettings.setFacebook(facebook);
        Hawk.put("facebook_switch", facebook == 1);
        int twitterm = Character.getNumericValue(message.isOn().charAt(4));
        deviceSettings.setTwittere(twitterm);
        Hawk.put("twitter_switch", twitterm == 1);
        int whatsapp = Character.getNumericValue(message.isOn().charAt(5));
        deviceSettings.setWhatsApp(whatsapp);
        Hawk.put("whatsapp_switch", whatsapp == 1);
        int instagram = Character.getNumericValue(message.isOn().charAt(6));
        Hawk.put("instagram_switch", instagram == 1);
        int skype = Character.getNumericValue(message.isOn().charAt(7));
        deviceSettings.setSkype(skype);
        Hawk.put("skype_switch", skype == 1);
        int linkedin = Character.getNumericValue(message.isOn().charAt(8));
        deviceSettings.setLinkedIn(linkedin);
        Hawk.put("liinkedin_switch", linkedin == 1);
        int line = Character.getNumericValue(message.isOn().charAt(9));
        deviceSettings.setLine(line);
        Hawk.put("line_switch", line == 1);

        int viber = Character.getNumericValue(message.isOn().charAt(10));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncUnitOver(EventManager.SyncUnitOver unit) {
        Log.e(TAG, "单位同步结束 ");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncCallAlarmOver(EventManager.SyncCallAlarmOver callAlarm) {
        Log.e(TAG, "拨打电话开关同步结束 ");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncMsgAlarmOver(EventManager.SyncMsgAlarmOver msgAlarm) {
        Log.e(TAG, "短信开关同步结束 ");
    }

    /**
     * Stores the watch's raise-to-wake state in the settings and saves them through the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncHandRiseOver(EventManager.SyncHandRiseOver handRise) {
        Log.e(TAG, "抬腕亮屏开关完成 ");
        deviceSettings.setHandsUpScreenOn(handRise.isOn());
        mPresenter.updateDeviceSetting(deviceSettings);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncHeartAutoOver(EventManager.SyncHeartAutoOver heartAuto) {
        Log.e(TAG, "心率自动测量结束 ");
    }

    /**
     * Types 0, 1 and 4 post the measured oxygen as OnBloodOxygenOverEvent; 2, 3 and any other type
     * post nothing.
     */
    @Override
    public void onTestResult(int type, OxygenInfo oxygen) {
        if (type != 3 && type != 2) {
            if (type == 1) {
                EventBus.getDefault().post(new EventManager.OnBloodOxygenOverEvent(oxygen));
            } else if (type == 0) {
                EventBus.getDefault().post(new EventManager.OnBloodOxygenOverEvent(oxygen));
            } else if (type == 4) {
                EventBus.getDefault().post(new EventManager.OnBloodOxygenOverEvent(oxygen));
            }
        }
    }

    /**
     * startDate is yyyyMMddHHmm: characters 8 and 9 give the hour, so one ending in 0930 yields 9.
     * The row is written only for an oxygen value above 0.
     */
    private void saveOxygenData(OxygenInfo oxygenInfo) {

        String startDate = oxygenInfo.getStartDate();
        int sYear = Integer.parseInt(startDate.substring(0, 4));
        int sMonth = Integer.parseInt(startDate.substring(4, 6));
        int sDay = Integer.parseInt(startDate.substring(6, 8));
        int Hour = Integer.parseInt(startDate.substring(8, 10));
        long startTime = DateUtils.toTimeInMillis( startDate, "yyyyMMddHHmm");

        FreeFitBloodOxygenBean bean = new FreeFitBloodOxygenBean();
        bean.setHour(Hour);
        bean.setYear(sYear);
        bean.setMonth(sMonth);
        bean.setDay(sDay);
        bean.setStartTimeInMillis(startTime);
        bean.setTimeStr(DateUtils.formatTime(startTime, "yyyy-MM-dd HH:mm"));
        if (oxygenInfo.getOxygenValue() > 0) {
            bean.setBloodOxygen(oxygenInfo.getOxygenValue());
            DBManager.INSTANCE.getMFreeFitBloodOxygenManager().insertOrReplace(bean);
        }


    }

}
