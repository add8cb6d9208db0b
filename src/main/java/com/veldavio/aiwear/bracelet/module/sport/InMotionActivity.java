/*
 * Runs a live workout session screen: it switches the wearable device into a multi-sport mode,
 * ticks an elapsed-time counter once per second, and turns cumulative step, distance and calorie
 * readings into session totals by adding the difference between consecutive readings. Readings
 * arrive through two paths, a pedometer SDK step listener and EventBus events, and both share the
 * same current/last/interval fields and the isRunning and isContinue flags that pause and resume
 * counting. Heart-rate events and location fixes are collected into lists. Every update is also
 * pushed to an optional SportRunData receiver, and a map fragment is added hidden and slid in on
 * demand. A long press on the end button, a back press while paused, or result code 99 opens a
 * choice dialog; stopping turns the device mode off and either saves a FreeFitSportRecord through
 * the presenter, which then closes the screen, or closes it without saving when under 10 distance
 * units were covered.
 */
package com.veldavio.aiwear.bracelet.module.sport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.elvishew.xlog.XLog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.constant.SportType;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.FreeFitDevice;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSportBean;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSportRecord;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitStepsBean;
import com.veldavio.aiwear.bracelet.event.EventManager;
import com.veldavio.aiwear.bracelet.module.me.setting.SetMotionActivity;
import com.veldavio.aiwear.bracelet.module.sport.presenter.InMotionPresenter;
import com.veldavio.aiwear.bracelet.module.sport.view.InMotionView;
import com.veldavio.aiwear.bracelet.utils.DataUtils;
import com.veldavio.aiwear.bracelet.utils.DateUtils;
import com.veldavio.aiwear.bracelet.utils.LocationUtil;
import com.veldavio.aiwear.bracelet.widget.SlideToUnlockView;
import com.veldavio.aiwear.bracelet.widget.dialog.ChoiceDialog;
import com.veldavio.aiwear.bracelet.widget.progress.CircleProgressView;
import com.yc.pedometer.info.StepOneDayAllInfo;
import com.yc.pedometer.sdk.DataProcessing;
import com.yc.pedometer.sdk.StepChangeListener;

import ezy.ui.view.RoundButton;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.AbstractDao;

/**
 * Acts as both the MVP view that receives save results from InMotionPresenter and the location
 * listener that receives fixes from LocationUtil.
 */
public class InMotionActivity extends BaseActivity<InMotionView, InMotionPresenter> implements InMotionView, LocationUtil.LocationListener {
    /**
     * Intent extra key under which newInstance stores the Parcelable SportBean that initData reads
     * back.
     */
    public static final String SPORT_BEAN = "SportBean";
    public static final String DURING = "DURING";
    public static final String STEPS = "STEPS";
    public static final String HEART_RATE = "HEART_RATE";
    public static final String DISTANCE = "DISTANCE";
    public static final String START_TIME = "START_TIME";

