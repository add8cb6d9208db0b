/*
 * Shows the user's sleep totals for the current week, month and year in a tabbed screen with one
 * bar chart shared by all tabs. initData sets up the chart (it relies on chart and tvShowRangeDate
 * being found in initView), fills the three range labels and asks the presenter for all three
 * periods. Each data callback turns the presenter's grouped beans into one bean per bar in
 * weekList, monthList or yearList and keeps the raw groups for the tab fragments. Only the week
 * callback draws at once. Month and year bars appear when their tab is selected, and the page
 * listener then redraws the chart from the stored list and passes the raw groups to that tab's
 * fragment.
 */
package com.veldavio.aiwear.bracelet.module.record;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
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
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSleepBean;
import com.veldavio.aiwear.bracelet.module.record.fragmnet.RecordSleepFragment;
import com.veldavio.aiwear.bracelet.module.record.presenter.RecordSleepPresenter;
import com.veldavio.aiwear.bracelet.module.record.view.RecordSleepView;
import com.veldavio.aiwear.bracelet.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordSleepActivity extends BaseActivity<RecordSleepView, RecordSleepPresenter> implements RecordSleepView {
    private TabLayout tabLayout;
    private ViewPager mainViewPager;
    private List<Fragment> fragments;

    /**
     * These values match the tab positions 0 to 2 used by showData, createFragment and the page
     * listener.
     */
    public static final int TYPE_WEEK = 0;
    public static final int TYPE_MONTH = 1;
    public static final int TYPE_YEAR = 2;

    /**
     * Each list holds one bean per bar. The matching data callback clears and refills it, and
     * showData redraws from it.
     */
    private List<FreeFitSleepBean> weekList = new ArrayList<>();
    private List<FreeFitSleepBean> monthList = new ArrayList<>();
    private List<FreeFitSleepBean> yearList = new ArrayList<>();

    /**
     * These are the labels put in tvShowRangeDate when a tab is selected. They are computed once
     * in initData.
     */
    private String dayOfWeekRangeFromLong;
    private String dayOfMonthRangeFromLong;
    private String dayOfYearRangeFromLong;
    private BarChart chart;
    private TextView tvShowRangeDate;
    private List<FreeFitSleepBean> dayOfYearList = new ArrayList<>();
    /**
     * Raw groups as the presenter delivered them, handed on to the tab fragments. The callbacks
     * replace the reference rather than copying.
     */
    private List<List<FreeFitSleepBean>> originalWeekList = new ArrayList<>();
    private List<List<FreeFitSleepBean>> originalMonthList = new ArrayList<>();
    private List<List<FreeFitSleepBean>> originalYearList = new ArrayList<>();

    /**
     * Fragment cache keyed by tab position, so createFragment builds each tab's fragment only
     * once.
     */
    private Map<Integer, RxFragment> mFragments = new HashMap<>();

    /**
     * Opens this screen with no extras.
     */
    public static void newInstance(Activity activity) {
        Intent intent = new Intent(activity, RecordSleepActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public RecordSleepPresenter createPresenter() {
        return new RecordSleepPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_record_sleep;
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
        tabLayout = findViewById(R.id.tab_layout);
        mainViewPager = findViewById(R.id.main_viewpager);
        tvShowRangeDate = findViewById(R.id.tvShowRangeDate);
        initViewPagerFragment();
        chart = findViewById(R.id.chart);
    }


    @Override
    public void initData() {
        setChart();
        // One timestamp is used, so the three range labels and the three queries all refer to the
        // same instant.
        long currentTimeMillis = System.currentTimeMillis();
        dayOfWeekRangeFromLong = DateUtils.getDayOfWeekRangeFromLong(currentTimeMillis);
        dayOfMonthRangeFromLong = DateUtils.getDayOfMonthRangeFromLong(currentTimeMillis);
        dayOfYearRangeFromLong = DateUtils.getDayOfYearRangeFromLong(currentTimeMillis);
        // Tab 0 is shown first, so the week range is the initial label.
        tvShowRangeDate.setText(dayOfWeekRangeFromLong);
        mPresenter.queryWeekData(currentTimeMillis);
        mPresenter.queryMonthData(currentTimeMillis);
        mPresenter.queryYearData(currentTimeMillis);
    }

    private void setChart() {
        // Extra padding around the chart body: top 30 and bottom 40, none at the sides.
        chart.setExtraOffsets(0,30,0,40);// 扩展边缘
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setDrawBorders(false);
        //设置Y轴为false,不能更改大小
        chart.setScaleYEnabled(false);
        //设置X轴为true,可以更改左右大小
        chart.setScaleXEnabled(true);
        chart.setDragEnabled(true);
        chart.getDescription().setEnabled(false);
        chart.setNoDataText(getResources().getString(R.string.no_data));

        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.BLACK);
        // Bars sit at integer x positions, so a granularity of 1 gives each bar at most one label.
        xAxis.setGranularity(1);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setEnabled(false);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setSpaceTop(15);
        leftAxis.setDrawLabels(true);
        leftAxis.setEnabled(true);
        // Sleep bars always grow from a zero baseline.
        leftAxis.setAxisMinimum(0);
        leftAxis.setDrawAxisLine(false);

        Legend legend = chart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setTextColor(Color.WHITE);
        legend.setForm(Legend.LegendForm.CIRCLE);
        // The legend is styled but stays hidden.
        legend.setEnabled(false);
    }

    /**
     * Builds one bar per bean at x = list index, with the bean's sleep time as the height. The
     * label text is stored in each entry's data: the weekday for TYPE_WEEK, and the 1-based index
     * for month and year. A null or empty list clears the chart, which then shows the no_data
     * text.
     */
    private void setChartData(List<FreeFitSleepBean> list, int type) {
        if (list == null || list.size() == 0) {
            chart.clear();
            return;
        }
        ArrayList<BarEntry> deepValues = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            FreeFitSleepBean bean = list.get(i);
            float val = bean.getSleepTime();
            // The x value is the index, not a timestamp. For example, the third bean sits at x = 2
            // and gets the month or year label "3".
            BarEntry barEntry = new BarEntry(i, val);
            if (type == TYPE_WEEK) {
                barEntry.setData(DateUtils.getDayOfWeekStr(bean.getStartTimeMillis()));
            } else if (type == TYPE_MONTH) {
                barEntry.setData(String.valueOf(i + 1));
            } else if (type == TYPE_YEAR) {
                barEntry.setData(String.valueOf(i + 1));
            }
            deepValues.add(barEntry);
        }
        BarDataSet deepDataSet = new BarDataSet(deepValues, getResources().getString(R.string.sport));
        deepDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Bar values are shown truncated to whole numbers, so 7.9 shows as "7".
                return String.valueOf((int) value);
            }
        });
        deepDataSet.setColor(getResources().getColor(R.color.deep));

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(deepDataSet);
        BarData barData = new BarData(dataSets);
        // Bars are one unit apart, so a width of 0.1 leaves them thin with wide gaps.
        barData.setBarWidth(0.1f);
        chart.setData(barData);

        //设置X轴格式
        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The axis can ask for labels past the last bar. With 7 entries, a value of 7 gets
                // an empty label instead of an index error.
                if (value >= deepValues.size()) {
                    return "";
                }
                // The float axis value is truncated to an index to read back the label stored when
                // the entry was built.
                String dayStr = (String) deepValues.get((int) value).getData();
                return dayStr;
            }
        });
        // At most 7 bars are visible at once. A 31-day month is reached by dragging or zooming on
        // the X axis.
        chart.setVisibleXRangeMaximum(7);
        chart.invalidate();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sta_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.share) {
            showToast("onOptionsItemSelected");
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Creates one fragment per title in RECORD_TITLES through createFragment and binds the tabs to
     * the pager. The cast in the page listener expects these to be the RecordSleepFragment
     * instances for positions 0 to 2.
     */
    private void initViewPagerFragment() {
        FixPagerAdapter adapter = new FixPagerAdapter(getSupportFragmentManager());
        fragments = new ArrayList<>();
        for (int i = 0; i < Constants.RECORD_TITLES.length; i++) {
            fragments.add(createFragment(i));
        }
        adapter.setTitles(Constants.RECORD_TITLES);
        adapter.setFragments(fragments);
        mainViewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(mainViewPager);//绑定
        tabLayout.setTabMode(TabLayout.MODE_FIXED);//设置TabLayout的模式
        mainViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The zoom is reset before each redraw so that one tab's horizontal zoom does not
                // carry over to another tab's bars.
                if (position == 0) {
                    chart.resetZoom();
                    showData(0);
                    tvShowRangeDate.setText(dayOfWeekRangeFromLong);
                } else if (position == 1) {
                    chart.resetZoom();
                    showData(1);
                    tvShowRangeDate.setText(dayOfMonthRangeFromLong);
                } else if (position == 2) {
                    chart.resetZoom();
                    showData(2);
                    tvShowRangeDate.setText(dayOfYearRangeFromLong);
                }
                // The raw groups kept by the last callback go to the selected fragment. They are
                // still empty lists if that period's data has not arrived yet.
                RecordSleepFragment recordFragment = (RecordSleepFragment) fragments.get(position);
                if (position == 0) {
                    recordFragment.setViewData(originalWeekList, 0);
                } else if (position == 1) {
                    recordFragment.setViewData(originalMonthList, 1);
                } else if (position == 2) {
                    recordFragment.setViewData(originalYearList, 2);
                }
            }
        });
    }

    /**
     * Redraws the chart from the stored list for the tab position. Any other position leaves the
     * chart unchanged.
     */
    private void showData(int position) {
        switch (position) {
            case 0:
                chart.setVisibleXRangeMaximum(7);
                setChartData(weekList, TYPE_WEEK);
                break;
            case 1:
                chart.setVisibleXRangeMaximum(7);
                setChartData(monthList, TYPE_MONTH);
                break;
            case 2:
                chart.setVisibleXRangeMaximum(7);
                setChartData(yearList, TYPE_YEAR);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the cached fragment for the position or creates it with the matching TYPE constant.
     * For any position other than 0 to 2 the result is null, and that null is stored too.
     */
    private RxFragment createFragment(int position) {
        RxFragment fragment = mFragments.get(position);
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = RecordSleepFragment.newInstance(TYPE_WEEK);
                    break;
                case 1:
                    fragment = RecordSleepFragment.newInstance(TYPE_MONTH);
                    break;
                case 2:
                    fragment = RecordSleepFragment.newInstance(TYPE_YEAR);
                    break;
            }
            mFragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public void onWeekData(List<List<FreeFitSleepBean>> lists) {
        weekList.clear();
        // The week days are taken from a fresh current time, not the timestamp passed to the query
        // in initData.
        List<Long> dayOfWeekTimeInMillisFromLong = DateUtils.getDayOfWeekTimeInMillisFromLong(System.currentTimeMillis());
        for (int i = 0; i < dayOfWeekTimeInMillisFromLong.size(); i++) {
            FreeFitSleepBean sleepBean = new FreeFitSleepBean();
            Long aLong = dayOfWeekTimeInMillisFromLong.get(i);
            sleepBean.setSleepTime(0);
            sleepBean.setStartTimeMillis(aLong);
            String dateStr = DateUtils.formatTime(aLong, "yyyy-MM-dd");
            for (int j = 0; j < lists.size(); j++) {
                List<FreeFitSleepBean> sleepBeans = lists.get(j);
                int dayOfWeekSleep = 0;
                if (sleepBeans.size() != 0) {
                    for (FreeFitSleepBean bean : sleepBeans) {
                        bean.getSleepType();
                        int sleepTime = bean.getSleepTime();
                        dayOfWeekSleep += sleepTime;
                    }
                    int size = sleepBeans.size();
                    // The day is decided by the start time of the group's last bean, not its
                    // first.
                    FreeFitSleepBean bean = sleepBeans.get(size - 1);
                    Long startTimeMillis = bean.getStartTimeMillis();
                    String startDateStr = DateUtils.formatTime(startTimeMillis, "yyyy-MM-dd");
                    if (TextUtils.equals(dateStr, startDateStr)) {
                        // On a match, the bar's timestamp becomes the group's start time. The week
                        // label is later derived from it in setChartData.
                        sleepBean.setStartTimeMillis(startTimeMillis);
                        sleepBean.setSleepTime(dayOfWeekSleep);
                    }
                }
            }
            weekList.add(sleepBean);
        }
        // Kept so that the week tab's fragment can be refilled when the user switches back to it.
        originalWeekList = lists;
        setChartData(weekList, TYPE_WEEK);
        RecordSleepFragment recordFragment = (RecordSleepFragment) fragments.get(0);
        // The fragment update is posted to the pager's message queue, so it runs after the UI work
        // already queued. The chart is drawn immediately, because week is the initial tab.
        mainViewPager.post(() -> recordFragment.setViewData(lists, TYPE_WEEK));
    }

    @Override
    public void onWeekDataFail(Throwable e) {

    }

    @Override
    public void onMonthData(List<List<FreeFitSleepBean>> lists) {
        monthList.clear();
        List<Long> dayOfMonthTimeInMillisFromLong = DateUtils.getDayOfMonthTimeInMillisFromLong(System.currentTimeMillis());
        for (int i = 0; i < dayOfMonthTimeInMillisFromLong.size(); i++) {
            FreeFitSleepBean sleepBean = new FreeFitSleepBean();
            Long aLong = dayOfMonthTimeInMillisFromLong.get(i);
            sleepBean.setSleepTime(0);
            sleepBean.setStartTimeMillis(aLong);
            String dateStr = DateUtils.formatTime(aLong, "yyyy-MM-dd");
            for (int j = 0; j < lists.size(); j++) {
                List<FreeFitSleepBean> sleepBeans = lists.get(j);
                int dayOfMonthSleep = 0;
                if (sleepBeans.size() != 0) {
                    for (FreeFitSleepBean bean : sleepBeans) {
                        bean.getSleepType();
                        int sleepTime = bean.getSleepTime();
                        dayOfMonthSleep += sleepTime;
                    }
                    int size = sleepBeans.size();
                    FreeFitSleepBean bean = sleepBeans.get(size - 1);
                    Long startTimeMillis = bean.getStartTimeMillis();
                    String startDateStr = DateUtils.formatTime(startTimeMillis, "yyyy-MM-dd");
                    if (TextUtils.equals(dateStr, startDateStr)) {
                        sleepBean.setStartTimeMillis(startTimeMillis);
                        sleepBean.setSleepTime(dayOfMonthSleep);
                    }
                }
            }
            monthList.add(sleepBean);
        }
        originalMonthList = lists;
    }

    @Override
    public void onMonthDataFail(Throwable e) {

    }

    @Override
    public void onYearData(List<List<FreeFitSleepBean>> lists) {
        yearList.clear();
        Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i < lists.size(); i++) {
            List<FreeFitSleepBean> sleepBeans = lists.get(i);
            FreeFitSleepBean sleepBean = new FreeFitSleepBean();
            int sleepTime = 0;
            for (FreeFitSleepBean bean : sleepBeans) {
                int sleepTimeInMonth = bean.getSleepTime();
                bean.getSleepType();
                sleepTime += sleepTimeInMonth;
            }
            sleepBean.setSleepTime(sleepTime);
            sleepBean.setMonth(i + 1);
            yearList.add(sleepBean);
        }
        originalYearList = lists;
    }

    @Override
    public void onYearDataFail(Throwable e) {

    }

}
