/*
 * Runs one blood-oxygen test on the connected bracelet, shows the result, and writes it to the
 * local database. initView takes the shared FreeFitDevice, registers for EventBus events, and
 * sends oxygenTest(true) only when judgeConnectStatus passes. The end-of-test event comes back on
 * the main thread, where onBloodOxygenOverEvent shows the percentage and passes the reading to
 * saveOxygenData. The toolbar back button and onPause both send oxygenTest(false) while still
 * connected, and onDestroy removes the EventBus registration made in initView.
 */
package com.veldavio.aiwear.bracelet.module.me.view

import android.text.TextUtils
import android.view.View

import com.veldavio.aiwear.bracelet.R
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity
import com.veldavio.aiwear.bracelet.db.manager.DBManager
import com.veldavio.aiwear.bracelet.device.FreeFitDevice
import com.veldavio.aiwear.bracelet.device.bean.FreeFitBloodOxygenBean
import com.veldavio.aiwear.bracelet.event.EventManager
import com.veldavio.aiwear.bracelet.module.me.view.presenter.BloodOxygenPresenter
import com.veldavio.aiwear.bracelet.module.me.view.presenter.BloodOxygenView
import com.veldavio.aiwear.bracelet.utils.DateUtils
import com.veldavio.aiwear.bracelet.utils.ToastUtils
import com.yc.pedometer.info.OxygenInfo

import java.util.Locale

import kotlinx.android.synthetic.main.activity_blood_oxygen.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 血氧界面
 */
class BloodOxygenActivity: BaseActivity<BloodOxygenView, BloodOxygenPresenter>() {

    /**
     * Set in initView from the app-wide FreeFitDevice instance. Until then it is null, which
     * judgeConnectStatus treats as not connected.
     */
    private var device: FreeFitDevice? = null

    override fun createPresenter(): BloodOxygenPresenter {
        return BloodOxygenPresenter()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_blood_oxygen
    }

    override fun initView() {
        // Back navigation asks the bracelet to stop the test before closing. When not connected,
        // the check shows its toast and the screen still closes.
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (judgeConnectStatus()) {
                    device?.oxygenTest(false)
                }
                finish()
            }
        })
        device = FreeFitDevice.getInstance(applicationContext)

        diffuseView.setCoreColor(R.color.color_blood_oxygen_core)
        diffuseView.setColor(R.color.color_blood_oxygen)
        ivCenter.setImageDrawable(resources.getDrawable(R.mipmap.oxy))
        tv_one.text = "-"
        tv_two.visibility = View.GONE
        iv_chart.setImageResource(R.mipmap.health_curve_3)
        // Registered before the connection check, so the early return below still leaves a
        // registration for onDestroy to remove.
        EventBus.getDefault().register(this)

        // Without a connection the screen keeps its "-" placeholder and starts no test, and the
        // measure label gets no click listener.
        if (!judgeConnectStatus()){
            return
        }
        device?.oxygenTest(true)
        tvMeasureText.setText(R.string.on_body_measure)
        diffuseView.start()

        // Tapping the label closes the screen only once it shows the finished text that the
        // end-of-test event sets.
        tvMeasureText.setOnClickListener {
            if (tvMeasureText.text.toString().trim() == getString(R.string.body_measure_over)) {
                finish()
            }
        }
    }

    /**
     * Delivered on the main thread because it writes to views. A null oxygenInfo still switches
     * the label to finished, but leaves "-" on screen and stores nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBloodOxygenOverEvent(onBloodOxygenOverEvent: EventManager.OnBloodOxygenOverEvent){
        val oxygenInfo = onBloodOxygenOverEvent.oxygenInfo
        oxygenInfo?.let {
            val oxygenValue = it.oxygenValue
            // "%%" prints a literal percent sign, so a value of 97 shows as "97%". Locale.ENGLISH
            // keeps the digits the same whatever the device language.
            tv_one.text = String.format(Locale.ENGLISH, "%d%%", oxygenValue)
            saveOxygenData(it)
        }
        diffuseView.start()
        tvMeasureText.setText(R.string.body_measure_over)
        diffuseView.stop()
    }

    /**
     * 保存测量完的血氧数据
     */
    private fun saveOxygenData(oxygenInfo: OxygenInfo) {
        val startDate = oxygenInfo.startDate//测量开始的时间，（yyyyMMddHHmm）
        // Fixed offsets: characters 0-3 give the year, 4-5 the month, 6-7 the day and 8-9 the
        // hour. The minutes reach the record only through startTimeInMillis. A string shorter than
        // ten characters makes substring throw.
        val year = startDate.substring(0, 4).toInt()
        val month = startDate.substring(4, 6).toInt()
        val day = startDate.substring(6, 8).toInt()
        val hour = startDate.substring(8, 10).toInt()
        val startTimeInMillis = DateUtils.toTimeInMillis(startDate, "yyyyMMddHHmm")

        val freeFitBloodOxygen = FreeFitBloodOxygenBean()
        freeFitBloodOxygen.hour = hour
        freeFitBloodOxygen.year = year
        freeFitBloodOxygen.month = month
        freeFitBloodOxygen.day = day
        freeFitBloodOxygen.startTimeInMillis = startTimeInMillis
        freeFitBloodOxygen.timeStr = DateUtils.formatTime(startTimeInMillis, "yyyy-MM-dd HH:mm")
        // Only positive readings reach the database. For zero or below, the bean filled in above
        // is dropped.
        if (oxygenInfo.oxygenValue > 0) {
            freeFitBloodOxygen.bloodOxygen = oxygenInfo.oxygenValue
            DBManager.mFreeFitBloodOxygenManager.insertOrReplace(freeFitBloodOxygen)
        }
    }

    /**
     * a、判断是否连接成功
     */
    private fun judgeConnectStatus(): Boolean {
        // Connected means the device object exists, has a non-empty MAC and reports connectStatus
        // 2. Any other case shows the not-connected toast, so every caller that checks also
        // notifies the user.
        if (device != null && !TextUtils.isEmpty(device!!.deviceMac)
            && device!!.connectStatus == 2
        ) {
            return true
        }
        ToastUtils.showToast(getString(R.string.device_not_connect))
        return false
    }

    /**
     * Stops the bracelet's test whenever the screen loses the foreground. Resuming does not
     * restart it, since only initView sends the start command.
     */
    override fun onPause() {
        super.onPause()
        if (judgeConnectStatus()) {
            device?.oxygenTest(false)
        }
    }

    /**
     * The animation is stopped here as well as at the end of a test, so it never keeps running
     * while the screen is hidden.
     */
    override fun onStop() {
        super.onStop()
        diffuseView.stop()
    }

    override fun initData() {
    }

    /**
     * Unregisters before super.onDestroy, balancing the registration in initView.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

}
