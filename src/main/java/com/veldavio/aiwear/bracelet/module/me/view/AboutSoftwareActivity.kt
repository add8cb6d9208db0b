/*
 * Runs the software settings screen, where each row opens another screen or starts a device or
 * app-update action. mDevice is set in initData and read by the connection check and the
 * factory-reset dialog, so device actions rely on initData having run first. Tapping the
 * app-update row sends the current version to the presenter, which replies through
 * onGetNewVersionSuccess or onGetNewVersionFail. A success reply goes through isNeedToUpdate, and
 * only a newer server version opens the update dialog, whose confirm button starts the APK
 * download and fills a progress bar.
 */
package com.veldavio.aiwear.bracelet.module.me.view

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.azhon.appupdate.config.UpdateConfiguration
import com.azhon.appupdate.listener.OnDownloadListener
import com.azhon.appupdate.manager.DownloadManager
import com.elvishew.xlog.XLog
import com.veldavio.aiwear.bracelet.R
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity
import com.veldavio.aiwear.bracelet.device.FreeFitDevice
import com.veldavio.aiwear.bracelet.module.me.setting.AboutUsActivity
import com.veldavio.aiwear.bracelet.module.me.setting.FeedbackActivity
import com.veldavio.aiwear.bracelet.module.me.user.AgreementActivity
import com.veldavio.aiwear.bracelet.module.me.user.HelpActivity
import com.veldavio.aiwear.bracelet.module.me.view.presenter.AboutSoftwarePresenter
import com.veldavio.aiwear.bracelet.module.me.view.presenter.AboutSoftwareView
import com.veldavio.aiwear.bracelet.net.bean.BaseResult
import com.veldavio.aiwear.bracelet.net.bean.response.AppVersionInfo
import com.veldavio.aiwear.bracelet.utils.AppUtils
import com.veldavio.aiwear.bracelet.utils.DialogUtils
import com.veldavio.aiwear.bracelet.utils.ToastUtils
import com.veldavio.aiwear.bracelet.widget.BaseDialog
import com.veldavio.aiwear.bracelet.widget.dialog.ChoiceDialog
import com.yc.pedometer.sdk.UTESQLOperate

import kotlin.math.roundToInt

import org.jetbrains.anko.startActivity

import java.io.File

class AboutSoftwareActivity : BaseActivity<AboutSoftwareView, AboutSoftwarePresenter>(), AboutSoftwareView {
    override fun createPresenter(): AboutSoftwarePresenter {
        return AboutSoftwarePresenter()
    }
    override fun getContentViewId() = R.layout.activity_about_software
    /**
     * Stays null until initData runs. judgeConnectedStatus checks it for null before any device
     * call, and the reset dialog's non-null assertion depends on that check having passed.
     */
    private var mDevice: FreeFitDevice? = null

    override fun initView() {
    }

    /**
     * Gets the shared device instance, shows the installed version, and registers every row's
     * click listener.
     */
    override fun initData() {
        mDevice=FreeFitDevice.getInstance(applicationContext)
        val tvAppSoftwareUpdate = findViewById<TextView>(R.id.tvAppSoftwareUpdate)
        // The label text is joined straight to the version name, with no separator added.
        tvAppSoftwareUpdate.text = getString(R.string.currentVersion) + AppUtils.getVersionName(this)
        initListener()
    }

    private fun initListener() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener { finish() }

        val rlHelpNotes = findViewById<RelativeLayout>(R.id.rlHelpNotes)
        rlHelpNotes.setOnClickListener {
            //UI界面挑到帮助与注意的界面
            startActivity<HelpActivity>()
        }

        val rlPrivacyPolicy = findViewById<RelativeLayout>(R.id.rlPrivacyPolicy)
        rlPrivacyPolicy.setOnClickListener {
            //UI界面挑到隐私政策界面
            startActivity<AgreementActivity>()
        }

        val rlFeedback = findViewById<RelativeLayout>(R.id.rlFeedback)
        rlFeedback.setOnClickListener {
            //UI界面挑到用户反馈界面
            startActivity<FeedbackActivity>()
        }

        val rlAboutUs = findViewById<RelativeLayout>(R.id.rlAboutUs)
        rlAboutUs.setOnClickListener {
            //UI界面挑到关于我们的界面
            startActivity<AboutUsActivity>()
        }

