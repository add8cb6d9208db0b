/*
 * Answers or ends the ringing phone call, choosing a method by Android version. Answering uses
 * TelecomManager on 8.0 and later, a headset-hook click sent to the telecom media session on 6.x
 * and 7.x, and simulated headset-hook key events before that. Ending uses TelecomManager.endCall
 * on 9.0 and later and, below that, reflection into hidden telephony classes. Failures are caught
 * and printed, so callers get no result either way.
 */
package com.veldavio.aiwear.bracelet.utils

import android.content.ComponentName
import android.content.Context
import android.media.AudioManager
import android.media.session.MediaSessionManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.telecom.TelecomManager
import android.view.KeyEvent

import com.veldavio.aiwear.bracelet.notification.NotificationMonitor

import kotlin.jvm.JvmStatic

class CallUtil {
    companion object {
        /**
         * 接电话
         */
        @JvmStatic
        fun acceptCall(context: Context) {
            try {
                // acceptRingingCall needs the ANSWER_PHONE_CALLS permission; without it the
                // SecurityException lands in the catch below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {  //>=android8.0
                    val tm = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager?
                    tm?.acceptRingingCall()
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    val mediaSessionManager =
                        context.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager
                    val myDeclaredListener =
                        ComponentName(context, NotificationMonitor::class.java)
                    // getActiveSessions works only when NotificationMonitor is an enabled
                    // notification listener; otherwise it throws a SecurityException, which the
                    // catch below swallows.
                    val mediaControllers = mediaSessionManager.getActiveSessions(myDeclaredListener)

                    for (mediaController in mediaControllers) {
                        // Only the telecom service's session gets the click, and the loop stops
                        // after the first match.
                        if ("com.android.server.telecom" == mediaController.packageName) {
                            // A down event followed by an up event forms one complete button
                            // press.
                            val deDownEvent = KeyEvent(
                                KeyEvent.ACTION_DOWN,
                                KeyEvent.KEYCODE_HEADSETHOOK
                            )
                            mediaController.dispatchMediaButtonEvent(deDownEvent)
                            val deUpEvent = KeyEvent(
                                KeyEvent.ACTION_UP,
                                KeyEvent.KEYCODE_HEADSETHOOK
                            )
                            mediaController.dispatchMediaButtonEvent(deUpEvent)
                            break
                        }
                    }
                } else {
                    val localAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
                    val localKeyEvent1 = KeyEvent(
                        KeyEvent.ACTION_DOWN,
                        KeyEvent.KEYCODE_HEADSETHOOK
                    )
                    val localKeyEvent2 = KeyEvent(
                        KeyEvent.ACTION_UP,
                        KeyEvent.KEYCODE_HEADSETHOOK
                    )
                    // The key events go through AudioManager, and the same key is also sent
                    // through the shell input command as a separate attempt.
                    localAudioManager?.dispatchMediaKeyEvent(localKeyEvent1)
                    localAudioManager?.dispatchMediaKeyEvent(localKeyEvent2)
                    Runtime.getRuntime().exec(
                        "input keyevent " + Integer.toString(
                            KeyEvent.KEYCODE_HEADSETHOOK
                        )
                    )

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * 挂断电话
         */
        @JvmStatic
        fun rejectCall(context: Context) {
            // endCall also needs ANSWER_PHONE_CALLS; each step is logged to SaveDataText.txt to
            // show how far the call got.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {//>=android9.0
                FileSaveUtil.writeFile("SaveDataText.txt", "SDK_INT >= 28 rejectCall start")
                val telephonyManager = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager?
                FileSaveUtil.writeFile("SaveDataText.txt", "SDK_INT >= 28 rejectCall continue")
                telephonyManager?.endCall()
                FileSaveUtil.writeFile("SaveDataText.txt", "SDK_INT >= 28 rejectCall end")
            } else {
                try {
                    //步骤一：通过反射获取ITelephony字节码文件对象
                    //步骤二：取其第一个内部类，即Stub类
                    val iTelephonyClass = Class.forName("com.android.internal.telephony.ITelephony")
                    val classes = iTelephonyClass.classes
                    val iTelephonyStubClass = classes[0]
                    //步骤三：通过反射获取到ServiceManager字节码文件对象
                    val serviceManagerClass = Class.forName("android.os.ServiceManager")
                    //步骤四：通过步骤三获取的字节码文件对象获取到getService方法
                    val getService =
                        serviceManagerClass.getMethod("getService", String::class.java)
                    //步骤五：通过ServiceManagerNative字节码文件对象获取内部方法
                    val serviceManagerNativeClass =
                        Class.forName("android.os.ServiceManagerNative")
                    val asInterface =
                        serviceManagerNativeClass.getMethod("asInterface", IBinder::class.java)
                    // A local Binder with no attached interface is handed to asInterface to obtain
                    // a ServiceManagerNative object, and getService is then invoked on it for the
                    // phone service.
                    val mRemote = Binder()
                    mRemote.attachInterface(null, "fake")
                    val serviceManagerNative = asInterface.invoke(null, mRemote)
                    //步骤六：调用asInterface方法，并调用getService方法进行，将返回值赋值给binder，即等到了TELEPHONY_SERVICE的binder
                    val binder = getService.invoke(serviceManagerNative, "phone") as IBinder
                    //步骤七：binder作为步骤二Stub类asInterface方法的参数传入，再对返回值调用步骤一ITelephony的endCall()
                    val tasAsInterface =
                        iTelephonyStubClass.getMethod("asInterface", IBinder::class.java)
                    val iTelephony = tasAsInterface.invoke(null, binder)
                    // endCall is looked up on the ITelephony interface and invoked on the object
                    // the Stub built from the phone binder.
                    val endCall = iTelephonyClass.getMethod("endCall")
                    endCall.invoke(iTelephony)
                } catch (e: Exception) {
                    // This catch receives any missing class or method, any access failure, and a
                    // null binder failing the IBinder cast; each is only printed.
                    e.printStackTrace()
                }
            }
        }
    }

}
