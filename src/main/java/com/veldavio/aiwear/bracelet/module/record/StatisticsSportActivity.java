/*
 * Shows step totals from the bracelet as a bar chart with week, month and year tabs, with a pager
 * of per-period fragments beneath it. initData styles the chart, works out the three date-range
 * captions and asks the presenter for week, month, year and day-of-year data. Each on...Data
 * callback stores its result in its own list. Only the week callback redraws the chart and fills
 * the first fragment right away. The other lists are shown when the user switches tabs, where the
 * page listener resets zoom, redraws the chart and updates the caption and fragment. initData
 * needs the chart and caption views that initView looks up.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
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
import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.adapter.FixPagerAdapter;
import com.veldavio.aiwear.bracelet.base.constant.Constants;
import com.veldavio.aiwear.bracelet.base.mvp.ChartActivity;
import com.veldavio.aiwear.bracelet.base.mvp.rx.RxFragment;
import com.veldavio.aiwear.bracelet.device.FreeFitDevice;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitStepsBean;
import com.veldavio.aiwear.bracelet.module.record.fragmnet.StatisticsSportFragment;
import com.veldavio.aiwear.bracelet.module.record.presenter.StatisticsSportPresenter;
import com.veldavio.aiwear.bracelet.module.record.view.StatisticsSportView;
import com.veldavio.aiwear.bracelet.utils.DateUtils;
import com.veldavio.aiwear.bracelet.utils.ShareUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatisticsSportActivity extends ChartActivity<StatisticsSportView, StatisticsSportPresenter> implements StatisticsSportView, View.OnClickListener {
    private BarChart chart;
    private TabLayout tabLayout;
    private ViewPager mainViewPager;
    private TextView tvShowRangeDate;
    private ImageView ivShare;

    /**
     * Backing lists for the three chart modes, filled by the presenter callbacks; dayOfYearList
     * feeds only the third fragment, while yearList feeds the chart's year mode.
     */
    private List<FreeFitStepsBean> weekList = new ArrayList<>();
    private List<FreeFitStepsBean> monthList = new ArrayList<>();
    private List<FreeFitStepsBean> yearList = new ArrayList<>();
    private List<FreeFitStepsBean> dayOfYearList = new ArrayList<>();

    private HashMap<Integer, FreeFitStepsBean> weekMap;
    private HashMap<Integer, FreeFitStepsBean> monthMap;
    private HashMap<Integer, FreeFitStepsBean> yearMap;

    private String reg = "yyyy-MM-dd HH:mm:ss";
    /**
     * Counts device queries started by querySportData, incremented only when a device is stored.
     */
    private int queryTimes = 0;

    private static final int MAX_QUERY_DAYS = 4;
    public static final int TYPE_WEEK = 0;
    public static final int TYPE_MONTH = 1;
    public static final int TYPE_YEAR = 2;

    private int showType = TYPE_WEEK;

    private String deviceMac;

    /**
     * Cache of pager fragments by tab position, so createFragment hands back the same instance for
     * a position it has already built.
     */
    private Map<Integer, RxFragment> mFragments = new HashMap<>();


    /**
     * Caption text for each tab, computed once from the time at which initData ran and swapped
     * into tvShowRangeDate on page changes.
     */
    private String dayOfWeekRangeFromLong;
    private String dayOfMonthRangeFromLong;
    private String dayOfYearRangeFromLong;

    /**
     * Exposes the live week list, not a copy, so callers see later additions from onWeekData.
     */
    public List<FreeFitStepsBean> getWeekList() {
        return weekList;
    }

    /**
     * Starts this screen with no extras; all data is loaded fresh in initData.
     */
    public static void newInstance(Activity context){
        Intent intent = new Intent(context, StatisticsSportActivity.class);
        context.startActivity(intent);
    }

    @Override
    public StatisticsSportPresenter createPresenter() {
        return new StatisticsSportPresenter();
    }

    @Override
    public void initView() {
        Toolbar tb = findViewById(R.id.tool_bar);
        tb.setNavigationOnClickListener(v -> finish());
        chart = findViewById(R.id.chart);
        tabLayout = findViewById(R.id.tab_layout);
        mainViewPager = findViewById(R.id.main_viewpager);
        tvShowRangeDate = findViewById(R.id.tvShowRangeDate);
        ivShare = findViewById(R.id.ivShare);
        initViewPagerFragment();
        ivShare.setOnClickListener(this);
    }

    @Override
    protected int getYCount() {
        return 4;
    }

    @Override
    protected ValueFormatter getYValueFormatter() {
        return new ValueFormatter(){
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) value);
            }
        };
    }

    @Override
    protected void initChartData() {

    }

    @Override
    public void initData() {
        setChart();
        weekMap = new HashMap<>();
        monthMap = new HashMap<>();
        yearMap = new HashMap<>();
        long currentTimeMillis = System.currentTimeMillis();
        dayOfWeekRangeFromLong = DateUtils.getDayOfWeekRangeFromLong(currentTimeMillis);
        dayOfMonthRangeFromLong = DateUtils.getDayOfMonthRangeFromLong(currentTimeMillis);
        dayOfYearRangeFromLong = DateUtils.getDayOfYearRangeFromLong(currentTimeMillis);
        tvShowRangeDate.setText(dayOfWeekRangeFromLong);
        deviceMac = Hawk.get("DEVICE");
        mPresenter.queryWeekData(currentTimeMillis);
        mPresenter.queryMonthData(currentTimeMillis);
        mPresenter.queryYearData(currentTimeMillis);
        mPresenter.queryDayOfYearData(currentTimeMillis);
    }

    /**
     * Unknown types fall through the switch and leave the chart unchanged.
     */
    private void showData(int type){

        switch (type){
            case TYPE_WEEK:
                chart.setVisibleXRangeMaximum(7);
                setChartData(weekList, TYPE_WEEK);
                break;
            case TYPE_MONTH:
                chart.setVisibleXRangeMaximum(7);
                setChartData(monthList, TYPE_MONTH);
                break;
            case TYPE_YEAR:
                chart.setVisibleXRangeMaximum(7);
                setChartData(yearList, TYPE_YEAR);
                break;
        }
    }

    /**
     * Builds one bar per list item with x as the list index and y as the step count, and stores
     * the axis label in each entry's data. For a 30-item month list, index 0 is labelled "1" and
     * index 29 "30"; week entries get the weekday name from their timestamp.
     */
    private void setChartData(List<FreeFitStepsBean> stepsList, int type) {
        ArrayList<BarEntry> values = new ArrayList<>();
        for (int i=0;i<stepsList.size();i++){
            FreeFitStepsBean freeFitStepsBean = stepsList.get(i);
            int steps = freeFitStepsBean.getSteps();
            BarEntry barEntry = new BarEntry(i,steps);
            if (type == TYPE_WEEK){
                String dayOfWeekStr = DateUtils.getDayOfWeekStr(freeFitStepsBean.getTimeInMillis());
                barEntry.setData(dayOfWeekStr);
            }else if (type == TYPE_MONTH){
                barEntry.setData(String.valueOf(i+1));
            }else if (type == TYPE_YEAR){
                barEntry.setData(String.valueOf(i+1));
            }
            values.add(barEntry);
        }
        BarDataSet barDataSet = new BarDataSet(values, getResources().getString(R.string.sport));
        barDataSet.setValueFormatter(new ValueFormatter(){
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) value);
            }
        });
        barDataSet.setColor(getResources().getColor(R.color.deep));
        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet);
        BarData barData = new BarData(dataSets);
        // Width is a fraction of one x unit, so bars stay thin with wide gaps between them.
        barData.setBarWidth(0.1f);
        chart.setData(barData);
        XAxis xAxis = chart.getXAxis();
        xAxis.setValueFormatter(new ValueFormatter(){
            @Override
            public String getFormattedValue(float value) {
                if (value >=values.size()){
                    return "";
                }
                BarEntry barEntry = values.get((int) value);
                String data = (String) barEntry.getData();
                return data;
            }
        });
        // Set after setData because the library works out this zoom limit from the x range of the
        // data now loaded; at most seven bars show at once and the rest are reached by dragging.
        chart.setVisibleXRangeMaximum(7);
        chart.invalidate();
    }

    private void setChart() {
        // Top and bottom padding leave room above the tallest bar's value label and below the
        // x-axis labels.
        chart.setExtraOffsets(0f, 30f, 0f, 40f);//设置视图窗口的额外偏移量，超出边界的数据被忽略。

        chart.setDrawGridBackground(false);//绘制柱状图背景，如果为真，每个柱状图后面显示背景，就像一个条纹状
        chart.setDrawBarShadow(false);	//为true，每个条目后面绘制一个阴影
        chart.setDrawBorders(false);
        // Only horizontal zoom and drag are allowed, which works with the seven-bar visible range
        // to scroll through longer month and year lists.
        chart.setScaleYEnabled(false);	//是否可以y轴缩放
        chart.setScaleXEnabled(true);  //是否可以x轴缩放
        chart.setDragEnabled(true);//是否可以拖拽
        Description description = chart.getDescription();
        description.setEnabled(false);

        // 隐藏图例
        Legend legend = chart.getLegend();
        chart.setNoDataText(getResources().getString(R.string.no_data));

        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);//为true，此轴的网格线显示为轴旁边的线
        xAxis.setDrawAxisLine(false);//为true，此轴的轴线显示为轴旁边的线
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置X轴的位置
        xAxis.setTextColor(Color.BLACK);//颜色
        // 仅绘制整数值
        xAxis.setGranularity(1f);

        //获取右边Y轴刻度值
        YAxis rightY = chart.getAxisRight();
        rightY.setDrawLabels(false);
        rightY.setEnabled(false);//是否绘制坐标轴

        YAxis leftY = chart.getAxisLeft();
        // Adds 15 percent headroom above the tallest bar so its value label is not clipped.
        leftY.setSpaceTop(15f);
        leftY.setDrawLabels(true);
        leftY.setEnabled(true);
        leftY.setTextColor(Color.parseColor("#999999"));
        leftY.setAxisMinimum(0); // 要从值0开始
        leftY.setDrawAxisLine(false);//为true，此轴的轴线显示为轴旁边的线

        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setTextColor(Color.WHITE);
        legend.setForm(Legend.LegendForm.CIRCLE);
        // The legend is styled first but then turned off, so none of the settings above it show.
        legend.setEnabled(false);
    }

    /**
     * Does nothing when no device is stored under "freeFitDevice"; otherwise counts the query and
     * asks the device for data from the given time.
     */
    private void querySportData(long timeMillis){
        FreeFitDevice fitDevice = Hawk.get("freeFitDevice");
        if (fitDevice != null){
            queryTimes++;
            fitDevice.querySportData(timeMillis);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sta_share,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.share){
            showToast("onOptionsItemSelected");
        }
        return super.onOptionsItemSelected(item);
    }

    private List<Fragment> fragments;
    /**
     * Creates one fragment per entry in Constants.RECORD_TITLES. createFragment only builds
     * positions 0 to 2, so more titles than that would leave null fragments in the adapter.
     */
    private void initViewPagerFragment(){
        FixPagerAdapter fixPagerAdapter = new FixPagerAdapter(getSupportFragmentManager());
        fragments = new ArrayList<>();
        for (int i = 0; i < Constants.RECORD_TITLES.length; i++) {
            fragments.add(createFragment(i));
        }
        fixPagerAdapter.setTitles(Constants.RECORD_TITLES);
        fixPagerAdapter.setFragments(fragments);
        mainViewPager.setAdapter(fixPagerAdapter);
        tabLayout.setupWithViewPager(mainViewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        mainViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0){
                    chart.resetZoom();
                    showData(0);
                    tvShowRangeDate.setText(dayOfWeekRangeFromLong);
                }else if (position == 1){
                    chart.resetZoom();
                    showData(1);
                    tvShowRangeDate.setText(dayOfMonthRangeFromLong);
                }else if (position == 2){
                    chart.resetZoom();
                    showData(2);
                    tvShowRangeDate.setText(dayOfYearRangeFromLong);
                }
                // The cast relies on every page being built by StatisticsSportFragment.newInstance
                // in createFragment.
                StatisticsSportFragment statisticsSportFragment = (StatisticsSportFragment) fragments.get(position);
                if (position == 0){
                    statisticsSportFragment.setViewData(weekList,0);
                }else if (position == 1){
                    statisticsSportFragment.setViewData(monthList,1);
                }else if (position == 2){
                    statisticsSportFragment.setViewData(dayOfYearList,2);
                }
            }
        });
    }

    private RxFragment createFragment(int position) {
        // A cached fragment is reused; otherwise the position decides the type passed to
        // newInstance and the result is cached, even when it is null.
        RxFragment fragment = mFragments.get(position);
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = StatisticsSportFragment.newInstance(0);
                    break;
                case 1:
                    fragment = StatisticsSportFragment.newInstance(1);
                    break;
                case 2:
                    fragment = StatisticsSportFragment.newInstance(2);
                    break;
            }
            mFragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public void onWeekData(List<FreeFitStepsBean> data) {
        Log.e("onWeekData","onWeekData");
        weekList.addAll(data);
        showData(0);
        // Posted to the pager's message queue so the fragment update runs after the current UI
        // work finishes, rather than during this callback.
        mainViewPager.post(() -> ((StatisticsSportFragment)fragments.get(0)).setViewData(weekList,0));
    }

    @Override
    public void onWeekDataFail(Throwable e) {

    }

    @Override
    public void onMonthData(List<FreeFitStepsBean> data) {
        monthList.clear();
        monthList.addAll(data);
    }

    @Override
    public void onMonthDataFail(Throwable e) {

    }

    @Override
    public void onYearData(List<FreeFitStepsBean> data) {
        yearList.clear();
        yearList.addAll(data);
    }

    @Override
    public void onYearDataFail(Throwable e) {

    }

    @Override
    public void onDayOfYearData(List<FreeFitStepsBean> data) {
        dayOfYearList.clear();
        dayOfYearList.addAll(data);
    }

    @Override
    public void onDayOfYearDataFail(Throwable e) {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivShare){
            ShareUtil shareUtil = new ShareUtil();
            shareUtil.shareText(this,"","","",getString(R.string.my_sport_type_list),getString(R.string.my_sport_type_list));
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_record_sport;
    }
}
