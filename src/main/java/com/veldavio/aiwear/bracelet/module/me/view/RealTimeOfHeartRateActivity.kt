/*
 * Shows and changes a wearable's automatic heart-rate monitoring, with an on/off switch and an
 * interval picker. initData reads the stored device type from Hawk and fills the interval labels
 * for that type. It then resolves the bound device, which is a FreeFitDevice for type 1 and a
 * FreeFit2Device from BluetoothManager otherwise. Only then does it ask the presenter for settings
 * and attach listeners. The presenter replies through onDeviceSetting, which keeps the settings,
 * updates the label and switch, and pushes the current state to the device; toggling the switch
 * saves the settings through the presenter and sends the command.
 */
package com.veldavio.aiwear.bracelet.module.me.view

import android.text.TextUtils
import android.view.View
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.orhanobut.hawk.Hawk
import com.veldavio.aiwear.bracelet.R
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity
import com.veldavio.aiwear.bracelet.device.FreeFit2Device
import com.veldavio.aiwear.bracelet.device.FreeFitDevice
import com.veldavio.aiwear.bracelet.device.bean.FreeFitDeviceSettings
import com.veldavio.aiwear.bracelet.module.me.view.presenter.RealTimeOfHeartRatePresenter
import com.veldavio.aiwear.bracelet.module.me.view.presenter.RealTimeOfHeartRateView
import com.veldavio.aiwear.bracelet.utils.PickerViewHelper
import com.veldavio.aiwear.bracelet.utils.ToastUtils
import com.veldavio.bluetoothlib.core.BluetoothManager
import kotlinx.android.synthetic.main.activity_real_time_monitore_of_heart_rate.*

