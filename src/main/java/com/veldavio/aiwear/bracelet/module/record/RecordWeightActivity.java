/*
 * Shows the user's weight records for today, the current week and the current month as a bar
 * chart, plus high, low and average figures, in kilograms or pounds. initView builds three tab
 * pages and sets up the chart, and initData asks the presenter for each period's data. The
 * presenter reports back through the on…DataSuccess callbacks, which store the raw records and,
 * for week and month, build one averaged bean per day for the chart. Switching tabs redraws the
 * header date, the chart and the figures from those stored lists and passes the raw list to that
 * page's fragment. The unit flag is read once in initData, and every display method converts from
 * kilograms with the factor 2.205 when it is false.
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
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.android.material.tabs.TabLayout;
import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.adapter.FixPagerAdapter;
import com.veldavio.aiwear.bracelet.base.constant.Constants;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.base.mvp.rx.RxFragment;
import com.veldavio.aiwear.bracelet.device.bean.WeightBean;
import com.veldavio.aiwear.bracelet.module.record.fragmnet.RecordWeightFragment;
import com.veldavio.aiwear.bracelet.module.record.presenter.RecordWeightPresenter;
import com.veldavio.aiwear.bracelet.module.record.view.RecordWeightView;
import com.veldavio.aiwear.bracelet.utils.DataUtils;
import com.veldavio.aiwear.bracelet.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view for RecordWeightPresenter, which calls back into the on…DataSuccess and
 * on…DataFail methods below.
 */
public class RecordWeightActivity extends BaseActivity<RecordWeightView, RecordWeightPresenter> implements RecordWeightView {

    private BarChart chart;
    private ViewPager mainViewPager;
    private TabLayout tabLayout;
    private TextView tvAvgUnit;
    private TextView tvHighUnit;
    private TextView tvLowUnit;
    private TextView tvAvgHeartRate;
    private TextView tvLowHearRate;
    private TextView tvHighHeartRate;
    private TextView tvShowRangeDate;
    private ConstraintLayout clMidHeartRate;
    /**
     * Raw records for the current week as delivered by the presenter; the figures in
     * setWeekViewData come from this list, while its chart uses transformWeekList.
     */
    private List<WeightBean> weekList = new ArrayList<>();
    private List<WeightBean> monthList = new ArrayList<>();
    private List<WeightBean> todayList = new ArrayList<>();
    /**
     * Seven beans, one per day of the current week, each holding that day's mean weight or 0 when
     * the day has no record; filled by onWeekDataSuccess.
     */
    private List<WeightBean> transformWeekList = new ArrayList<>();
    /**
     * One bean per day returned by DateUtils for the current month, built the same way as
     * transformWeekList; charted by setMonthViewData.
     */
    private List<WeightBean> transformMonthList = new ArrayList<>();
    private String dayOfWeekRangeFromLong;
    private String dayOfMonthRangeFromLong;
    private String todayString;
    /**
     * Fragment cache keyed by page position, which equals the TYPE_* constant of that page.
     */
    private Map<Integer, RxFragment> mFragments = new HashMap<>();
    private LinearLayout llSportRecordBlank;
    /**
     * True means values are shown in kilograms as stored; false means they are multiplied by 2.205
     * and labelled lb.
     */
    private boolean IS_METRIC;

    public static void newInstance(Activity activity) {
        activity.startActivity(new Intent(activity, RecordWeightActivity.class));
    }

    @Override
    public RecordWeightPresenter createPresenter() {
        return new RecordWeightPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_record_weight;
    }

    @Override
    public void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mainViewPager = (ViewPager) findViewById(R.id.main_viewpager);
        tvShowRangeDate = (TextView) findViewById(R.id.tvShowRangeDate);
        tvHighHeartRate = (TextView) findViewById(R.id.tvHighHeartRate);
        tvAvgHeartRate = (TextView) findViewById(R.id.tvAvgHeartRate);
        tvLowHearRate = (TextView) findViewById(R.id.tvLowHearRate);

        tvHighUnit = (TextView) findViewById(R.id.tvHighUnit);
        tvAvgUnit = (TextView) findViewById(R.id.tvAvgUnit);
        tvLowUnit = (TextView) findViewById(R.id.tvLowUnit);

        clMidHeartRate = (ConstraintLayout) findViewById(R.id.clMidHeartRate);
        llSportRecordBlank = (LinearLayout) findViewById(R.id.llSportRecordBlank);
        // Runs before setChart, so the pager and tabs exist before any data arrives.
        initViewPagerFragment();

