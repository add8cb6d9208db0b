/*
 * Shows the wearer's heart-rate records as three tabs (today, this week, this month), each with a
 * bar chart and a high/low/average summary. initView binds the views, builds one cached fragment
 * per tab in a ViewPager and styles the chart. initData sets the date header and asks the
 * presenter for all three data sets; the presenter answers through the on*DataSuccess callbacks.
 * Those callbacks fill the shared raw lists and the per-day averaged week and month lists.
 * Switching tabs reads those lists back to redraw the header, summary, chart and fragment.
 */
package com.veldavio.aiwear.bracelet.module.record;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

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
import com.google.android.material.tabs.TabLayout;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.adapter.FixPagerAdapter;
import com.veldavio.aiwear.bracelet.base.constant.Constants;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.base.mvp.rx.RxFragment;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitHeartBean;
import com.veldavio.aiwear.bracelet.module.record.fragmnet.RecordHeartRateFragment;
import com.veldavio.aiwear.bracelet.module.record.presenter.RecordHeartRatePresenter;
import com.veldavio.aiwear.bracelet.module.record.view.RecordHeartRateView;
import com.veldavio.aiwear.bracelet.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * device heart record
 */
public class RecordHeartRateActivity extends BaseActivity<RecordHeartRateView, RecordHeartRatePresenter> implements RecordHeartRateView {
    private TabLayout tabLayout;
    private ViewPager mainViewPager;
    /**
     * Header text shows todayString, dayOfWeekRangeFromLong or dayOfMonthRangeFromLong, depending
     * on the selected tab; the other three show the summary numbers.
     */
    private TextView tvShowRangeDate, tvHighHeartRate, tvLowHearRate, tvAvgHeartRate;
    private String dayOfWeekRangeFromLong, dayOfMonthRangeFromLong, todayString;
    private BarChart chart;
    private ConstraintLayout clMidHeartRate;
    private LinearLayout llSportRecordBlank;
    /**
     * These values double as ViewPager positions and mFragments keys, so tab 0 is today, 1 is week
     * and 2 is month.
     */
    public static final int TYPE_TODAY = 0;
    public static final int TYPE_WEEK = 1;
    public static final int TYPE_MONTH = 2;
    /**
     * Raw records as returned by the presenter; the summary numbers for each tab are computed from
     * these.
     */
    private List<FreeFitHeartBean> weekList = new ArrayList<>();
    private List<FreeFitHeartBean> monthList = new ArrayList<>();
    private List<FreeFitHeartBean> todayList = new ArrayList<>();
    /**
     * One averaged entry per calendar day of the current week or month, built in onWeekDataSuccess
     * and onMonthDataSuccess; week and month charts draw these instead of the raw lists.
     */
    private List<FreeFitHeartBean> transformWeekList = new ArrayList<>();
    private List<FreeFitHeartBean> transformMonthList = new ArrayList<>();

