/*
 * Shows one day's step record: a progress ring against the stored step goal, calorie and distance
 * text, a finished/unfinished button and an hourly bar chart. Data flows from RecordSportPresenter
 * to this fragment through the RecordSportView callbacks. The fragment asks for the user info, the
 * day summary and the hourly detail, and each callback writes into shared views. selectTimeMillis
 * holds the chosen day: it starts at now, the date picker changes it, and onResume and
 * onRealTimeStep read it. The step goal is always read from Hawk under "target_step", defaulting
 * to 0.
 */
package com.veldavio.aiwear.bracelet.module.record.fragmnet;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvishew.xlog.XLog;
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
import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseFragment;
import com.veldavio.aiwear.bracelet.device.FreeFitDevice;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitStepsBean;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitUserInfo;
import com.veldavio.aiwear.bracelet.event.EventManager;
import com.veldavio.aiwear.bracelet.module.record.StatisticsSportActivity;
import com.veldavio.aiwear.bracelet.module.record.presenter.RecordSportPresenter;
import com.veldavio.aiwear.bracelet.module.record.view.RecordSportView;
import com.veldavio.aiwear.bracelet.utils.DateUtils;
import com.veldavio.aiwear.bracelet.widget.ArcProgress;
import com.veldavio.aiwear.bracelet.widget.progress.CircleProgress;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordSportFragment extends BaseFragment<RecordSportView, RecordSportPresenter> implements RecordSportView {

    @BindView(R.id.circleProgress)
    CircleProgress circleProgress;
    @BindView(R.id.rlCircle)
    RelativeLayout rlCircle;
    @BindView(R.id.arc_progress)
    ArcProgress arcProgress;
    @BindView(R.id.btnComplete)
    Button btnComplete;
    @BindView(R.id.rlLineChart)
    RelativeLayout rlLineChart;
    @BindView(R.id.barChart)
    BarChart chart;
    @BindView(R.id.textView12)
    TextView textView12;
    @BindView(R.id.tvMiles)
    TextView tvMiles;
    @BindView(R.id.textView13)
    TextView textView13;
    @BindView(R.id.tvCalorie)
    TextView tvCalorie;
    @BindView(R.id.guideline5)
    Guideline guideline5;
    @BindView(R.id.tvDateStr)
    TextView tvDateStr;
    @BindView(R.id.ivDate)
    ImageView ivDate;
    private TextView tvMore;
    private List<String> targetList = Arrays.asList("0", "1000", "2000", "3000", "4000", "5000", "6000", "7000", "8000", "9000", "10000");
    /**
     * Refreshed from Hawk in both user-info callbacks. onQueryFail is the only place that shows it
     * on the ring label.
     */
    private int stepGoal;
    /**
     * Start of the day being viewed. It is set to the current time in initView and replaced with
     * the picked date in showDatePickView.
     */
    private long selectTimeMillis;
    private static final String STEPS = "STEPS";
    private List<FreeFitStepsBean> hourStepBeanList;
    private static final String MAX = "MAX";
    private static final String TARGET_STEPS = "target_steps";



    @Override
    public int getContentViewId() {
        return R.layout.fragment_task;
    }

    @Override
    protected RecordSportPresenter createPresenter() {
        return new RecordSportPresenter();
    }

    @Override
    protected void initView(View view) {

        Toolbar topbar = view.findViewById(R.id.topbar);
        // Closes the host activity. getActivity() is null once the fragment is detached, so the
        // check prevents a crash on late clicks.
        topbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        rlCircle = view.findViewById(R.id.rlCircle);
        arcProgress = view.findViewById(R.id.arc_progress);
        btnComplete = view.findViewById(R.id.btnComplete);
        rlLineChart = view.findViewById(R.id.rlLineChart);
        chart = view.findViewById(R.id.barChart);
        tvDateStr = view.findViewById(R.id.tvDateStr);
        ivDate = view.findViewById(R.id.ivDate);
        // tvMore has no @BindView, so this lookup is the only one that fills the field. Its id is
        // also handled by onViewClicked.
        tvMore = view.findViewById(R.id.tvMore);

        // The date label uses the yyyy-MM-dd pattern. Chart styling is applied here once, before
        // any data arrives, because setBarChart only replaces data, formatters and the visible
        // range.
        selectTimeMillis = System.currentTimeMillis();
        tvDateStr.setText(DateUtils.formatTime(selectTimeMillis, "yyyy-MM-dd"));
        setChart();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onRealTimeSteps receive events. It is paired with the unregister in
        // onDestroy, so the default bus drops this instance when the fragment is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        super.processLogic(savedInstanceState);
        mPresenter.getUserInfo();
        // This local shadows the field. It takes its own current time, so the first requests and
        // the field set in initView can differ by a few milliseconds.
        long selectTimeMillis = System.currentTimeMillis();
        mPresenter.getDayStepData(selectTimeMillis);
        mPresenter.getDayStepDetail(selectTimeMillis);

    }

    /**
     * Builds one bar per bean at x index 0, 1, 2… and keeps the bean's HH:mm time as the entry
     * data for the axis labels. For example, beans at 08:00 with 120 steps and 09:00 with 300
     * steps give entries (0,120,"08:00") and (1,300,"09:00"). An empty list clears the chart, so
     * its no-data text shows.
     */
    private void setBarChart(List<FreeFitStepsBean> stepsBeanList) {
        if (stepsBeanList.size() == 0) {
            chart.clear();
            return;
        }

        ArrayList<BarEntry> yVals = new ArrayList<>();
        for (int i = 0; i < stepsBeanList.size(); i++) {
            FreeFitStepsBean hourStepBean = stepsBeanList.get(i);
            int value = hourStepBean.getSteps();
            String timeMillis = DateUtils.formatTime(hourStepBean.getTimeInMillis(), "HH:mm");
            BarEntry entry = new BarEntry(i, value);
            entry.setData(timeMillis);
            yVals.add(entry);
        }

        BarDataSet set1 = new BarDataSet(yVals, getResources().getString(R.string.sport));
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Value labels above bars drop the fraction, for example 120.0 becomes "120".
                return "" + (int) value;
            }
        });
        set1.setColor(getResources().getColor(R.color.deep));
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        BarData data = new BarData(dataSets);
        // Each bar is one tenth of the one-unit gap between x indexes.
        data.setBarWidth(0.1f);
        chart.setData(data);
        // x axis labels show the time stored in each entry
        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The axis can request positions beyond the last bar, which get an empty label.
                // With granularity 1 set in setChart, labels fall on whole indexes, so 1.0 maps to
                // the second entry's time.
                if (value >= yVals.size()) {
                    return "";
                }
                BarEntry barEntry = yVals.get((int) value);
                return (String) barEntry.getData();
            }
        });
        // At most seven bars fit on screen at once; the rest are reached by dragging, which
        // setChart enables.
        chart.setVisibleXRangeMaximum(7);
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    /**
     * Applies one-time styling. Horizontal zoom and drag are on and vertical zoom is off. The left
     * axis starts at 0 with 15% headroom, and the right axis and legend are hidden. The extra
     * offsets leave 30 above and 40 below the plot.
     */
    private void setChart() {
        chart.setExtraOffsets(0f, 30f, 0f, 40f);
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setDrawBorders(false);
        chart.setScaleYEnabled(false);
        chart.setScaleXEnabled(true);
        chart.setDragEnabled(true);
        Description description = chart.getDescription();
        description.setEnabled(false);
        chart.setLogEnabled(true);
        chart.setNoDataText(getResources().getString(R.string.no_data));

        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setGranularity(1f);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setEnabled(false);

        YAxis yAxis = chart.getAxisLeft();
        yAxis.setSpaceTop(15);
        yAxis.setDrawLabels(true);
        yAxis.setEnabled(true);
        yAxis.setAxisMinimum(0);
        yAxis.setDrawAxisLine(false);

        Legend mLegend = chart.getLegend();
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        mLegend.setTextColor(Color.WHITE);
        mLegend.setForm(Legend.LegendForm.CIRCLE);
        mLegend.setEnabled(false);
    }

    private String getStartTimeStr(long currentTimeMillis, String format) {
        return DateUtils.formatTime(currentTimeMillis, format);
    }

    @Override
    public void requestData() {
        List<String> dateTimeList = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            dateTimeList.add(String.valueOf(i));
        }
    }

    private void queryTodaySportData() {
        // Uses the device object stored in Hawk under "freeFitDevice" and asks it for sport data
        // at the current time. Nothing is sent when no device is stored.
        String freeFitDevice = Hawk.get("DEVICE");
        FreeFitDevice currentFreeFitDevice = Hawk.get("freeFitDevice");
        if (currentFreeFitDevice != null) {
            currentFreeFitDevice.querySportData(System.currentTimeMillis());
        }

    }

    /**
     * Runs on the main thread, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRealTimeSteps(EventManager.RealTimeSteps realTimeSteps) {
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This requests the summary for the currently selected date.
        mPresenter.getDayStepData(selectTimeMillis);
    }

    @OnClick({R.id.ivDate, R.id.btnComplete, R.id.tvMore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivDate:
                showDatePickView();
                break;
            case R.id.tvMore:
                StatisticsSportActivity.newInstance(getActivity());
                break;

        }
    }

    /**
     * Offers dates from six calendar months before now up to now, with now preselected. Picking a
     * date updates the label and selectTimeMillis and then requests both the summary and the
     * hourly detail for that moment.
     */
    private void showDatePickView() {
        TimePickerBuilder builder = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String dateTimeStr = DateUtils.formatTime(date.getTime(), "yyyy-MM-dd");
                tvDateStr.setText(dateTimeStr);
                selectTimeMillis = date.getTime();
                mPresenter.getDayStepData(date.getTime());
                mPresenter.getDayStepDetail(date.getTime());
            }
        });
        Calendar startDate = Calendar.getInstance(); //起始时间
        Calendar endDate = Calendar.getInstance(); //结束时间
        startDate.add(Calendar.MONTH, -6);
        builder.setRangDate(startDate, endDate);
        builder.setDate(endDate);

        TimePickerView timePickerView = builder.build();
        timePickerView.setTitleText(getResources().getString(R.string.select_date));
        // These views belong to the picker's own layout and are found by id inside it, so the
        // restyling depends on those ids being present in it.
        TextView cancel = timePickerView.findViewById(R.id.btnCancel);
        TextView submit = timePickerView.findViewById(R.id.btnSubmit);
        RelativeLayout rvTopBar = timePickerView.findViewById(R.id.rv_topbar);
        rvTopBar.setBackgroundColor(Color.WHITE);
        cancel.setTextColor(getResources().getColor(R.color.deep));
        submit.setTextColor(getResources().getColor(R.color.deep));
        timePickerView.show();

    }

    @Override
    public void onQuerySuccess(FreeFitUserInfo userInfoBean) {
        // The ring label shows the goal from the returned user info. stepGoal is still refreshed
        // from Hawk, so the label and the cached field can differ.
        stepGoal = Hawk.get("target_step", 0);
        circleProgress.setBottomString(String.format(Locale.ENGLISH, "%s: %d", getResources().getString(R.string.target), userInfoBean.getStepGoal()));
    }

    @Override
    public void onQueryFail(Throwable e) {
        Log.e("onQueryFail", "onQueryFail");
        stepGoal = Hawk.get("target_step", 0);
        circleProgress.setBottomString(String.format(Locale.ENGLISH, "%s: %d", getResources().getString(R.string.target), stepGoal));
    }


    @Override
    public void onDayStepSuccess(FreeFitStepsBean todayStepBean) {
        float distance = todayStepBean.getDistance();
        float calorie = todayStepBean.getCalorie();
        int step = todayStepBean.getSteps();
        tvCalorie.setText(String.valueOf(calorie));
        // Distance is divided by 1000 and shown with two decimals in English number format, for
        // example 1500 becomes "1.50".
        String mile = String.format(Locale.ENGLISH, "%.2f", ((distance * 1.0) / 1000));
        tvMiles.setText(mile + "");
        // The target is set before the current steps so the ring and the comparison below use the
        // same stored goal.
        circleProgress.setTargetSteps(Hawk.get("target_step", 0));
        circleProgress.setCurrentSteps(step);
        Log.e("onDayStepSuccess", "步数" + step);
        // Strictly greater means a tie counts as finished: with a target of 8000, 7999 steps show
        // unfinished and 8000 show finished. A missing goal reads as 0, so any non-negative count
        // shows finished.
        if (circleProgress.getTargetSteps() > circleProgress.getCurrentSteps()) {
            btnComplete.setBackground(getResources().getDrawable(R.drawable.btn_no_complete));
            btnComplete.setText(getResources().getString(R.string.unfinished));
        } else {
            btnComplete.setBackground(getResources().getDrawable(R.drawable.btn_complete));
            btnComplete.setText(getResources().getString(R.string.finished));
        }

    }


    @Override
    public void onDayStepFail(Throwable e) {
        XLog.e("onTodayStepFail", "onTodayStepFail");
        // Dashes replace stale values, and the ring is reset to zero steps against the stored
        // goal.
        tvMiles.setText("-");
        tvCalorie.setText("-");
        circleProgress.setCurrentSteps(0);
        circleProgress.setTargetSteps(Hawk.get("target_step", 0));

    }

    @Override
    public void onDayStepDetail(List<FreeFitStepsBean> list) {
        // The same list drives the chart and the totals. setSteps overwrites the ring, calorie and
        // distance that onDayStepSuccess also writes, so whichever callback runs later decides
        // what is shown.
        setBarChart(list);
        setSteps(list);
    }

    /**
     * Sums steps, calories and distance over all hourly beans. For example, hours with 120 steps
     * and 50 m and 300 steps and 150 m give 420 steps and "0.20" km. An empty list shows 0 steps,
     * "0.0" calories and "0.00".
     */
    private void setSteps(List<FreeFitStepsBean> stepBeanList) {
        int sumSteps = 0;
        float sumCalorie = 0;
        float sumDistance = 0;

        for (FreeFitStepsBean stepsBean : stepBeanList) {
            int steps = stepsBean.getSteps();
            float calorie = stepsBean.getCalorie();
            float distance = stepsBean.getDistance();

            sumSteps += steps;
            // The running totals are float, so fractional hourly values are kept. For example,
            // calories 0.6 and 0.6 add up to 1.2.
            sumCalorie += calorie;
            sumDistance += distance;
        }
        circleProgress.setCurrentSteps(sumSteps);
        circleProgress.setTargetSteps(Hawk.get("target_step", 0));
        // Calories are shown through String.valueOf without rounding. Distance is converted from
        // metres and formatted with two decimals.
        tvCalorie.setText(String.valueOf(sumCalorie));
        tvMiles.setText(String.format(Locale.ENGLISH, "%.2f", sumDistance / 1000.0f));
    }

    @Override
    public void onDayStepDetailFail(Throwable e) {
        XLog.e("onTodayStepDetailFail", "onTodayStepDetailFail");
    }

    @Override
    public void onRealTimeStep(FreeFitStepsBean stepBean) {
        // only update when both the selected day and the step data are today
        if (DateUtils.isToday(selectTimeMillis) && DateUtils.isToday(stepBean.getTimeInMillis())) {
            // Real-time values replace what is shown rather than adding to it. The target is left
            // unchanged, so the button text is not re-evaluated here.
            float distance = stepBean.getDistance();
            float calorie = stepBean.getCalorie();
            int step = stepBean.getSteps();
            tvCalorie.setText(String.valueOf(calorie));
            String mile = String.format(Locale.ENGLISH, "%.2f", ((distance * 1.0) / 1000));
            tvMiles.setText(mile + "");
            Log.e("onRealTimeStep", "步数" + step);
            circleProgress.setCurrentSteps(step);
        }

    }

    @Override
    public void onRealTimeStepFail(Throwable e) {

    }

    @Override
    public void onInsertOrReplaceStepBean(Boolean aBoolean) {

    }

    @Override
    public void onInsertOrReplaceStepBeanFail(Throwable e) {

    }

    @Override
    public void onUpdateUserTargetStep(FreeFitUserInfo userInfoBean) {

    }

    @Override
    public void onUpdateUserTargetStepFail(Throwable e) {

    }

    /**
     * Maps item strings "1" to "7" to an icon and a label. Any other string leaves the holder's
     * views as they were, which on a recycled row keeps its previous content. Glide is tied to the
     * host activity, so rows must be bound while the fragment is attached.
     */
    class TaskAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public TaskAdapter(List<String> data) {
            super(R.layout.item_task, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView ivIcon = helper.getView(R.id.ivIcon);
            TextView tvTaskName = helper.getView(R.id.tvTaskName);
            switch (item) {
                case "1":
                    Glide.with(getActivity()).load(R.mipmap.task_icon1).into(ivIcon);
                    tvTaskName.setText(R.string.my_health_examination);
                    break;
                case "2":
                    Glide.with(getActivity()).load(R.mipmap.task_icon2).into(ivIcon);
                    tvTaskName.setText(R.string.set_target);
                    break;
                case "3":
                    Glide.with(getActivity()).load(R.mipmap.task_icon3).into(ivIcon);
                    tvTaskName.setText(R.string.sport_statistics);
                    break;
                case "4":
                    Glide.with(getActivity()).load(R.mipmap.task_icon5).into(ivIcon);
                    tvTaskName.setText(R.string.records_the_sleep);
                    break;
                case "5":
                    Glide.with(getActivity()).load(R.mipmap.task_icon6).into(ivIcon);
                    tvTaskName.setText(R.string.records_the_heart_rate);
                    break;
                case "6":
                    Glide.with(getActivity()).load(R.mipmap.task_icon7).into(ivIcon);
                    tvTaskName.setText(R.string.records_the_blood_pressure);
                    break;
                case "7":
                    Glide.with(getActivity()).load(R.mipmap.task_icon8).into(ivIcon);
                    tvTaskName.setText(R.string.records_the_blood_oxygen);
                    break;
            }
        }
    }
}
