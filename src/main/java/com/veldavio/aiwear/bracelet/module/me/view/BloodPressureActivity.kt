/*
 * Runs a blood-pressure measurement on the connected bracelet, shows the result, and stores it.
 * When connected, initView sends the start command and attaches mOnBloodPressureListener to the
 * SDK's DataProcessing. EventBus start and stop events reset or finish the on-screen state. A
 * result from the listener is copied into fields and posted to mHandler, which updates the views.
 * When the status is 4, mHandler also reads the day's readings from UTESQLOperate and saves the
 * last one through DBManager. Leaving via the toolbar or pausing sends the stop command, and
 * onDestroy removes the EventBus registration.
 */
package com.veldavio.aiwear.bracelet.module.me.view

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.veldavio.aiwear.bracelet.R
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity
import com.veldavio.aiwear.bracelet.db.manager.DBManager
import com.veldavio.aiwear.bracelet.device.FreeFitDevice
import com.veldavio.aiwear.bracelet.device.bean.FreeFitBloodPressure
import com.veldavio.aiwear.bracelet.event.EventManager
import com.veldavio.aiwear.bracelet.module.me.view.presenter.BloodPressurePresenter
import com.veldavio.aiwear.bracelet.module.me.view.presenter.BloodPressureView
import com.veldavio.aiwear.bracelet.utils.DateUtils
import com.veldavio.aiwear.bracelet.utils.ToastUtils
import com.yc.pedometer.info.BPVOneDayInfo
import com.yc.pedometer.sdk.BloodPressureChangeListener
import com.yc.pedometer.sdk.DataProcessing
import com.yc.pedometer.sdk.UTESQLOperate
import com.yc.pedometer.utils.CalendarUtils

import java.util.Calendar
import java.util.Locale

import kotlinx.android.synthetic.main.activity_blood_pressure.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 血压界面
 */
class BloodPressureActivity: BaseActivity<BloodPressureView, BloodPressurePresenter>() {

    private var device: FreeFitDevice? = null
    /**
     * Obtained only after the connection check passes. It stays null, and no result listener is
     * set, when the bracelet is not connected.
     */
    private var mDataProcessing: DataProcessing? = null
    /**
     * SDK-side database, queried in UpdateBloodPressureMainUI for the day's readings.
     */
    private var mySQLOperate: UTESQLOperate? = null

    override fun createPresenter(): BloodPressurePresenter {
        return BloodPressurePresenter()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_blood_pressure
    }