    /**
     * start to current activity
     */
    public static void newInstance(Activity activity) {
        Intent intent = new Intent(activity, RecordHeartRateActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public RecordHeartRatePresenter createPresenter() {
        return new RecordHeartRatePresenter();
    }

    @Override
    public void initView() {
        Toolbar toolbar = findViewById(R.id.common_toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tabLayout = findViewById(R.id.tab_layout);
        mainViewPager = findViewById(R.id.main_viewpager);
        tvShowRangeDate = findViewById(R.id.tvShowRangeDate);
        tvHighHeartRate = findViewById(R.id.tvHighHeartRate);
        tvAvgHeartRate = findViewById(R.id.tvAvgHeartRate);
        tvLowHearRate = findViewById(R.id.tvLowHearRate);
        clMidHeartRate = findViewById(R.id.clMidHeartRate);
        llSportRecordBlank = findViewById(R.id.llSportRecordBlank);

        // Builds the tabs before the chart is looked up; the chart is only touched later, when a
        // tab is selected or data arrives, so this order is harmless.
        initViewPagerFragment();

        // 获取BarChart
        chart = findViewById(R.id.chart);
        // 样式设置
        setChart();
    }

    @Override
    public void initData() {
        // A single timestamp feeds the week range, the month range and today's label, so all three
        // describe the same moment.
        long currentTimeMillis = System.currentTimeMillis();
        //获取本周的起止时间
        dayOfWeekRangeFromLong = DateUtils.getDayOfWeekRangeFromLong(currentTimeMillis);
        dayOfMonthRangeFromLong = DateUtils.getDayOfMonthRangeFromLong(currentTimeMillis);
        //获取今天日期
        String formatTime = getResources().getString(R.string.month);
        String formatTime1 = getResources().getString(R.string.day);
        // The pattern puts the localized month and day words after the two-digit numbers, giving a
        // label of the form "MM<month>dd<day>".
        String formatTimePattern = "MM" + formatTime + "dd" + formatTime1;
        todayString = DateUtils.formatTime(currentTimeMillis, formatTimePattern);
        // Today's label is shown first because the pager opens on tab 0; the three queries below
        // return asynchronously through the on*DataSuccess callbacks.
        tvShowRangeDate.setText(todayString);
        //查询本日的心率测试
        mPresenter.queryTodayData();
        //查询一周的心率测试
        mPresenter.queryWeekData();
        //查询一月的心率测试
        mPresenter.queryMonthData();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_record_heart_rate;
    }

    /**
     * 右上角的栏目菜单
     *
     * @param menu
     * @return
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the share menu defined in R.menu.sta_share to the toolbar.
        getMenuInflater().inflate(R.menu.sta_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 栏目条目的点击回调
     *
     * @param item
     * @return
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The share item only shows a toast; every item is still passed to super, so default
        // handling still runs.
        if (itemId == R.id.share) {
            showToast("onOptionsItemSelected");
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 显示表格的具体数据信息
     */
    private void setChartData(List<FreeFitHeartBean> lists, int type) {
        // Empty or null input clears the chart, which then shows the no-data text set in setChart.
        if (lists == null || lists.size() == 0) {
            chart.clear();
            return;
        }
        // Final so the x-axis formatter below can look up each entry's label by its index.
        final List<BarEntry> deepValues = new ArrayList<>();
        for (int i = 0; i < lists.size(); i++) {
            FreeFitHeartBean bean = lists.get(i);
            int heart = bean.getHeart();
            // The x value is the list index, so bars sit at 0, 1, 2 … and the label travels in the
            // entry's data field.
            BarEntry barEntry = new BarEntry(i, heart);
            // Labels depend on the tab: the record time as HH:mm for today, the weekday name for
            // the week, and the day number i + 1 for the month, e.g. the fifth averaged day (i =
            // 4) is labelled "5".
            if (type == TYPE_TODAY) {
                barEntry.setData(DateUtils.formatTime(bean.getTimeMillis(), "HH:mm"));
            } else if (type == TYPE_WEEK) {
                barEntry.setData(DateUtils.getDayOfWeekStr(bean.getTimeMillis()));
            } else if (type == TYPE_MONTH) {
                barEntry.setData(String.valueOf(i + 1));
            }
            deepValues.add(barEntry);
        }
        // y轴的数据
        BarDataSet set1 = new BarDataSet(deepValues, getResources().getString(R.string.sport));
        // Drops the fraction from bar values, so a stored 72.0 is printed as "72".
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) value);
            }
        });
        set1.setColor(getResources().getColor(R.color.deep));
        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        BarData data = new BarData(dataSets);
        // Bar width is in x-axis units; with bars one unit apart, each bar fills a tenth of its
        // slot.
        data.setBarWidth(0.1f);

        //显示表格数据
        chart.setData(data);
        // Repeated here after setData so the window of at most seven bars applies to the newly
        // loaded entries; more bars are reached by dragging.
        chart.setVisibleXRangeMaximum(7);
        XAxis xAxis = chart.getXAxis();
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Returns an empty label for x positions past the last entry, so the cast and get
                // below never go out of range on the right side.
                if (value >= deepValues.size()) {
                    return "";
                }
                BarEntry barEntry = deepValues.get((int) value);
                Object data = barEntry.getData();
                return (String) data;
            }
        });
        //设置更新刷新表格数据
        chart.invalidate();
    }

    /**
     * 初始化图表
     */
    private void setChart() {
        // Adds 30 dp of space above the bars and 40 dp below them, with no extra space at the
        // sides.
        chart.setExtraOffsets(0.f, 30.f, 0.f, 40.f);
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setDrawBorders(false);
        // x轴和y轴只能单方向缩放
        chart.setScaleYEnabled(false);
        // Only horizontal pinch-zoom is allowed, so bar heights keep a fixed scale.
        chart.setScaleXEnabled(true);
        //设置手势拖动
        chart.setDragEnabled(true);
        // 设置描述
        Description description = chart.getDescription();
        description.setEnabled(false);
        // 无数据显示
        chart.setNoDataText(getResources().getString(R.string.no_data));
        chart.setNoDataTextColor(getResources().getColor(R.color.deep));
        //一屏最多显示7次
        chart.setVisibleXRangeMaximum(7);
        //X轴的设置
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.BLACK);
        // Granularity 1 keeps x labels on whole numbers, which match the entry indexes used by the
        // formatter in setChartData.
        xAxis.setGranularity(1f);
        //右边y轴的设置
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawLabels(false);
        // Only the left axis is drawn; it starts at 0 and keeps 15 percent headroom above the
        // tallest bar.
        rightAxis.setEnabled(false);
        //左边y轴的设置
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setSpaceTop(15f);
        leftAxis.setDrawLabels(true);
        leftAxis.setEnabled(true);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawAxisLine(false);
        // 图例设置
        Legend legend = chart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setTextColor(Color.WHITE);
        legend.setForm(Legend.LegendForm.CIRCLE);
        // The legend is styled but then turned off, so it is never drawn.
        legend.setEnabled(false);
    }

    /**
     * Cache of tab fragments keyed by position, filled by createFragment and read by
     * onTodayDataSuccess and onPageSelected.
     */
    private Map<Integer, RxFragment> mFragments = new HashMap<>();

    /**
     * 管理fragment
     */
    private void initViewPagerFragment() {
        FixPagerAdapter adapter = new FixPagerAdapter(getSupportFragmentManager());
        final List<RxFragment> fragments = new ArrayList<>();
        // The tab count comes from Constants.RECORD_DAY_WEEK_MONTH, which also supplies the tab
        // titles below.
        for (int i = 0; i < Constants.RECORD_DAY_WEEK_MONTH.length; i++) {
            RxFragment fragment = createFragment(i);
            fragments.add(fragment);
        }
        adapter.setTitles(Constants.RECORD_DAY_WEEK_MONTH);
        adapter.setFragments(fragments);

        mainViewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(mainViewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The listener redraws the header, summary and chart only when the user changes tabs; data
        // callbacks update the chart only for the tab already showing.
        mainViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                RecordHeartRateFragment oldFragment = (RecordHeartRateFragment) mFragments.get(position);
                // Raw lists feed the summary; the week and month helpers chart the averaged lists
                // instead.
                if (position == 0) {
                    tvShowRangeDate.setText(todayString);
                    setTodayViewData(todayList);
                } else if (position == 1) {
                    tvShowRangeDate.setText(dayOfWeekRangeFromLong);
                    setWeekViewData(weekList);
                } else if (position == 2) {
                    tvShowRangeDate.setText(dayOfMonthRangeFromLong);
                    setMonthViewData(monthList);
                }

                // Pushes the raw list for the selected tab into its fragment, so the fragment
                // matches the data that is current when the tab is opened.
                RecordHeartRateFragment fragment = (RecordHeartRateFragment) fragments.get(position);
                if (position == TYPE_TODAY) {
                    fragment.setViewData(todayList, TYPE_TODAY);
                } else if (position == TYPE_WEEK) {
                    fragment.setViewData(weekList, TYPE_WEEK);
                } else if (position == TYPE_MONTH) {
                    fragment.setViewData(monthList, TYPE_MONTH);
                }
            }
        });
    }

    private RxFragment createFragment(int position) {
        // Returns the cached fragment for a position or creates one with the matching TYPE_* value
        // and stores it, so each position gets at most one instance.
        RxFragment fragment = mFragments.get(position);
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = RecordHeartRateFragment.newInstance(TYPE_TODAY);
                    break;
                case 1:
                    fragment = RecordHeartRateFragment.newInstance(TYPE_WEEK);
                    break;
                case 2:
                    fragment = RecordHeartRateFragment.newInstance(TYPE_MONTH);
                    break;
            }
            mFragments.put(position, fragment);
        }
        return fragment;
    }

    /**
     * 当天心率数据
     *
     * @param list
     */
    @Override
    public void onTodayDataSuccess(List<FreeFitHeartBean> list) {
        // Copies the records into todayList so that onPageSelected can redraw the today tab later.
        todayList.clear();
        todayList.addAll(list);
        int currentFragment = mainViewPager.getCurrentItem();
        RecordHeartRateFragment fragment = (RecordHeartRateFragment) mFragments.get(TYPE_TODAY);
        // Posting to the pager's message queue delays the fragment update until after the work
        // already queued on the UI thread.
        mainViewPager.post(() -> fragment.setViewData(list, TYPE_TODAY));

        // The chart and summary are shared by all tabs, so they are redrawn only while the today
        // tab is selected.
        if (currentFragment == TYPE_TODAY) {
            setTodayViewData(list);
            setChartData(list, TYPE_TODAY);
        }
    }

    private void setMonthViewData(List<FreeFitHeartBean> list) {
        // The chart uses the per-day averaged month list, while the summary below uses the raw
        // month records passed in.
        setChartData(transformMonthList, TYPE_MONTH);
        if (list.size() == 0) {
            tvHighHeartRate.setText("-");
            tvLowHearRate.setText("-");
            tvAvgHeartRate.setText("-");
        } else {
            // High is the largest max, low the smallest min, and average is the mean of the
            // per-record averages with integer division, e.g. maxes 120 and 130, mins 60 and 55,
            // averages 80 and 91 give 130, 55 and 171 / 2 = 85.
            int avgAllHeart = 0;
            int heightRate = list.get(0).getMaxHeartRate();
            int lowRate = list.get(0).getMinHeartRate();
            for (FreeFitHeartBean freeFitHeartBean : list) {
                int temAvgHight = freeFitHeartBean.getAvgHeartRate();
                avgAllHeart += temAvgHight;
                if (freeFitHeartBean.getMaxHeartRate() >= heightRate) {
                    heightRate = freeFitHeartBean.getMaxHeartRate();
                }
                if (freeFitHeartBean.getMinHeartRate() <= lowRate) {
                    lowRate = freeFitHeartBean.getMinHeartRate();
                }
            }
            int avg = avgAllHeart / list.size();
            tvHighHeartRate.setText(String.valueOf(heightRate));
            tvLowHearRate.setText(String.valueOf(lowRate));
            tvAvgHeartRate.setText(String.valueOf(avg));
        }

    }

    /**
     * 设置本周心率数据
     *
     * @param list
     */
    private void setWeekViewData(List<FreeFitHeartBean> list) {
        // Same split as the month tab: the chart draws transformWeekList and the summary scans the
        // raw week records.
        setChartData(transformWeekList, TYPE_WEEK);
        if (list.size() == 0) {
            tvHighHeartRate.setText("-");
            tvLowHearRate.setText("-");
            tvAvgHeartRate.setText("-");
        } else {
            int avgAllHeart = 0;
            int heightRate = list.get(0).getMaxHeartRate();
            int lowRate = list.get(0).getMinHeartRate();
            for (FreeFitHeartBean freeFitHeartBean : list) {
                int temAvgHight = freeFitHeartBean.getAvgHeartRate();
                avgAllHeart += temAvgHight;
                if (freeFitHeartBean.getMaxHeartRate() >= heightRate) {
                    heightRate = freeFitHeartBean.getMaxHeartRate();
                }
                if (freeFitHeartBean.getMinHeartRate() <= lowRate) {
                    lowRate = freeFitHeartBean.getMinHeartRate();
                }
            }
            // An empty list never reaches this division, because the size-zero branch above shows
            // "-" instead.
            int avg = avgAllHeart / list.size();
            tvHighHeartRate.setText(String.valueOf(heightRate));
            tvLowHearRate.setText(String.valueOf(lowRate));
            tvAvgHeartRate.setText(String.valueOf(avg));
        }

    }

    /**
     * 获取当天的心率数据，计算最低，最高，平均
     *
     * @param list
     */
    private void setTodayViewData(List<FreeFitHeartBean> list) {
        int avgAllHeart = 0;

        // Today's chart uses the raw records directly, one bar per record, with no per-day
        // averaging.
        setChartData(list, TYPE_TODAY);
        if (list.size() == 0) {
            tvHighHeartRate.setText("-");
            tvLowHearRate.setText("-");
            tvAvgHeartRate.setText("-");
        } else {
            // Seeding high and low from the first record, then comparing with >= and <=, gives the
            // true extremes even when values repeat.
            int heightRate = list.get(0).getMaxHeartRate();
            int lowRate = list.get(0).getMinHeartRate();
            for (FreeFitHeartBean freeFitHeartBean : list) {
                int temAvgHight = freeFitHeartBean.getAvgHeartRate();
                avgAllHeart += temAvgHight;
                if (freeFitHeartBean.getMaxHeartRate() >= heightRate) {
                    heightRate = freeFitHeartBean.getMaxHeartRate();
                }
                if (freeFitHeartBean.getMinHeartRate() <= lowRate) {
                    lowRate = freeFitHeartBean.getMinHeartRate();
                }
            }
            int avg = avgAllHeart / list.size();
            tvHighHeartRate.setText(String.valueOf(heightRate));
            tvLowHearRate.setText(String.valueOf(lowRate));
            tvAvgHeartRate.setText(String.valueOf(avg));
        }
    }


    /**
     * 将这周的时间戳转换为平均值
     *
     * @param list
     */
    @Override
    public void onWeekDataSuccess(List<FreeFitHeartBean> list) {
        // Keeps the raw records for the week summary; the loop below builds the seven averaged
        // chart entries.
        weekList.addAll(list);

        //获取这周每天的时间戳
        List<Long> timesOfThisWeek = DateUtils.getDayOfWeekTimeInMillisFromLong(System.currentTimeMillis());
        // Reads indices 0 to 6, so the list from getDayOfWeekTimeInMillisFromLong must hold at
        // least seven day timestamps.
        for (int i = 0; i < 7; i++) {
            FreeFitHeartBean weekBean = new FreeFitHeartBean();
            Long weekStartTime = timesOfThisWeek.get(i);
            weekBean.setTimeMillis(weekStartTime);
            weekBean.setTimeStr(DateUtils.formatTime(weekStartTime, "yyyy-MM-dd HH:mm:ss"));

            // Records are matched to a day by comparing yyyy-MM-dd strings, so the time of day is
            // ignored.
            String preDateStr = DateUtils.formatTime(weekStartTime, "yyyy-MM-dd");

            int avgHeart = 0;
            int len = 0;
            // Sums the per-record averages that fall on this day, e.g. two records averaging 70
            // and 75 give 145 / 2 = 72 after integer division.
            for (int j = 0; j < list.size(); j++) {
                FreeFitHeartBean freeFitHeartBean = list.get(j);
                int heart = freeFitHeartBean.getAvgHeartRate();
                String afterDateStr = DateUtils.formatTime(freeFitHeartBean.getTimeMillis(), "yyyy-MM-dd");
                if (preDateStr.equals(afterDateStr)) {
                    avgHeart += heart;
                    ++len;
                }
            }
            //一周的数据进行转换，求平均
            if (len == 0) {
                // Days without records get a height of 0, so every weekday still has a bar and a
                // label.
                weekBean.setHeart(0);
            } else {
                weekBean.setHeart(avgHeart / len);
            }
            // Entries are added in day order, so index i in the chart lines up with the i-th day
            // of the week.
            transformWeekList.add(weekBean);
        }
    }

    /**
     * 将这个月的时间戳转换为平均值
     *
     * @param list
     */
    @Override
    public void onMonthDataSuccess(List<FreeFitHeartBean> list) {
        // Clears before copying, so the month summary reflects only the latest result.
        monthList.clear();
        monthList.addAll(list);
        //获取本月每天的时间戳
        List<Long> timesOfThisMonth = DateUtils.getDayOfMonthTimeInMillisFromLong(System.currentTimeMillis());
        // Builds one entry per day timestamp returned for the month, averaging matching records
        // the same way as the week loop.
        for (int i = 0; i < timesOfThisMonth.size(); i++) {
            FreeFitHeartBean monthBean = new FreeFitHeartBean();
            Long monthStartTime = timesOfThisMonth.get(i);
            monthBean.setTimeMillis(monthStartTime);

            String preDateStr = DateUtils.formatTime(monthStartTime, "yyyy-MM-dd");

            int avgHeart = 0;
            int len = 0;
            for (int j = 0; j < list.size(); j++) {
                FreeFitHeartBean freeFitHeartBean = list.get(j);
                int heart = freeFitHeartBean.getAvgHeartRate();
                String afterDateStr = DateUtils.formatTime(freeFitHeartBean.getTimeMillis(), "yyyy-MM-dd");
                if (preDateStr.equals(afterDateStr)) {
                    avgHeart += heart;
                    ++len;
                }
            }
            //一月的数据进行转换，求平均
            if (len == 0) {
                monthBean.setHeart(0);
            } else {
                monthBean.setHeart(avgHeart / len);
            }
            transformMonthList.add(monthBean);
        }

        // The month result alone decides between the blank layout and the chart, tabs, pager and
        // summary block, so an empty month hides the today and week views too.
        if (monthList.size() > 0) {
            llSportRecordBlank.setVisibility(View.GONE);
            chart.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
            mainViewPager.setVisibility(View.VISIBLE);
            clMidHeartRate.setVisibility(View.VISIBLE);
        } else {
            llSportRecordBlank.setVisibility(View.VISIBLE);
            chart.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            mainViewPager.setVisibility(View.GONE);
            clMidHeartRate.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTodayDataFail(Throwable e) {

    }

    @Override
    public void onWeekDataFail(Throwable e) {

    }

    /**
     * A failed month query never reaches the visibility switch in onMonthDataSuccess, so the views
     * keep the visibility they already had.
     */
    @Override
    public void onMonthDataFail(Throwable e) {

    }
}
