/*
 * Lets the user view and change a band's shock settings: intensity, alarm, sedentary and
 * sport-target reminders, carsickness relief, and the mutually exclusive driving and absorbed
 * modes with their minute rulers. initData picks the device from the type and address stored in
 * Hawk, then asks ElectricShockSetPresenter for the saved settings. Each control edits the shared
 * mFreeFitElectricShockSet bean, hands it to the presenter and records in sendCmdType which
 * command group changed. Both presenter success callbacks go through updateElectricShock, which
 * redraws every control from the bean and then sends at most one FreeFitDevice command per 500 ms;
 * commands go out only when device is set, which initData does for any type but 2.
 */
package com.veldavio.aiwear.bracelet.module.me.setting

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.TextUtils
import com.elvishew.xlog.XLog
import com.orhanobut.hawk.Hawk
import com.veldavio.aiwear.bracelet.R
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity
import com.veldavio.aiwear.bracelet.device.FreeFit2Device
import com.veldavio.aiwear.bracelet.device.FreeFitDevice
import com.veldavio.aiwear.bracelet.device.bean.FreeFitElectricShockSetBean
import com.veldavio.aiwear.bracelet.module.me.setting.presenter.ElectricShockSetPresenter
import com.veldavio.aiwear.bracelet.module.me.setting.presenter.ElectricShockSetView
import com.veldavio.aiwear.bracelet.utils.SpannableStringUtil
import com.veldavio.aiwear.bracelet.widget.RulerSelectView
import com.veldavio.bluetoothlib.core.BluetoothManager
import kotlinx.android.synthetic.main.activity_electric_shock_set.*

