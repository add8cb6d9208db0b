/*
 * Toggles the device's do-not-disturb mode and keeps the stored setting in step. initData reads
 * the bound MAC and device type from Hawk, picks either the FreeFitDevice singleton (type 1) or
 * the FreeFit2Device found in BluetoothManager (type 2), then asks the presenter for the saved
 * settings. onCMDSetSetting sets the switch from those settings and pushes the value to the
 * device. The switch listener writes the new value back through the presenter and sends it to the
 * device. freeFitCMDSetSettings is the shared copy that both paths read and change.
 */
package com.veldavio.aiwear.bracelet.module.me.view

import com.orhanobut.hawk.Hawk
import com.veldavio.aiwear.bracelet.R
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity
import com.veldavio.aiwear.bracelet.device.FreeFit2Device
import com.veldavio.aiwear.bracelet.device.FreeFitDevice
import com.veldavio.aiwear.bracelet.device.bean.FreeFitCMDSetSettings
import com.veldavio.aiwear.bracelet.module.me.view.presenter.NotDisturbPresenter
import com.veldavio.aiwear.bracelet.module.me.view.presenter.NotDisturbView
import com.veldavio.bluetoothlib.core.BluetoothManager

import kotlinx.android.synthetic.main.activity_not_disturb.*

/**
 *@Description:勿扰模式
 */
class NotDisturbActivity : BaseActivity<NotDisturbView, NotDisturbPresenter>(), NotDisturbView {

    private var deviceMac: String? = null
    // Defaults to 1, matching the Hawk default, so a missing entry is treated as a FreeFitDevice.
    private var deviceType = 1
    private var device: FreeFitDevice? = null
    private var fit2Device: FreeFit2Device? = null
    // Null until the presenter replies or the switch is first toggled.
    private var freeFitCMDSetSettings: FreeFitCMDSetSettings? = null

    override fun createPresenter() = NotDisturbPresenter()

    override fun initView() {
        toolbar.setNavigationOnClickListener { finish() }
    }

    override fun initData() {
        deviceMac = Hawk.get("DEVICE")
        deviceType = Hawk.get("DEVICE_TYPE",1)
        // Without a bound MAC, nothing is fetched and no switch listener is set, so toggling does
        // nothing.
        if (deviceMac.isNullOrEmpty()) {
            showToast(getString(R.string.no_bind_device_please_bind))
            return
        }
        // A type other than 1 or 2 leaves both device fields null, and setNoDisturb then has no
        // matching branch.
        when (deviceType) {
            1 -> device = FreeFitDevice.getInstance(applicationContext)

            2 -> {
                // The safe cast leaves fit2Device null if the lookup returns null or a device of
                // another class.
                fit2Device =
                    (BluetoothManager.getInstance()
                        .getDevice(deviceMac) as? FreeFit2Device)
            }

        }
        // The reply comes in onCMDSetSetting or onCMDSetSettingFail.
        mPresenter.getCMDSetSetting()

        switchNotDisturbOn.setOnCheckedChangeListener { _, isChecked ->
            freeFitCMDSetSettings = freeFitCMDSetSettings ?: FreeFitCMDSetSettings()
            freeFitCMDSetSettings!!.notDisturb = if (switchNotDisturbOn.isChecked) 1 else 0
            // The presenter update runs before the binding check, so the setting is saved even
            // when no device is bound.
            mPresenter.updateCMDSetSetting(freeFitCMDSetSettings!!)
            if (Hawk.get<String>("DEVICE").isNullOrEmpty()) {
                showToast(getString(R.string.no_bind_device_please_bind))
                return@setOnCheckedChangeListener
            }

            setNoDisturb(isChecked)
        }
    }

    // Keeps the fetched object so that later toggles change and resend the same settings.
    override fun onCMDSetSetting(freeFitCMDSet: FreeFitCMDSetSettings) {
        freeFitCMDSetSettings = freeFitCMDSet
        val notDisturb = freeFitCMDSet.notDisturb

        // If this changes the switch state, the listener from initData fires too, which sends an
        // update and calls setNoDisturb once more.
        switchNotDisturbOn.isChecked = notDisturb == 1
        setNoDisturb(notDisturb == 1)
    }

    // Sends the value only to a connected device of the stored type. Otherwise it shows the
    // not-connected toast.
    private fun setNoDisturb(isChecked: Boolean) {
        when (deviceType) {
            1 -> {
                // connect status 2: connected
                if (device != null && device!!.connectStatus == 2) {
                    device?.sendDisturbToBle(isChecked)
                } else {
                    showToast(R.string.device_is_not_connect)
                }
            }
            2 -> {
                // A null fit2Device shows the not-connected toast.
                if (fit2Device?.isConnected() == true) {
                    fit2Device?.setForgetDisturb(isChecked)
                } else {
                    showToast(R.string.device_is_not_connect)
                }
            }
        }
    }

    override fun onCMDSetSettingFail(throwable: Throwable) {
        showToast(throwable.message)
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_not_disturb
    }

}
