/*
 * Shows the user's blood-oxygen readings for today, the current week and the current month, each
 * as min/max/average figures, a bar chart and a tab page. initView must run before initData
 * because it builds the chart, tabs and pager that the data callbacks fill. initData sets the date
 * labels and starts three presenter queries, whose results come back through the on…DataSuccess
 * callbacks. Those callbacks store raw lists and, for week and month, per-day averages; switching
 * tabs then redraws the summary, chart and fragment from whatever lists are stored.
 */
package com.veldavio.aiwear.bracelet.module.record;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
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
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.adapter.FixPagerAdapter;
import com.veldavio.aiwear.bracelet.base.constant.Constants;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.base.mvp.rx.RxFragment;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitBloodOxygenBean;
import com.veldavio.aiwear.bracelet.module.record.fragmnet.RecordBloodSugarFragment;
import com.veldavio.aiwear.bracelet.module.record.presenter.RecordBloodSugarPresenter;
import com.veldavio.aiwear.bracelet.module.record.view.RecordBloodSugarView;
import com.veldavio.aiwear.bracelet.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 记录界面之-血氧
 */
public class RecordBloodOxygenActivity extends BaseActivity<RecordBloodSugarView, RecordBloodSugarPresenter> implements RecordBloodSugarView {

    private BarChart chart;
    private TabLayout tabLayout;
    private ViewPager mainViewPager;
    private TextView tvShowRangeDate;
    private TextView tvMaxOxygen;
    private TextView tvMinOxygen;
    private TextView tvAvgOxygen;
    private LinearLayout llSportRecordBlank;
    /**
     * These values serve as the tab positions, the chart label mode in setChartData and the
     * argument passed to RecordBloodSugarFragment.newInstance, so they must stay 0, 1 and 2 in tab
     * order.
     */
    public static final int TYPE_TODAY = 0;
    public static final int TYPE_WEEK = 1;
    public static final int TYPE_MONTH = 2;
    /**
     * Raw readings as delivered by the presenter callbacks; the min/max/average figures and the
     * fragments read from these.
     */
    private List<FreeFitBloodOxygenBean> todayList = new ArrayList<>();
    private List<FreeFitBloodOxygenBean> weekList = new ArrayList<>();
    private List<FreeFitBloodOxygenBean> monthList = new ArrayList<>();
    /**
     * One bean per calendar day holding that day's integer average reading (0 for a day without
     * readings); only the week and month charts are drawn from these.
     */
    private List<FreeFitBloodOxygenBean> transformWeekList = new ArrayList<>();
    private List<FreeFitBloodOxygenBean> transformMonthList = new ArrayList<>();
    /**
     * Fragments cached by tab position so that createFragment and onTodayDataSuccess reach the
     * same instance the pager adapter holds.
     */
    private Map<Integer,RxFragment> mFragments = new HashMap<>();
    /**
     * Date labels filled in initData and shown in tvShowRangeDate when the matching tab is
     * selected.
     */
    private String todayString, dayOfWeekRangeFromLong, dayOfMonthRangeFromLong;