class ElectricShockSetActivity : BaseActivity<ElectricShockSetView, ElectricShockSetPresenter>(),
    ElectricShockSetView, RulerSelectView.RulerSelectChangeListener {

    // Intensity percent shown by the progress bar; the minus and plus buttons keep it within 0 to
    // 100 in steps of 10, and updateView reloads it from the bean.
    private var electricIntensityValue: Int = 0
    // Settings bean shared by all controls; it is null until the presenter returns data or a load
    // fails with NullPointerException, and every edit is skipped by ?. while it is null.
    private var mFreeFitElectricShockSet: FreeFitElectricShockSetBean? = null
    // Looked up by address only when the stored type is 2; the send path in updateElectricShock
    // uses device instead.
    private var fit2Device: FreeFit2Device? = null
    private var device: FreeFitDevice? = null
    // Driving minutes chosen on sportRulerSelectView; they are copied into the bean's
    // drivingMinTime, while the device command reads the minutes back from tvMinuteText.
    private var driveMinTime: Int = 0
    // Time of the last device command; it starts at 0, so the first updateElectricShock call with
    // a device set passes the 500 ms check at once.
    private var lastTime: Long = 0
    // Holds at most one deferred updateElectricShock call, because each call clears it before
    // deciding.
    private val deferHandler = Handler(Looper.getMainLooper())
    // 1: intensity and reminders, 2: carsickness relief, 3: driving / absorbed mode
    private var sendCmdType: Int = -1
    // Absorbed-mode minutes; 30 is the fallback when the layout's minute text is empty.
    private var absorbedMinTime: Int = 30
    // Read from Hawk key DEVICE_TYPE with default 1; the listeners edit the bean only when it is
    // 1.
    private var deviceType: Int = 1

    override fun createPresenter(): ElectricShockSetPresenter {
        return ElectricShockSetPresenter()
    }

    override fun initView() {
        toolbar.setNavigationOnClickListener {
            finish()
        }
        // Both rulers get a starting range before data arrives; updateView calls setRulerView
        // again with the loaded minutes.
        setRulerView(sportRulerSelectView, 0f, 18, 20, 60, 5, 10)
        setRulerView(absorbedRulerSelectView, 3f, 18, 10, 60, 5, 10)
    }

    // The device is chosen first, the minute fields are read from the layout before any ruler
    // callback changes them, and the listeners are attached before the presenter is asked for
    // data.
    override fun initData() {
        deviceType = Hawk.get("DEVICE_TYPE", 1)
        val deviceAddress: String? = Hawk.get("DEVICE")
        if (deviceType == 2) {
            // A null or differently typed result for this address makes the cast throw.
            fit2Device = BluetoothManager.getInstance().getDevice(deviceAddress) as FreeFit2Device
        } else {
            device = FreeFitDevice.getInstance(applicationContext)
        }
        getInitDriveMinTime()
        setProgress()
        initListener()
        mPresenter.getElectricShockSetData()
    }

    // Seeds both minute fields from the labels' current text; toInt throws if a label holds
    // anything other than digits.
    private fun getInitDriveMinTime() {
        val minuteText = tvAbsorbedMinuteText.text.toString()
        absorbedMinTime = if (minuteText.isNotEmpty()) minuteText.toInt() else 30
        val minuteText2 = tvMinuteText.text.toString()
        driveMinTime = if (minuteText2.isNotEmpty()) minuteText2.toInt() else 0
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_electric_shock_set
    }

    private fun initListener() {
        val qianMaxValue = 10

        // Minus lowers by 10 and clamps at 0, e.g. 30 becomes 20 and 5 becomes 0.
        ibtJian.setOnClickListener {
            if (electricIntensityValue < qianMaxValue) {
                electricIntensityValue = 0
            } else {
                electricIntensityValue -= qianMaxValue
            }
            // For other device types the bean keeps its old intensity, yet the same bean is still
            // passed to the presenter.
            if (deviceType == 1) {
                mFreeFitElectricShockSet?.electricIntensity = electricIntensityValue
            }
            mFreeFitElectricShockSet?.let {
                mPresenter.updateElectricShockSet(it)
            }
            // Type 1 makes updateElectricShock send setElectric with the bean's intensity and its
            // three reminder flags.
            sendCmdType = 1
            setProgress()
        }

        // Plus raises by 10 and clamps at 100, e.g. 80 becomes 90 and 95 becomes 100 instead of
        // 105.
        ibtJia.setOnClickListener {
            if (electricIntensityValue > 100 - qianMaxValue) {
                electricIntensityValue = 100
            } else {
                electricIntensityValue += qianMaxValue
            }
            if (deviceType == 1) {
                mFreeFitElectricShockSet?.electricIntensity = electricIntensityValue
            }
            mFreeFitElectricShockSet?.let {
                mPresenter.updateElectricShockSet(it)
            }
            sendCmdType = 1
            setProgress()
        }

        // Check listeners also fire when updateView sets isChecked to a different state, so a
        // loaded setting is passed back through updateElectricShockSet and overwrites sendCmdType.
        switchAlarm.setOnCheckedChangeListener { _, isChecked ->
            if (deviceType == 1) {
                if (isChecked) {
                    mFreeFitElectricShockSet?.alarmElectricShock = 1
                } else {
                    mFreeFitElectricShockSet?.alarmElectricShock = 0
                }
            }
            mFreeFitElectricShockSet?.let {
                mPresenter.updateElectricShockSet(it)
            }
            sendCmdType = 1
        }

        switchSedentaryReminder.setOnCheckedChangeListener { _, isChecked ->
            if (deviceType == 1) {
                if (isChecked) {
                    mFreeFitElectricShockSet?.sedentaryReminder = 1
                } else {
                    mFreeFitElectricShockSet?.sedentaryReminder = 0
                }
            }
            mFreeFitElectricShockSet?.let {
                mPresenter.updateElectricShockSet(it)
            }
            sendCmdType = 1
        }

        // Checking absorbed mode unchecks driving mode first; that nested listener call stores
        // drivingMode 0 and pushes the bean before absorbedMode is set to 1.
        switchAbsorbedMode.setOnCheckedChangeListener { _, isChecked ->
            if (deviceType == 1) {
                if (isChecked) {
                    if (switchDrivingMode.isChecked) {
                        switchDrivingMode.isChecked = false
                    }
                    mFreeFitElectricShockSet?.absorbedMode = 1
                } else {
                    mFreeFitElectricShockSet?.absorbedMode = 0
                }
                // The minutes are copied on every toggle, including switching off.
                mFreeFitElectricShockSet?.absorbedMinTime = absorbedMinTime
            }
            mFreeFitElectricShockSet?.let {
                mPresenter.updateElectricShockSet(it)
            }
            sendCmdType = 3
        }

        switchDrivingMode.setOnCheckedChangeListener { _, isChecked ->
            if (deviceType == 1) {
                if (isChecked) {
                    if (switchAbsorbedMode.isChecked) {
                        switchAbsorbedMode.isChecked = false
                    }
                    mFreeFitElectricShockSet?.drivingMode = 1
                } else {
                    mFreeFitElectricShockSet?.drivingMode = 0
                }
                mFreeFitElectricShockSet?.drivingMinTime = driveMinTime
            }
            mFreeFitElectricShockSet?.let {
                mPresenter.updateElectricShockSet(it)
            }
            sendCmdType = 3
        }

        switchSportTarget.setOnCheckedChangeListener { _, isChecked ->
            if (deviceType == 1) {
                if (isChecked) {
                    mFreeFitElectricShockSet?.sportTarget = 1
                } else {
                    mFreeFitElectricShockSet?.sportTarget = 0
                }
            }
            mFreeFitElectricShockSet?.let {
                mPresenter.updateElectricShockSet(it)
            }
            sendCmdType = 1
        }

        switchRelieveCarsickness.setOnCheckedChangeListener { _, isChecked ->
            if (deviceType == 1) {
                if (isChecked) {
                    mFreeFitElectricShockSet?.relieveCarsickness = 1
                } else {
                    mFreeFitElectricShockSet?.relieveCarsickness = 0
                }
            }
            mFreeFitElectricShockSet?.let {
                mPresenter.updateElectricShockSet(it)
            }
            // Type 2 sends only this switch's checked state through relieveCarsickness.
            sendCmdType = 2
        }
    }

    // Applies range, tick settings and selection to a ruler and registers this activity for its
    // changes; the parameter serves both rulers.
    private fun setRulerView(
        sportRulerSelectView: RulerSelectView,
        startValue: Float,
        endValue: Int,
        factoryValue: Int,
        selectedValue: Int,
        bigStrip: Int,
        stripValue: Int
    ) {
        sportRulerSelectView.setRulerRange(
            startValue,
            endValue,
            factoryValue,
            bigStrip,
            stripValue
        )
        sportRulerSelectView.setSelectedValue(selectedValue)
        sportRulerSelectView.setRulerSelectChangeListener(this)
    }

    // The two-argument animated setProgress exists only from API 24, so older versions set the
    // value directly; the label shows the same value as a percent.
    private fun setProgress() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            pbElectricIntensityProgressBar.setProgress(electricIntensityValue, true)
        } else {
            pbElectricIntensityProgressBar.progress = electricIntensityValue
        }
        tvElectricIntensityValue.text = "$electricIntensityValue%"
    }

    // Runs while a ruler moves: the float is cut to a whole number, e.g. 12.7 gives 12, shown in
    // the matching minute label and kept in the matching field; nothing is sent until
    // onRulerChangeComplete.
    override fun onRulerChange(rulerSelectView: RulerSelectView, selectedPosition: Int, selectedValue: Float) {
        val valueStr = selectedValue.toInt().toString()
        if (rulerSelectView === absorbedRulerSelectView) {
            val sp: SpannableString =
                SpannableStringUtil.setSpanStr(valueStr.length, valueStr.length, valueStr)
            XLog.e("onRulerChange$selectedPosition               $selectedValue")
            tvAbsorbedMinuteText.text = sp
            absorbedMinTime = sp.toString().toInt()
            XLog.e("onRulerChange absorbedMinTime:$absorbedMinTime")
        }
        // The sport ruler supplies the driving-mode minutes.
        if (rulerSelectView === sportRulerSelectView) {
            val sp: SpannableString =
                SpannableStringUtil.setSpanStr(valueStr.length, valueStr.length, valueStr)
            XLog.e("onRulerChange$selectedPosition               $selectedValue")
            tvMinuteText.text = sp
            driveMinTime = sp.toString().toInt()
        }
    }

    // When a drag ends, the matching minutes go into the bean and the bean to the presenter;
    // sendCmdType becomes 3 for either ruler.
    override fun onRulerChangeComplete(rulerSelectView: RulerSelectView) {
        if (rulerSelectView === absorbedRulerSelectView) {
            mFreeFitElectricShockSet?.absorbedMinTime = absorbedMinTime
            mFreeFitElectricShockSet?.let {
                mPresenter.updateElectricShockSet(it)
            }
        }
        if (rulerSelectView === sportRulerSelectView) {
            mFreeFitElectricShockSet?.drivingMinTime = driveMinTime
            mFreeFitElectricShockSet?.let {
                mPresenter.updateElectricShockSet(it)
            }
        }
        sendCmdType = 3
    }

    override fun onGetElectricShockSetSuccess(freeFitElectricShockSet: FreeFitElectricShockSetBean) {
        updateElectricShock(freeFitElectricShockSet)
    }

    // The fields are set from the bean before setRulerView so that the rulers select the loaded
    // minutes.
    private fun updateView() {
        mFreeFitElectricShockSet?.let { set ->
            electricIntensityValue = set.electricIntensity
            driveMinTime = set.drivingMinTime
            absorbedMinTime = set.absorbedMinTime
            setRulerView(sportRulerSelectView, 0f, 18, 20, this@ElectricShockSetActivity.driveMinTime, 5, 10)
            setRulerView(absorbedRulerSelectView, 3f, 18, 10, this@ElectricShockSetActivity.absorbedMinTime, 5, 10)
        }
        setProgress()
        // A null bean or any value other than 1 leaves a switch off.
        switchAlarm.isChecked = mFreeFitElectricShockSet?.alarmElectricShock == 1
        switchSedentaryReminder.isChecked = mFreeFitElectricShockSet?.sedentaryReminder == 1
        switchAbsorbedMode.isChecked = mFreeFitElectricShockSet?.absorbedMode == 1
        switchDrivingMode.isChecked = mFreeFitElectricShockSet?.drivingMode == 1
        switchSportTarget.isChecked = mFreeFitElectricShockSet?.sportTarget == 1
        switchRelieveCarsickness.isChecked = mFreeFitElectricShockSet?.relieveCarsickness == 1
        tvMinuteText.text = mFreeFitElectricShockSet?.drivingMinTime.toString()
    }

    // Only a NullPointerException replaces the bean with a new default one and redraws; any other
    // error is only logged and leaves the screen as it was.
    override fun onGetElectricShockSetFail(throwable: Throwable) {
        throwable.printStackTrace()
        XLog.e(Unit)
        if (throwable is NullPointerException) {
            mFreeFitElectricShockSet = FreeFitElectricShockSetBean()
            updateView()
        }
    }

    override fun onUpdateElectricShockSetSuccess(freeFitElectricShockSet: FreeFitElectricShockSetBean) {
        updateElectricShock(freeFitElectricShockSet)
    }

    // The bean already edited by the listener is not rolled back; only a toast with the error
    // message is shown.
    override fun onUpdateElectricShockSetFail(throwable: Throwable) {
        throwable.printStackTrace()
        XLog.e(Unit)
        showToast(throwable.message)
    }

    // Stores the bean and redraws on every call, then sends at most one device command per 500 ms.
    private fun updateElectricShock(freeFitElectricShockSet: FreeFitElectricShockSetBean) {
        this.mFreeFitElectricShockSet = freeFitElectricShockSet
        updateView()
        XLog.e("currentTime " + System.currentTimeMillis() + "  lastTime  " + lastTime)
        // Commands are sent to the device at most once every 500 ms; a change within that time is
        // sent once it has passed, so the band ends with the latest setting.
        deferHandler.removeCallbacksAndMessages(null)
        // Worked case: last send at 1000 ms, a new call at 1300 ms gives 300 ≤ 500, so it is
        // reposted for 1800 ms, where 800 > 500 lets it send; a call in between cancels that
        // repost and schedules its own.
        if (System.currentTimeMillis() - lastTime <= 500 && device != null) {
            deferHandler.postDelayed({ updateElectricShock(freeFitElectricShockSet) }, 500)
        }
        // Mode and minutes come from the switches and labels, not the bean: driving gives mode 1,
        // absorbed gives mode 2 and wins if both are on, and neither gives mode 0 with 0 minutes.
        if (System.currentTimeMillis() - lastTime > 500 && device != null) {
            val deviceMin: Int
            val driveModel = switchDrivingMode.isChecked
            var driveMin = 0
            var deviceModel = 0
            if (driveModel) {
                val minuteText = tvMinuteText.text.toString()
                driveMin = if (!TextUtils.isEmpty(minuteText)) minuteText.toInt() else 0
                deviceModel = 1
            }
            if (switchAbsorbedMode.isChecked) {
                val minuteText2 = tvAbsorbedMinuteText.text.toString()
                driveMin = if (!TextUtils.isEmpty(minuteText2)) minuteText2.toInt() else 30
                deviceModel = 2
            }
            deviceMin = driveMin
            XLog.e("deviceModel $deviceModel  deviceMin  $deviceMin")
            // lastTime is stamped before the command goes out, and the intensity is saved to Hawk
            // under electricIntensityValue on each pass through this branch.
            lastTime = System.currentTimeMillis()
            Hawk.put("electricIntensityValue", electricIntensityValue)
            // While sendCmdType is still -1, as on the first load, no command is sent and only
            // lastTime and the stored intensity change.
            when (sendCmdType) {
                1 -> {
                    device!!.setElectric(
                        freeFitElectricShockSet.electricIntensity,
                        freeFitElectricShockSet.alarmElectricShock == 1,
                        freeFitElectricShockSet.sedentaryReminder == 1,
                        freeFitElectricShockSet.sportTarget == 1
                    )
                }
                2 -> {
                    device!!.relieveCarsickness(
                        switchRelieveCarsickness.isChecked
                    )
                }
                3 -> {
                    XLog.e("updateElectricShock deviceMin:$deviceMin")
                    device!!.driveAndFocusSet(deviceModel, deviceMin)
                }
            }
        }
    }

    companion object {

        /**
         * Starts this screen from the given activity with an explicit intent and no extras.
         */
        @JvmStatic
        fun newInstance(activity: Activity) {
            val intent = Intent()
            intent.setClass(activity, ElectricShockSetActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
