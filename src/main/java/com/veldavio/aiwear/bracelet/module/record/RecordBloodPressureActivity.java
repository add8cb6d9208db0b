/*
 * Shows a blood pressure history screen with Today, Week and Month tabs, a bar chart and two
 * average readouts. initData asks the presenter for all three ranges at once, and the onTodayData,
 * onWeekDataSuccess and onMonthDataSuccess callbacks store the raw readings. The week and month
 * callbacks also build per-day averaged lists for the chart. When a tab is selected, its raw list
 * drives the averages and its fragment, and its list (averaged per day for week and month) drives
 * the chart. Views looked up in initView must exist before any presenter callback arrives, because
 * every callback writes to them.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.adapter.FixPagerAdapter;
import com.veldavio.aiwear.bracelet.base.constant.Constants;
import com.veldavio.aiwear.bracelet.base.mvp.ChartActivity;
import com.veldavio.aiwear.bracelet.base.mvp.rx.RxFragment;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitBloodPressure;
import com.veldavio.aiwear.bracelet.module.record.fragmnet.RecordBloodPressureFragment;
import com.veldavio.aiwear.bracelet.module.record.presenter.RecordBloodPressurePresenter;
import com.veldavio.aiwear.bracelet.module.record.view.RecordBloodPressureView;
import com.veldavio.aiwear.bracelet.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordBloodPressureActivity extends ChartActivity<RecordBloodPressureView,RecordBloodPressurePresenter> implements RecordBloodPressureView {

    /**
     * Tab positions: 0 today, 1 week, 2 month. These match the switch cases in onPageSelected and
     * the fragment keys in mFragments.
     */
    public static final int TYPE_MONTH = 2;
    public static final int TYPE_TODAY = 0;
    public static final int TYPE_WEEK = 1;

    /**
     * Starts the screen from the given activity with an intent that carries no extras.
     */
    public static void newInstance(Activity act){
        Intent intent =new Intent(act,RecordBloodPressureActivity.class);
        act.startActivity(intent);
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.chart)
    BarChart chart;
    @BindView(R.id.guideline1)
    Guideline guideline1;
    @BindView(R.id.tvAvgLowPressure)
    TextView tvAvgLowPressure;
    @BindView(R.id.tvHighPressure)
    TextView tvHighPressure;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.main_viewpager)
    ViewPager mainViewpager;

    /**
     * Raw readings as last delivered by the presenter. Each callback clears its list before
     * refilling it, so a repeated delivery replaces the old readings instead of adding to them.
     */
    private List<FreeFitBloodPressure> todayList = new ArrayList<>();
    private List<FreeFitBloodPressure> weekList = new ArrayList<>();
    private List<FreeFitBloodPressure> monthList = new ArrayList<>();
    /**
     * One entry per calendar day, built in onWeekDataSuccess and onMonthDataSuccess. Each entry
     * holds the truncated average of that day's readings, or 0/0 when the day has none.
     */
    private List<FreeFitBloodPressure> transformWeekList = new ArrayList<>();
    private List<FreeFitBloodPressure> transformMonthList = new ArrayList<>();

    /**
     * Pager found in initView. The rest of the class drives tabs, page changes and visibility
     * through this field rather than the bound mainViewpager.
     */
    private ViewPager mainViewPager;
    private TextView tvShowRangeDate;
    private ConstraintLayout clMidHeartRate;
    private LinearLayout llSportRecordBlank;
    /**
     * Header label texts, fixed when initView runs: today's date, then this week's and this
     * month's ranges. onPageSelected shows the one that matches the tab.
     */
    private String todayString;
    private String dayOfWeekRangeFromLong, dayOfMonthRangeFromLong;


    @Override
    public RecordBloodPressurePresenter createPresenter() {
        return new RecordBloodPressurePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects the @BindView fields from the activity's window.
        ButterKnife.bind(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_record_blood_pressure;
    }

    @Override
    public void initView() {
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(view -> finish());
        tabLayout = findViewById(R.id.tab_layout);
        mainViewPager = findViewById(R.id.main_viewpager);
        tvShowRangeDate = findViewById(R.id.tvShowRangeDate);
        clMidHeartRate = findViewById(R.id.clMidHeartRate);
        llSportRecordBlank = findViewById(R.id.llSportRecordBlank);

        clMidHeartRate.setVisibility(View.GONE);
        // The pager and tabs are set up here, before the chart is configured. Each field it uses
        // must already be assigned a few lines above.
        initViewPagerFragment();
        chart = findViewById(R.id.chart);
        setChart();

        long time = System.currentTimeMillis();
        dayOfWeekRangeFromLong = DateUtils.getDayOfWeekRangeFromLong(time);
        dayOfMonthRangeFromLong = DateUtils.getDayOfMonthRangeFromLong(time);
        // Builds a pattern such as MM<month>dd<day>, using the localized month and day words from
        // resources, so the today label reads month number, word, day number, word.
        todayString = DateUtils.formatTime(time, "MM" + this.getResources().getString(R.string.month) + "dd" +this.getResources().getString(R.string.day));
        tvShowRangeDate.setText(todayString);

    }


    /**
     * Sets up chart behaviour once: horizontal zoom and drag only, no description or grid, a
     * localized empty-data message, and a left axis that starts at zero. Data is attached later by
     * setChartData.
     */
    private void setChart() {

        chart.setExtraOffsets(0, 30, 0, 40);
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setDrawBorders(false);

        //隐藏y轴的缩放
        chart.setScaleYEnabled(false);
        chart.setScaleXEnabled(true);

        chart.setDragEnabled(true);// 是否可以拖动
        Description description = chart.getDescription();
        // 不显示描述文字
        description.setEnabled(false);

        // 设置显示无数据
        chart.setNoDataText(this.getResources().getString(R.string.no_data));
        chart.setNoDataTextColor(this.getResources().getColor(R.color.deep));

        //设置屏幕最大能够显示的柱子的数量,超过这个数就可以滑动
        chart.setVisibleXRangeMaximum(7);

        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.BLACK);
        // A granularity of 1 keeps one x label per integer index, which matches the BarEntry x
        // positions 0..n-1 used in setChartData.
        xAxis.setGranularity(1.0f);

        YAxis axisRight = chart.getAxisRight();
        //隐藏y轴右边上的值
        axisRight.setDrawLabels(false);
        axisRight.setEnabled(false);

        YAxis yAxis = chart.getAxisLeft();
        yAxis.setSpaceTop(15f);//设置标签在最顶部时距离顶部的距离
        yAxis.setDrawLabels(true);//显示y轴上的值
        yAxis.setEnabled(true);
        yAxis.setAxisMinimum(0f);
        yAxis.setDrawAxisLine(false);

        /* 设置图例的位置 */
        Legend legend = chart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setTextColor(Color.DKGRAY);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setEnabled(true);
    }

    @Override
    protected void initChartData() {

    }

    @Override
    protected int getYCount() {
        return 4;
    }

    @Override
    protected float getYOffset() {
        return -18f;
    }

    @Override
    protected ValueFormatter getYValueFormatter() {
        return new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The cast applies to value before the multiply, so the fraction is dropped first.
                // For example, 2.7 becomes 2, shown as "100".
                return String.valueOf((int)value * 50);
            }
        };
    }

    @Override
    public void initData() {
        // All three queries use the same instant, so the today, week and month ranges are computed
        // from one clock reading.
        long currentTime = System.currentTimeMillis();
        mPresenter.queryTodayData(currentTime);
        mPresenter.queryWeekData(currentTime);
        mPresenter.queryMonthData(currentTime);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sta_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.share) {
            // The share item only shows a toast. The event is then passed on to the superclass.
            showToast("onOptionsItemSelected");
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fragment cache keyed by tab index. createFragment fills it, and onTodayData reads the today
     * fragment from it.
     */
    private Map<Integer, RxFragment> mFragments = new HashMap<>();

    /**
     * Creates one fragment per entry of Constants.RECORD_DAY_WEEK_MONTH, which also supplies the
     * tab titles. It attaches them to the pager and keeps the header, chart, averages and fragment
     * in step with the selected page.
     */
    private void initViewPagerFragment() {
        FixPagerAdapter adapter = new FixPagerAdapter(getSupportFragmentManager());
        List fragments = new ArrayList<>();
        for(int i =0;i<Constants.RECORD_DAY_WEEK_MONTH.length; i++) {
            fragments.add(createFragment(i));
        }
        adapter.setTitles(Constants.RECORD_DAY_WEEK_MONTH);
        adapter.setFragments(fragments);

        mainViewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(mainViewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);//设置tab模式为固定

        mainViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {

                // Each case shows its range label and refreshes the chart and averages from the
                // data the callbacks have stored so far. If a query has not returned yet, the
                // chart is cleared and the averages show "-".
                switch (position) {
                    case 0:
                        tvShowRangeDate.setText(todayString);
                        setTodayViewData(todayList);
                        break;
                    case 1:
                        tvShowRangeDate.setText(dayOfWeekRangeFromLong);
                        setWeekViewData(weekList);
                        break;
                    case 2:
                        tvShowRangeDate.setText(dayOfMonthRangeFromLong);
                        setMonthViewData(monthList);
                        break;
                }
                // The cast requires every page to be a RecordBloodPressureFragment. The fragment
                // receives the raw readings, not the per-day averages used by the chart.
                RecordBloodPressureFragment fragment = (RecordBloodPressureFragment) fragments.get(position);
                if(position == 0)
                    fragment.setViewData(todayList, 0);
                else if(position == 1)
                    fragment.setViewData(weekList, 1);
                else if(position == 2)
                    fragment.setViewData(monthList, 2);
            }
        });
    }

    /**
     * The chart uses the per-day transformMonthList, while the averages use every raw reading in
     * list. Averages use integer division, so readings of 80 and 85 give 165 / 2 = 82.
     */
    private void setMonthViewData(List<FreeFitBloodPressure> list) {
        //设置柱状图数据
        setChartData(transformMonthList, 2);

        if (list.size() == 0) {
            tvAvgLowPressure.setText("-");
            tvHighPressure.setText("-");
        } else {
            int systolicSum = 0;//收缩压
            int diastolicSum = 0;//舒张压
            for (FreeFitBloodPressure freeFitBloodPressure : list) {
                systolicSum += freeFitBloodPressure.getSystolicPressure();
                diastolicSum += freeFitBloodPressure.getDiastolicPressure();
            }

            tvAvgLowPressure.setText( String.valueOf( diastolicSum / list.size()));
            tvHighPressure.setText(String.valueOf(systolicSum / list.size()));
        }
    }

    /**
     * Same as setMonthViewData but for the week: it charts the seven per-day averages and computes
     * truncated averages from the raw week readings.
     */
    private void setWeekViewData(List<FreeFitBloodPressure> list) {
        setChartData(transformWeekList, 1);

        if (list.size() == 0) {
            tvAvgLowPressure.setText("-");
            tvHighPressure.setText("-");
        } else {
            int systolicSum = 0;//收缩压
            int diastolicSum = 0;//舒张压
            for (FreeFitBloodPressure freeFitBloodPressure : list) {
                systolicSum += freeFitBloodPressure.getSystolicPressure();
                diastolicSum += freeFitBloodPressure.getDiastolicPressure();
            }

            tvAvgLowPressure.setText( String.valueOf( diastolicSum / list.size()));
            tvHighPressure.setText(String.valueOf(systolicSum / list.size()));
        }
    }

    /**
     * Returns the cached fragment for an index, or creates and caches one of type 0, 1 or 2.
     * Calling it again for the same index gives back the same instance.
     */
    private RxFragment createFragment(int i) {
        RxFragment fragment = mFragments.get(i);
        if(fragment == null) {
            switch (i) {
                case 0:
                    fragment = RecordBloodPressureFragment.newInstance(0);
                    break;
                case 1:
                    fragment = RecordBloodPressureFragment.newInstance(1);
                    break;
                case 2:
                    fragment = RecordBloodPressureFragment.newInstance(2);
                    break;
            }
            mFragments.put(i, fragment);
        }
        return fragment;
    }


    @Override
    public void onTodayData(List<FreeFitBloodPressure> list) {
        Log.e(TAG, "onTodayData");
        todayList.clear();
        todayList.addAll(list);

        // The fragment is always updated, posted to the pager's message queue. The chart and
        // averages are redrawn only when the Today tab is the one on screen, so an answer that
        // arrives while another tab is open leaves that tab unchanged.
        int currentItem = mainViewPager.getCurrentItem();
        RecordBloodPressureFragment fragment = (RecordBloodPressureFragment) mFragments.get(TYPE_TODAY);
        mainViewPager.post(() -> fragment.setViewData(list, 0));
        if (currentItem == TYPE_TODAY) {
            setTodayViewData(list);
            setChartData(list, 0);
        }
    }

    @Override
    public void onTodayDataFail(Throwable throwable) {

    }


    /**
     * Redraws the chart from todayList, one bar pair per reading, and shows the truncated average
     * of the readings passed in, or "-" for both when there are none.
     */
    private void setTodayViewData(List<FreeFitBloodPressure> list) {
        //数据更新
        setChartData(todayList, 0);


        if (list.size() == 0) {
            tvAvgLowPressure.setText("-");
            tvHighPressure.setText("-");
        } else {
            int systolicSum = 0;//收缩压
            int diastolicSum = 0;//舒张压
            for (FreeFitBloodPressure freeFitBloodPressure : list) {
                systolicSum += freeFitBloodPressure.getSystolicPressure();
                diastolicSum += freeFitBloodPressure.getDiastolicPressure();
            }

            tvAvgLowPressure.setText( String.valueOf( diastolicSum / list.size()));
            tvHighPressure.setText(String.valueOf(systolicSum / list.size()));
        }

    }





    /**
     * 当前数据与显示的x轴位置，使用数组将数值与位置绑定在一起。
     * @param dataList 数据
     * @param type 0 今日，1 本周，2 本月
     */
    private void setChartData(List<FreeFitBloodPressure> dataList,int type) {
        // A null or empty list clears the chart, so the chart's no-data text is shown instead of
        // stale bars.
        if(dataList == null || dataList.size() == 0) {
            chart.clear();
            return;
        }
        List<BarEntry> diastolicEntries = new ArrayList<>();
        List<BarEntry> systolicEntries = new ArrayList<>();
        for(int i =0; i<dataList.size();i++) {
            FreeFitBloodPressure d = dataList.get(i);

            int diastolicPressure = d.getDiastolicPressure();
            int systolicPressure = d.getSystolicPressure();
            // Both pressures share x = i, so the two bars for reading i stand at the same index.
            // Only the diastolic entry carries the x label, which the axis formatter reads back
            // below.
            BarEntry diastolicEntry = new BarEntry(i, diastolicPressure);
            BarEntry systolicEntry = new BarEntry(i, systolicPressure);
            // Label by type: 0 shows the reading's time as HH:mm, 1 shows its weekday, and 2 shows
            // the 1-based position, so the first day of the month gets "1".
            if (type == 0) {
                diastolicEntry.setData(DateUtils.formatTime(d.getStartTimeInMillis(), "HH:mm"));
            } else if (type == 1) {
                diastolicEntry.setData(DateUtils.getDayOfWeekStr(d.getStartTimeInMillis()));
            }else if (type == 2) {
                diastolicEntry.setData(String.valueOf(i+1));
            }
            diastolicEntries.add(diastolicEntry);
            systolicEntries.add(systolicEntry);
        }

        //将一个个的点的集合加上一个描述，成为一个集合
        BarDataSet diastolic = new BarDataSet(diastolicEntries, this.getResources().getString(R.string.diastolic_pressure));
        //设置上面浮标的内容
        diastolic.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int)value);
            }
        });
        BarDataSet systolic = new BarDataSet(systolicEntries, this.getResources().getString(R.string.systolic_pressure));
        //设置上面浮标的内容
        systolic.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int)value);
            }
        });


        //设置柱的颜色

        diastolic.setColor(this.getResources().getColor(R.color.color_pressure_diastolic));
        systolic.setColor(this.getResources().getColor(R.color.color_pressure_systolic));

        //添加到IBarDataSet
        List<IBarDataSet> iBarDataSets = new ArrayList<>();
        // Systolic is added first, so it comes before diastolic in the data and the legend.
        iBarDataSets.add(systolic);
        iBarDataSets.add(diastolic);

        BarData data = new BarData(iBarDataSets);
        // Bar width is a fraction of one x unit, so 0.1 leaves most of each slot empty.
        data.setBarWidth(0.1f);//设置柱的比例宽度，两头留白

        chart.setData(data);//设置数据
        chart.setVisibleXRangeMaximum(7);
        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The axis can ask for indices past the data. Those return an empty label, which
                // also keeps the cast from going out of bounds.
                if(value >= diastolicEntries.size()) {
                    return "";
                }
                return (String) diastolicEntries.get((int) value).getData();
            }
        });
        chart.invalidate();
    }

    @Override
    public void onWeekDataSuccess(List<FreeFitBloodPressure> list) {
        weekList.clear();
        weekList.addAll(list);

        // Takes the seven day start times of the current week and averages, for each day, the
        // readings whose yyyy-MM-dd date matches. For example, 120/80 and 130/90 on the same day
        // give 125/85. A day with no readings gets 0/0.
        List<Long> dayOfWeekTime = DateUtils.getDayOfWeekTimeInMillisFromLong(System.currentTimeMillis());
        for(int i = 0; i<7; i++) {
            FreeFitBloodPressure d = new FreeFitBloodPressure();
            Long startTimeInMillis = dayOfWeekTime.get(i);
            d.setStartTimeInMillis(startTimeInMillis);
            String key = DateUtils.formatTime(startTimeInMillis, "yyyy-MM-dd");

            int systolicSum = 0;//收缩压
            int diastolicSum = 0;//舒张压
            int equalsNum = 0;
            for(int j =0; j < list.size(); j++) {
                FreeFitBloodPressure d1 = list.get(j);
                int diastolicPressure = d1.getDiastolicPressure();
                int systolicPressure = d1.getSystolicPressure();
                String subKey = DateUtils.formatTime(d1.getStartTimeInMillis(), "yyyy-MM-dd");
                if(key.equals(subKey)) {
                    systolicSum += systolicPressure;
                    diastolicSum += diastolicPressure;
                    equalsNum++;
                }
            }
            if(equalsNum == 0) {
                d.setSystolicPressure(0);
                d.setDiastolicPressure(0);
            }
            else {
                d.setSystolicPressure(systolicSum/equalsNum);
                d.setDiastolicPressure(diastolicSum/equalsNum);
            }

            // Appends to transformWeekList without clearing it first. The list is never cleared
            // anywhere in this class, so each call adds seven more entries.
            transformWeekList.add(d);
        }
    }

    @Override
    public void onWeekDataFail(Throwable throwable) {

    }

    /**
     * Builds transformMonthList the same way as the week, with one entry for each day start time
     * that DateUtils returns for the current month. It also decides which parts of the screen are
     * visible.
     */
    @Override
    public void onMonthDataSuccess(List<FreeFitBloodPressure> list) {
        monthList.clear();
        monthList.addAll(list);
        List<Long> dayOfMonthTime =DateUtils.getDayOfMonthTimeInMillisFromLong(System.currentTimeMillis());
        for(int i = 0; i<dayOfMonthTime.size(); i++) {
            FreeFitBloodPressure d = new FreeFitBloodPressure();
            Long startTimeInMillis = dayOfMonthTime.get(i);
            d.setStartTimeInMillis(startTimeInMillis);
            String key = DateUtils.formatTime(startTimeInMillis, "yyyy-MM-dd");

            int systolicSum = 0;//收缩压
            int diastolicSum = 0;//舒张压
            int equalsNum = 0;
            for(int j =0; j < list.size(); j++) {
                FreeFitBloodPressure d1 = list.get(j);
                int diastolicPressure = d1.getDiastolicPressure();
                int systolicPressure = d1.getSystolicPressure();
                String subKey = DateUtils.formatTime(d1.getStartTimeInMillis(), "yyyy-MM-dd");
                if(key.equals(subKey)) {
                    systolicSum += systolicPressure;
                    diastolicSum += diastolicPressure;
                    equalsNum++;
                }
            }
            if(equalsNum == 0) {
                d.setDiastolicPressure(0);
                d.setSystolicPressure(0);
            }
            else {
                d.setSystolicPressure(systolicSum/equalsNum);
                d.setDiastolicPressure(diastolicSum/equalsNum);
            }

            transformMonthList.add(d);
        }
        // Visibility depends on the raw month readings. When the month has no readings, the blank
        // layout replaces the chart, tabs and pager. clMidHeartRate stays hidden either way.
        if(monthList.size()>0) {
            llSportRecordBlank.setVisibility(View.GONE);
            chart.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
            mainViewPager.setVisibility(View.VISIBLE);
            clMidHeartRate.setVisibility(View.GONE);
        }else {
            llSportRecordBlank.setVisibility(View.VISIBLE);
            chart.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            mainViewPager.setVisibility(View.GONE);
            clMidHeartRate.setVisibility(View.GONE);
        }

    }

    @Override
    public void onMonthDataFail(Throwable throwable) {

    }
}
