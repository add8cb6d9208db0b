/*
 * Shows one day's sleep for the wearable. A month calendar picks the day, and a query goes both to
 * the FreeFitDevice stored in Hawk and to TodaySleepPresenter; the presenter answers through
 * onDaySleepData or onDaySleepDataFail. On success, showTodaySleepData sums segment minutes by
 * type into the text fields and three progress bars, then showChartData draws one bar per segment.
 * curSelectedYear and curSelectedMonth are shared by the calendar listeners and the month title.
 * setCharView configures the chart once before any data arrives, and initData begins with a query
 * for the current time.
 */
package com.veldavio.aiwear.bracelet.module.record;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.device.FreeFitDevice;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSleepBean;
import com.veldavio.aiwear.bracelet.event.EventManager;
import com.veldavio.aiwear.bracelet.module.record.presenter.TodaySleepPresenter;
import com.veldavio.aiwear.bracelet.module.record.view.TodaySleepView;
import com.veldavio.aiwear.bracelet.utils.DateUtils;
import com.veldavio.aiwear.bracelet.utils.Utils;
import com.veldavio.aiwear.bracelet.widget.progress.HorizontalProgressView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 睡眠页面
 */
public class TodaySleepActivity extends BaseActivity<TodaySleepView, TodaySleepPresenter> implements TodaySleepView {

    /**
     * Each field is filled by TodaySleepActivity_ViewBinding from the resource id in its
     * annotation and set to null again on unbind.
     */
    @BindView(R.id.hpv_deep_sleep)
    HorizontalProgressView hpvDeepSleep;
    @BindView(R.id.tv_light_sleep)
    TextView tvLightSleep;
    @BindView(R.id.tv_start_time_sleep)
    TextView tvStartTimeSleep;
    @BindView(R.id.tv_end_time_sleep)
    TextView tvEndTimeSleep;
    /**
     * This field is bound to id tvLightSleep, not tv_light_sleep; it is the one showTodaySleepData
     * writes light-sleep minutes into.
     */
    @BindView(R.id.tvLightSleep)//浅睡
    TextView tvLightSleepText;
    @BindView(R.id.hpv_light_sleep)
    HorizontalProgressView hpvLightSleep;
    @BindView(R.id.tvWakeTime)
    TextView tvWakeTime;
    @BindView(R.id.hpv_sober)
    HorizontalProgressView hpvSober;
    @BindView(R.id.toolbar)
    androidx.appcompat.widget.Toolbar toolbar;

    @BindView(R.id.chart_tip)
    LinearLayout chartTip;
    @BindView(R.id.chart)
    BarChart chart;
    @BindView(R.id.guideline1)
    Guideline guideline1;
    @BindView(R.id.guideline2)
    Guideline guideline2;
    @BindView(R.id.tv_total_sleep_time)
    TextView tvTotalSleepTime;
    @BindView(R.id.tv_effective_sleep_duration)
    TextView tvEffectiveSleepDuration;
    @BindView(R.id.tv_sleep_quality)
    TextView tvSleepQuality;
    @BindView(R.id.tv_deep_sleep)
    TextView tvDeepSleep;
    /**
     * Bound to id tvDeepSleep, not tv_deep_sleep; showTodaySleepData writes deep-sleep minutes
     * here.
     */
    @BindView(R.id.tvDeepSleep)
    TextView tvDeepSleepText;
    @BindView(R.id.guideline3)
    Guideline guideline3;
    @BindView(R.id.guideline4)
    Guideline guideline4;
    @BindView(R.id.tv_sober)
    TextView tvSober;
    @BindView(R.id.guideline5)
    Guideline guideline5;
    @BindView(R.id.tvTotalSleepTimeText)
    TextView tvTotalSleepTimeText;
    @BindView(R.id.tvValidSleepTIme)
    TextView tvValidSleepTIme;
    @BindView(R.id.tvSleepQualityText)
    TextView tvSleepQualityText;
    @BindView(R.id.flSelectLastMonth)
    FrameLayout flSelectLastMonth;
    @BindView(R.id.tvCurSelectedMonth)
    TextView tvCurSelectedMonth;
    @BindView(R.id.flSelectNextMonth)
    FrameLayout flSelectNextMonth;
    @BindView(R.id.calendarView)
    CalendarView calendarView;

    /**
     * Read from Hawk under key freeFitDevice in initData; stays null when nothing is stored, and
     * then only the presenter is queried.
     */
    private FreeFitDevice device;
    /**
     * Year and 1-based month shown in tvCurSelectedMonth; they stay 0 until initData fills them
     * from the system clock, then follow calendar month changes and date selections.
     */
    private int curSelectedYear = 0;
    private int curSelectedMonth = 0;
    private int maxQueryTimes = 4;
    private int currentTimes = 0;


