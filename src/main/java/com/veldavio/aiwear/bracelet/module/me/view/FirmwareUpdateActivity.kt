/*
 * Shows the bound device's firmware version and asks the server whether newer firmware exists.
 * initData takes the version from the Hawk cache, or, if that is empty, asks the FreeFitDevice
 * singleton and registers this activity as its DataCallback so the reply lands in onVersionInfo.
 * The check button goes through FirmwareUpdatePresenter, and the result comes back in
 * onGetNewFirmwareVersionSuccess or onGetNewFirmwareVersionFail, which choose between the two
 * AnyLayer dialogs. The device field is set only on the path that queries the device, and
 * onDestroy uses it to detach the callback.
 */
package com.veldavio.aiwear.bracelet.module.me.view

import android.animation.Animator
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.elvishew.xlog.XLog
import com.orhanobut.hawk.Hawk
import com.veldavio.aiwear.bracelet.R
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity
import com.veldavio.aiwear.bracelet.device.FreeFitDevice
import com.veldavio.aiwear.bracelet.device.bean.FreeFitRealTimeHeartRate
import com.veldavio.aiwear.bracelet.device.bean.FreeFitRealTimeMeasureInfo
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSupportFunction
import com.veldavio.aiwear.bracelet.module.me.view.presenter.FirmwareUpdatePresenter
import com.veldavio.aiwear.bracelet.module.me.view.presenter.FirmwareUpdateView
import com.veldavio.aiwear.bracelet.net.bean.BaseResult
import com.veldavio.aiwear.bracelet.net.bean.response.FirmwareVersionInfo
import com.veldavio.aiwear.bracelet.utils.ToastUtils

import java.util.Locale

import kotlinx.android.synthetic.main.activity_firmware_update.*

import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer
import per.goweii.anylayer.utils.AnimatorHelper

/**
 *@Description:软件更新
 */
