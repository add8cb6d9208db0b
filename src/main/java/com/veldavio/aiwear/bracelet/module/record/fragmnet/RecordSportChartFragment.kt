/*
 * Shows the heart-rate analysis of one recorded workout, reading everything from the
 * FreeFitSportRecord passed to the constructor. initView styles the line chart first. When
 * heart-rate samples exist, it then fills the max/avg/min text views, plots the samples as a curve
 * and splits the workout time into five intensity zones for the pie chart. The pie chart is styled
 * after its data has been assigned. heartRateList and heartRateTimeList are parallel lists of
 * numeric strings, and the code expects the time list to have at least as many entries as the rate
 * list.
 */
package com.veldavio.aiwear.bracelet.module.record.fragmnet

import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.elvishew.xlog.XLog
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.MPPointF
import com.orhanobut.hawk.Hawk
import com.veldavio.aiwear.bracelet.R
import com.veldavio.aiwear.bracelet.base.mvp.BaseFragment
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSportRecord
import com.veldavio.aiwear.bracelet.module.record.presenter.RecordSportChartPresenter
import com.veldavio.aiwear.bracelet.module.record.presenter.RecordSportChartView
import com.veldavio.aiwear.bracelet.utils.DateUtils

/**
 * The record is held for the fragment's lifetime, and every chart method reads its lists directly,
 * either through parameters or through freeFitSportRecord.
 */
class RecordSportChartFragment(val freeFitSportRecord: FreeFitSportRecord) : BaseFragment<RecordSportChartView, RecordSportChartPresenter>(), RecordSportChartView {

    /**
     * Zone labels ordered from highest to lowest intensity; index 0..4 matches the five zone
     * branches in setData and is used as the PieEntry label.
     */
    protected val parties = arrayOf(
        "极限", "无氧耐力", "有氧耐力", "燃脂", "热身"
    )

    override fun createPresenter(): RecordSportChartPresenter {
        return RecordSportChartPresenter()
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_record_sport_chart
    }

    /**
     * Nothing is fetched here, because all displayed data comes from the constructor argument.
     */
    override fun requestData() {
    }

    override fun initView(view: View) {
        val mChart: LineChart = requireView().findViewById(R.id.heartLineChart)

        setLineChart(mChart)
        //如果运动数据中有心率数据
        if (!freeFitSportRecord.heartRateList.isNullOrEmpty()) {
            //设置运动中的最大最小平均心率
            setMidViewData(freeFitSportRecord.heartRateList)
            //设置曲线图数据
            setHeartLineChartData(
                freeFitSportRecord.heartRateList,
                freeFitSportRecord.heartRateTimeList
            )
            //设置饼图数据
            setData(freeFitSportRecord.heartRateList.size, 20f)
        }

        val mPieChart: PieChart = requireView().findViewById(R.id.pieChartSportDetail)
        setPieChart(mPieChart)
    }

    /**
     * Callers must pass a non-empty list, because the average divides by its size; initView
     * guarantees this with its isNullOrEmpty check.
     */
    private fun setMidViewData(heartRateList: List<String>) {
        // The large starting value lets the first reading always replace it, while the maximum
        // starts at 0 for the same reason.
        var lowRate = 10000000
        var velocityRate = 0
        var averageRate = 0
        heartRateList.forEach {
            if (it.toInt() > velocityRate) {
                velocityRate = it.toInt()
            }
            if (it.toInt() < lowRate) {
                lowRate = it.toInt()
            }
            averageRate += it.toInt()
        }
        // Integer division truncates the average, so samples 100 and 101 give 201 / 2 = 100.
        averageRate /= heartRateList.size
        val tvHighHeartRate: TextView = requireView().findViewById(R.id.tvHighHeartRate)
        tvHighHeartRate.text = velocityRate.toString()

        val tvAvgHeartRate: TextView = requireView().findViewById(R.id.tvAvgHeartRate)
        tvAvgHeartRate.text = averageRate.toString()

        val tvLowHeartRate: TextView = requireView().findViewById(R.id.tvLowHearRate)
        tvLowHeartRate.text = lowRate.toString()
    }