        chart = findViewById(R.id.chart);
        setChart();
    }

    @Override
    public void initData() {
        long current = System.currentTimeMillis();
        // The unit flag must be read before the queries below start, because every callback
        // converts weights with it; a missing key defaults to metric.
        IS_METRIC = Hawk.get("IS_METRIC", true);
        dayOfWeekRangeFromLong = DateUtils.getDayOfWeekRangeFromLong(current);
        dayOfMonthRangeFromLong = DateUtils.getDayOfMonthRangeFromLong(current);
        String monthDay = getResources().getString(R.string.month);
        String day = getResources().getString(R.string.day);
        todayString = DateUtils.formatTime(current,
                "MM" + monthDay + "dd" + day);
        // Page 0 (today) is the page the pager shows first, so the header starts with today's
        // date.
        tvShowRangeDate.setText(todayString);
        mPresenter.queryTodayData();
        mPresenter.queryWeekData();
        mPresenter.queryMonthData();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sta_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem ite) {
        if (ite.getItemId() == R.id.share) {
            // The share item only shows a toast; no share action is started.
            showToast("onOptionsItemSelected");
        }
        return super.onOptionsItemSelected(ite);
    }

    /**
     * Turns a list of beans into one bar per bean, where the entry's x is the list index and its
     * attached data is the axis label. An empty or null list clears the chart, which then shows
     * the no-data text set in setChart.
     */
    private void setChartData(List<WeightBean> list, int type) {
        if (list == null || list.size() == 0) {
            chart.clear();
            return;
        }
        List<BarEntry> yVals1 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            WeightBean data = list.get(i);
            double weigth = data.getWeight();
            // kg -> lb
            if (!IS_METRIC) weigth = weigth * 2.205;
            // Bar height is the weight in the chosen unit passed through DataUtils.fixWeiDate; for
            // example 70 kg in imperial mode becomes 70 × 2.205 = 154.35 before that call.
            BarEntry barEntry = new BarEntry(i, DataUtils.fixWeiDate(weigth, 1));
            // Labels depend on the period: today bars use the record's HH:mm time, week bars use
            // the day-of-week string for the bean's start time, and month bars use position plus
            // one, so entry 0 is labelled "1".
            if (type == TYPE_TODAY) {
                barEntry.setData(DateUtils.formatTime(data.getStartTimeInMillis(), "HH:mm"));
            } else if (type == TYPE_WEEK) {
                barEntry.setData(DateUtils.getDayOfWeekStr(data.getStartTimeInMillis()));
            } else if (type == TYPE_MONTH) {
                barEntry.setData(String.valueOf(i + 1));
            }
            yVals1.add(barEntry);
        }

        BarDataSet barDataSet = new BarDataSet(yVals1, getResources().getString(R.string.sport));
        // Values drawn above the bars are cast to int, which drops the fraction: a bar of 71.9 is
        // labelled "71".
        barDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return ((int) value) + "";
            }
        });

        barDataSet.setColor(getResources().getColor(R.color.deep));
        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet);

        BarData barData = new BarData(dataSets);
        // Bars take a tenth of the one-unit spacing between x positions.
        barData.setBarWidth(0.1f);//设置宽度
        chart.setData(barData);
        // Re-applied after setData so that at most seven bars are visible at once for the new
        // data, and the rest are reached by dragging.
        chart.setVisibleXRangeMaximum(7);

        XAxis xAxis = chart.getXAxis();
        // The formatter reads the label stored on the entry whose index is the axis value; axis
        // values at or past the entry count get an empty label. The lambda captures yVals1, so
        // each call to setChartData installs a formatter for its own entries.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value >= yVals1.size()) {
                    return "";
                }
                String data = (String) yVals1.get((int) value).getData();
                return data;
            }
        });
        chart.invalidate();
    }

    /**
     * Sets up the chart's look once; setChartData later supplies only data, labels and bar colour.
     */
    private void setChart() {
        chart.setExtraOffsets(0, 30, 0, 40);
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setDrawBorders(false);
        // Only horizontal zoom and dragging are allowed, so the seven-bar window can be scrolled
        // while the value scale stays fixed.
        chart.setScaleYEnabled(false);
        chart.setScaleXEnabled(true);
        chart.setDragEnabled(true);
        chart.getDescription().setEnabled(false);
        chart.setNoDataText(getResources().getString(R.string.no_data));
        chart.setNoDataTextColor(getResources().getColor(R.color.deep));
        chart.setVisibleXRangeMaximum(7);
        //显示X轴的数值
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.BLACK);
        // Granularity 1 keeps axis labels at whole x values, which match the integer entry indexes
        // read by the label formatter.
        xAxis.setGranularity(1);
        //隐藏右边的Y轴
        YAxis rAxis = chart.getAxisRight();
        rAxis.setDrawLabels(false);
        rAxis.setEnabled(false);

        //显示左边的Y轴的数值
        YAxis yAxis = chart.getAxisLeft();
        // Leaves 15 percent of headroom above the tallest bar so its value label fits.
        yAxis.setSpaceTop(15f);
        yAxis.setDrawLabels(true);
        yAxis.setEnabled(true);
        //显示最小值0
        yAxis.setAxisMinimum(0);
        yAxis.setDrawAxisLine(false);

        Legend legend = chart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setTextColor(Color.WHITE);
        legend.setForm(Legend.LegendForm.CIRCLE);
        // The legend is styled above, but turning it off means it is not drawn.
        legend.setEnabled(false);
    }

    /**
     * Creates one fragment per title in Constants.RECORD_DAY_WEEK_MONTH, wires the pager to the
     * tabs, and installs the page listener that redraws the activity for the selected period.
     */
    private void initViewPagerFragment() {

        FixPagerAdapter pagerAdapter = new FixPagerAdapter(getSupportFragmentManager());
        List<RxFragment> fraglist = new ArrayList<>();
        for (int i = 0; i < Constants.RECORD_DAY_WEEK_MONTH.length; i++) {
            fraglist.add(createFragment(i));
        }
        pagerAdapter.setTitles(Constants.RECORD_DAY_WEEK_MONTH);
        pagerAdapter.setFragments(fraglist);
        mainViewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(mainViewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        mainViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {


            @Override
            public void onPageSelected(int position) {
                // Position 0, 1 and 2 match TYPE_TODAY, TYPE_WEEK and TYPE_MONTH; each case sets
                // the header range text and redraws the chart and the figures from the stored
                // lists.
                RecordWeightFragment fragment = (RecordWeightFragment) mFragments.get(position);
                switch (position) {

                    case 0:
                        tvShowRangeDate.setText(todayString);
                        setTodayViewData( todayList);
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
                // Reads the fragment from the captured fraglist, the same instances that
                // createFragment placed in mFragments, and gives it the raw records for its
                // period.
                RecordWeightFragment fragment1 = (RecordWeightFragment) fraglist.get(position);
                if (position == 0) {
                    fragment1.setViewData(todayList, TYPE_TODAY);
                } else if (position == 1) {
                    fragment1.setViewData(weekList, TYPE_WEEK);
                } else if (position == 2) {
                    fragment1.setViewData(monthList, TYPE_MONTH);
                }

            }
        });

    }

    /**
     * Returns the cached fragment for a position, creating and caching it on first use, so
     * repeated calls for one position give the same instance.
     */
    private RxFragment createFragment(int position) {
        RxFragment fragment = null;
        fragment = mFragments.get(position);
        if (fragment == null) {
            switch (position) {

                case TYPE_TODAY:
                    fragment = RecordWeightFragment.newInstance(TYPE_TODAY);
                    break;
                case TYPE_WEEK:
                    fragment = RecordWeightFragment.newInstance(TYPE_WEEK);
                    break;
                case TYPE_MONTH:
                    fragment = RecordWeightFragment.newInstance(TYPE_MONTH);
                    break;

            }
            mFragments.put(position, fragment);
        }
        return fragment;
    }


    @Override
    public void onTodayDataSuccess(List<WeightBean> list) {
        // Clearing first makes a repeated callback replace today's records rather than append to
        // them.
        todayList.clear();
        todayList.addAll(list);
        // mFragments is keyed by page position, so this is the fragment of the today tab.
        int currentItem = mainViewPager.getCurrentItem();
        RecordWeightFragment fragment = (RecordWeightFragment) mFragments.get(TYPE_TODAY);
        // The fragment update is queued with post, so it runs on the pager's message queue after
        // this callback returns, while the activity's own chart and figures are updated at once
        // below.
        mainViewPager.post(() -> fragment.setViewData(list, TYPE_TODAY));
        // The chart and figures are only redrawn when the today page is the one showing; otherwise
        // onPageSelected draws them when that page is chosen.
        if (currentItem == TYPE_TODAY) {
            setTodayViewData(list);
            setChartData(list, TYPE_TODAY);
        }
    }

    @Override
    public void onTodayDataFail(Throwable throwable) {

    }

    @Override
    public void onWeekDataSuccess(List<WeightBean> list) {
        // Keeps the raw records for the figures, then builds the seven daily beans that the week
        // chart shows.
        weekList.addAll(list);
        List<Long> dayOfWeekTimeInMillisFromLong = DateUtils.getDayOfWeekTimeInMillisFromLong(System.currentTimeMillis());
        // The loop runs exactly seven times, using the day start times DateUtils returns for the
        // week containing now.
        for (int index = 0; index < 7; index++) {
            WeightBean newBean = new WeightBean();
            Long aLong = dayOfWeekTimeInMillisFromLong.get(index);
            newBean.setStartTimeInMillis(aLong);
            String formatTimeS = DateUtils.formatTime(aLong, "yyyy-MM-dd HH:mm:ss");
            newBean.setTimeStr(formatTimeS);
            String formatTimeDay = DateUtils.formatTime(aLong, "yyyy-MM-dd");
            int dayCount = 0;
            double totalWeight = 0;
            for (int i = 0; i < list.size(); i++) {
                WeightBean WeightBean = list.get(i);
                double weight = WeightBean.getWeight();
                String currentTime = DateUtils.formatTime(WeightBean.getStartTimeInMillis(), "yyyy-MM-dd");
                // Records are matched to a day by comparing yyyy-MM-dd strings, so any time within
                // that calendar day counts.
                if (formatTimeDay.equals(currentTime)) {
                    totalWeight += weight;
                    dayCount++;
                }
            }
            // A day with no record gets weight 0 and so appears as an empty bar rather than being
            // left out.
            if (dayCount == 0) newBean.setWeight(0);
            else {
                // The sum and the quotient are both double, so the daily value keeps its fraction:
                // records of 70.4 and 71.8 give totalWeight 142.2 and a result of 142.2 / 2 = 71.1.
                newBean.setWeight(totalWeight / dayCount);
            }


            transformWeekList.add(newBean);
        }

    }

    @Override
    public void onWeekDataFail(Throwable throwable) {

    }

    /**
     * Charts the daily means in transformMonthList, but computes high, low and average over every
     * raw record in the list. An empty list shows "-" for all three figures and leaves the unit
     * labels unchanged.
     */
    private void setMonthViewData(List<WeightBean> list) {
        setChartData(transformMonthList, TYPE_MONTH);
        if (list.size() == 0) {
            tvHighHeartRate.setText("-");
            tvLowHearRate.setText("-");
            tvAvgHeartRate.setText("-");
            return;
        }
        double tempSum = 0;
        double highTemp = list.get(0).getWeight();
        double lowTemp = list.get(0).getWeight();
        // Example: records of 70, 72 and 71 give a sum of 213, an average of 71, a high of 72 and
        // a low of 70; in imperial mode the high becomes 72 × 2.205 = 158.76.
        for (WeightBean bean : list) {
            tempSum += bean.getWeight();
            if (bean.getWeight() >= highTemp) {
                highTemp = bean.getWeight();
            }
            if (bean.getWeight() <= lowTemp) {
                lowTemp = bean.getWeight();
            }
        }
        // The average is taken in kilograms and only converted when displayed, which gives the
        // same result as averaging converted values.
        double tempAvg = tempSum / list.size();
        if (!IS_METRIC) highTemp = highTemp * 2.205;
        tvHighHeartRate.setText(String.valueOf(DataUtils.fixWeiDate(highTemp, 1)));
        if (!IS_METRIC) lowTemp = lowTemp * 2.205;
        tvLowHearRate.setText(String.valueOf(DataUtils.fixWeiDate(lowTemp, 1)));
        tvAvgHeartRate.setText(String.valueOf(DataUtils.fixWeiDate(IS_METRIC ? tempAvg : tempAvg * 2.205, 1)));
        tvHighUnit.setText(IS_METRIC ? "kg" : "lb");
        tvAvgUnit.setText(IS_METRIC ? "kg" : "lb");
        tvLowUnit.setText(IS_METRIC ? "kg" : "lb");

    }

    /**
     * Same steps as setMonthViewData, drawing transformWeekList as the chart and using the raw
     * week records for the figures.
     */
    private void setWeekViewData(List<WeightBean> list) {
        setChartData(transformWeekList, TYPE_WEEK);
        if (list.size() == 0) {
            tvHighHeartRate.setText("-");
            tvLowHearRate.setText("-");
            tvAvgHeartRate.setText("-");
            return;
        }
        double downTemp = 0;
        double highTemp = list.get(0).getWeight();
        double lowTemp = list.get(0).getWeight();
        for (WeightBean bean : list) {
            downTemp += bean.getWeight();
            if (bean.getWeight() >= highTemp) {
                highTemp = bean.getWeight();
            }
            if (bean.getWeight() <= lowTemp) {
                lowTemp = bean.getWeight();
            }
        }
        // Here the average itself is converted in place before display, while the month and today
        // methods convert it inside the display call; the shown value is the same.
        double tempAvg = downTemp / list.size();

        if (!IS_METRIC) highTemp = highTemp * 2.205;
        tvHighHeartRate.setText(String.valueOf(DataUtils.fixWeiDate(highTemp, 1)));
        if (!IS_METRIC) lowTemp = lowTemp * 2.205;
        tvLowHearRate.setText(String.valueOf(DataUtils.fixWeiDate(lowTemp, 1)));
        if (!IS_METRIC) tempAvg = tempAvg * 2.205;
        tvAvgHeartRate.setText(String.valueOf(DataUtils.fixWeiDate(tempAvg, 1)));

        tvHighUnit.setText(IS_METRIC ? "kg" : "lb");
        tvAvgUnit.setText(IS_METRIC ? "kg" : "lb");
        tvLowUnit.setText(IS_METRIC ? "kg" : "lb");
    }

    /**
     * Unlike week and month, today's chart is drawn from the raw records themselves, one bar per
     * record, with no daily averaging.
     */
    private void setTodayViewData( List<WeightBean> mlist) {
        List<WeightBean> list = mlist;
        setChartData(list, TYPE_TODAY);
        if (list.size() == 0) {
            tvHighHeartRate.setText("-");
            tvLowHearRate.setText("-");
            tvAvgHeartRate.setText("-");
            return;
        }
        double doubleSum = 0;
        double highTemp = list.get(0).getWeight();
        double lowTemp = list.get(0).getWeight();
        for (WeightBean bean : list) {
            doubleSum += bean.getWeight();
            if (bean.getWeight() >= highTemp) {
                highTemp = bean.getWeight();
            }
            if (bean.getWeight() <= lowTemp) {
                lowTemp = bean.getWeight();
            }
        }
        double tempAvg = doubleSum / list.size();
        if (!IS_METRIC) highTemp = highTemp * 2.205;
        tvHighHeartRate.setText(String.valueOf(DataUtils.fixWeiDate(highTemp, 1)));
        if (!IS_METRIC) lowTemp = lowTemp * 2.205;
        tvLowHearRate.setText(String.valueOf(DataUtils.fixWeiDate(lowTemp, 1)));
        tvAvgHeartRate.setText(String.valueOf(DataUtils.fixWeiDate(IS_METRIC ? tempAvg : tempAvg * 2.205, 1)));

        tvHighUnit.setText(IS_METRIC ? "kg" : "lb");
        tvAvgUnit.setText(IS_METRIC ? "kg" : "lb");
        tvLowUnit.setText(IS_METRIC ? "kg" : "lb");
    }

    @Override
    public void onMonthDataSuccess(List<WeightBean> list) {
        // Replaces the stored month records, then builds one bean per day returned by DateUtils
        // for the month containing now.
        monthList.clear();
        monthList.addAll(list);
        // The day count comes from the size of the DateUtils list, not a fixed number, so the loop
        // follows the month's length.
        List<Long> dayOfMonthTimeInMillisFromLong = DateUtils.getDayOfMonthTimeInMillisFromLong(System.currentTimeMillis());
        for(int index = 0;index<dayOfMonthTimeInMillisFromLong.size();index++){
            WeightBean newBean =new WeightBean();
            Long aLong = dayOfMonthTimeInMillisFromLong.get(index);
            newBean.setStartTimeInMillis(aLong);
            String formatTimeDay = DateUtils.formatTime(aLong, "yyyy-MM-dd");
            int dayCount=0;
            double totalWeight =0;
            for(int i = 0;i<list.size();i++) {
                WeightBean WeightBean = list.get(i);
                double weight = WeightBean.getWeight();
                String currentTime = DateUtils.formatTime(WeightBean.getStartTimeInMillis(), "yyyy-MM-dd");
                if (formatTimeDay.equals(currentTime)) {
                    totalWeight+=weight;
                    dayCount++;
                }
            }
            // As in the week loop, days without a record become zero-height bars.
            if(dayCount==0) newBean.setWeight(0);
            else {
                // Same double arithmetic as the week loop: 70.4 and 71.8 on one day give 142.2 / 2 =
                // 71.1.
                newBean.setWeight(totalWeight/dayCount);
            }


            transformMonthList.add(newBean);
        }
        // Only the month result decides whether the chart, tabs, pager and figures are shown or
        // the blank placeholder replaces them all.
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
    public void onMonthDataFail(Throwable throwable) {

    }


    /**
     * These values double as page positions in the pager and as keys in mFragments, so the tab
     * order must stay today, week, month.
     */
    public static final int TYPE_TODAY = 0;
    public static final int TYPE_WEEK = 1;
    public static final int TYPE_MONTH = 2;


}