    /**
     * Launches the screen from another activity; nothing is returned and no extras are passed.
     */
    public static void newInstance(Activity activity) {
        Intent intent = new Intent(activity, RecordBloodOxygenActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_record_blood_sugar;
    }

    @Override
    public RecordBloodSugarPresenter createPresenter() {
        return new RecordBloodSugarPresenter();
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
        tabLayout =  findViewById(R.id.tab_layout);
        mainViewPager =  findViewById(R.id.main_viewpager);
        tvShowRangeDate =  findViewById(R.id.tvShowRangeDate);
        tvMaxOxygen =  findViewById(R.id.tvMaxOxygen);
        tvMinOxygen =  findViewById(R.id.tvMinOxygen);
        tvAvgOxygen =  findViewById(R.id.tvAvgOxygen);
        llSportRecordBlank =  findViewById(R.id.llSportRecordBlank);
        // 初始化ViewPager的相关操作
        initViewPagerFragment();
        //柱状图
        chart =  findViewById(R.id.chart);
        // chart must be assigned on the line above before setChart runs, since setChart
        // dereferences it immediately.
        setChart();
    }

    @Override
    public void initData() {
        // 获取当前日期对应的周区间
        long millis = System.currentTimeMillis();
        // The labels are computed before the queries start so the page-change listener has text
        // ready for any tab.
        dayOfWeekRangeFromLong = DateUtils.getDayOfWeekRangeFromLong(millis);
        //获取当前日期对应的月区间
        dayOfMonthRangeFromLong= DateUtils.getDayOfMonthRangeFromLong(millis);
        // 获取当天日期，并且格式化数据
        todayString = DateUtils.formatTime(millis, "MM" + getResources().getString(R.string.month) + "dd" + getResources().getString(R.string.day));
        // The pager starts on position 0, the today tab, so today's label is shown first.
        tvShowRangeDate.setText(todayString);
        //今天
        mPresenter.queryTodayData();
        //周
        mPresenter.queryWeekData();
        //月
        mPresenter.queryMonthData();
        List<FreeFitBloodOxygenBean> freeFitBloodOxygenBeans = DBManager.INSTANCE.getMFreeFitBloodOxygenManager().loadAll();
        Log.e(TAG, "freeFitBloodOxygenBeans" + freeFitBloodOxygenBeans.size());
    }

    // 创建选项菜单
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //在这里获取到menu
        getMenuInflater().inflate(R.menu.sta_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void setChart() {
        // Extra top and bottom offsets leave room above the bars for value labels and below for
        // the x-axis labels.
        chart.setExtraOffsets(0f, 30f, 0f, 40f);
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        // 无边框
        chart.setDrawBorders(false);
        // y轴缩放关闭
        chart.setScaleYEnabled(false);
        chart.setScaleXEnabled(true);
        // 拖动
        chart.setDragEnabled(true);
        chart.getDescription().setEnabled(false);
        chart.setNoDataText(getResources().getString(R.string.no_data));
        chart.setNoDataTextColor(getResources().getColor(R.color.deep));
        // With no data yet this has nothing to apply to; setChartData repeats the call after
        // setting data so at most seven bars are visible before dragging.
        chart.setVisibleXRangeMaximum(7f);

        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.BLACK);
        // Granularity 1 keeps axis labels on whole-number x positions, which are the bar indices
        // used by setChartData's label formatter.
        xAxis.setGranularity(1f);

        YAxis yAxisRight = chart.getAxisRight();
        yAxisRight.setDrawLabels(false);
        yAxisRight.setEnabled(false);
        YAxis yAxisLeft = chart.getAxisLeft();
        // 15 percent headroom above the tallest bar, and the axis minimum of 0 makes every bar
        // start from zero.
        yAxisLeft.setSpaceTop(15);
        yAxisLeft.setDrawLabels(true);
        yAxisLeft.setEnabled(true);
        yAxisLeft.setAxisMinimum(0f);
        yAxisLeft.setDrawAxisLine(false);

        Legend legend = chart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setTextColor(Color.WHITE);
        legend.setForm(Legend.LegendForm.CIRCLE);
        // The legend is styled but then switched off, so none of the settings above it are
        // visible.
        legend.setEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The share item only shows a toast; every item, share included, still goes to super.
        if (itemId==R.id.share){
            showToast("onOptionsItemSelected");
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 初始化ViewPager和Fragment的方法
     */
    private void initViewPagerFragment() {
        FixPagerAdapter fixPagerAdapter = new FixPagerAdapter(getSupportFragmentManager());
        List fragments = new ArrayList();
        // One fragment is created per title in Constants.RECORD_DAY_WEEK_MONTH, and createFragment
        // maps positions 0, 1 and 2 to the today, week and month fragments.
        for (int i = 0; i < Constants.RECORD_DAY_WEEK_MONTH.length; i++) {
            RxFragment fragment = createFragment(i);
            fragments.add(fragment);
        }
        fixPagerAdapter.setTitles(Constants.RECORD_DAY_WEEK_MONTH);
        fixPagerAdapter.setFragments(fragments);
        mainViewPager.setAdapter(fixPagerAdapter);
        tabLayout.setupWithViewPager(mainViewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Each tab switch refreshes the shared range label, summary figures and chart, then hands
        // the raw list for that period to the selected fragment.
        mainViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switch (position){
                    case TYPE_TODAY:
                        // 设置当天的日期
                        tvShowRangeDate.setText(todayString);
                        setTodayViewData(todayList);
                        break;
                    case TYPE_WEEK:
                        // 设置本周的日期区间
                        tvShowRangeDate.setText(dayOfWeekRangeFromLong);
                        setWeekViewData(weekList);
                        break;
                    case TYPE_MONTH:
                        // 设置本月的日期区间
                        tvShowRangeDate.setText(dayOfMonthRangeFromLong);
                        setMonthViewData(monthList);
                        break;
                }
                // The cast holds because createFragment only builds RecordBloodSugarFragment
                // instances.
                RecordBloodSugarFragment fragment = (RecordBloodSugarFragment) fragments.get(position);
                if (position==TYPE_TODAY){
                    //给 fragment设置数据
                    fragment.setViewData(todayList,TYPE_TODAY);
                }else if (position==TYPE_WEEK){
                    fragment.setViewData(weekList,TYPE_WEEK);
                }else if (position==TYPE_MONTH){
                    fragment.setViewData(monthList,TYPE_MONTH);
                }
            }
        });
    }

    private void setWeekViewData(List<FreeFitBloodOxygenBean> data) {
        // The chart uses the per-day averages while the figures below use the raw week readings,
        // so a week with readings still draws seven bars, some possibly at 0.
        setChartData(transformWeekList,TYPE_WEEK);

        // Returning early on an empty list avoids both get(0) and the division by zero in the
        // average.
        if (data.size()==0){
            tvAvgOxygen.setText("-");
            tvMaxOxygen.setText("-");
            tvMinOxygen.setText("-");
            return;
        }
        //最小血氧
        int minBloodSugar = data.get(0).getBloodOxygen();
        //最大血氧
        int maxBloodSugar = 0;
        //血氧和
        int sumBloodSugar = 0;

        for (int i = 0; i < data.size(); i++) {
            int bloodSugar = data.get(i).getBloodOxygen();

            // Non-positive readings never become the minimum; if the first entry is 0 the first
            // positive reading replaces it. Example: 0, 97, 95 gives min 95 and max 97.
            if (bloodSugar>0&& (minBloodSugar <= 0 || bloodSugar <= minBloodSugar)) {
                minBloodSugar = bloodSugar;
            }
            if (bloodSugar>0&& bloodSugar > maxBloodSugar) {
                maxBloodSugar = bloodSugar;
            }
            sumBloodSugar += bloodSugar;
        }
        // Integer division over every entry, including non-positive ones. Example: 0, 97, 95 sums
        // to 192 and 192/3 shows 64.
        tvAvgOxygen.setText(String.valueOf(sumBloodSugar/data.size()));
        tvMaxOxygen.setText(String.valueOf(maxBloodSugar));
        tvMinOxygen.setText(String.valueOf(minBloodSugar));
    }

    private void setMonthViewData(List<FreeFitBloodOxygenBean> monthList) {
        // Same pattern as the week view: chart from per-day averages, summary from raw month
        // readings, dashes when empty.
        setChartData(transformMonthList,TYPE_MONTH);

        if (monthList.size()==0){
            tvAvgOxygen.setText("-");
            tvMaxOxygen.setText("-");
            tvMinOxygen.setText("-");
            return;
        }
        //最小血氧
        int minBloodSugar = monthList.get(0).getBloodOxygen();
        //最大血氧
        int maxBloodSugar = 0;
        //血氧和
        int sumBloodSugar = 0;

        for (int i = 0; i < monthList.size(); i++) {
            int bloodSugar = monthList.get(i).getBloodOxygen();

            // The minimum starts at the first reading and is replaced only by a positive reading
            // at or below the current minimum.
            if (bloodSugar >0&&bloodSugar <= minBloodSugar) {
                minBloodSugar = bloodSugar;
            }
            if (bloodSugar >0&&bloodSugar > maxBloodSugar) {
                maxBloodSugar = bloodSugar;
            }
            sumBloodSugar += bloodSugar;
        }
        tvAvgOxygen.setText(String.valueOf(sumBloodSugar/monthList.size()));
        tvMaxOxygen.setText(String.valueOf(maxBloodSugar));
        tvMinOxygen.setText(String.valueOf(minBloodSugar));
    }

    private void setTodayViewData(List<FreeFitBloodOxygenBean> todayList) {
        setChartData(todayList,TYPE_TODAY);
        if (todayList.size()==0){
            tvAvgOxygen.setText("-");
            tvMaxOxygen.setText("-");
            tvMinOxygen.setText("-");
            return;
        }
        //最小血氧
        int minBloodSugar = todayList.get(0).getBloodOxygen();
        //最大血氧
        int maxBloodSugar = 0;
        //血氧和
        int sumBloodSugar = 0;

        for (int i = 0; i < todayList.size(); i++) {
            int bloodSugar = todayList.get(i).getBloodOxygen();
            // Unlike the week and month versions, any reading, including 0 or negative, can become
            // the minimum here; only the maximum skips non-positive values.
            if (bloodSugar <= minBloodSugar) {
                minBloodSugar = bloodSugar;
            }
            if (bloodSugar >0&&bloodSugar > maxBloodSugar) {
                maxBloodSugar = bloodSugar;
            }
            sumBloodSugar += bloodSugar;
        }
        tvAvgOxygen.setText(String.valueOf(sumBloodSugar/todayList.size()));
        tvMaxOxygen.setText(String.valueOf(maxBloodSugar));
        tvMinOxygen.setText(String.valueOf(minBloodSugar));
    }

    private RxFragment createFragment(int pos) {
        // The cache means repeated calls for a position return the same fragment instead of
        // building a new one.
        RxFragment fragment = mFragments.get(pos);
        if (null == fragment) {
            if (pos == TYPE_TODAY) {
                fragment = RecordBloodSugarFragment.newInstance(0);
            } else if (pos == TYPE_WEEK) {
                fragment = RecordBloodSugarFragment.newInstance(1);
            } else if (pos == TYPE_MONTH) {
                fragment = RecordBloodSugarFragment.newInstance(2);
            }
            mFragments.put(pos, fragment);
        }
        return fragment;
    }

    //今天
    @Override
    public void onTodayDataSuccess(List<FreeFitBloodOxygenBean> freeFitBloodOxygenBeans) {
        todayList.clear();
        todayList.addAll(freeFitBloodOxygenBeans);
        // The current tab is read before the lists are used, so the summary and chart are redrawn
        // only when the today tab is showing.
        int currentItem = mainViewPager.getCurrentItem();
        // 取今天的fragment，给它赋值数据
        RecordBloodSugarFragment recordBloodSugarFragment = (RecordBloodSugarFragment) mFragments.get(TYPE_TODAY);
        // The fragment gets the data in a runnable posted to the pager, so it runs on a later
        // main-thread pass rather than inside this callback.
        mainViewPager.post(() -> recordBloodSugarFragment.setViewData(freeFitBloodOxygenBeans,TYPE_TODAY));
        if (currentItem == TYPE_TODAY) {
            setTodayViewData(todayList);
            setChartData(todayList,TYPE_TODAY);
        }
        // showEmptyUI hides or shows the tabs, pager and chart all together. The blank layout is
        // shown only while all three periods have no readings.
        showEmptyUI(todayList);
    }

    //设置柱状图的值
    private void setChartData(List<FreeFitBloodOxygenBean> todayList, int type) {
        // A null or empty list clears the chart, which then shows the no_data text set in
        // setChart.
        if (todayList==null||todayList.size()==0){
            chart.clear();
            return;
        }
        List<BarEntry> sportYValues = new ArrayList<>();
        for (int i = 0; i < todayList.size(); i++) {
            FreeFitBloodOxygenBean freeFitBloodOxygenBean = todayList.get(i);
            int sportData = freeFitBloodOxygenBean.getBloodOxygen();
            // The bar's x value is its index in the list, and the label for that position is kept
            // in the entry's data: HH:mm for today, a day-of-week string for the week, and index
            // plus one for the month.
            BarEntry sportBarEntry = new BarEntry(i, sportData);
            if (type == TYPE_TODAY) {
                // 今天的是按照时间展示
                String formatTime = DateUtils.formatTime(freeFitBloodOxygenBean.getStartTimeInMillis(), "HH:mm");
                sportBarEntry.setData(formatTime);
            } else if (type == TYPE_WEEK) {
                // 按照周来显示的时候是日期区间
                String dayOfWeekStr = DateUtils.getDayOfWeekStr(freeFitBloodOxygenBean.getStartTimeInMillis());
                sportBarEntry.setData(dayOfWeekStr);
            } else if (type == TYPE_MONTH) {
                // 按照月份展示的时候是几号
                sportBarEntry.setData(String.valueOf(i + 1));
            }
            sportYValues.add(sportBarEntry);
        }
        //设置柱状图系列的数据值
        BarDataSet sportBarDataSet;
        // The data set's label comes from R.string.sport; the legend is disabled, so the label
        // never appears.
        sportBarDataSet = new BarDataSet(sportYValues, getResources().getString(R.string.sport));
        //为柱状图数值设置格式化器
        sportBarDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) value);
            }
        });
        sportBarDataSet.setColor(getResources().getColor(R.color.deep));
        List<IBarDataSet> bars = new ArrayList<IBarDataSet>();
        bars.add(sportBarDataSet);
        //设置bar的数据和显示样式
        BarData barData;
        barData = new BarData(bars);
        // Bar width is in x-axis units, so 0.1 fills a tenth of the space between neighbouring
        // indices.
        float sportBarWidth = 0.1f;
        barData.setBarWidth(sportBarWidth);
        chart.setData(barData);
        chart.setVisibleXRangeMaximum(7f);
        //设置x轴数据
        XAxis xAxis = chart.getXAxis();
        // The formatter looks up the label stored on the entry at that index. Example: with 3
        // entries, axis value 3 or more returns an empty string instead of indexing past the list.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value >= sportYValues.size()) {
                    return "";
                }
                BarEntry barEntry = sportYValues.get((int) value);
                return (String) barEntry.getData();
            }
        });
        chart.invalidate();
    }

    /**
     * A failed today query leaves the stored list and views unchanged.
     */
    @Override
    public void onTodayDataFail(Throwable e) {

    }


    //周
    @Override
    public void onWeekDataSuccess(List<FreeFitBloodOxygenBean> freeFitBloodOxygenBeans) {
        weekList.clear();
        weekList.addAll(freeFitBloodOxygenBeans);

        // This call returns one millisecond timestamp per day of the current week; the loop below
        // reads indexes 0 to 6 from it.
        List<Long> dayOfWeekTimeInMillisFromLong = DateUtils.getDayOfWeekTimeInMillisFromLong(System.currentTimeMillis());
       //保证数据最少都是有七条在绘制柱状图 每计算一天  求出一天的血氧平均值
        for (int j = 0; j < 7; j++) {
            // Each day gets a fresh bean stamped with that day's time, so the chart has one bar
            // per weekday even without readings.
            FreeFitBloodOxygenBean freeFitBloodOxygenBean=new FreeFitBloodOxygenBean();
            Long aLong1 = dayOfWeekTimeInMillisFromLong.get(j);
            freeFitBloodOxygenBean.setStartTimeInMillis(aLong1);
            String formatTime1 = DateUtils.formatTime(aLong1, "yyyy-MM-dd");
            int num=0;
            int sumBloodOxygen=0;
            for (int i = 0; i < freeFitBloodOxygenBeans.size(); i++) {
                FreeFitBloodOxygenBean freeFitBloodOxygenBean1 = freeFitBloodOxygenBeans.get(i);
                int bloodOxygen = freeFitBloodOxygenBean1.getBloodOxygen();
                long startTimeInMillis = freeFitBloodOxygenBean1.getStartTimeInMillis();
                // Readings are matched to the day by comparing yyyy-MM-dd strings, so the time of
                // day is ignored and the whole list is scanned once for each of the seven days.
                String formatTime2 = DateUtils.formatTime(startTimeInMillis, "yyyy-MM-dd");
                //如果相等 说明是一天内的数据
                if (formatTime1.equals(formatTime2)){
                    //血氧和
                    sumBloodOxygen+=bloodOxygen;
                    //条数
                    num++;
                }
            }
            // A day without readings stores 0 instead of dividing by zero. Example: readings 98
            // and 95 on one day store 193/2 = 96.
            if (num==0){
                freeFitBloodOxygenBean.setBloodOxygen(0);
            }else {
                freeFitBloodOxygenBean.setBloodOxygen(sumBloodOxygen/num);
            }
            // Entries are appended to transformWeekList in the order of the day timestamps, which
            // is the left-to-right order of the week bars.
            transformWeekList.add(freeFitBloodOxygenBean);
        }
        showEmptyUI(weekList);
    }


    @Override
    public void onWeekDataFail(Throwable e) {

    }

    //月
    @Override
    public void onMonthDataSuccess(List<FreeFitBloodOxygenBean> freeFitBloodOxygenBeans) {
        monthList.clear();
        monthList.addAll(freeFitBloodOxygenBeans);

        // The month version builds one bucket per timestamp returned here, so the number of bars
        // follows that list's length rather than a fixed count.
        List<Long> dayOfMonthTimeInMillisFromLong = DateUtils.getDayOfMonthTimeInMillisFromLong(System.currentTimeMillis());
        //将一个月内每一天都计算平均血氧
        for (int j = 0; j < dayOfMonthTimeInMillisFromLong.size(); j++) {
            FreeFitBloodOxygenBean freeFitBloodOxygenBean=new FreeFitBloodOxygenBean();
            Long aLong1 = dayOfMonthTimeInMillisFromLong.get(j);
            freeFitBloodOxygenBean.setStartTimeInMillis(aLong1);
            String formatTime1 = DateUtils.formatTime(aLong1, "yyyy-MM-dd");
            int num=0;
            int sumBloodOxygen=0;
            for (int i = 0; i < freeFitBloodOxygenBeans.size(); i++) {
                FreeFitBloodOxygenBean freeFitBloodOxygenBean1 = freeFitBloodOxygenBeans.get(i);
                int bloodOxygen = freeFitBloodOxygenBean1.getBloodOxygen();
                long startTimeInMillis = freeFitBloodOxygenBean1.getStartTimeInMillis();
                String formatTime2 = DateUtils.formatTime(startTimeInMillis, "yyyy-MM-dd");
                //如果相等 说明是一天内的数据
                if (formatTime1.equals(formatTime2)){
                    //血氧和
                    sumBloodOxygen+=bloodOxygen;
                    //条数
                    num++;
                }
            }
            // Same rule as the week: 0 for a day without readings, otherwise the integer average
            // of that day's readings.
            if (num==0){
                freeFitBloodOxygenBean.setBloodOxygen(0);
            }else {
                freeFitBloodOxygenBean.setBloodOxygen(sumBloodOxygen/num);
            }
            // The chart labels these entries by index plus one, so bar order follows this list's
            // order.
            transformMonthList.add(freeFitBloodOxygenBean);
        }
        showEmptyUI(monthList);
    }


    /**
     * Each success callback calls this after storing its own list, so the result depends on which
     * lists have arrived so far. Example: today arrives empty before the other queries return, so
     * the blank layout shows; week then arrives with readings and the content is shown.
     */
    private void showEmptyUI(List<FreeFitBloodOxygenBean> freeFitBloodOxygenBeans) {
        if (freeFitBloodOxygenBeans.size()>0||todayList.size()>0||weekList.size()>0||monthList.size()>0){
            llSportRecordBlank.setVisibility(View.GONE);
            chart.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
            mainViewPager.setVisibility(View.VISIBLE);
        }else {
            llSportRecordBlank.setVisibility(View.VISIBLE);
            chart.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            mainViewPager.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMonthDataFail(Throwable e) {
        // A month failure is only logged; the lists and views stay as they were.
        Log.e("onMonthDataFail", "onMonthDataFail");
    }

}