        val rlResetToFactoryData = findViewById<RelativeLayout>(R.id.rlResetToFactoryData)
        rlResetToFactoryData.setOnClickListener {
            //判断设备是否连接，连接的话执行下面操作
            val connectStatus = judgeConnectedStatus()
            // A false result needs no extra handling here, because judgeConnectedStatus has
            // already shown the not-connected toast.
            if (connectStatus){
                showChoiceDialog()
            }
        }

        val rlFirmwareUpdate = findViewById<RelativeLayout>(R.id.rlFirmwareUpdate)
        rlFirmwareUpdate.setOnClickListener {
            //判断设备是否连接，连接的话执行下面操作
            val connectStatus = judgeConnectedStatus()
            // Opens firmware update only for a connected device, the same rule the reset row uses.
            if (connectStatus){
                startActivity<FirmwareUpdateActivity>()
            }
        }

        val rlAppSoftwareUpdate = findViewById<RelativeLayout>(R.id.rlAppSoftwareUpdate)
        rlAppSoftwareUpdate.setOnClickListener {
            val versionName = AppUtils.getVersionName(this)
            XLog.e(versionName)
            // The "V" prefix does not affect the later comparison, because isNeedToUpdate removes
            // every v or V before comparing.
            mPresenter.getNewVersion("V" + versionName)

        }
    }
    /**
     * 判断蓝牙设备是否连接，连接的话执行相应操作，没连接的话不执行操作
     */
    private fun judgeConnectedStatus(): Boolean {
        // Starts as false and becomes true only when the device exists and reports the connected
        // status. In every other case the user sees the not-connected toast.
        var connectStatus : Boolean = false
        // 2 = connected
        if (mDevice != null && mDevice!!.getConnectStatus() == 2) {
            connectStatus = true
        } else {
            ToastUtils.showToast(getString(R.string.device_not_connect))
        }
        return connectStatus
    }

    private fun showChoiceDialog(){
        val context : Context = this
        UTESQLOperate.getInstance(context)
        // The confirm callback is the only path to restoreFactory. Dismissing the dialog another
        // way leaves the device untouched.
        ChoiceDialog.Builder(context)
            .setTitle(this.resources.getString(R.string.reset_to_factory_data))
            .setVisibilityTitle(true)
            .setContent(this.resources.getString(R.string.warning_reset_to_factory_data))
            .setListener(object : ChoiceDialog.OnChoiceListener {
                override fun onDefineClick() {
                    // The !! holds because this dialog opens only after judgeConnectedStatus
                    // returned true, and that needs mDevice to be non-null.
                    mDevice!!.restoreFactory()
                }
            })
            .build()
            .show()
    }

    override fun onGetNewVersionSuccess(appVersionInfo: BaseResult<AppVersionInfo>) {
        XLog.e("")
        // Handles three outcomes: a failed result shows the server's errorMessage, an empty
        // versionsNo shows a fixed toast, and otherwise the versions are compared.
        if (appVersionInfo.resultStatus){
            val versionsNo = appVersionInfo.resultData.versionsNo
            // 版本号码判空
            if (versionsNo.isNullOrEmpty()){
                showToast("versionsNo is empty")
                return
            }
            else{
                val oldVersion = AppUtils.getVersionName(this)
                // The server's versionsNo is compared with the installed version name, not with
                // the "V"-prefixed string sent in the request.
                if (isNeedToUpdate(oldVersion,versionsNo)){
                    updateApp(appVersionInfo.resultData)
                }else{
                    showToast(getString(R.string.curLeastVersion))
                }
            }

        }else{
            showToast(appVersionInfo.errorMessage)
        }

    }

    override fun onGetNewVersionFail(throwable: Throwable) {
        showToast(throwable.message)

    }

    /**
     * Returns true only when the server version is numerically higher at the first dot-separated
     * segment that differs. For example, "V1.2.9" against "v1.10.0" becomes 1.2.9 against 1.10.0:
     * the first segments are both 1, then 2 < 10, so the result is true. Segments are compared as
     * numbers, so 10 counts above 9.
     */
    private fun isNeedToUpdate(oldVersion: String, newVersion: String): Boolean {
        // replace removes every "v" in the string, not just a leading one.
        val oldV = oldVersion.toLowerCase().replace("v","")
        val newV = newVersion.toLowerCase().replace("v","")
        if (oldV.equals(newV,true)) {
            Log.e(TAG, "There is no new version...")
            return false
        }
        val splitOld = oldV.split("\\.".toRegex()).toTypedArray()
        val splitNew = newV.split("\\.".toRegex()).toTypedArray()
        // Versions with different segment counts, such as "1.2" against "1.2.1", are not compared
        // at all and count as no update.
        if (splitOld.size != splitNew.size) {
            Log.e(TAG, "version invalid. old version length is not equals new version length.")
            showToast(getString(R.string.checkUpdateErrorForlengh))
            return false
        }
        try {
            for (i in splitOld.indices) {
                val oldSub = Integer.parseInt(splitOld[i])
                val newSub = Integer.parseInt(splitNew[i])
                Log.e(TAG, "check update old:" + oldSub + ", new:" + newSub)
                if (oldSub > newSub) {
                    return false
                } else if (oldSub < newSub) {
                    return true
                }
            }
            // Reached when every segment is numerically equal but the strings differ, such as
            // "1.02" against "1.2", so no update is offered.
            return false
        } catch (e: NumberFormatException) {
            Log.e(TAG, "Check firmware update failed. error:" + e.message, e)
            showToast(getString(R.string.checkUpdateErrorForFormate))
            return false
        }
    }

    //检查更新
    private fun updateApp(appVersionInfo: AppVersionInfo) {
        // The first listener only closes the dialog. The second starts the download and reuses the
        // same dialog to show progress.
        DialogUtils.showUpdateDialog(
            this, appVersionInfo.versionsNo,
            appVersionInfo.versionsDesc,appVersionInfo.versionsStatus,
            BaseDialog.BaseOnClickListener { dialog, view -> dialog.dismiss() },
            object : BaseDialog.BaseOnClickListener {
                // Remains null until the download listener's start callback finds the bar, so
                // progress updates that arrive before then are skipped.
                var mProgress: ProgressBar? = null
                override fun onDialogClickListener(baseDialog: BaseDialog, view: View?) {
                    val configuration = UpdateConfiguration()
                        .setEnableLog(true)
                        .setJumpInstallPage(true)
                        .setShowNotification(true)
                        .setShowBgdToast(true)
                        .setForcedUpgrade(false)
                    val manager = DownloadManager.getInstance(this@AboutSoftwareActivity)
                    manager
                        .setApkName(appVersionInfo.versionsName + appVersionInfo.versionsNo + ".apk")
                        .setApkUrl(appVersionInfo.versionsFile)
                        .setSmallIcon(R.mipmap.logo)
                        .setConfiguration(configuration)
                        .download()
                    // Gets the configuration the manager now holds and sets its log and
                    // forced-upgrade flags. The progress listener below is attached to this same
                    // object.
                    val managerConfiguration = manager.configuration
                    managerConfiguration
                        .setEnableLog(false)
                        .setForcedUpgrade(true)
                    managerConfiguration
                        .setOnDownloadListener(object : OnDownloadListener {
                            override fun start() {
                                mProgress = baseDialog.findViewById(R.id.progress)
                                mProgress!!.visibility = View.VISIBLE
                            }

                            override fun downloading(max: Int, progress: Int) {
                                if (mProgress != null) {
                                    // Converts the byte counts to a percentage and sets it on the
                                    // UI thread. For example, progress 512 of max 2048 gives 0.25
                                    // × 100, which rounds to 25.
                                    runOnUiThread { mProgress!!.progress = (progress.toFloat() / max * 100).roundToInt() }
                                }
                            }

                            override fun done(apk: File) {
                                // Closes the update dialog once the APK file is ready. A cancel
                                // leaves the dialog open, because cancel does nothing.
                                baseDialog.dismiss()
                            }

                            override fun cancel() {}
                            override fun error(e: Exception) {
                                    // A failed download shows a toast and closes the dialog, so
                                    // the user has to tap the update row again to retry.
                                    showToast(getString(R.string.downloadError))
                                    baseDialog.dismiss()
                            }
                        })
                }

            }
        )
    }
}