class RealTimeOfHeartRateActivity : BaseActivity<RealTimeOfHeartRateView, RealTimeOfHeartRatePresenter>(),
    RealTimeOfHeartRateView {
    // Type 1 selects the FreeFitDevice path, and any other value selects the FreeFit2Device path.
    private var deviceType = 0
    // Copied from the delivered settings, where 1 means monitoring is on; it falls back to 0 when
    // the settings are null.
    private var heartRateMonitor = 0
    private var handsUpScreenOn = 0
    private var device: FreeFitDevice? = null
    private var fit2Device: FreeFit2Device? = null
    // Null until onDeviceSetting runs; the picker and the switch both change this same object.
    private var deviceSettings: FreeFitDeviceSettings? = null
    // Picker labels indexed by heartRateMonitorIntervalTime: four entries for type 1, one for the
    // other type.
    private val frequencyList: MutableList<String> = mutableListOf()

    override fun createPresenter(): RealTimeOfHeartRatePresenter {
        return RealTimeOfHeartRatePresenter()
    }

    override fun initView() {
        toolbar.setNavigationOnClickListener { v: View? -> finish() }
    }

    override fun initData() {
        // Falls back to type 1 when nothing is stored.
        deviceType = Hawk.get("DEVICE_TYPE", 1)
        if (deviceType == 1) {
            frequencyList.add(resources.getString(R.string.frequency_3))
            frequencyList.add(resources.getString(R.string.frequency_4))
            frequencyList.add(resources.getString(R.string.frequency_5))
            frequencyList.add(resources.getString(R.string.frequency_6))
            device = FreeFitDevice.getInstance(applicationContext)
            val mac = device?.deviceMac
            if (mac.isNullOrEmpty()) {
                showToast(getString(R.string.no_bind_device_please_bind))
                // Returning here skips getDeviceSetting and initListener, so the controls stay
                // without listeners; the toolbar back button has its listener from initView.
                return
            }
        } else {
            frequencyList.add(resources.getString(R.string.frequency_1))
            // The device is looked up by its stored address; a missing address or a device of
            // another class leaves fit2Device null.
            val address = Hawk.get<String>("DEVICE")
            if (!TextUtils.isEmpty(address)) {
                fit2Device = BluetoothManager.getInstance().getDevice(address) as? FreeFit2Device
            }
            if (fit2Device == null) {
                showToast(getString(R.string.no_bind_device_please_bind))
                return
            }
        }
        // Settings are requested, and listeners attached, only once a device has been resolved.
        mPresenter.getDeviceSetting()
        initListener()
    }

    private fun initListener() {
        toolbar.setNavigationOnClickListener { v: View? -> finish() }
        tvSetTime.setOnClickListener(View.OnClickListener {
            var free = false
            if (deviceType == 1) {
                // A type 1 device counts as connected only with a non-empty MAC and connectStatus
                // 2, while type 2 needs isConnected to be true. Any other type leaves free false,
                // so the picker still opens.
                free = TextUtils.isEmpty(device?.deviceMac) || device?.connectStatus != 2
            } else if (deviceType == 2) {
                free = fit2Device == null || fit2Device?.isConnected != true
            }
            if (free) {
                ToastUtils.showToast(getString(R.string.device_not_connect))
                return@OnClickListener
            }
            showHeartRateFrequencyDialog()
        })
        switch_heart_rate.setOnClickListener {
            sendCommandHeartRateSwitch(switch_heart_rate.isChecked)
        }
    }


    /**
     * 显示自动时间间隔频率弹窗
     */
    private fun showHeartRateFrequencyDialog() {
        // The picked index becomes heartRateMonitorIntervalTime; for example, index 2 on type 1
        // shows the frequency_5 label. Nothing is saved or sent here, and the switch is turned off
        // in the UI so the user toggles it again to apply the interval.
        val optionsPickerBuilder = OptionsPickerBuilder(this, OnOptionsSelectListener { options1: Int, _: Int, _: Int, _: View? ->
            tvAutomaticMonitoringDes.text = (resources.getString(R.string.each)
                    + frequencyList[options1]
                    + resources.getString(R.string.automaticMonitoring))
            deviceSettings?.heartRateMonitorIntervalTime = options1
            // Setting isChecked from code does not fire the switch's click listener, so no command
            // goes out.
            switch_heart_rate.isChecked = false
        }).setOptionsSelectChangeListener { _, _, _ -> }
            .setOnCancelClickListener { }
        val pvOptions = PickerViewHelper.setOptionsPicker(optionsPickerBuilder,
            resources.getString(R.string.heart_rate_interval_time), this@RealTimeOfHeartRateActivity)
        pvOptions.setPicker(frequencyList)
        pvOptions.show()
    }

    override fun onDeviceSetting(freeFitDeviceSettings: FreeFitDeviceSettings?) {
        deviceSettings = freeFitDeviceSettings
        heartRateMonitor = freeFitDeviceSettings?.heartRateMonitor ?: 0
        // Maps the interval index to the value sent to type 1 devices: 0→1, 1→2, 2→6, 3→12. An
        // unknown or null index keeps 1 and leaves the label unchanged.
        var frequency = 1
        when (freeFitDeviceSettings?.heartRateMonitorIntervalTime) {
            0 -> {
                when (deviceType) {
                    1 -> {
                        frequency = 1
                        tvAutomaticMonitoringDes.text = resources.getString(R.string.each) +
                                resources.getString(R.string.frequency_3) +
                                resources.getString(R.string.automaticMonitoring)
                    }
                    // For type 2, index 0 shows frequency_1, the only entry in its list.
                    2 -> {
                        frequency = 1
                        tvAutomaticMonitoringDes.text = resources.getString(R.string.each) +
                                resources.getString(R.string.frequency_1) +
                                resources.getString(R.string.automaticMonitoring)
                    }
                    else -> {
                    }
                }
            }
            1 -> {
                frequency = 2
                tvAutomaticMonitoringDes.text = resources.getString(R.string.each) +
                        resources.getString(R.string.frequency_4) +
                        resources.getString(R.string.automaticMonitoring)
            }
            2 -> {
                frequency = 6
                tvAutomaticMonitoringDes.text = resources.getString(R.string.each) +
                        resources.getString(R.string.frequency_5) +
                        resources.getString(R.string.automaticMonitoring)
            }
            3 -> {
                frequency = 12
                tvAutomaticMonitoringDes.text = resources.getString(R.string.each) +
                        resources.getString(R.string.frequency_6) +
                        resources.getString(R.string.automaticMonitoring)
            }
            else -> {
            }
        }
        // Set from code, so the click listener does not run and nothing is saved again.
        switch_heart_rate.isChecked = heartRateMonitor == 1
        // Each time settings arrive, the stored state is pushed to the device; type 2 receives
        // only on/off, not the interval.
        if (deviceType == 1) {
            device?.sendKeySetTimingTestRate(heartRateMonitor == 1, frequency)
        } else {
            fit2Device?.sendRateAutoTestCommand(heartRateMonitor == 1)
        }
    }

    // The toast shows the throwable's message, which may be null.
    override fun onDeviceSettingFail(throwable: Throwable?) {
        ToastUtils.showToast(throwable?.message)
    }

    private fun sendCommandHeartRateSwitch(isOpen: Boolean) {
        // Does nothing until onDeviceSetting has delivered the settings; the switch goes back.
        val settings = deviceSettings ?: run { switch_heart_rate.isChecked = !isOpen; return }
        // Both monitor flags follow the switch together.
        settings.heartRateMonitor = if (isOpen) 1 else 0
        settings.heartRateLoopMonitor = if (isOpen) 1 else 0
        // The settings are handed to the presenter before the device command, using the interval
        // that the picker may have changed.
        mPresenter.updateDeviceSetting(settings)
        var frequency = 1
        // Uses the same mapping as onDeviceSetting; for example, index 3 sends 12 to a type 1
        // device.
        when (deviceSettings?.heartRateMonitorIntervalTime) {
            0 -> frequency = 1
            1 -> frequency = 2
            2 -> frequency = 6
            3 -> frequency = 12
        }
        if (deviceType == 1) {
            device?.sendKeySetTimingTestRate(isOpen, frequency)
        } else {
            fit2Device?.sendRateAutoTestCommand(isOpen)
        }
    }

    // The layout whose views the synthetic properties such as toolbar and switch_heart_rate refer
    // to.
    override fun getContentViewId(): Int {
        return R.layout.activity_real_time_monitore_of_heart_rate
    }
}