class FirmwareUpdateActivity : BaseActivity<FirmwareUpdateView, FirmwareUpdatePresenter>(),
    FirmwareUpdateView, FreeFitDevice.DataCallback {

    private var version: String = ""
    /**
     * Stays null when a cached version exists, so the device is never touched on that path.
     */
    private var device: FreeFitDevice? = null

    override fun createPresenter() = FirmwareUpdatePresenter()

    override fun initData() {
        // Any exception from the Hawk read falls back to an empty string, which sends control into
        // the device-query branch.
        version = try {
            Hawk.get<String>("USER_DEVICE_VERSION")
        } catch (e: Exception) {
            ""
        }
        if (version.isEmpty()) {
            //从设备请求版本号
            device = FreeFitDevice.getInstance(applicationContext)
            // Without a MAC the listeners are set up and the version request is skipped.
            if (device?.deviceMac.isNullOrEmpty()) {
                showToast(R.string.device_is_not_connect)
                initListener()
                return
            }
            // The device name is filled only on this path; with a cached version the label keeps
            // its layout text.
            tvDeviceName.text = device?.deviceName
            // The answer is asynchronous and arrives through onVersionInfo, which overwrites
            // version and the label.
            device?.querySoftwareVersion()
            device?.setDataCallback(this)
        } else {
            // A cached version is shown at once and no device request is made.
            tvCurrentVersion.text = getString(R.string.currentVersion) + version
        }

        initListener()
    }

    private fun initListener() {
        toolbar.setNavigationOnClickListener { finish() }

        tvCheckUpdate.setOnClickListener {
            // The presenter answers through onGetNewFirmwareVersionSuccess or
            // onGetNewFirmwareVersionFail.
            mPresenter.getNewFirmwareVersion("V9.0")
        }
    }

    override fun initView() {

    }

    override fun onGetNewFirmwareVersionSuccess(firmwareVersionResult: BaseResult<FirmwareVersionInfo>) {
        XLog.e("")
        // The two checks need opposite resultStatus values, so at most one dialog opens per
        // result. A failed result with error code 300104 opens the latest-version dialog. Any
        // other failure, or a success with null resultData, opens nothing.
        if (!firmwareVersionResult.resultStatus && TextUtils.equals(
                firmwareVersionResult.errorCode,
                "300104"
            )
        ) {
            showLatestVersionDialog()
        }

        if (firmwareVersionResult.resultStatus && firmwareVersionResult.resultData != null) {
            showFirmwareUpdateDialog(firmwareVersionResult.resultData)
        }
    }

    /**
     * 固件已经是最新的弹框
     */
    private fun showLatestVersionDialog() {

        // Both buttons only dismiss the layer, so this dialog triggers no further action.
        AnyLayer.dialog(this)
            .contentView(R.layout.dialog_firmware_latest_version)
            .backgroundDimDefault()
            .gravity(Gravity.CENTER)
            .contentAnimator(object : Layer.AnimatorCreator {
                // The content slides in from the bottom and slides back out the same way on
                // dismiss.
                override fun createInAnimator(target: View): Animator? {
                    return AnimatorHelper.createBottomInAnim(
                        target
                    )
                }

                override fun createOutAnimator(target: View): Animator? {
                    return AnimatorHelper.createBottomOutAnim(
                        target
                    )
                }
            })
            .onClick(
                { layer, v ->
                    layer.dismiss()
                },
                R.id.tvCancel,
                R.id.tvConfirm
            )
            .show()
    }

    /**
     * 显示有新固件更新
     */
    private fun showFirmwareUpdateDialog(firmwareVersionInfo: FirmwareVersionInfo) {

        // Both button ids go to one click handler, and the firmware number is bound into the text
        // before the layer is shown.
        AnyLayer.dialog(this)
            .contentView(R.layout.dialog_firmware_update)
            .backgroundDimDefault()
            .gravity(Gravity.CENTER)
            .contentAnimator(object : Layer.AnimatorCreator {
                override fun createInAnimator(target: View): Animator? {
                    return AnimatorHelper.createBottomInAnim(
                        target
                    )
                }

                override fun createOutAnimator(target: View): Animator? {
                    return AnimatorHelper.createBottomOutAnim(
                        target
                    )
                }
            })
            .onClick(
                { layer, v ->
                    when (v.id) {
                        R.id.tvUpdateNow -> {
                        }
                        R.id.tvGiveUpUpdate -> {

                        }
                    }
                    // Runs after the when for either button, so each tap closes the dialog.
                    layer.dismiss()
                },
                R.id.tvGiveUpUpdate,
                R.id.tvUpdateNow
            )
            .bindData(object : Layer.DataBinder {
                override fun bindData(layer: Layer) {
                    // getView may return null if the layout has no such id, so the text is set
                    // only through the safe call.
                    val tv: TextView? = layer.getView(R.id.tvFirmwareUpdateContent)
                    tv?.apply {
                        // Locale.ENGLISH keeps the formatted number in ASCII digits whatever the
                        // phone's locale is.
                        text = String.format(
                            Locale.ENGLISH, getString(R.string.firmwareUpdateContent),
                            firmwareVersionInfo.firmwareNo
                        )
                    }
                }

            })
            .show()
    }

    override fun onGetNewFirmwareVersionFail(throwable: Throwable) {
        XLog.e(throwable.message)
        showToast(throwable.message)
    }

    /**
     * Called by FreeFitDevice after querySoftwareVersion. A null argument becomes the text "null"
     * through toString().
     */
    override fun onVersionInfo(versionInfo: String?) {
        version = versionInfo.toString()
        tvCurrentVersion.text = getString(R.string.currentVersion) + version
    }

    /**
     * The remaining DataCallback methods have empty bodies, so only the version reply affects this
     * screen.
     */
    override fun onRealTimeStepSwitch(isOn: Boolean) {
    }

    override fun onDeviceRealTimeMeasureTypeSwitch(freeFitRealTimeMeasureInfo: FreeFitRealTimeMeasureInfo) {
    }

    override fun onRealTimeHeartRateData(realTimeHeartRate: FreeFitRealTimeHeartRate) {
    }

    override fun onBattery(battery: Int) {
    }

    override fun onFindBandResult(isSuccess: Boolean, status: Int) {
    }

    override fun onInfoData(index: Byte, status: Byte) {
    }

    override fun onDeviceAntiLost(isOn: Boolean) {
    }

    override fun onAnswerWeather(b: Boolean) {
    }

    override fun onFunctionList(freeFitSupportFunction: FreeFitSupportFunction) {
    }

    override fun onRequestGPSAddress() {
    }

    private fun judgeConnectStatus(): Boolean {
        val connected = Hawk.get<Boolean>("connected", false)
        if (!connected) {
            ToastUtils.showToast(getString(R.string.device_not_connect))
        }
        return connected
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_firmware_update
    }

    override fun onDestroy() {
        // Clears the callback before teardown so the device singleton stops calling back into this
        // destroyed activity. It does nothing when device was never assigned.
        device?.setDataCallback(null)
        super.onDestroy()
    }

}
