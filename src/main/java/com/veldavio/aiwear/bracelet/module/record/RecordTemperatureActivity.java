/*
 * Shows a body-temperature record screen with a toolbar, a fixed-mode tab strip over a ViewPager
 * of RecordTemperatureFragment pages, and an MPAndroidChart bar chart. initView wires the views,
 * builds the pager and styles the chart, and initData passes an x-axis time formatter to the
 * inherited initChart. The y-axis temperature formatter built in getYValueFormatter is kept in a
 * field, so initChartData can reuse it for the labels drawn on the bars. The share menu item only
 * shows a toast.
 */
package com.veldavio.aiwear.bracelet.module.record;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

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
import com.veldavio.aiwear.bracelet.base.mvp.ChartActivity;
import com.veldavio.aiwear.bracelet.base.mvp.rx.RxFragment;
import com.veldavio.aiwear.bracelet.module.record.fragmnet.RecordTemperatureFragment;
import com.veldavio.aiwear.bracelet.module.record.presenter.RecordTemperaturePresenter;
import com.veldavio.aiwear.bracelet.module.record.view.RecordTemperatureView;
import com.veldavio.aiwear.bracelet.widget.chart.BarTemperatureValueFormatter;
import com.veldavio.aiwear.bracelet.widget.chart.YTemperatureValueFormatter;
import com.veldavio.aiwear.bracelet.widget.chart.x.XTimeValueFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordTemperatureActivity extends ChartActivity<
        RecordTemperatureView, RecordTemperaturePresenter>
        implements RecordTemperatureView {
    private TabLayout tabLayout;
    private ViewPager mainViewPager;
    /**
     * Caches pager fragments by position, so asking createFragment again for the same position
     * returns the same instance.
     */
    private Map<Integer, RxFragment> mFragments = new HashMap<>();

    private BarChart chart;

    /**
     * Set only by getYValueFormatter; initChartData reads it when it first builds the data.
     */
    private YTemperatureValueFormatter yValueFormatter;


    /**
     * Starts this screen from the given activity rather than returning an instance.
     */
    public static void newInstance(Activity activity) {
        activity.startActivity(new Intent(activity, RecordTemperatureActivity.class));
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_record_temperature;
    }

    @Override
    public RecordTemperaturePresenter createPresenter() {
        return new RecordTemperaturePresenter();
    }


    @Override
    public void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(view -> finish());


        tabLayout = findViewById(R.id.tab_layout);
        mainViewPager = findViewById(R.id.main_viewpager);
        initViewPagerFragment();


        chart = findViewById(R.id.chart);
        setChartConfig();


    }

    /**
     * Styles the chart: the y axis is fixed while the x axis can be zoomed and dragged, so the
     * user pans across time but cannot stretch the temperature scale.
     */
    private void setChartConfig() {

        // Adds 30 units of space above the plot and 40 below, outside the axis area.
        chart.setExtraOffsets(0.f, 30.f, 0.f, 40.f);

        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setDrawBorders(false);

        chart.setScaleYEnabled(false);

        chart.setScaleXEnabled(true);
        chart.setDragEnabled(true);

        chart.getDescription().setEnabled(false);
        chart.setNoDataTextColor(getResources().getColor(R.color.deep));

        //x 轴的配置
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.BLACK);
        // A granularity of 1 keeps x labels on whole indices, which matches the integer x
        // positions used in initChartData.
        xAxis.setGranularity(1f);


        //y 右轴的配置
        YAxis yAxisRight = chart.getAxisRight();
        yAxisRight.setDrawLabels(false);
        // Only the left axis shows temperature labels; the right axis is turned off completely.
        yAxisRight.setEnabled(false);

        //y 左轴的配置
        YAxis yAxisLeft = chart.getAxisLeft();
        // Leaves 15 percent of headroom above the tallest bar so its value label fits, and the
        // minimum of 0 makes every bar start from zero.
        yAxisLeft.setSpaceTop(15f);
        yAxisLeft.setDrawLabels(true);
        yAxisLeft.setEnabled(true);
        yAxisLeft.setAxisMinimum(0f);
        yAxisLeft.setDrawAxisLine(false);

        Legend legend = chart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setTextColor(Color.WHITE);
        legend.setForm(Legend.LegendForm.CIRCLE);
        // The legend is styled but then hidden, since the chart has a single data set.
        legend.setEnabled(false);

    }


    @Override
    public void initData() {
        XTimeValueFormatter xValueFormatter = new XTimeValueFormatter();
        initChart(xValueFormatter);

    }

    @Override
    protected ValueFormatter getYValueFormatter() {
        // Builds a new formatter on every call and stores it, so the bar labels and the y axis use
        // the same instance.
        yValueFormatter = new YTemperatureValueFormatter();
        return yValueFormatter;
    }

    @Override
    protected void initChartData() {
        // Creates one bar per x-axis label, with random heights in [0, yLabelCount); for example,
        // 7 labels and 6 y labels give bars at x 0 to 6 with values from 0 up to just under 6.
        int end = chart.getXAxis().getLabelCount();
        int yLabelCount = chart.getAxisLeft().getLabelCount();
        List<BarEntry> values = new ArrayList<>();

        for (int i = 0; i < end; i++) {
            float val = (float) (Math.random() * yLabelCount);
            values.add(new BarEntry(i, val));
        }


        // If data already exists, it is updated through notifyData instead of being replaced, so
        // chart settings stay as they are.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            notifyData(values);
        } else {
            BarDataSet barDataSet = new BarDataSet(values, getString(R.string.body_temperature));
            barDataSet.setColor(getResources().getColor(R.color.deep));

            List<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(barDataSet);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(12f);
            // A bar width of 0.1 on a one-unit x spacing draws thin bars with wide gaps.
            data.setBarWidth(0.1f);
            data.setDrawValues(true);
            data.setValueTextColor(getResources().getColor(R.color.deep));

            // Needs yValueFormatter to be set already, so getYValueFormatter must have run before
            // the first time this branch is reached.
            data.setValueFormatter(new BarTemperatureValueFormatter(yValueFormatter));
            chart.setData(data);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.sta_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.share) {
            showToast("onOptionsItemSelected");
        }
        return super.onOptionsItemSelected(item);
    }


    private void initViewPagerFragment() {
        FixPagerAdapter pagerAdapter =
                new FixPagerAdapter(getSupportFragmentManager());
        List<Fragment> fragments = new ArrayList<>();
        // The number of pages comes from RECORD_TITLES, while the tab text comes from
        // RECORD_DAY_WEEK_MONTH.
        for (int i = 0; i < Constants.RECORD_TITLES.length; i++) {
            fragments.add(createFragment(i));
        }
        pagerAdapter.setTitles(Constants.RECORD_DAY_WEEK_MONTH);
        pagerAdapter.setFragments(fragments);
        mainViewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(mainViewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        mainViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }
        });
    }

    /**
     * Builds a RecordTemperatureFragment for positions 0 to 2, passing the position as its
     * argument, and stores the result in mFragments.
     */
    private RxFragment createFragment(int position) {
        RxFragment pageMine = mFragments.get(position);
        if (pageMine == null) {
            switch (position) {
                case 0:
                    pageMine = RecordTemperatureFragment.newInstance(0);
                    break;
                case 1:
                    pageMine = RecordTemperatureFragment.newInstance(1);
                    break;
                case 2:
                    pageMine = RecordTemperatureFragment.newInstance(2);
                    break;
            }
            mFragments.put(position, pageMine);
        }
        return pageMine;
    }
}