    override fun initView() {
        // Back navigation sends the stop command only while connected. Otherwise the check shows
        // its toast and the screen still closes.
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (judgeConnectStatus()) {
                    device?.sendBloodPressureTestCommand(false)
                }
                finish()
            }
        })
        mySQLOperate = UTESQLOperate.getInstance(applicationContext)
        device = FreeFitDevice.getInstance(applicationContext)

        diffuseView.setCoreColor(R.color.color_blood_pressure_core)
        diffuseView.setColor(R.color.color_blood_pressure)
        ivCenter.setImageDrawable(resources.getDrawable(R.mipmap.pressure))
        tv_one.text = "-"
        tv_two.text = "mmHg"
        iv_chart.setImageResource(R.mipmap.health_curve_2)
        // Registered before the connection check, so the early return below still leaves a
        // registration for onDestroy to remove.
        EventBus.getDefault().register(this)

        if (!judgeConnectStatus()){
            return
        }
        device?.sendBloodPressureTestCommand(true)
        tvMeasureText.setText(R.string.on_body_measure)
        diffuseView.start()

        // Tapping the label closes the screen only after it reads the finished text.
        tvMeasureText.setOnClickListener {
            if (tvMeasureText.text.toString().trim()==getString(R.string.body_measure_over)){
                finish()
            }
        }
        mDataProcessing = DataProcessing.getInstance(applicationContext)
        if (mDataProcessing != null){
            mDataProcessing!!.setOnBloodPressureListener(mOnBloodPressureListener)
        }
    }

    /**
     * A start event resets the screen to its in-progress state: "-" value, measuring label and
     * running animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRealTimeHeartRateData(onBloodPressureTestStart: EventManager.OnBloodPressureTestStart?){
        tv_one.text = "-"
        tvMeasureText.setText(R.string.on_body_measure)
        diffuseView.start()
    }

    /**
     * A stop event only ends the animation and label. The value stays whatever was last shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRealTimeHeartRateOver(onBloodPressureTestStop: EventManager.OnBloodPressureTestStop?){
        tvMeasureText.setText(R.string.body_measure_over)
        diffuseView.stop()
    }

    //血压测量结果回调
    private val mOnBloodPressureListener = object: BloodPressureChangeListener {
        // Touches no views. It stores the values in fields and hands off to mHandler, which was
        // built with the activity and so handles messages on the main thread's Looper.
        override fun onBloodPressureChange(highPressure: Int, lowPressure: Int, status: Int) {
            tempBloodPressureStatus = status
            high_pressure = highPressure
            low_pressure = lowPressure
            mHandler.sendEmptyMessage(UPDATA_REAL_BLOOD_PRESSURE_MSG)
        }
    }
    /**
     * Message code shared only between the listener and mHandler, so it just has to match on both
     * sides.
     */
    private val UPDATA_REAL_BLOOD_PRESSURE_MSG = 29
    /**
     * Written by the listener before sendEmptyMessage and read in handleMessage. Each callback
     * overwrites the previous values.
     */
    private var high_pressure = 0
    private var low_pressure = 0
    private var tempBloodPressureStatus = 0
    /**
     * These fields are initialised after mOnBloodPressureListener is declared, but before any
     * callback arrives, because the listener is attached only in initView.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == UPDATA_REAL_BLOOD_PRESSURE_MSG) {
                // For example, 120 and 80 display as "120-80".
                tv_one.text = String.format(Locale.ENGLISH, "%d-%d", high_pressure, low_pressure)
                tvMeasureText.setText(R.string.body_measure_over)
                diffuseView.stop()

                // Only status 4 leads to reading and saving records. Other statuses update the
                // display only.
                if (tempBloodPressureStatus == 4) {
                    // The string from CalendarUtils.getCalendar(0) is passed as the day key for
                    // the query below.
                    val currentCal = CalendarUtils.getCalendar(0)
                    UpdateBloodPressureMainUI(currentCal)
                }
            }
        }
    }

    /**
     * 读取当天的血压记录，保存最后一条测量结果
     */
    private fun UpdateBloodPressureMainUI(currentCal: String) {
        // A null list, from a missing mySQLOperate or a null query result, skips saving entirely.
        val list: MutableList<BPVOneDayInfo>? = mySQLOperate?.queryBloodPressureOneDayInfo(currentCal)
        var sbpValue = 0
        var dbpValue = 0
        var time: String?
        if (list != null) {
            // Each pass overwrites the values, so after the loop they hold the last record in list
            // order. An empty list leaves both at 0, which the check below rejects.
            for (i in list.indices) {
                sbpValue = list[i].hightBloodPressure
                dbpValue = list[i].lowBloodPressure
                time = list[i].bloodPressureTime.toString()
            }
            Log.d(TAG, "highPressure =$sbpValue,lowPressure =$dbpValue")

            //保存测量完的血压数据
            val cal = Calendar.getInstance() // 得到日历
            val year = cal[Calendar.YEAR] //获取年
            val month = cal[Calendar.MONTH] + 1 // 获取月，因为从0开始计数，所以要加1
            val day = cal[Calendar.DATE] // 获取日
            val hour = cal[Calendar.HOUR_OF_DAY]

            // The saved record is stamped with the current time at saving, not with the reading's
            // own bloodPressureTime.
            val freeFitBloodPressure = FreeFitBloodPressure()
            freeFitBloodPressure.hour = hour
            freeFitBloodPressure.year = year
            freeFitBloodPressure.month = month
            freeFitBloodPressure.day = day
            freeFitBloodPressure.startTimeInMillis = cal.timeInMillis
            freeFitBloodPressure.timeStr = DateUtils.formatTime(cal.timeInMillis, "yyyy-MM-dd HH:mm")
            // Both pressures must be positive to write a record. Otherwise the bean built above is
            // dropped.
            if (dbpValue > 0 && sbpValue > 0) {
                freeFitBloodPressure.diastolicPressure = dbpValue
                freeFitBloodPressure.systolicPressure = sbpValue
                DBManager.mFreeFitBloodPressureManager.insert(freeFitBloodPressure)
            }
        }
    }

    /**
     * a、判断是否连接成功
     */
    private fun judgeConnectStatus(): Boolean {
        // Connected means a device with a non-empty MAC and connectStatus 2. Any other case shows
        // the not-connected toast as a side effect.
        if (device != null && !TextUtils.isEmpty(device!!.deviceMac)
            && device!!.connectStatus == 2
        ) {
            return true
        }
        ToastUtils.showToast(getString(R.string.device_not_connect))
        return false
    }

    /**
     * Stops the bracelet's test whenever the screen loses the foreground. Only initView sends the
     * start command, so resuming does not restart it.
     */
    override fun onPause() {
        super.onPause()
        if (judgeConnectStatus()) {
            device?.sendBloodPressureTestCommand(false)
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops the animation so it never keeps running while the screen is hidden.
        diffuseView.stop()
    }

    override fun initData() {
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy, balancing the registration in initView.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

}
