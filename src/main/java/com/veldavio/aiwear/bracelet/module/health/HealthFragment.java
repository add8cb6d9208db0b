/*
 * Shows a health dashboard with the latest heart rate, blood oxygen and blood pressure readings,
 * and small trend charts with matching grids for heart rate, oxygen, blood pressure and weight. On
 * each resume it reads the bound device and unit settings from Hawk, asks the presenter for the
 * latest records and lists, and reads today's weight rows straight from the local database. It
 * also attaches rate and blood-pressure listeners to the band SDK's DataProcessing. The presenter
 * answers through the HealthView callbacks, which fill text views, grid adapters and charts.
 * Listener callbacks post messages to a Handler; once the SDK reports a finished sync, the Handler
 * reads today's summary from the SDK database, stores a new row and asks the presenter to reload.
 */
package com.veldavio.aiwear.bracelet.module.health;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.adapter.BloodPressureBottomAdapter;
import com.veldavio.aiwear.bracelet.adapter.HeartBottomAdapter;
import com.veldavio.aiwear.bracelet.adapter.OxygenBottomAdapter;
import com.veldavio.aiwear.bracelet.adapter.WeightBottomAdapter;
import com.veldavio.aiwear.bracelet.base.mvp.BaseFragment;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.FreeFit2Device;
import com.veldavio.aiwear.bracelet.device.FreeFitDevice;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitBloodOxygenBean;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitBloodPressure;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitHeartBean;
import com.veldavio.aiwear.bracelet.device.bean.WeightBean;
import com.veldavio.aiwear.bracelet.module.health.presenter.HealthPresenter;
import com.veldavio.aiwear.bracelet.module.health.view.HealthView;
import com.veldavio.aiwear.bracelet.module.me.view.BloodOxygenActivity;
import com.veldavio.aiwear.bracelet.module.me.view.BloodPressureActivity;
import com.veldavio.aiwear.bracelet.module.me.view.MyPhysicalExaminationActivity;
import com.veldavio.aiwear.bracelet.module.me.view.RealTimeOfHeartRateActivity;
import com.veldavio.aiwear.bracelet.module.record.RecordTemperatureActivity;
import com.veldavio.aiwear.bracelet.utils.DataUtils;
import com.veldavio.aiwear.bracelet.utils.DateUtils;
import com.veldavio.aiwear.bracelet.utils.ToastUtils;
import com.veldavio.aiwear.greendao.dao.WeightBeanDao;
import com.veldavio.bluetoothlib.core.BluetoothManager;
import com.yc.pedometer.info.BPVOneDayInfo;
import com.yc.pedometer.info.RateOneDayInfo;
import com.yc.pedometer.sdk.BloodPressureChangeListener;
import com.yc.pedometer.sdk.DataProcessing;
import com.yc.pedometer.sdk.RateChangeListener;
import com.yc.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.utils.CalendarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;
import per.goweii.anylayer.utils.AnimatorHelper;

public class HealthFragment extends BaseFragment<HealthView, HealthPresenter> implements HealthView {