    @BindView(R.id.bar_layout)
    RelativeLayout barLayout;
    @BindView(R.id.tvGPS)
    TextView tvGps;
    @BindView(R.id.ivMap)
    ImageView ivMap;
    @BindView(R.id.ivSportSetting)
    ImageView ivSportSetting;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.iv_steps)
    ImageView ivSteps;
    @BindView(R.id.iv_rate)
    ImageView ivRate;
    @BindView(R.id.tv_steps)
    TextView tvSteps;
    @BindView(R.id.tv_steps2)
    TextView tvSteps2;
    @BindView(R.id.cpv_end)
    CircleProgressView cpvEnd;
    @BindView(R.id.rb_end)
    RoundButton rbEnd;

    @BindView(R.id.llStep)
    LinearLayout llStep;
    @BindView(R.id.llMatchSpeed)
    LinearLayout llMatchSpeed;
    @BindView(R.id.llCalorie)
    LinearLayout llCalorie;
    @BindView(R.id.llHeartRate)
    LinearLayout llHeartRate;

    @BindView(R.id.rb_stop)
    LinearLayout rbStop;
    @BindView(R.id.rb_continue)
    LinearLayout rbContinue;
    @BindView(R.id.llPause)
    LinearLayout llPause;
    @BindView(R.id.llGoOnAndStop)
    LinearLayout llGoOnAndStop;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvHeartRate)
    TextView tvHeartRate;
    @BindView(R.id.tvDuring)
    TextView tvDuring;
    @BindView(R.id.tvCalorie)
    TextView tvCalorie;
    @BindView(R.id.tvKilometre)
    TextView tvKilometre;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.ivSportLock)
    ImageView ivSportLock;
    @BindView(R.id.tvSpeed)
    TextView tvSpeed;
    @BindView(R.id.rlUnlockSport)
    RelativeLayout rlUnlockSport;
    @BindView(R.id.rlBottomControl)
    RelativeLayout rlBottomControl;
    @BindView(R.id.slide_to_unlock)
    SlideToUnlockView slideToUnlockView;

    private BottomSheetDialog bottomSheetDialog;

    /**
     * True while the session counts; the pause button and the stop choice clear it, and step
     * readings that arrive while it is false are left out of the session totals.
     */
    private boolean isRunning = true;
    /**
     * Read once from Hawk in initData, defaulting to true; when false, distances are multiplied by
     * 0.621 (0.62 for the cycling speed) before display.
     */
    private boolean IS_METRIC;
    private int heartRate;
    /**
     * Running sum and count of every heart-rate reading received, kept alongside the per-reading
     * lists.
     */
    private int sumHeartRate;
    private int heartRateCount;
    /**
     * Latest cumulative readings from the device; they are absolute values rather than per-session
     * ones, so only their differences feed the totals.
     */
    private int currentSteps;
    private float currentDistance;
    private float currentCalories;
    /**
     * Previous cumulative readings, the baseline that the next reading is subtracted from.
     */
    private int lastSteps;
    private float lastDistance;
    private float lastCalories;
    /**
     * Session totals built from the summed differences; intervalDistance also decides the pace
     * text, the dialog wording and whether the session is saved.
     */
    private int intervalSteps;
    private float intervalDistance;
    private float intervalCalories;
    /**
     * Set until the first reading arrives; that reading only establishes the baseline and shows
     * zeros.
     */
    private boolean isFirstSteps = true;
    /**
     * Set on resume so the first reading after a pause is not counted, which drops progress made
     * while paused. For example, paused at 130 steps and resumed when the device reports 200, the
     * reading 200 only becomes the new baseline and a following 210 adds 10.
     */
    private boolean isContinue = false;
    private SportBean sportBean;
    /**
     * Device sport code derived from sportTypeNumber by the switch in initData; stays 0 when the
     * app code has no case there.
     */
    private int sportType = 0;
    /**
     * App-side sport code looked up by sport name in SportType; this is the code saved with the
     * record.
     */
    private int sportTypeNumber;
    /**
     * Optional receiver of live values; cleared in onDestroy, so every push to it is guarded by a
     * null check.
     */
    private SportRunData sportRunData;
    /**
     * Elapsed seconds of the session, updated by each timer tick and used both as the resume point
     * and as the saved duration.
     */
    private long currentSecond;
    /**
     * Ordered location fixes; the same list instance is handed to onPointList each time.
     */
    private List<LatLng> latLngList;
    private List<String> heartRateList;
    private List<String> heartRateTimeList;
    private DataProcessing mDataProcessing;
    private FreeFitDevice device;
    /**
     * Wall-clock start in milliseconds, taken in initData; pausing and resuming do not change it.
     */
    private long sportStartTime;
    private LocationUtil locationUtil;
    /**
     * Subscription of the most recently started timer; closeTimer disposes only this one.
     */
    private Disposable mDisposable;

    /**
     * Callback set for pushing live session values out of this activity; distance and pace arrive
     * as already formatted strings together with the unit flag.
     */
    public interface SportRunData {
        void onTime(String time);

        void onDistance(String distance, boolean IS_METRIC);

        void onSteps(int steps);

        void onHeartRate(int heart);

        void onCalories(String calories);

        void onPace(String pace, boolean IS_METRIC, int sportType);

        void onPointList(List<LatLng> pointList);
    }

    /**
     * Only one receiver is held; a new call replaces the previous one.
     */
    public void setSportRunData(SportRunData mSportRunData) {
        this.sportRunData = mSportRunData;

    }

    /**
     * Starts this screen for the given sport; the bean drives the widget layout in initData and
     * the sport-name lookups made on step updates.
     */
    public static void newInstance(Activity activity, SportBean bean) {
        Intent intent = new Intent(activity, InMotionActivity.class);
        intent.putExtra(SPORT_BEAN, bean);
        activity.startActivity(intent);
    }

    /**
     * Applies the status bar setup before deferring to the base class's decision.
     */
    @Override
    protected boolean isImmersionBar() {
        setStatusBar();
        return super.isImmersionBar();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_in_motion;
    }

    @Override
    public InMotionPresenter createPresenter() {
        return new InMotionPresenter();
    }

    /**
     * Wires the press-and-hold end control, the hidden map fragment and the slide-to-unlock
     * callback; the session itself starts in initData.
     */
    @Override
    public void initView() {
        mImmersionBar.statusBarDarkFont(false)
                .init();
        device = FreeFitDevice.getInstance(getApplicationContext());
        // Holding the end button runs the circle progress animation and releasing resets it to 0,
        // so only a hold long enough for the progress to reach 100 opens the stop dialog.
        // Returning true consumes every touch, so no ordinary click is delivered.
        rbEnd.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: // 按住事件发生后执行代码的区域
                    cpvEnd.startProgressAnimation();
                    break;
                case MotionEvent.ACTION_UP: // 松开事件发生后执行代码的区域
                    cpvEnd.stopProgressAnimation();
                    cpvEnd.setProgress(0f);
                    break;
                default:
                    break;
            }
            return true;
        });
        cpvEnd.setProgressViewUpdateListener(new CircleProgressView.CircleProgressUpdateListener() {
            @Override
            public void onCircleProgressStart(View view) {

            }

            @Override
            public void onCircleProgressUpdate(View view, float progress) {
                // Compares against exactly 100f, so the dialog depends on the progress view
                // reporting that exact value at the end of its animation.
                if (progress == 100f) {
                    showChoiceDialog();
                }
            }

            @Override
            public void onCircleProgressFinished(View view) {
                XLog.e("onCircleProgressFinished");
            }
        });
        initMapFragment();

        slideToUnlockView.setCallBack(new SlideToUnlockView.CallBack() {
            @Override
            public void onSlide(int progress) {
                XLog.e("onSlide : " + progress);
            }

            @Override
            public void onUnlocked() {
                XLog.e("onUnlocked");
                // Reverses the lock set by ivSportLock: the bottom controls come back and the
                // unlock bar is hidden.
                rlBottomControl.setVisibility(View.VISIBLE);
                rlUnlockSport.setVisibility(View.GONE);
            }
        });
    }

    private AMapFragment aMapFragment;

    /**
     * Adds the map fragment into content_container but hides it in the same transaction; showMap
     * later only reveals it.
     */
    private void initMapFragment() {
        aMapFragment = new AMapFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.content_container, aMapFragment).hide(aMapFragment).commit();
    }

    /**
     * Reads the sport, adapts the visible widgets to it, then starts location updates, the timer
     * and the device sport mode, in that order.
     */
    @Override
    public void initData() {
        IS_METRIC = Hawk.get("IS_METRIC", true);
        Intent intent = getIntent();
        // Without an intent or bean, the layout keeps its defaults and sportTypeNumber stays 0.
        if (intent != null) {
            sportBean = intent.getParcelableExtra(SPORT_BEAN);
            if (sportBean != null) {
                String sportName = sportBean.getSportName();
                tvTitle.setText(sportName);

                // Sports are matched by their localized display names, so the name in SportBean
                // must come from the same string resources. Outdoor running, walking and mountain
                // show every metric; mountain additionally hides the GPS label and the map button.
                if (TextUtils.equals(getString(R.string.outer_running), sportName) ||
                        TextUtils.equals(getString(R.string.sport_walking), sportName) ||
                        TextUtils.equals(getString(R.string.sport_mountain), sportName)) {
                    tvDistance.setVisibility(View.VISIBLE);
                    tvKilometre.setVisibility(View.VISIBLE);
                    llStep.setVisibility(View.VISIBLE);
                    llMatchSpeed.setVisibility(View.VISIBLE);
                    llCalorie.setVisibility(View.VISIBLE);
                    llHeartRate.setVisibility(View.VISIBLE);
                    if (TextUtils.equals(getString(R.string.sport_mountain), sportName)) {
                        tvGps.setVisibility(View.GONE);
                        ivMap.setVisibility(View.GONE);
                    } else {
                        tvGps.setVisibility(View.VISIBLE);
                        ivMap.setVisibility(View.VISIBLE);
                    }
                    tvSpeed.setText(getString(R.string.pace));
                } else if (TextUtils.equals(getString(R.string.indoor_running), sportName)) {
                    tvGps.setVisibility(View.GONE);
                    tvDistance.setVisibility(View.INVISIBLE);
                    tvKilometre.setVisibility(View.INVISIBLE);
                    llStep.setVisibility(View.VISIBLE);
                    llMatchSpeed.setVisibility(View.VISIBLE);
                    llCalorie.setVisibility(View.VISIBLE);
                    llHeartRate.setVisibility(View.VISIBLE);
                    ivMap.setVisibility(View.GONE);
                    tvSpeed.setText(getString(R.string.pace));
                } else if (TextUtils.equals(getString(R.string.outdoor_cycling), sportName) ||
                        TextUtils.equals(getString(R.string.indoor_cycling), sportName)) {
                    // Cycling hides steps and labels the speed field as speed instead of pace;
                    // only outdoor cycling offers the map.
                    tvDistance.setVisibility(View.VISIBLE);
                    tvKilometre.setVisibility(View.VISIBLE);
                    llStep.setVisibility(View.GONE);
                    llMatchSpeed.setVisibility(View.VISIBLE);
                    llCalorie.setVisibility(View.VISIBLE);
                    llHeartRate.setVisibility(View.VISIBLE);

                    tvGps.setVisibility(View.VISIBLE);
                    if (TextUtils.equals(getString(R.string.outdoor_cycling), sportName)) {
                        ivMap.setVisibility(View.VISIBLE);
                    } else {
                        ivMap.setVisibility(View.GONE);
                    }
                    tvSpeed.setText(getString(R.string.speed));
                } else {
                    // Any other sport shows just calories and heart rate.
                    tvDistance.setVisibility(View.INVISIBLE);
                    tvKilometre.setVisibility(View.INVISIBLE);
                    llStep.setVisibility(View.GONE);
                    llMatchSpeed.setVisibility(View.GONE);
                    llCalorie.setVisibility(View.VISIBLE);
                    llHeartRate.setVisibility(View.VISIBLE);
                    tvGps.setVisibility(View.GONE);
                    ivMap.setVisibility(View.GONE);
                    tvSpeed.setText(getString(R.string.pace));
                }

                // A name missing from the SportType map leaves sportTypeNumber unchanged.
                Integer sportType = SportType.getInstance().getSportMap().get(sportName);
                if (sportType != null) {
                    sportTypeNumber = sportType;
                }
            }
        }

        latLngList = new ArrayList<>();
        heartRateList = new ArrayList<>();
        heartRateTimeList = new ArrayList<>();
        // Requests a location fix every 2 seconds, delivered to onLocation.
        locationUtil = new LocationUtil();
        locationUtil.getLocationIntervalSeconds(this, 2);
        locationUtil.setLocationListener(this);
        // The start time and the timer both begin here, so the session clock counts from screen
        // setup.
        sportStartTime = System.currentTimeMillis();
        startTime(0);

        // Translates the app sport code into the code sent to the device; for example app code 10
        // becomes device code 12. Codes without a case leave sportType at 0.
        switch (sportTypeNumber) {
            case 10:
                sportType = 12;
                break;
            case 2:
                sportType = 1;
                break;
            case 6:
                sportType = 3;
                break;
            case 12:
                sportType = 19;
                break;
            case 4:
                sportType = 8;
                break;
            case 3:
                sportType = 2;
                break;
            case 7:
                sportType = 6;
                break;
            case 1:
                sportType = 9;
                break;
            case 5:
                sportType = 15;
                break;
            case 9:
                sportType = 11;
                break;
            case 8:
                sportType = 10;
                break;
            case 11:
                sportType = 17;
                break;
        }
        // 设置运动模式运动模式，是否是, 运动运种类
        device.setMultipleSportsModes(true, sportType);
    }

    /**
     * Builds the end-of-session dialog; under 100 distance units the stop notice gets an extra
     * line appended.
     */
    public void showChoiceDialog() {
        String title = "";
        String content;
        if (intervalDistance < 100) {
            content = getString(R.string.stop_sport_notice) + "\r\n" + getString(R.string.sportNoticeDes);
        } else {
            content = getResources().getString(R.string.stop_sport_notice);
        }
        new ChoiceDialog.Builder(this)
                .setTitle(title)
                .setCancel(getResources().getString(R.string.stop))
                .setDefine(getResources().getString(R.string.continue_sport))
                .setContent(content)
                .setListener(new ChoiceDialog.OnChoiceListener() {
                    @Override
                    public void onDefineClick() {
                        llPause.setVisibility(View.VISIBLE);
                        llGoOnAndStop.setVisibility(View.GONE);
                        isRunning = true;
                        // isContinue makes the next step reading only rebase, so the jump that
                        // built up while the dialog was open is not added.
                        isContinue = true;
                        startTime(currentSecond);
                    }

                    @Override
                    public void onCancelClick() {
                        isRunning = false;
                        isContinue = false;
                        if (locationUtil != null) {
                            locationUtil.stopLocation();
                        }
                        stopSport();
                        // Saving ends in onSaveSportDataSuccess or onSaveSportDataFail, which
                        // finish the screen, so finish is called here only for the branch that
                        // does not save.
                        if (intervalDistance >= 10) {
                            saveSportDataInDB();
                        } else {
                            finish();
                        }
                    }
                })
                .build()
                .show();
    }

    /**
     * 结束运动
     */
    private void stopSport() {
        // Queries the device's open sport state, then switches the multi-sport mode off for the
        // same device code used when starting.
        device.queryCurrentlySportOpened();
        device.setMultipleSportsModes(false, sportType);
    }

    /**
     * 将本次运动数据保存到本地
     */
    private void saveSportDataInDB() {
        // Collects the session totals into a record; empty lists are left unset rather than stored
        // empty.
        FreeFitSportRecord freeFitSportRecordDB = new FreeFitSportRecord();
        // Falls back to user id 1 and an empty device address when Hawk holds no value.
        long userId = Hawk.get("USER_ID", 1L);
        freeFitSportRecordDB.setUserId(userId);
        freeFitSportRecordDB.setDuringTime(currentSecond);
        freeFitSportRecordDB.setStartTime(sportStartTime);
        freeFitSportRecordDB.setSteps(intervalSteps);
        if (latLngList.size() > 0) {
            freeFitSportRecordDB.setLatLngList(latLngList);
        }
        if (heartRateList.size() > 0) {
            freeFitSportRecordDB.setHeartRateList(heartRateList);
        }
        if (heartRateTimeList.size() > 0) {
            freeFitSportRecordDB.setHeartRateTimeList(heartRateTimeList);
        }
        freeFitSportRecordDB.setDeviceMac(Hawk.get("DEVICE", ""));
        freeFitSportRecordDB.setSportType(sportTypeNumber);
        freeFitSportRecordDB.setCalories((int) intervalCalories);
        // Pace is saved as the text currently shown, such as 5'00'', a speed with its unit, or --
        // below 10 distance units.
        freeFitSportRecordDB.setPace(tvSteps2.getText().toString());
        // Year and month come from the start time in the device's default time zone;
        // Calendar.MONTH is zero-based, hence the plus one.
        Date date = new Date(sportStartTime);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        freeFitSportRecordDB.setYear(year);
        freeFitSportRecordDB.setMonth(month);
        Log.e(TAG, "保存运动数据运动时长" + getTimeStr(currentSecond) + "步数 :" + intervalSteps + " 公里数:" + String.format(Locale.ENGLISH, "%.2f", intervalDistance / 1000f));
        freeFitSportRecordDB.setDistance((int) intervalDistance);
        if (currentSecond > 0) {
            // Speed is distance times 36 over ten times the seconds, that is distance per second
            // times 3.6: 3000 units in 900 seconds gives 3000*36/9000 = 12.0. When no second has
            // elapsed the speed is left unset.
            freeFitSportRecordDB.setSpeed("" + intervalDistance * 36f / (currentSecond * 10));
        }
        // The presenter reports back through onSaveSportDataSuccess or onSaveSportDataFail.
        mPresenter.saveSportData(freeFitSportRecordDB);
        showToast(R.string.savingData);
    }

    /**
     * Registers for EventBus and attaches the pedometer step listener; onDestroy undoes both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mDataProcessing = DataProcessing.getInstance(getApplicationContext());
        mDataProcessing.setOnStepChangeListener(mOnStepChangeListener);
    }

    /**
     * Handles step updates from the pedometer SDK: each one is written to the steps table and
     * then, while running, folded into the session totals with the same delta logic as
     * onRealTimeSteps.
     */
    private StepChangeListener mOnStepChangeListener = new StepChangeListener() {
        @Override
        public void onStepChange(StepOneDayAllInfo stepOneDayAllInfo) {
            if (stepOneDayAllInfo != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Every update is stored as a type 2 steps row stamped with the current
                        // time before the isRunning check, so readings are kept even while paused;
                        // insertOrReplace overwrites a row with the same key.
                        AbstractDao<FreeFitStepsBean, Long> suggestDao = DBManager.INSTANCE.getMFreeFitStepsBeanManager().abstractDao();
                        long tampTimeMillis = System.currentTimeMillis();
                        String timeStr = DateUtils.formatTime(tampTimeMillis, "yyyy-MM-dd HH:mm:ss");
                        FreeFitStepsBean mFreeFitStepsBean = new FreeFitStepsBean();
                        stepOneDayAllInfo.getDistance();
                        stepOneDayAllInfo.getCalendar();
                        // Device distance is multiplied by 1000 and truncated to int; calories are
                        // truncated to int as well.
                        mFreeFitStepsBean.setDistance((int) (stepOneDayAllInfo.getDistance() * 1000));
                        mFreeFitStepsBean.setCalorie((int) stepOneDayAllInfo.getCalories());
                        mFreeFitStepsBean.setSteps(stepOneDayAllInfo.getStep());
                        mFreeFitStepsBean.setTimeInMillis(tampTimeMillis);
                        mFreeFitStepsBean.setTime(timeStr);
                        mFreeFitStepsBean.setType(2);
                        suggestDao.insertOrReplace(mFreeFitStepsBean);

                        // A paused reading returns before the baseline moves, so the gap is later
                        // absorbed by the rebase after resuming.
                        if (!isRunning) return;
                        currentSteps = mFreeFitStepsBean.getSteps();
                        currentDistance = mFreeFitStepsBean.getDistance();
                        currentCalories = mFreeFitStepsBean.getCalorie();
                        if (isFirstSteps) {
                            tvSteps.setText("0");
                            tvDistance.setText("0.00");
                            tvCalorie.setText("0" + getString(R.string.Kilocalorie));
                            isFirstSteps = false;
                        } else {
                            if (!isContinue) {
                                // Adds only the change since the previous reading: baseline 100
                                // and reading 130 add 30 steps.
                                intervalSteps += (currentSteps - lastSteps);
                                intervalDistance += (currentDistance - lastDistance);
                                intervalCalories += (currentCalories - lastCalories);
                                tvSteps.setText(String.valueOf(intervalSteps));
                                // Shows two decimals of distance/1000, multiplied by 0.621 in
                                // imperial mode: 2500 shows 2.50, or 1.55.
                                tvDistance.setText(IS_METRIC ? String.format(Locale.ENGLISH, "%.2f", intervalDistance / 1000f) : String.format(Locale.ENGLISH, "%.2f", (intervalDistance / 1000f) * 0.621));
                                tvCalorie.setText(intervalCalories + getString(R.string.Kilocalorie));
                                if (sportRunData != null) {
                                    sportRunData.onSteps(intervalSteps);
                                    double distance = intervalDistance / 1000d;
                                    // Unlike the on-screen text, the distance sent to the listener
                                    // is first passed through DataUtils.fixWeiDate with 2.
                                    sportRunData.onDistance(IS_METRIC ? String.format(Locale.ENGLISH, "%.2f", DataUtils.fixWeiDate(distance, 2)) : String.format(Locale.ENGLISH, "%.2f", DataUtils.fixWeiDate(distance * 0.621, 2)), IS_METRIC);
                                    sportRunData.onCalories(String.valueOf(intervalCalories));
                                    Integer sportType = SportType.getInstance().getSportMap().get(sportBean.getSportName());
                                    // Pace is forwarded as the text already on screen, together
                                    // with the app sport code, or 0 when the name is not in
                                    // SportType.
                                    sportRunData.onPace(tvSteps2.getText().toString(), IS_METRIC, sportType != null ? sportType : 0);
                                }
                            } else {
                                isContinue = false;
                            }
                        }
                        // The baseline advances on every counted reading, including the first one
                        // and the skipped one after resuming.
                        lastSteps = currentSteps;
                        lastDistance = currentDistance;
                        lastCalories = currentCalories;
                    }
                });
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        tvKilometre.setText(getString(IS_METRIC ? R.string.miles : R.string.mile));
    }

    /**
     * Tears down what setup started: location updates, the receiver reference, the timer, the step
     * listener and the EventBus registration.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationUtil != null)
            locationUtil.stopLocation();
        sportRunData = null;
        closeTimer();
        mDataProcessing.setOnStepChangeListener(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Routes clicks on the bar and control buttons; ids without a case are ignored.
     */
    @OnClick({R.id.rb_stop, R.id.rb_continue, R.id.ivMap, R.id.ivSportSetting, R.id.ivSportLock, 2131297017})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_continue: { // 继续运动
                // Restarts the timer from the saved second and marks the next step reading as the
                // one to rebase on.
                startTime(currentSecond);
                isContinue = true;
                isRunning = true;
                llGoOnAndStop.setVisibility(View.GONE);
                llPause.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.rb_stop: { // 暂停运动
                // Disposing the timer freezes currentSecond at the last tick, which is where the
                // next start resumes.
                closeTimer();
                isRunning = false;
                isContinue = false;
                llGoOnAndStop.setVisibility(View.VISIBLE);
                llPause.setVisibility(View.GONE);
                break;
            }
            case R.id.ivMap: { // 地图
                showMap();
                break;
            }
            case R.id.ivSportSetting: { // 设置
                SetMotionActivity.newInstance(this);
                break;
            }
            case R.id.ivSportLock: { // 锁定，显示滑动解锁
                // Hides the controls behind slide-to-unlock, so taps cannot pause or end the
                // session until it is unlocked.
                rlUnlockSport.setVisibility(View.VISIBLE);
                rlBottomControl.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * Slides the hidden map in and immediately pushes the current figures, so the receiver shows
     * them without waiting for the next update; steps are parsed back from the on-screen text.
     */
    private void showMap() {
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_up, R.anim.slide_exit_up).show(aMapFragment).commit();
        if (sportRunData != null) {
            sportRunData.onDistance(IS_METRIC ? String.format(Locale.ENGLISH, "%.2f", intervalDistance / 1000f) : String.format(Locale.ENGLISH, "%.2f", (intervalDistance / 1000f) * 0.621), IS_METRIC);
            sportRunData.onSteps(Integer.parseInt(tvSteps.getText().toString()));
            Integer sportType = SportType.getInstance().getSportMap().get(sportBean.getSportName());
            sportRunData.onPace(tvSteps2.getText().toString(), IS_METRIC, sportType != null ? sportType : 0);
            sportRunData.onCalories(tvCalorie.getText().toString());
        }

    }

    /**
     * Back never closes the screen directly: while running it only shows a toast, and once paused
     * it opens the stop dialog.
     */
    @Override
    public void onBackPressed() {
        if (isRunning) {
            showToast(R.string.please_stop_sport);
        } else {
            showChoiceDialog();
        }
    }

    /**
     * 开始计时，从 startSecond 秒起每秒更新一次
     *
     * @param startSecond
     */
    public void startTime(long startSecond) {
        // Emits 0, 1, 2 and so on with the first tick immediately, each offset by startSecond, so
        // resuming at 120 shows 120 at once and 121 a second later. Each call subscribes a new
        // timer and overwrites mDisposable.
        Observable.interval(0, 1, TimeUnit.SECONDS) // 1秒钟发送一次
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return startSecond + aLong;
                    }
                })
                .subscribeOn(Schedulers.io()) // 在子线程中执行 task的调度
                .observeOn(AndroidSchedulers.mainThread()) // 回调在主线程中更新ui
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mDisposable = disposable;
                    }

                    @Override
                    public void onNext(Long value) {
                        Log.d("Timer", "" + value);
                        currentSecond = value;
                        // Below 10 distance units neither pace nor speed is shown.
                        if (intervalDistance < 10) {
                            tvSteps2.setText("--");
                        } else {
                            // Seconds per 1000 distance units, truncated to int: 600 seconds over
                            // 2000 units gives 300.
                            int v = (int) (value / (intervalDistance / 1000d));
                            XLog.e("value =" + value);
                            XLog.e("value =" + intervalDistance);
                            if (TextUtils.equals(getString(R.string.outdoor_cycling), sportBean.getSportName()) ||
                                    TextUtils.equals(getString(R.string.indoor_cycling), sportBean.getSportName())) {
                                // 公里小时
                                if (IS_METRIC) {
                                    // Uses the same speed formula as the saved record, passed
                                    // through DataUtils.fixWeiDate with 1; imperial mode
                                    // multiplies by 0.62 and labels the value mi/h.
                                    tvSteps2.setText(DataUtils.fixWeiDate(intervalDistance * 36f / (currentSecond * 10), 1) + "km/h");
                                } else {
                                    tvSteps2.setText(DataUtils.fixWeiDate(intervalDistance * 36f / (currentSecond * 10) * 0.62, 1) + "mi/h");
                                }
                            } else {
                                // Splits seconds per 1000 units into minutes and zero-padded
                                // seconds: 300 shows 5'00'' and 75 shows 1'15''.
                                int second = v % 60;
                                int min = v / 60;
                                String strS;
                                if (second >= 10) {
                                    strS = "" + second;
                                } else {
                                    strS = "0" + second;
                                }
                                tvSteps2.setText(String.valueOf(min) + "'" + strS + "''");
                            }
                        }

                        tvDuring.setText(getTimeStr(value));
                        if (sportRunData != null) {
                            sportRunData.onTime(getTimeStr(value));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {
                        // Observable.interval does not complete by itself, so this runs only if
                        // the stream is ended some other way.
                        closeTimer();
                    }
                });
    }

    /**
     * Disposing an already disposed subscription has no effect in RxJava, so pausing and onDestroy
     * can both call this.
     */
    public void closeTimer() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * 工具方法
     * 将秒转换为 00:00:00格式
     */
    private String getTimeStr(long seconds) {
        long s;
        long min;
        long hour;
        // Hours are not wrapped at 24 or capped at two digits: 3725 seconds gives 01:02:05, and
        // 360000 seconds gives 100:00:00.
        s = seconds % 60;
        min = seconds / 60;
        String ss = String.valueOf(min % 60);
        if (min % 60 < 10) {
            ss = "0" + ss;
        }
        hour = min / 60;
        String hh = String.valueOf(hour);
        if (hour < 10) {
            hh = "0" + hh;
        }
        String sss = String.valueOf(s);
        if (s < 10) {
            sss = "0" + sss;
        }
        String time = hh + ":" + ss + ":" + sss;
        return time;
    }

    /**
     * 监听实时步数数据
     *
     * @param realTimeSteps
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRealTimeSteps(EventManager.RealTimeSteps realTimeSteps) {
        // Applies the same delta logic as the SDK step listener, but fed by EventBus on the main
        // thread; while paused, readings are dropped before the baseline moves.
        if (!isRunning) return;
        FreeFitStepsBean freeFitStepsBean = realTimeSteps.getFreeFitStepsBean();
        currentSteps = freeFitStepsBean.getSteps();
        currentDistance = freeFitStepsBean.getDistance();
        currentCalories = freeFitStepsBean.getCalorie();
        if (isFirstSteps) {
            tvSteps.setText("0");
            tvDistance.setText("0.00");
            tvCalorie.setText("0" + getString(R.string.Kilocalorie));
            isFirstSteps = false;
        } else {
            if (!isContinue) {
                intervalSteps += (currentSteps - lastSteps);
                intervalDistance += (currentDistance - lastDistance);
                intervalCalories += (currentCalories - lastCalories);
                tvSteps.setText(String.valueOf(intervalSteps));
                tvDistance.setText(IS_METRIC ? String.format(Locale.ENGLISH, "%.2f", intervalDistance / 1000f) : String.format(Locale.ENGLISH, "%.2f", (intervalDistance / 1000f) * 0.621));
                tvCalorie.setText(intervalCalories + getString(R.string.Kilocalorie));
                if (sportRunData != null) {
                    sportRunData.onSteps(intervalSteps);
                    sportRunData.onDistance(IS_METRIC ? String.format(Locale.ENGLISH, "%.2f", intervalDistance / 1000f) : String.format(Locale.ENGLISH, "%.2f", (intervalDistance / 1000f) * 0.621), IS_METRIC);
                    sportRunData.onCalories(String.valueOf(intervalCalories));
                    Integer sportType = SportType.getInstance().getSportMap().get(sportBean.getSportName());
                    sportRunData.onPace(tvSteps2.getText().toString(), IS_METRIC, sportType != null ? sportType : 0);
                }
            } else {
                isContinue = false;
            }
        }
        lastSteps = currentSteps;
        lastDistance = currentDistance;
        lastCalories = currentCalories;
    }

    /**
     * 监听实时运动数据
     *
     * @param onRealTimeSport
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRealTimeSport(EventManager.OnRealTimeSport onRealTimeSport) {
        FreeFitSportBean freeFitSportBean = onRealTimeSport.getFreeFitSportBean();
        int heartRate = freeFitSportBean.getHeartRate();
        int steps = freeFitSportBean.getSteps();
    }

    /**
     * 监听实时心率数据
     *
     * @param realTimeHeartRateData
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRealTimeHeartRateData(EventManager.RealTimeHeartRateData realTimeHeartRateData) {
        // Heart rate is recorded whether or not the session is paused, since isRunning is not
        // checked; each value goes in as text with its millisecond timestamp into two parallel
        // lists of equal length.
        heartRate = realTimeHeartRateData.getRealTimeHeartRate().getHeartRate();
        tvHeartRate.setText(String.valueOf(heartRate) + "bpm");
        heartRateList.add(String.valueOf(heartRate));
        heartRateTimeList.add(Calendar.getInstance().getTimeInMillis() + "");
        sumHeartRate += heartRate;
        heartRateCount++;
        if (sportRunData != null) {
            sportRunData.onHeartRate(heartRate);
        }
    }

    @Override
    public void onLocation(AMapLocation location) {
        // Only fixes with error code 0 are kept; any other fix is dropped without notice.
        if (location != null && location.getErrorCode() == 0) {
            double lat = location.getLatitude();
            double lng = location.getLongitude();
            LatLng latLng = new LatLng(lat, lng);
            latLngList.add(latLng);
            Log.e(TAG, "运动定位： 经度:" + lng + "   纬度:" + lat);
            if (sportRunData != null) {
                // Passes the whole accumulated list each time, not just the new point.
                sportRunData.onPointList(latLngList);
            }
            XLog.e("信号强度：" + location.getGpsAccuracyStatus());
        }
    }

    /**
     * finish runs even when isSuccess is false; only the toast is skipped.
     */
    @Override
    public void onSaveSportDataSuccess(Boolean isSuccess) {
        if (isSuccess) {
            Log.e(TAG, "onSaveSportDataSuccess");
            showToast(R.string.saveDataSuccess);
        }
        finish();
    }

    /**
     * Failure also closes the screen, so the session is not saved again from here.
     */
    @Override
    public void onSaveSportDataFail(Throwable throwable) {
        Log.e(TAG, "onSaveSportDataFail");
        showToast(R.string.saveDataFail);
        finish();
    }

    /**
     * Only the result code is checked: any activity started from here that returns 99 opens the
     * stop dialog, whatever its request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 结果码 99 时弹出结束运动对话框
        if (resultCode == 99) {
            showChoiceDialog();
        }
    }


}
