/*
 * Base activity for screens with one bar chart. initView creates four x-axis formatters, finds the
 * chart and calls initChart with the time formatter. initChart clears the chart with a no-data
 * message, styles the axes and legend, and then asks the subclass to load data through
 * initChartData. Subclasses supply the y formatter and may change the y label count and the x
 * label offset. Every chart helper returns without effect while chart is null.
 */
package com.veldavio.aiwear.bracelet.base.mvp;

import android.graphics.Color;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.widget.chart.XValueFormatter;
import com.veldavio.aiwear.bracelet.widget.chart.x.XMonthValueFormatter;
import com.veldavio.aiwear.bracelet.widget.chart.x.XTimeValueFormatter;
import com.veldavio.aiwear.bracelet.widget.chart.x.XWeekValueFormatter;
import com.veldavio.aiwear.bracelet.widget.chart.x.XYearValueFormatter;

import java.util.List;

public abstract class ChartActivity<V extends BaseView, T extends BasePresenter<V>>
        extends BaseActivity<V, T> {

    protected BarChart chart;

    protected XTimeValueFormatter xTimeValueFormatter;

    protected XWeekValueFormatter xWeekValueFormatter;

    protected XMonthValueFormatter xMonthValueFormatter;

    protected XYearValueFormatter xYearValueFormatter;

    @Override
    public void initView() {
        xTimeValueFormatter = new XTimeValueFormatter();
        xWeekValueFormatter = new XWeekValueFormatter();
        xMonthValueFormatter = new XMonthValueFormatter();
        xYearValueFormatter = new XYearValueFormatter();
        chart = (BarChart) findViewById(R.id.chart);
        initChart(xTimeValueFormatter);
    }

    /**
     * Order matters: clear first, configure the axes second, then load data so it is drawn with
     * the new formatters.
     */
    protected void initChart(XValueFormatter xValueFormatter){
        notShowNoDataText(getString(R.string.notShowNoDataDetail));
        configBarChart(xValueFormatter, getYValueFormatter());
        initChartData();
    }

    protected abstract void initChartData();

    protected void configBarChart(XValueFormatter xValueFormatter, ValueFormatter yValueFormatter) {
        if(chartDecide()) return;

        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(false);
        chart.setHighlightFullBarEnabled(false);
        chart.getDescription().setEnabled(false);
        chart.setPinchZoom(true);
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);
        // not zoomable
        chart.setScaleEnabled(false);
        // not draggable
        chart.setDragEnabled(false);

        chart.getAxisRight().setEnabled(false);

        Legend l = chart.getLegend();
        l.setEnabled(true);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);

        XAxis xl = chart.getXAxis();
        xl.setDrawAxisLine(false);
        xl.setDrawGridLines(false);
        // The formatter decides how many x labels are requested.
        xl.setLabelCount(xValueFormatter.getNumber());
        xl.setValueFormatter(xValueFormatter);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setYOffset(getYOffset());
        YAxis leftAxis = chart.getAxisLeft();
        // false means the label count is a hint, not forced, so the chart may pick fewer labels or
        // round values.
        leftAxis.setLabelCount(getYCount(), false);
        leftAxis.setValueFormatter(yValueFormatter);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Leaves 15 percent of the axis range free above the tallest bar.
        leftAxis.setSpaceTop(15f);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawZeroLine(true);
    }

    protected abstract ValueFormatter getYValueFormatter();

    private boolean chartDecide(){
        // Returns true when the chart is missing, which tells the caller to bail out.
        if(null == chart) return true;
        return false;
    }

    protected int getYCount(){
        return 10;
    }

    protected float getYOffset(){
        return 0f;
    }

    protected void notShowNoDataText(String msg) {
        if(chartDecide()) return;
        // clear removes all data, which is what makes the no-data text appear.
        chart.clear();
        chart.notifyDataSetChanged();
        chart.setNoDataText(msg);
        chart.setNoDataTextColor(Color.WHITE);
        chart.invalidate();
    }

    protected void notifyData(List<BarEntry> yVals1){
        if(chartDecide()) return;

        // Needs data already set with a BarDataSet at index 0, since getData is null before that.
        // The values are replaced in place and the chart is recalculated, but no invalidate is
        // called here, so the redraw is left to the caller.
        BarDataSet set = (BarDataSet) chart.getData().getDataSetByIndex(0);
        set.setValues(yVals1);
        chart.getData().notifyDataChanged();
        chart.notifyDataSetChanged();
    }
}