    private fun setPieChart(mChart: PieChart) {
        mChart.setUsePercentValues(false)
        mChart.setNoDataText(resources.getString(R.string.no_data))
        mChart.setNoDataTextColor(resources.getColor(R.color.deep))
        mChart.description.isEnabled = false

        // All four pie offsets are zero, so the ring fills the view with no extra padding.
        val l = 0f
        val t = l
        val r = l
        val b = l

        mChart.setExtraOffsets(l, t, r, b)

        mChart.setDragDecelerationFrictionCoef(0.95f)
        mChart.rotationAngle = 0f
        mChart.isRotationEnabled = false
        mChart.isHighlightPerTapEnabled = false


        //** 不显示描述文字
        mChart.setDrawEntryLabels(false)

        mChart.setDrawHoleEnabled(true)
        mChart.setHoleRadius(50f)
        mChart.setTransparentCircleRadius(31f)
        mChart.setTransparentCircleColor(Color.BLACK)
        mChart.setTransparentCircleAlpha(50)

        mChart.setHoleColor(Color.WHITE)

        //** 中间不显示文字
        mChart.setDrawCenterText(false)

        val mLegend = mChart!!.legend
        mLegend.isEnabled = false
    }

    /**
     * 设置折线图显示参数
     */
    private fun setLineChart(mChart: LineChart?) {
        // Top and bottom padding of 10 keep the curve and the bottom axis labels from touching the
        // view edges.
        val l = 0f
        val t = 10f
        val r = l
        val b = 10f

        mChart!!.setExtraOffsets(l, t, r, b)

        mChart.setDrawGridBackground(false)
        mChart.setDrawBorders(false)
        mChart.setScaleYEnabled(false)
        //** 表格X轴可以收缩，放大
        mChart.setScaleXEnabled(true)

        mChart.setDragEnabled(true)
        //** 点击不显示边框字体
        mChart.isHighlightPerTapEnabled = false
        //** 缩放不显示边框字体
        mChart.isHighlightPerDragEnabled = false

        val description = mChart.description
        description.isEnabled = false

        mChart.setNoDataText(resources.getString(R.string.no_data))
        mChart.setNoDataTextColor(resources.getColor(R.color.deep))

        val xAxis = mChart.xAxis
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(true)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textColor = Color.BLACK

        // Granularity 1 keeps axis labels on whole indices, which the time formatter in
        // setHeartLineChartData needs to look up a list entry.
        xAxis.granularity = 1f

        //** chart.getAxisRight设置不显示
        val yr = mChart.axisRight
        //** 设置不可用
        yr.isEnabled = false
        yr.setDrawLabels(false)

        val y = mChart.axisLeft
        // Leaves 15 percent headroom above the highest heart rate on the left axis.
        y.spaceTop = 15f

        //** 设置网格线是否显示（背景的霍风线）
        y.setDrawGridLines(true)
        //** 显示y轴上的数字
        y.setDrawLabels(true)
        //** 可用
        y.isEnabled = true
        //** 从y轴的0开始
        y.axisMinimum = 0F
        //** 绘制轴线
        y.setDrawAxisLine(true)

        val mLegend = mChart!!.legend
        // modify the legend ...
        mLegend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        mLegend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
        mLegend.textColor = Color.WHITE
        mLegend.form = Legend.LegendForm.CIRCLE
        mLegend.isEnabled = false
    }