    @BindView(R.id.heartLineChart)
    LineChart heartLineChart;
    @BindView(R.id.oxygenLineChart)
    LineChart oxygenLineChart;
    @BindView(R.id.bloodPressureLineChart)
    LineChart bloodPressureLineChart;
    @BindView(R.id.weightLineChart)
    LineChart weightLineChart;
    @BindView(R.id.llCenter)
    LinearLayout llCenter;
    @BindView(R.id.rvHeartBottom)
    RecyclerView rvHeartBottom;
    @BindView(R.id.rvOxygenBottom)
    RecyclerView rvOxygenBottom;
    @BindView(R.id.rvBloodPressureBottom)
    RecyclerView rvBloodPressureBottom;
    @BindView(R.id.rvWeightBottom)
    RecyclerView rvWeightBottom;
    @BindView(R.id.ivTopIcon)
    ImageView ivTopIcon;
    @BindView(R.id.tvHealthCheck)
    TextView tvHealthCheck;
    @BindView(R.id.tvPhysicalExamination)
    TextView tvPhysicalExamination;
    @BindView(R.id.ivStartPhysicalExamination)
    ImageView ivStartPhysicalExamination;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.ivHeartIcon)
    ImageView ivHeartIcon;
    @BindView(R.id.tvHeartRate)
    TextView tvHeartRate;
    @BindView(R.id.tvRecordHeartRate)
    TextView tvRecordHeartRate;
    @BindView(R.id.tvHeartRateValue)
    TextView tvHeartRateValue;
    @BindView(R.id.ivOxygenIcon)
    ImageView ivOxygenIcon;
    @BindView(R.id.tvOxygen)
    TextView tvOxygen;
    @BindView(R.id.tvRecordBloodOxygen)
    TextView tvRecordBloodOxygen;
    @BindView(R.id.tvBloodOxygenValue)
    TextView tvBloodOxygenValue;
    @BindView(R.id.ivBloodPressureIcon)
    ImageView ivBloodPressureIcon;
    @BindView(R.id.tvBloodPressure)
    TextView tvBloodPressure;
    TextView tvBloodOxygen, tvPressure;
    @BindView(R.id.tvBloodPressureRecord)
    TextView tvBloodPressureRecord;
    @BindView(R.id.tvBloodPressureValue)
    TextView tvBloodPressureValue;
    @BindView(R.id.ivTemperatureIcon)
    ImageView ivTemperatureIcon;
    @BindView(R.id.tvTemperature)
    TextView tvTemperature;
    @BindView(R.id.tvRecordBodyTemperature)
    TextView tvRecordBodyTemperature;
    @BindView(R.id.progress_temperature)
    ProgressBar progressTemperature;
    @BindView(R.id.tvTemperatureUnit)
    TextView tvTemperatureUnit;
    @BindView(R.id.ivIconLeft)
    ImageView ivIconLeft;
    @BindView(R.id.tvRealTimeHeart)
    TextView tvRealTimeHeart;

    /**
     * Created in initView with no data; each one receives rows through setNewData only when a
     * non-empty list arrives, so an empty result leaves the previous rows on screen.
     */
    private HeartBottomAdapter heartBottomAdapter;
    private OxygenBottomAdapter oxygenBottomAdapter;
    private WeightBottomAdapter weightBottomAdapter;
    private BloodPressureBottomAdapter bloodPressureBottomAdapter;

    /**
     * Read from Hawk on every resume, with 1 as the default. The value 1 selects the FreeFitDevice
     * singleton; any other value selects a FreeFit2Device looked up by the bound address.
     * judgeDeviceStatus checks whichever of the two this selects.
     */
    private int deviceType;
    /**
     * Read from Hawk on every resume, with true as the default. It decides whether the weight
     * dialog labels and reads input as kg or as lb; pounds are converted to kg before storing.
     */
    private boolean IS_METRIC;
    /**
     * Assigned in onResume only when a bound address exists; a null here makes judgeDeviceStatus
     * refuse the measurement screens.
     */
    private FreeFitDevice device;
    private FreeFit2Device fit2Device;

    @Override
    protected HealthPresenter createPresenter() {
        return new HealthPresenter();
    }

    /**
     * Left empty; all loading is started from onResume instead, so it runs again each time the
     * fragment becomes visible.
     */
    @Override
    public void requestData() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_health;
    }

    /**
     * Styles all four charts the same way and attaches the adapters. No layout managers are set
     * here: each list callback sets a GridLayoutManager later, because its column count depends on
     * how many records arrived.
     */
    @Override
    protected void initView(View view) {
        setLineChart(heartLineChart);
        setLineChart(oxygenLineChart);
        setLineChart(bloodPressureLineChart);
        setLineChart(weightLineChart);
        // The heart, oxygen and weight grids share the item_heart_bottom row layout; only blood
        // pressure has its own layout with room for two values.
        heartBottomAdapter = new HeartBottomAdapter(R.layout.item_heart_bottom, null);
        rvHeartBottom.setAdapter(heartBottomAdapter);
        oxygenBottomAdapter = new OxygenBottomAdapter(R.layout.item_heart_bottom, null);
        rvOxygenBottom.setAdapter(oxygenBottomAdapter);
        bloodPressureBottomAdapter = new BloodPressureBottomAdapter(R.layout.item_blood_pressure_bottom, null);
        rvBloodPressureBottom.setAdapter(bloodPressureBottomAdapter);
        weightBottomAdapter = new WeightBottomAdapter(R.layout.item_heart_bottom, null);
        rvWeightBottom.setAdapter(weightBottomAdapter);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    //实例化图表
    private void setLineChart(LineChart lineChart) {

        lineChart.setExtraOffsets(0, 10f, 0, 10f);//设置图表上下的额外偏移
        lineChart.setDrawGridBackground(false);//是否显示表格颜色
        lineChart.setDrawBorders(false);//是否显示边界
        lineChart.setScaleYEnabled(false);//是否可以缩放 y轴
        lineChart.setScaleXEnabled(true);//是否可以缩放 x轴
        lineChart.setDragEnabled(true);
        lineChart.setHighlightPerTapEnabled(false);//点击时是否突出显示
        lineChart.setHighlightPerDragEnabled(false);//拖动时是否突出显示
        lineChart.getDescription().setEnabled(false);//是否显示描述
        // This text stays visible until a set...LineChartData method supplies data; the callbacks
        // skip empty lists, so a chart with no records shows it.
        lineChart.setNoDataText(getResources().getString(R.string.no_data));//没有数据时显示的文字
        lineChart.setNoDataTextColor(getResources().getColor(R.color.deep));//没有的数据时显示文字颜色

        XAxis xAxis = lineChart.getXAxis(); //设置X轴
        xAxis.setDrawGridLines(false);// 隐藏网格线
        xAxis.setDrawAxisLine(false);//是否绘制轴线
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);// 设置X轴在底部
        xAxis.setTextColor(Color.BLACK);//设置轴标签颜色
        // A granularity of 1 matches the entries, which sit at whole-number x indices 0, 1, 2 and
        // so on. Each data method disables the X axis later anyway.
        xAxis.setGranularity(1f);//设置轴标签之间的最小间隔。
        lineChart.getAxisRight().setDrawLabels(false);//右边的轴不绘制标签
        lineChart.getAxisRight().setEnabled(false);

        YAxis yAxis = lineChart.getAxisLeft(); //设置左边Y轴
        // Adds 15 percent of the value range above the highest point so the Bezier curve and its
        // fill stay below the top edge.
        yAxis.setSpaceTop(15);//设置数据与坐标轴顶部的间距
        yAxis.setDrawGridLines(false);//隐藏网格线
        yAxis.setDrawLabels(false);//隐藏轴标签
        yAxis.setEnabled(true);
        // Because the axis starts at 0, values are drawn relative to zero rather than stretched
        // between their own minimum and maximum. For example, heart values 70 and 72 look almost
        // flat.
        yAxis.setAxisMinimum(0f);//设置轴线的最小值。
        yAxis.setDrawAxisLine(false);//是否绘制轴线

        // The legend is styled here, but the last call disables it, so the data set labels such as
        // line_one never appear.
        Legend legend = lineChart.getLegend();//隐藏图例
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);//设置图例在图表中的垂直位置
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);//设置图例在图表中的水平布局。
        legend.setTextColor(Color.WHITE);//设置图例文本颜色
        legend.setForm(Legend.LegendForm.CIRCLE);//设置图例的显示样式
        legend.setEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both the device type and the bound address are read again on each resume, so a device
        // changed on another screen is picked up when the user returns.
        deviceType = Hawk.get("DEVICE_TYPE", 1);
        String bindAddress = Hawk.get("DEVICE");
        // A null or empty address skips both lookups, so no device object is assigned on this
        // pass.
        if (!TextUtils.isEmpty(bindAddress)) {
            if (deviceType == 1) {
                device = FreeFitDevice.getInstance(getContext());
            } else {
                // The cast assumes the manager returns a FreeFit2Device for this address; any
                // other type would throw ClassCastException here.
                fit2Device = (FreeFit2Device) BluetoothManager.getInstance().getDevice(bindAddress);
            }
        }
        IS_METRIC = Hawk.get("IS_METRIC", true);
        // mySQLOperate must be ready before any listener callback reaches the Handler, because
        // both Update methods query through it; that is why the listeners are attached only at the
        // end.
        mySQLOperate = UTESQLOperate.getInstance(getContext().getApplicationContext());
        // These presenter requests return through the on...Success and on...Fail callbacks below;
        // the fail callbacks do nothing, so earlier values stay on screen.
        mPresenter.getLastBloodOxygenRecord();
        mPresenter.getLastBloodPressureRecord();
        mPresenter.getLastHeartRecord();
        mPresenter.getHeartRecordList();
        mPresenter.getOxygenRecordList();
        mPresenter.getBloodPressureList();
        // Weight does not go through the presenter; it is queried and drawn directly.
        getWeightRecordData();

        // Listeners are attached last, after mySQLOperate is set, since each callback can lead to
        // a query through it.
        mDataProcessing = DataProcessing.getInstance(getContext().getApplicationContext());
        mDataProcessing.setOnRateListener(mOnRateListener);
        mDataProcessing.setOnBloodPressureListener(mOnBloodPressureListener);
    }

    /**
     * Relies on onResume having already set mDataProcessing. Clearing pending Handler messages
     * stops queued sync updates from writing rows and calling the presenter after the fragment is
     * paused.
     */
    @Override
    public void onPause() {
        // Listeners are detached while paused and attached again in onResume.
        mDataProcessing.setOnRateListener(null);
        mDataProcessing.setOnBloodPressureListener(null);
        mHandler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    public void onLastHeartRateSuccess(FreeFitHeartBean heartRecord) {
        String heartValue = heartRecord.getAvgHeartRate() + getResources().getString(R.string.unit_bpm);
        tvHeartRateValue.setText(heartValue);
    }

    @Override
    public void onLastHeartRateFail(Throwable e) {

    }

    @Override
    public void onLastOxygenSuccess(FreeFitBloodOxygenBean oxygenBean) {
        // Shows the saturation as a whole number with a percent sign, for example 98 becomes
        // "98%".
        tvBloodOxygenValue.setText(oxygenBean.getBloodOxygen() + "%");
    }

    @Override
    public void onLastOxygenFail(Throwable e) {

    }

    @Override
    public void onLastBloodPressureSuccess(FreeFitBloodPressure bloodPressure) {
        int diastolicPressure = bloodPressure.getDiastolicPressure();
        int systolicPressure = bloodPressure.getSystolicPressure();
        String unitMMHG = getResources().getString(R.string.unit_mmhg);
        String bloodValue = String.format(Locale.ENGLISH, "%d-%d%s", diastolicPressure, systolicPressure, unitMMHG);
        tvBloodPressureValue.setText(bloodValue);
    }

    @Override
    public void onLastBloodPressureFail(Throwable e) {

    }

    /**
     * Only a non-empty list updates the grid and chart. The grid gets one column per record, so
     * all records sit in a single row; for example, 4 records give 4 columns. The chart plots at
     * most the first six.
     */
    @Override
    public void onHeartRateListSuccess(List<FreeFitHeartBean> heartRateList) {
        if (heartRateList.size() > 0) {
            rvHeartBottom.setLayoutManager(new GridLayoutManager(getContext(), heartRateList.size()));
            heartBottomAdapter.setNewData(heartRateList);
            setHeartLineChartData(heartRateList);
        }
    }

    @Override
    public void onHeartRateListFail(Throwable e) {

    }

    @Override
    public void onOxygenListSuccess(List<FreeFitBloodOxygenBean> bloodOxygenList) {
        if (bloodOxygenList.size() > 0) {
            rvOxygenBottom.setLayoutManager(new GridLayoutManager(getContext(), bloodOxygenList.size()));
            oxygenBottomAdapter.setNewData(bloodOxygenList);
            setOxygenLineChartData(bloodOxygenList);
        }
    }

    @Override
    public void onOxygenListFail(Throwable e) {

    }

    @Override
    public void onBloodPressureListSuccess(List<FreeFitBloodPressure> bloodPressureList) {
        if (bloodPressureList.size() > 0) {
            rvBloodPressureBottom.setLayoutManager(new GridLayoutManager(getContext(), bloodPressureList.size()));
            bloodPressureBottomAdapter.setNewData(bloodPressureList);
            setBloodPressureLineChartData(bloodPressureList);
        }
    }

    @Override
    public void onBloodPressureListFail(Throwable e) {

    }

    // 设置心率统计图
    private void setHeartLineChartData(List<FreeFitHeartBean> heartRateList) {
        ArrayList<Entry> values = new ArrayList<>();
        int heart;
        if (heartRateList.size() > 6) {
            for (int i = 0; i < 6; i++) {
                FreeFitHeartBean bean = heartRateList.get(i);
                heart = bean.getHeart();
                Entry entry = new Entry(i, heart);
                values.add(entry);
            }
        } else {
            for (int i = 0; i < heartRateList.size(); i++) {
                FreeFitHeartBean bean = heartRateList.get(i);
                heart = bean.getHeart();
                Entry entry = new Entry(i, heart);
                values.add(entry);
            }
        }

        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(values, "line_one");
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);//设置绘制模式
        set1.setColor(getResources().getColor(R.color.color_heart_line));//设置线的颜色

        set1.setDrawFilled(true);//是否填充
        set1.setFillDrawable(getResources().getDrawable(R.drawable.fade_heart_fill));// 设置渲染
        // A single point cannot form a line, so a circle marks it; with two or more points circles
        // are off and only the filled curve shows.
        if (values.size() == 1) {
            set1.setDrawCircles(true);//是否绘制圆
            set1.setCircleColor(Color.parseColor("#FF4081"));//圆心颜色
            set1.setDrawHorizontalHighlightIndicator(true);
        } else {
            set1.setDrawCircles(false);//是否绘制圆
            set1.setDrawHorizontalHighlightIndicator(false);
        }
        // Values are not drawn, so the formatter below only takes effect if drawing values is
        // turned on. It clamps negatives to 0 and truncates toward zero; for example, -3.2 shows
        // "0" and 71.8 shows "71".
        set1.setDrawValues(false);//是否在折线上显示数据值
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value < 0) {
                    value = 0;
                }
                return String.valueOf((int) value);
            }
        });

        // create a data object with the data sets
        LineData data = new LineData();
        data.addDataSet(set1);
        // The X axis is hidden for this chart, so the axis styling from setLineChart has no
        // visible effect here.
        heartLineChart.getXAxis().setEnabled(false);
        // set data
        heartLineChart.setData(data);
        // 刷新图表
        heartLineChart.invalidate();
    }

    // 血氧
    private void setOxygenLineChartData(List<FreeFitBloodOxygenBean> bloodOxygenList) {
        ArrayList<Entry> values = new ArrayList<>();
        int bloodOxygen;
        if (bloodOxygenList.size() > 6) {
            for (int i = 0; i < 6; i++) {
                FreeFitBloodOxygenBean bean = bloodOxygenList.get(i);
                bloodOxygen = bean.getBloodOxygen();
                Entry entry = new Entry(i, bloodOxygen);
                values.add(entry);
            }
        } else {
            for (int i = 0; i < bloodOxygenList.size(); i++) {
                FreeFitBloodOxygenBean bean = bloodOxygenList.get(i);
                bloodOxygen = bean.getBloodOxygen();
                Entry entry = new Entry(i, bloodOxygen);
                values.add(entry);
            }
        }

        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(values, "line_one");
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);//设置绘制模式
        set1.setColor(getResources().getColor(R.color.color_oxygen_fill));//设置线的颜色

        set1.setDrawFilled(true);//是否填充
        set1.setFillDrawable(getResources().getDrawable(R.drawable.fade_oxygen_fill));// 设置渲染
        if (values.size() == 1) {
            set1.setDrawCircles(true);//是否绘制圆
            set1.setCircleColor(Color.parseColor("#FF4081"));//圆心颜色
            set1.setDrawHorizontalHighlightIndicator(true);
        } else {
            set1.setDrawCircles(false);//是否绘制圆
            set1.setDrawHorizontalHighlightIndicator(false);
        }
        set1.setDrawValues(false);//是否在折线上显示数据值
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value < 0) {
                    value = 0;
                }
                return String.valueOf((int) value);
            }
        });

        // create a data object with the data sets
        LineData data = new LineData();
        data.addDataSet(set1);
        oxygenLineChart.getXAxis().setEnabled(false);
        // set data
        oxygenLineChart.setData(data);
        // 刷新图表
        oxygenLineChart.invalidate();
    }

    // set the blood pressure chart data
    private void setBloodPressureLineChartData(List<FreeFitBloodPressure> bloodPressureList) {
        ArrayList<Entry> values = new ArrayList<>();
        ArrayList<Entry> values2 = new ArrayList<>();
        int lowBloodPressure;
        int hightBloodPressure;
        if (bloodPressureList.size() > 6) {
            for (int i = 0; i < 6; i++) {
                FreeFitBloodPressure bean = bloodPressureList.get(i);
                lowBloodPressure = bean.getDiastolicPressure();
                hightBloodPressure = bean.getSystolicPressure();
                Entry entry = new Entry(i, lowBloodPressure);
                values.add(entry);
                Entry entry2 = new Entry(i, hightBloodPressure);
                values2.add(entry2);
            }
        } else {
            for (int i = 0; i < bloodPressureList.size(); i++) {
                FreeFitBloodPressure bean = bloodPressureList.get(i);
                lowBloodPressure = bean.getDiastolicPressure();
                hightBloodPressure = bean.getSystolicPressure();
                Entry entry = new Entry(i, lowBloodPressure);
                values.add(entry);
                Entry entry2 = new Entry(i, hightBloodPressure);
                values2.add(entry2);
            }
        }

        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(values, "line_one");
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);//设置绘制模式
        set1.setColor(getResources().getColor(R.color.color_low_blood_pressure_fill));//设置线的颜色

        set1.setDrawFilled(true);//是否填充
        set1.setFillDrawable(getResources().getDrawable(R.drawable.fade_blood_low_fill));// 设置渲染
        // The single-point circle applies only to the diastolic set; set2 below never draws
        // circles.
        if (values.size() == 1) {
            set1.setDrawCircles(true);//是否绘制圆
            set1.setCircleColor(Color.parseColor("#FF4081"));//圆心颜色
            set1.setDrawHorizontalHighlightIndicator(true);
        } else {
            set1.setDrawCircles(false);//是否绘制圆
            set1.setDrawHorizontalHighlightIndicator(false);
        }
        set1.setDrawValues(false);//是否在折线上显示数据值
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value < 0) {
                    value = 0;
                }
                return String.valueOf((int) value);
            }
        });

        // Systolic series with its own colour and fill; its label is hidden with the legend.
        LineDataSet set2 = new LineDataSet(values2, "line_two");
        set2.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);//设置绘制模式
        set2.setColor(getResources().getColor(R.color.color_high_blood_pressure_fill));//设置线的颜色

        set2.setDrawFilled(true);//是否填充
        set2.setFillDrawable(getResources().getDrawable(R.drawable.fade_blood_high_fill));// 设置渲染
        set2.setDrawCircles(false);//是否绘制圆
        set2.setDrawValues(false);//是否在折线上显示数据值
        set2.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value < 0) {
                    value = 0;
                }
                return String.valueOf((int) value);
            }
        });

        // create a data object with the data sets
        LineData data = new LineData();
        // Data sets are drawn in the order they are added, so the systolic set and its fill go
        // underneath and the diastolic fill is painted on top of it.
        data.addDataSet(set2);
        data.addDataSet(set1);
        bloodPressureLineChart.getXAxis().setEnabled(false);
        // set data
        bloodPressureLineChart.setData(data);
        // 刷新图表
        bloodPressureLineChart.invalidate();
    }

    // set the weight chart data
    private void setRecordWeightLineCharData(List<WeightBean> weightBeanList) {
        ArrayList<Entry> values = new ArrayList<>();
        double weight;
        if (weightBeanList.size() > 6) {
            for (int i = 0; i < 6; i++) {
                WeightBean bean = weightBeanList.get(i);
                weight = bean.getWeight();
                weight = DataUtils.fixWeiDate(weight, 1);
                Entry entry = new Entry(i, (float) weight);
                values.add(entry);
            }
        } else {
            for (int i = 0; i < weightBeanList.size(); i++) {
                WeightBean bean = weightBeanList.get(i);
                weight = bean.getWeight();
                Entry entry = new Entry(i, (float) weight);
                values.add(entry);
            }
        }


        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(values, "line_one");
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);//设置绘制模式
        set1.setColor(getResources().getColor(R.color.color_weight_line));//设置线的颜色

        // As in the other charts, only a lone point gets a visible circle.
        if (values.size() == 1) {
            set1.setDrawCircles(true);//是否绘制圆
            set1.setCircleColor(Color.parseColor("#FF4081"));//圆心颜色
            set1.setDrawHorizontalHighlightIndicator(true);
        } else {
            set1.setDrawCircles(false);//是否绘制圆
            set1.setDrawHorizontalHighlightIndicator(false);
        }
        set1.setDrawFilled(true);//是否填充
        set1.setFillDrawable(getResources().getDrawable(R.drawable.fade_weight_fill));// 设置渲染
        set1.setDrawValues(false);//是否在折线上显示数据值
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value < 0) {
                    value = 0;
                }
                return String.valueOf((int) value);
            }
        });

        // create a data object with the data sets
        LineData data = new LineData();
        data.addDataSet(set1);
        weightLineChart.getXAxis().setEnabled(false);
        // set data
        weightLineChart.setData(data);
        // 刷新图表
        weightLineChart.invalidate();
    }

    /**
     * Loads today's weight rows whose IsUploaded flag is false. Month is converted from Calendar's
     * 0-based value to 1-based, which matches how the weight dialog stores it. The query orders by
     * Id descending and keeps six rows, which are then reversed for display; for example, ids 12,
     * 11, 10 are shown as 10, 11, 12.
     */
    private void getWeightRecordData() {
        Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH) + 1;
        int mDay = calendar.get(Calendar.DATE);
        List<WeightBean> weightBeanList = DBManager.INSTANCE.getMWeightBeanManager().getQueryBuilder()
                .where(WeightBeanDao.Properties.IsUploaded.eq(false),
                        WeightBeanDao.Properties.Year.eq(mYear),
                        WeightBeanDao.Properties.Month.eq(mMonth),
                        WeightBeanDao.Properties.Day.eq(mDay))
                .orderDesc(WeightBeanDao.Properties.Id).limit(6).list();
        // With no matching rows the grid and chart are left unchanged.
        if (weightBeanList != null && !weightBeanList.isEmpty()) {
            // 按时间正序显示
            List<WeightBean> weightBeanList1 = new ArrayList<>();
            for (int i = weightBeanList.size() - 1; i >= 0; i--) {
                WeightBean bean = weightBeanList.get(i);
                weightBeanList1.add(bean);
            }
            // One column per row, so up to six weights share a single grid row.
            rvWeightBottom.setLayoutManager(new GridLayoutManager(getContext(), weightBeanList1.size()));
            weightBottomAdapter.setNewData(weightBeanList1);
            setRecordWeightLineCharData(weightBeanList1);
        }
    }

    /**
     * The heart, oxygen, blood pressure and weight entries first require a connected device.
     * Temperature and physical examination screens open without that check.
     */
    @OnClick({R.id.tvRecordHeartRate, R.id.tvRecordBloodOxygen, R.id.tvBloodPressureRecord,
            R.id.tvRecordBodyTemperature, R.id.tvPhysicalExamination, 2131296687, R.id.tvRecordWeight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvRecordHeartRate:
                if (judgeDeviceStatus()) {
                    startActivity(new Intent(getContext(), RealTimeOfHeartRateActivity.class));
                }
                break;
            case R.id.tvRecordBloodOxygen:
                if (judgeDeviceStatus()) {
                    startActivity(new Intent(getContext(), BloodOxygenActivity.class));
                }
                break;
            case R.id.tvBloodPressureRecord:
                if (judgeDeviceStatus()) {
                    startActivity(new Intent(getContext(), BloodPressureActivity.class));
                }
                break;
            case R.id.tvRecordBodyTemperature:
                RecordTemperatureActivity.newInstance(getActivity());
                break;
            case R.id.tvPhysicalExamination:// 我的体检
                MyPhysicalExaminationActivity.newInstance(getActivity());
                break;
            case R.id.tvRecordWeight:
                if (judgeDeviceStatus()) {
                    // Opens a centred weight-entry dialog that slides in and out from the bottom.
                    // Clicks on Cancel and Confirm go to the listener below, and bindData sets the
                    // unit label before the dialog shows.
                    AnyLayer.dialog(getContext())
                            .contentView(R.layout.dialog_input_weight)
                            .backgroundDimDefault()
                            .gravity(Gravity.CENTER)
                            .contentAnimator(new Layer.AnimatorCreator() {
                                @Override
                                public Animator createInAnimator(@NonNull View target) {
                                    return AnimatorHelper.createBottomInAnim(target);
                                }

                                @Override
                                public Animator createOutAnimator(@NonNull View target) {
                                    return AnimatorHelper.createBottomOutAnim(target);
                                }
                            })
                            .onClick(new Layer.OnClickListener() {
                                @Override
                                public void onClick(@NonNull Layer layer, @NonNull View v) {
                                    // Confirm parses the text, converts it to kg if needed, stores
                                    // a new row stamped with the current time, and reloads the
                                    // weight section. Cancel falls through the switch; both
                                    // buttons reach the dismiss below.
                                    EditText etWeight = (EditText) layer.getView(R.id.etWeight);
                                    switch (v.getId()) {
                                        case R.id.tvConfirm:
                                            long currentTimeMillis = System.currentTimeMillis();
                                            Calendar calendar = Calendar.getInstance();
                                            calendar.setTimeInMillis(currentTimeMillis);
                                            int mYear = calendar.get(Calendar.YEAR);
                                            // Calendar.MONTH is 0-based; the +1 is applied when
                                            // the month is stored so that the stored value matches
                                            // the day query in getWeightRecordData.
                                            int mMonth = calendar.get(Calendar.MONTH);
                                            int mDay = calendar.get(Calendar.DATE);
                                            int mHour = calendar.get(Calendar.HOUR_OF_DAY);
                                            WeightBean bean = new WeightBean();
                                            try {
                                                double weight;
                                                if (IS_METRIC) {
                                                    // Empty or non-numeric input makes parseDouble throw
                                                    // NumberFormatException, which the catch turns into
                                                    // a hint toast; in that case nothing is stored.
                                                    double mWeight = Double.parseDouble(etWeight.getText().toString().trim());
                                                    weight = mWeight;
                                                } else { // lb -> kg
                                                    // Pounds are turned into kilograms, so rows are
                                                    // always stored in kg; for example, 150 lb divided
                                                    // by 2.205 is about 68.03 kg.
                                                    double mWeight = Double.parseDouble(etWeight.getText().toString().trim()) / 2.205;
                                                    weight = mWeight;
                                                }
                                                bean.setWeight(weight);
                                                bean.setStartTimeInMillis(currentTimeMillis);
                                                bean.setHour(mHour);
                                                bean.setYear(mYear);
                                                bean.setMonth(mMonth + 1);
                                                bean.setDay(mDay);
                                                String timeStr = DateUtils.formatTime(currentTimeMillis,
                                                        "yyyy-MM-dd HH:mm:ss");
                                                bean.setTimeStr(timeStr);
                                                // Marking the row as not uploaded is what lets
                                                // getWeightRecordData find it, since that query
                                                // filters on this flag.
                                                bean.setIsUploaded(false);
                                                boolean isSucceed = DBManager.INSTANCE.getMWeightBeanManager().insertOrReplace(bean);
                                                XLog.e("succeed: weightBeanManager greendao" + isSucceed);
                                                // Reloads so the new entry appears in the grid and
                                                // chart at once; it runs whether or not
                                                // insertOrReplace reported success.
                                                getWeightRecordData();
                                            } catch (Exception e) {
                                                showToast(R.string.hintWeightErrorMsg);
                                            }
                                            break;
                                    }
                                    // Runs after either button, so the dialog closes even when the
                                    // input was rejected.
                                    layer.dismiss();
                                }
                            }, R.id.tvCancel, R.id.tvConfirm)
                            .bindData(new Layer.DataBinder() {
                                @Override
                                public void bindData(@NonNull Layer layer) {
                                    TextView tvWeightUnit = (TextView) layer.getView(R.id.tvWeightUnit);
                                    if (tvWeightUnit != null) {
                                        // The label follows IS_METRIC so that the input unit
                                        // matches how Confirm interprets the number.
                                        tvWeightUnit.setText(IS_METRIC ? "kg" : "lb");
                                    }
                                }
                            })
                            .show();
                }
                break;
        }
    }

    /**
     * Returns true only when the device object for the current deviceType exists and is connected.
     * Type 1 requires a connect status of exactly 2; other types use isConnected. On failure it
     * shows a not-connected toast and returns false.
     */
    private boolean judgeDeviceStatus() {
        if (deviceType == 1) {
            if (device == null || device.getConnectStatus() != 2) {
                ToastUtils.showToast(getString(R.string.device_not_connect));
                return false;
            }
        } else {
            if (fit2Device == null || !fit2Device.isConnected()) {
                ToastUtils.showToast(getString(R.string.device_not_connect));
                return false;
            }
        }

        return true;
    }

    /**
     * Message codes passed to mHandler to tell rate updates from blood-pressure updates; their
     * values only need to differ from each other.
     */
    private final int UPDATA_REAL_RATE_MSG = 20;//更新实时心率数据

    private final int UPDATA_REAL_BLOOD_PRESSURE_MSG = 29;//更新实时血压数据 /**心率和血压的获取数据方式是一样的*/
    private UTESQLOperate mySQLOperate;
    private DataProcessing mDataProcessing;// 可以实时监听手环回调过来的数据

    /**
     * The last progress value reported by each listener, read later by mHandler. A newer callback
     * that arrives before the message is handled overwrites it.
     */
    private int tempStatus;
    private int tempBloodPressureStatus;

    /**
     * Ignores the two pressure values and keeps only the progress. The Handler later re-reads the
     * whole day from the SDK database rather than using this callback's numbers.
     */
    private BloodPressureChangeListener mOnBloodPressureListener = new BloodPressureChangeListener() {
        @Override
        public void onBloodPressureChange(int o, int l, int progress) {
            tempBloodPressureStatus = progress;
            mHandler.sendEmptyMessage(UPDATA_REAL_BLOOD_PRESSURE_MSG);
        }
    };

    /**
     * The reported rate is not used; only the progress is kept, and the Handler re-queries the day
     * summary once it sees a finished sync.
     */
    private RateChangeListener mOnRateListener = new RateChangeListener() {
        @Override
        public void onRateChange(int rate, int progress) {
            tempStatus = progress;
            mHandler.sendEmptyMessage(UPDATA_REAL_RATE_MSG);
        }
    };
    //更新实时心率和血压的UI线程
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATA_REAL_RATE_MSG:
                    if (tempStatus == 1) {// 说明数据同步完成
                        // The same day key from CalendarUtils is passed to the SDK query methods
                        // in both cases.
                        String updataRateString = CalendarUtils.getCalendar(0);
                        UpdateUpdataRateMainUI(updataRateString);
                    }
                    break;
                case UPDATA_REAL_BLOOD_PRESSURE_MSG:
                    if (tempBloodPressureStatus == 4) {// 说明数据同步完成
                        String updataRateString = CalendarUtils.getCalendar(0);
                        UpdateBloodPressureMainUI(updataRateString);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Reads today's heart summary from the SDK database and does nothing if it is null. It stores
     * the highest, lowest and current rate in Hawk and records the current rate as a new heart row
     * stamped with the present time to the minute. If the insert succeeds, it asks the presenter
     * to reload both the latest record and the list.
     */
    private void UpdateUpdataRateMainUI(String today) {

        RateOneDayInfo rateOneDayInfo = mySQLOperate.queryRateOneDayMainInfo(today);
        if (rateOneDayInfo != null) {

            int currentRate = rateOneDayInfo.getCurrentRate();
            int lowestRate = rateOneDayInfo.getLowestRate();
            int verageRate = rateOneDayInfo.getVerageRate();
            int highestRate = rateOneDayInfo.getHighestRate();
            String time = String.valueOf(rateOneDayInfo.getTime());

            Hawk.put("HIGH_HEART_RATE", highestRate);
            Hawk.put("LOW_HEART_RATE", lowestRate);
            Hawk.put("HEART_RATE", currentRate);
            Hawk.put("HEART_RATE", currentRate);

            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);
            // Builds the time text with month and day unpadded but hour and minute zero-padded;
            // for example, hour 9 and minute 5 give "09:05". The text is parsed back with
            // "yyyy-MM-dd HH:mm", so seconds are dropped.
            String localTime = year + "-" + month + "-" + day + " "
                    + (hour < 10 ? "0" + hour : hour)
                    + ":" + (minute < 10 ? "0" + minute : minute);
            FreeFitHeartBean freeFitHeartBean = new FreeFitHeartBean();
            freeFitHeartBean.setHour(hour);
            freeFitHeartBean.setYear(year);
            freeFitHeartBean.setMonth(month);
            freeFitHeartBean.setDay(day);
            freeFitHeartBean.setTimeMillis(DateUtils.getMilliSecondFromTime(localTime, "yyyy-MM-dd HH:mm"));
            freeFitHeartBean.setTimeStr(DateUtils.formatTime(
                    DateUtils.toTimeInMillis4(localTime, "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm"));
            // One reading is stored, so max, min, average and heart all hold the same current
            // rate.
            freeFitHeartBean.setMaxHeartRate(currentRate);
            freeFitHeartBean.setMinHeartRate(currentRate);
            freeFitHeartBean.setHeart(currentRate);
            freeFitHeartBean.setAvgHeartRate(currentRate);
            if (DBManager.INSTANCE.getMFreeFitHeartBeanManager().insertOrReplace(freeFitHeartBean)) {
                mPresenter.getLastHeartRecord();
                mPresenter.getHeartRecordList();
            }
        }

    }

    /**
     * Takes the last entry of today's SDK blood-pressure list by looping to the end. It stores
     * that reading as a new row stamped with the current time, not with the reading's own time,
     * and then reloads the presenter's pressure data.
     */
    private void UpdateBloodPressureMainUI(String currentDate) {
        List<BPVOneDayInfo> bloodPressureList = mySQLOperate.queryBloodPressureOneDayInfo(currentDate);//根据 CalendarUtils.getCalendar(0))位置，获取那天的数据
        if (bloodPressureList != null) {
            // Both values start at 0, so an empty list leaves them at 0 and the positive-value
            // check below skips storing anything.
            int lowBloodPressure = 0;
            int hightBloodPressure = 0;
            String time = "";
            // 取当天最后一条记录
            for (int i = 0; i < bloodPressureList.size(); i++) {
                hightBloodPressure = (bloodPressureList.get(i).getHightBloodPressure());
                lowBloodPressure = (bloodPressureList.get(i).getLowBloodPressure());
                time = String.valueOf(bloodPressureList.get(i).getBloodPressureTime());
            }
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            FreeFitBloodPressure freeFitBloodPressure = new FreeFitBloodPressure();
            freeFitBloodPressure.setHour(hour);
            freeFitBloodPressure.setYear(year);
            freeFitBloodPressure.setMonth(month);
            freeFitBloodPressure.setDay(day);
            freeFitBloodPressure.setStartTimeInMillis(calendar.getTimeInMillis());
            freeFitBloodPressure.setTimeStr(DateUtils.formatTime(calendar.getTimeInMillis(),
                    "yyyy-MM-dd HH:mm"));
            // Only a pair of positive values is stored. This uses insert rather than
            // insertOrReplace, so each finished sync adds another row.
            if (lowBloodPressure > 0 && hightBloodPressure > 0) {
                freeFitBloodPressure.setDiastolicPressure(lowBloodPressure);
                freeFitBloodPressure.setSystolicPressure(hightBloodPressure);
                if (DBManager.INSTANCE.getMFreeFitBloodPressureManager().insert(freeFitBloodPressure)) {
                    mPresenter.getLastBloodPressureRecord();
                    mPresenter.getBloodPressureList();
                }
            }
        }
    }
}
