/*
 * Runs the launch flow: a privacy dialog while the "fitstdlogin" preference is false, then a
 * request for storage and location permissions, then jumpNext, which sets up SDKs and background
 * tasks and opens the next screen. Agreeing in the dialog stores "is_show_agreement" as false in
 * MMKV. jumpNext runs its setup only when that stored value is false, and it reads as true when
 * unset. Whatever the permission result, jumpNext starts one activity and finishes this one.
 */
package com.veldavio.aiwear.bracelet

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import cn.jiguang.share.android.api.JShareInterface
import cn.jiguang.share.android.api.PlatformConfig

import com.orhanobut.hawk.Hawk
import com.permissionx.guolindev.PermissionX
import com.tencent.mmkv.MMKV
import com.veldavio.aiwear.bracelet.base.launchstarter.TaskDispatcher
import com.veldavio.aiwear.bracelet.module.guide.GuideActivity
import com.veldavio.aiwear.bracelet.module.login.view.activity.LoginActivity
import com.veldavio.aiwear.bracelet.module.login.view.activity.LoginEmailCodeActivity
import com.veldavio.aiwear.bracelet.module.sport.lock.LockerService
import com.veldavio.aiwear.bracelet.module.task.InitAutoSizeTask
import com.veldavio.aiwear.bracelet.module.task.InitToastTask
import com.veldavio.aiwear.bracelet.utils.AppPrefsUtils
import com.veldavio.aiwear.bracelet.utils.DialogUtils
import com.veldavio.aiwear.bracelet.widget.BaseDialog

import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

class SplashActivity : AppCompatActivity() {
    /**
     * These four permissions are passed to PermissionX unchanged in applyPermission.
     */
    private val permissions: MutableList<String> = mutableListOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,

        )
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title feature is requested before setContentView, because window features must be
        // requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_splash)
        // An unset preference reads as false, so the dialog appears until "fitstdlogin" becomes
        // true, and this activity never writes it.
        if (!AppPrefsUtils.getBoolean("fitstdlogin")) {
            DialogUtils.showPrivacyCenterDialog(
                this,
                "Aiwear" + getString(R.string.privacyPolicy),
                getString(R.string.privacy_dialog_content),
                "拒绝", "同意",
                object : BaseDialog.BaseOnClickListener {
                    override fun onDialogClickListener(dialog: BaseDialog, view: View) {
                        when (view.id) {
                            R.id.tv_cancel -> {
                                // Declining kills the process and then calls System.exit, so
                                // nothing later in the flow runs.
                                Process.killProcess(Process.myPid())	//获取PID
                                System.exit(0)
                            }
                            R.id.tv_right -> {
                                // Storing false here enables the setup in jumpNext, and the value
                                // persists for later launches.
                                MMKV.defaultMMKV().putBoolean("is_show_agreement",false)
                                applyPermission()

                                dialog.dismiss()
                            }
                        }
                    }

                })
        } else {
            // With the preference set the dialog is skipped, so jumpNext's setup depends on the
            // "is_show_agreement" value stored on an earlier launch.
            applyPermission()
        }
    }
    private fun jLoginAndShareInit() {
        Log.e("=================", "jLoginAndShareInit: 初始化")
        JShareInterface.setDebugMode(true)
        val config = PlatformConfig()
            .setWechat(
                "YOUR_WECHAT_APP_ID",
                "YOUR_WECHAT_APP_SECRET"
            )
            .setQQ("YOUR_QQ_APP_ID", "")
            .setSinaWeibo("YOUR_WEIBO_APP_KEY",
                "YOUR_WEIBO_APP_SECRET",
                "https://api.weibo.com/oauth2/default.html")
        JShareInterface.init(this, config)
    }
    /**
     * The result callback ignores allGranted and both lists and always calls jumpNext, so a denial
     * does not stop startup.
     */
    private fun applyPermission(){
        PermissionX.init(this)
            .permissions(permissions)
            .explainReasonBeforeRequest() //在权限申请之前，就向用户解释申请权限的原因
            .onExplainRequestReason { scope, deniedList, beforeRequest ->
                scope.showRequestReasonDialog(
                    deniedList,
                    getString(R.string.applyPermissionTips),
                    getString(R.string.confirm),
                    getString(R.string.cancel)
                )
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    getString(R.string.manualOpenTips),
                    getString(R.string.confirm),
                    getString(R.string.cancel)
                )
            }
            .request { allGranted, grantedList, deniedList ->
                jumpNext()
            }
    }
    private fun jumpNext() {
        if (!MMKV.defaultMMKV().getBoolean("is_show_agreement",true)) {
            jLoginAndShareInit()
            // The dispatcher gets the application before createInstance, and LockerService starts
            // only after await returns.
            TaskDispatcher.init(application)
            val dispatcher = TaskDispatcher.createInstance()
            dispatcher.addTask(InitAutoSizeTask()).addTask(InitToastTask()).start()
            dispatcher.await()
            LockerService.startService(this)
        }
        // On first launch the app pauses 800 ms, opens the guide screen and finishes this
        // activity.
        if (!AppPrefsUtils.getBoolean("fitstdlogin")) {
            runBlocking {
                delay(800)
            }
            startActivity(Intent(this@SplashActivity, GuideActivity::class.java))
            this@SplashActivity.finish()
        } else {

            runBlocking {
                delay(1000)
            }
            // HAS_TOKEN defaults to false. True opens MainActivity. Otherwise a Chinese-language
            // locale opens LoginActivity and any other opens LoginEmailCodeActivity.
            val hasToken = Hawk.get("HAS_TOKEN", false)
            if (hasToken) {
                MainActivity.newInstance(this)
            } else {
                if (judgeIsChina()) {
                    LoginActivity.newInstance(this)
                } else {
                    LoginEmailCodeActivity.newInstance(this)
                }
            }
            finish()
        }

    }
    /**
     * Only the language code is compared, so zh_CN or zh_TW gives true and en_US gives false.
     */
    private fun judgeIsChina():Boolean{
        val language: String = resources.configuration.locale.language
        return TextUtils.equals("zh", language)
    }
}