    /**
     * Each sample becomes an Entry whose x is its list index and whose y is the parsed rate; real
     * timestamps appear only through the axis label formatter.
     */
    private fun setHeartLineChartData(heartRateList: List<String>, heartRateTimeList: List<String>) {
        val values = ArrayList<com.github.mikephil.charting.data.Entry>()

        var lowRate: Float
        for (i in 0 until heartRateList.size) {
            lowRate = heartRateList[i].toFloat();
            values.add(Entry(i.toFloat(), lowRate))
        }

        val set1: LineDataSet

        // create a dataset and give it a type
        set1 = LineDataSet(values, "line_one")

        // Horizontal bezier smooths the curve between samples without overshooting vertically
        // between neighbours.
        set1.mode = LineDataSet.Mode.HORIZONTAL_BEZIER

        set1.color = resources.getColor(R.color.color_heart_line)
        set1.setDrawFilled(true)
        set1.fillDrawable = resources.getDrawable(R.drawable.fade_heart_fill);

        // 去除小圆点
        set1.setDrawCircles(false)
        // 去除数字
        set1!!.setDrawValues(false)

        // Value labels are turned off above, so this formatter only matters if setDrawValues is
        // switched back on.
        set1.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return value.toInt().toString()
            }
        }

        // create a data object with the data sets
        val data = LineData()
        data!!.addDataSet(set1)

        //设置X轴的值
        val xAxis: XAxis = requireView().findViewById<LineChart>(R.id.heartLineChart).xAxis
        xAxis.isEnabled = true
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)

        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                // Maps an axis position back to its timestamp string by truncating to an index, so
                // position 3.0 shows the time of heartRateTimeList[3].
                val hourAndMinutes = DateUtils.getHourAndMinutes(heartRateTimeList[value.toInt()].toLong())
                return hourAndMinutes
            }
        }

        // set data
        requireView().findViewById<LineChart>(R.id.heartLineChart).setData(data)

        // 刷新图表
        requireView().findViewById<LineChart>(R.id.heartLineChart).invalidate()
    }

    /**
     * @param count 参与统计的心率数据个数
     * @param range 未使用
     */
    private fun setData(count: Int, range: Float) {
        // Each sample is assigned to one zone, and the sample's interval from getSportTypeTime is
        // added to that zone's total. The totals then become pie slices as percentages and minute
        // labels.
        val entries = ArrayList<PieEntry>()

        //最大心率=220-年龄
        //极限：最大心率*90%以上（不超过220）
        //无氧耐力：最大心率*（80%-90%）
        //有氧耐力：最大心率*（70%-80%）
        //燃脂：最大心率*（60%-70%）
        //其余为热身

        val age: Int = Hawk.get("age")
        // Example for age 30: max 190, giving thresholds 171, 152, 133 and 114 (after truncation
        // to Int in the range checks).
        val maxHeartRate = 220 - age
        val maxCardioRate = maxHeartRate * 0.9
        val maxAerobicHeartRate = maxHeartRate * 0.8
        val bodyFatHeartRate = maxHeartRate * 0.7
        val maxBodyHotRate = maxHeartRate * 0.6

        val restingHeartRate = age.toInt()

        var maximumCardioTime = 0L
        var anaerobicHeartRateTime = 0L
        var aerobicHeartRateTime = 0L
        var bodyFatHeartRateTime = 0L
        var bodyHotTime = 0L

        //心率计算---计算各个阶段运动的时间
        for (index in 0 until count) {
            val sportTypeTime = getSportTypeTime(index)
            XLog.e("心率值：${(freeFitSportRecord.heartRateList[index].toInt() - age)*0.9.toInt()}")
            // The ranges share their end points, and the first matching branch wins. With age 30,
            // a rate of 152 falls in the anaerobic range, not the aerobic one, and 100 falls
            // through to warm-up.
            when {
                freeFitSportRecord.heartRateList[index].toInt() in maxCardioRate.toInt()..220 -> {
                    maximumCardioTime += sportTypeTime
                }
                freeFitSportRecord.heartRateList[index].toInt() in maxAerobicHeartRate.toInt()..maxCardioRate.toInt() -> {
                    anaerobicHeartRateTime += sportTypeTime
                }
                freeFitSportRecord.heartRateList[index].toInt() in bodyFatHeartRate.toInt()..maxAerobicHeartRate.toInt() -> {
                    aerobicHeartRateTime += sportTypeTime
                }
                freeFitSportRecord.heartRateList[index].toInt() in maxBodyHotRate.toInt()..bodyFatHeartRate.toInt() -> {
                    bodyFatHeartRateTime += sportTypeTime
                }
                else -> {
                    bodyHotTime += sportTypeTime
                }
            }
        }

        val colors = ArrayList<Int>()

        // Summed as Float so each zone's share can be expressed as a percentage.
        val totalTime = maximumCardioTime.toFloat() + anaerobicHeartRateTime.toFloat() + aerobicHeartRateTime.toFloat() + bodyFatHeartRateTime.toFloat() + bodyHotTime.toFloat()

        // Each zone follows the same pattern: a non-zero total adds a slice and its colour, while
        // a zero total only sets the text to "0分钟". Slices and colours therefore stay aligned
        // one-to-one, and empty zones get no slice.
        if (maximumCardioTime != 0L) {
            val tvLimitTime: TextView = requireView().findViewById(R.id.tvLimitTime)
            // Times are treated as milliseconds, and Long division truncates, so 90000 ms shows as
            // 1分钟. The slice value is the share of totalTime times 100, so 6 of 20 minutes gives
            // 30f.
            tvLimitTime.text = (maximumCardioTime / (1000 * 60)).toInt().toString() + "分钟"
            entries.add(PieEntry((maximumCardioTime.toFloat() / totalTime) * 100, parties[0]))
            colors.add(Color.parseColor("#F45E68"))
        } else {
            val tvLimitTime: TextView = requireView().findViewById(R.id.tvLimitTime)
            tvLimitTime.text = "0分钟"
        }

        if (anaerobicHeartRateTime != 0L) {
            val tvAnaerobicEnduranceTime: TextView =
                requireView().findViewById(R.id.tvAnaerobicEnduranceTime)
            tvAnaerobicEnduranceTime.text =
                (anaerobicHeartRateTime / (1000 * 60)).toInt().toString() + "分钟"
            entries.add(
                PieEntry(
                    (anaerobicHeartRateTime.toFloat() / totalTime) * 100,
                    parties[1]
                )
            );
            colors.add(Color.parseColor("#43E4BF"))
        } else {
            val tvAnaerobicEnduranceTime: TextView =
                requireView().findViewById(R.id.tvAnaerobicEnduranceTime)
            tvAnaerobicEnduranceTime.text = "0分钟"
        }

        if (aerobicHeartRateTime != 0L) {
            val tvAerobicEnduranceTime: TextView =
                requireView().findViewById(R.id.tvAerobicEnduranceTime)
            tvAerobicEnduranceTime.text =
                (aerobicHeartRateTime / (1000 * 60)).toInt().toString() + "分钟"
            entries.add(PieEntry((aerobicHeartRateTime.toFloat() / totalTime) * 100, parties[2]));
            colors.add(Color.parseColor("#14B7FF"))
        } else {
            val tvAerobicEnduranceTime: TextView =
                requireView().findViewById(R.id.tvAerobicEnduranceTime)
            tvAerobicEnduranceTime.text = "0分钟"
        }

        if (bodyFatHeartRateTime != 0L) {
            val tvGreaseBurningTime: TextView = requireView().findViewById(R.id.tvGreaseBurningTime)
            tvGreaseBurningTime.text =
                (bodyFatHeartRateTime / (1000 * 60)).toInt().toString() + "分钟"
            entries.add(
                PieEntry(
                    (bodyFatHeartRateTime.toFloat() / totalTime) * 100,
                    parties[3]
                )
            );
            colors.add(Color.parseColor("#FBC341"))
        } else {
            val tvGreaseBurningTime: TextView = requireView().findViewById(R.id.tvGreaseBurningTime)
            tvGreaseBurningTime.text = "0分钟"
        }

        if (bodyHotTime != 0L) {
            val tvWarmUp: TextView = requireView().findViewById(R.id.tvWarmUp)
            tvWarmUp.text = (bodyHotTime / (1000 * 60)).toInt().toString() + "分钟"
            entries.add(PieEntry((bodyHotTime.toFloat() / totalTime) * 100, parties[4]));
            colors.add(Color.parseColor("#FE80B6"))
        } else {
            val tvWarmUp: TextView = requireView().findViewById(R.id.tvWarmUp)
            tvWarmUp.text = "0分钟"
        }

        // An empty label is used because the pie legend is disabled in setPieChart.
        val dataSet = PieDataSet(entries, "")
        dataSet.setDrawIcons(false)
        dataSet.iconsOffset = MPPointF(0f, 40f)
        dataSet.selectionShift = 5f
        dataSet.colors = colors

        val data = PieData(dataSet)
        data.setValueFormatter(PercentFormatter())
        // A text size of 0 keeps the per-slice percentages from being drawn even though
        // PercentFormatter is set.
        data.setValueTextSize(0f)

        requireView().findViewById<PieChart>(R.id.pieChartSportDetail).setData(data)
        // Passing null clears any highlighted slice, so the new data appears without a selection.
        requireView().findViewById<PieChart>(R.id.pieChartSportDetail).highlightValues(null)
        requireView().findViewById<PieChart>(R.id.pieChartSportDetail).invalidate()
    }

    /**
     * Returns how long the sample at index covers: from the workout's startTime to the first
     * timestamp for index 0, or from the previous sample's timestamp otherwise. Example: startTime
     * 1000 with timestamps 61000 and 121000 gives 60000 for both index 0 and index 1.
     */
    private fun getSportTypeTime(index: Int): Long {
        var startTime: Long
        val endTime: Long

        if (index == 0) {
            endTime = freeFitSportRecord.heartRateTimeList[0].toLong()
            startTime = freeFitSportRecord.startTime
        } else {
            endTime = freeFitSportRecord.heartRateTimeList[index].toLong()
            startTime = freeFitSportRecord.heartRateTimeList[index - 1].toLong()
        }

        // The result follows the order of the stored timestamps, and the zone totals simply add
        // these differences without further checks.
        return endTime - startTime
    }

}