    /**
     * Passes no extras, so the screen's first query is always for the current time.
     */
    public static void newInstance(Activity activity) {
        Intent intent = new Intent(activity, TodaySleepActivity.class);
        activity.startActivity(intent);
    }


    @Override
    public TodaySleepPresenter createPresenter() {
        return new TodaySleepPresenter();
    }


    @Override
    public void initView() {

        // Applies immersive status-bar styling; titleBarMarginTop offsets the toolbar so it sits
        // below the status bar.
        mImmersionBar
                .keyboardEnable(true)
                .titleBarMarginTop(R.id.toolbar)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.color_blue_dark)
                .init();


        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        // The title is cleared so the action bar shows none, and the back icon just finishes the
        // activity.
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.mipmap.white_back));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        chart = findViewById(R.id.chart);//绘制图表
        // Chart styling is applied once here, so the later setData calls in showChartData only
        // supply data.
        setCharView();

        //上个月按钮
        flSelectLastMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Paging the calendar refreshes the month title through the month-change listener
                // below.
                calendarView.scrollToPre();
            }
        });

        //下个月按钮
        flSelectNextMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollToNext();
            }
        });


        //月份改变的回调
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // The calendar view reports 1-based months, matching curSelectedMonth.
                curSelectedYear = year;
                curSelectedMonth = month;
                updateCalendarMonthTitle();
            }
        });

        calendarView.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Calendar calendar, boolean isClick) {
                int year = calendar.getYear();
                curSelectedYear = year;
                int month = calendar.getMonth();
                curSelectedMonth = month;

                int day = calendar.getDay();
                String monthStr = "";
                // Month and day are zero-padded so DateUtils.toTimeInMillisForDay gets a
                // yyyy/MM/dd string; month 3 and day 12 yield "<year>/03/12".
                if (month < 10) {
                    monthStr = "0" + month;
                } else {
                    monthStr = month + "";
                }

                String dayStr = "";
                if (day < 10) {
                    dayStr = "0" + day;
                } else {
                    dayStr = day + "";
                }
                String time = year + "/" + monthStr + "/" + dayStr;
                // The day's millisecond value becomes the request time for both the device and the
                // presenter.
                long l = DateUtils.toTimeInMillisForDay(time);
                queryDataFromDB(l);
            }
        });
    }

    private void setCharView() {
        chart.setDrawGridBackground(false);//不绘制表格背景
        chart.setDrawBarShadow(false);
        chart.setDrawBorders(false);
        // Y scaling is disabled so a pinch only stretches the time axis, and both y axes are
        // hidden below, so bars show without a value scale.
        chart.setScaleYEnabled(false);
        chart.setNoDataText(getResources().getString(R.string.no_data));
        chart.setNoDataTextColor(getResources().getColor(R.color.deep));
        Description description = chart.getDescription();
        description.setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        // Granularity 1 keeps x labels on whole indices, which the x formatter in showChartData
        // turns back into list positions.
        xAxis.setGranularity(1f);//每个粒度1
        xAxis.setDrawGridLines(false);//去除x轴网格线
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.WHITE);


        //不显示右侧y轴和左侧y轴
        YAxis yAxisRight = chart.getAxisRight();
        yAxisRight.setDrawLabels(false);
        yAxisRight.setEnabled(false);

        YAxis yAxisLeft = chart.getAxisLeft();
        yAxisLeft.setDrawLabels(false);
        yAxisLeft.setEnabled(false);

        // The legend shows one circle per data set, top-centre in white, using the labels given in
        // showChartData.
        Legend legend = chart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setTextColor(Color.WHITE);
        legend.setForm(Legend.LegendForm.CIRCLE);

    }


    @Override
    public void initData() {

        // Calendar.MONTH is zero-based, so one is added to match the calendar view's 1-based
        // months; MONTH 0 displays as "<year>.01".
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        curSelectedYear = calendar.get(java.util.Calendar.YEAR);
        curSelectedMonth = calendar.get(java.util.Calendar.MONTH) + 1;
        updateCalendarMonthTitle();

        //设备名字
        String accountDeviceName = Hawk.get("DEVICE");
        // The device is read once here for the startup request.
        device = Hawk.get("freeFitDevice");
        if (device != null) {
            device.querySleepData(System.currentTimeMillis());
        }
        // Zero asks queryDataFromDB for the current time, loading today's data before any date is
        // picked.
        queryDataFromDB(0);

    }

    private void updateCalendarMonthTitle() {
        String monthStr = "";
        // Formats the title as year.MM; month 9 gives "<year>.09".
        if (curSelectedMonth < 10) {
            monthStr = "0" + curSelectedMonth;
        } else {
            monthStr = curSelectedMonth + "";
        }
        tvCurSelectedMonth.setText(curSelectedYear + "." + monthStr);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and unregistered in onDestroy, so the subscription lasts
        // exactly as long as the activity. EventBus requires at least one @Subscribe method on a
        // registered object, and the SleepDataOver handler supplies it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRealTimeHeartRateData(EventManager.SleepDataOver message) {
    }

    /**
     * 从数据库查询数据
     */
    private void queryDataFromDB(long reqeustTime) {
        String accountDeviceName = Hawk.get("DEVICE");
        // Reads the device from Hawk on each call rather than using the field, so a device stored
        // after initData is still picked up.
        FreeFitDevice device = Hawk.get("freeFitDevice");

        if (device != null) {
            // A request time of 0 stands for now; any other value is the day's timestamp from the
            // date listener. The device call's result is not used here; what is displayed arrives
            // through onDaySleepData or onDaySleepDataFail.
            if (reqeustTime == 0) {
                device.querySleepData(System.currentTimeMillis());
            } else {
                device.querySleepData(reqeustTime);
            }
        }

        if (reqeustTime == 0) {
            mPresenter.queryDaySleep(System.currentTimeMillis());
        } else {
            mPresenter.queryDaySleep(reqeustTime);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sta_sleep_record, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Opens RecordSleepActivity; the super call still runs for this and every other item.
            case R.id.sleep_record:
                RecordSleepActivity.newInstance(this);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("onResume", "onResume");
    }

    private void showTodaySleepData(List<FreeFitSleepBean> freeFitSleepBeans) {

        Log.e("showTodaySleepData", freeFitSleepBeans.toString());

        // Segment minutes are summed per type: type 1 into deep, 2 into light, 3 into awake. Any
        // other type is skipped and counts toward no total.
        int deepSleepTime = 0;
        int lightSleepTime = 0;
        int awakeTime = 0;
        for (FreeFitSleepBean freeFitSleepBean : freeFitSleepBeans) {
            int sleepType = freeFitSleepBean.getSleepType();
            int sleepTime = freeFitSleepBean.getSleepTime();
            if (sleepType == 1) {
                deepSleepTime += sleepTime;
            } else if (sleepType == 2) {
                lightSleepTime += sleepTime;
            } else if (sleepType == 3) {
                awakeTime += sleepTime;
            }
        }
        // Effective sleep excludes awake minutes, while the total includes them; deep 120, light
        // 240 and awake 40 give 360 effective and 400 total.
        int sleepTime = deepSleepTime + lightSleepTime;
        int allTime = sleepTime + awakeTime;

        // Converting to double makes the divisions below fractional rather than integer.
        double allTimeFloat = allTime * 1.0;

        // Start is the first segment's start. End is the last segment's start plus its minutes
        // times 60,000, which assumes the list is in time order; a last segment starting at T and
        // lasting 30 minutes ends at T + 1,800,000 ms.
        tvStartTimeSleep.setText(DateUtils.getHourAndMinutes(freeFitSleepBeans.get(0).getStartTimeMillis()));
        tvEndTimeSleep.setText(DateUtils.getHourAndMinutes(freeFitSleepBeans.get(freeFitSleepBeans.size() - 1).getStartTimeMillis() + freeFitSleepBeans.get(freeFitSleepBeans.size() - 1).getSleepTime() * 60 * 1000));
        tvLightSleepText.setText(Utils.formatMinute(lightSleepTime));
        tvDeepSleepText.setText(Utils.formatMinute(deepSleepTime));
        tvWakeTime.setText(Utils.formatMinute(awakeTime));
        tvTotalSleepTime.setText(Utils.formatMinute(allTime));
        tvEffectiveSleepDuration.setText(Utils.formatMinute(sleepTime));
        //计算额百分比

        double deepSleepRate = deepSleepTime / allTimeFloat * 100;
        double lightSleepRate = lightSleepTime / allTimeFloat * 100;
        double awakeTimeRate = awakeTime / allTimeFloat * 100;
        // Each rate is a percentage of the total; with 120, 240 and 40 of 400, the bars get 30, 60
        // and 10.
        hpvDeepSleep.setEndProgress((float) (deepSleepRate));
        hpvLightSleep.setEndProgress((float) (lightSleepRate));
        hpvSober.setEndProgress((float) (awakeTimeRate));
        // The chart is drawn last, from the same list.
        showChartData(freeFitSleepBeans);
    }

    /**
     * 数据显示在上边
     *
     * @param freeFitSleepBeans
     */
    private void showChartData(List<FreeFitSleepBean> freeFitSleepBeans) {
        // Each bar's x is the segment's list index, so bars keep the list's order and each index
        // holds exactly one bar across the three sets.
        ArrayList<BarEntry> values1 = new ArrayList<>();//深睡数据
        ArrayList<BarEntry> values2 = new ArrayList<>();//浅睡数据
        ArrayList<BarEntry> values3 = new ArrayList<>();//醒着数据

        for (int i = 0; i < freeFitSleepBeans.size(); i++) {
            FreeFitSleepBean freeFitSleepBean = freeFitSleepBeans.get(i);
            int sleepType = freeFitSleepBean.getSleepType();
            int sleepTime = freeFitSleepBean.getSleepTime();
            if (sleepType == 1) {
                values1.add(new BarEntry(i, sleepTime));
            } else if (sleepType == 2) {
                values2.add(new BarEntry(i, sleepTime));
            } else if (sleepType == 3) {
                values3.add(new BarEntry(i, sleepTime));
            }
        }

        // The string-resource labels become the legend entries, and the colours set below tell the
        // three sets apart.
        BarDataSet set1 = new BarDataSet(values1, getResources().getString(R.string.deep_sleep));
        BarDataSet set2 = new BarDataSet(values2, getResources().getString(R.string.light_sleep));
        BarDataSet set3 = new BarDataSet(values3, getResources().getString(R.string.awake));

        set1.setColor(Color.parseColor("#FF3C338E"));
        setBarChartValue(set1);
        set2.setColor(Color.parseColor("#FF6DE3BC"));
        setBarChartValue(set2);
        set3.setColor(Color.parseColor("#FF4B94FF"));
        setBarChartValue(set3);

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        dataSets.add(set2);
        dataSets.add(set3);

        BarData data = new BarData(dataSets);
        // A bar width of 0.1 x units leaves wide gaps, since each index carries a single bar
        // rather than a group.
        data.setBarWidth(0.1f);
        chart.setData(data);

        BarData barData = chart.getBarData();
        // A formatter set on BarData applies to every data set and replaces the per-set ones from
        // setBarChartValue. Both print values truncated to int, so 45.0 shows "45".
        barData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int)value);
            }

            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return super.getAxisLabel(value, axis);
            }
        });

        XAxis xAxis = chart.getXAxis();
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Casts the axis value to an index into the captured list, then labels it with
                // that segment's local start hour and minute joined without padding; hour 23 and
                // minute 5 give "23:5".
                FreeFitSleepBean freeFitSleepBean = freeFitSleepBeans.get((int) value);
                Long startTimeMillis = freeFitSleepBean.getStartTimeMillis();
                java.util.Calendar calendar1 = java.util.Calendar.getInstance();
                calendar1.setTimeInMillis(startTimeMillis);
                int hours = calendar1.get(java.util.Calendar.HOUR_OF_DAY);
                int minutes = calendar1.get(java.util.Calendar.MINUTE);
                return hours+":"+minutes;
            }
        });

        barData.setValueTextColor(Color.WHITE);
        // fitBars pads the x range so the edge bars are not cut off, and invalidate redraws with
        // the new data.
        chart.setFitBars(true);
        chart.invalidate();
    }

    private void setBarChartValue(BarDataSet set1) {
        // Per-set formatter that truncates bar values to whole numbers; 30.0 prints "30".
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int)value);
            }
        });
    }

    @Override
    public void onDaySleepData(List<FreeFitSleepBean> freeFitSleepBeans) {
        // showTodaySleepData reads the list's first and last elements, so this path expects at
        // least one segment.
        showTodaySleepData(freeFitSleepBeans);
    }

    @Override
    public void onDaySleepDataFail(Throwable e) {
        Log.e("onDaySleepDataFail", String.valueOf(e));
        // Every value is reset to a placeholder and every bar to zero progress; chart.clear()
        // makes the chart show the no-data text set in setCharView.
        tvStartTimeSleep.setText("--:--");
        tvEndTimeSleep.setText("--:--");
        tvLightSleepText.setText("-");
        tvDeepSleepText.setText("-");
        tvWakeTime.setText("-");
        tvTotalSleepTime.setText("-");
        tvEffectiveSleepDuration.setText("-");
        hpvDeepSleep.setEndProgress(0f);
        hpvLightSleep.setEndProgress(0f);
        hpvSober.setEndProgress(0f);
        chart.clear();
    }

    @Override
    public int getContentViewId() {
        // The layout whose ids TodaySleepActivity_ViewBinding looks up.
        return R.layout.activity_today_sleep;
    }

}
