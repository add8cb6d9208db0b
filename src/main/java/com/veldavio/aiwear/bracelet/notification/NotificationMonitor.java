/*
 * Listens for status-bar notifications and forwards the text of notifications from a fixed set of
 * apps to a connected bracelet over Bluetooth. onNotificationPosted reads the device type from
 * Hawk, maps the package name to a notification code and a device-specific messageType, checks the
 * connection and the user's per-app switch, then sends the text through FreeFitDevice or
 * FreeFit2Device. messageType is instance state written as a side effect of matchNotificationCode,
 * so that call must come before the filtering and sending that read it. deviceType is refreshed
 * first because both matchNotificationCode and judgeConnectStatus branch on it.
 */
package com.veldavio.aiwear.bracelet.notification;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;
import android.widget.RemoteViews;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.device.FreeFit2Device;
import com.veldavio.aiwear.bracelet.device.FreeFitDevice;
import com.veldavio.aiwear.bracelet.utils.ToastUtils;
import com.veldavio.bluetoothlib.core.BluetoothManager;
import com.yc.pedometer.utils.GetFunctionList;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NotificationMonitor extends NotificationListenerService {

    public static final String SEND_MSG_BROADCAST = "SEND_MSG_BROADCAST";
    /**
     * Used when deviceType is 1; fetched as the FreeFitDevice singleton on each posted
     * notification.
     */
    private FreeFitDevice device;
    /**
     * Used when deviceType is 2; looked up by the address stored under "DEVICE", and looked up
     * again in judgeConnectStatus if still null.
     */
    private FreeFit2Device fit2Device;
    /**
     * Device-side message type written by matchNotificationCode; -1 until a package has matched. A
     * non-matching package leaves it unchanged, but that path returns before it is read.
     */
    private int messageType=-1;
    /**
     * 1 selects FreeFitDevice, 2 selects FreeFit2Device; reloaded from Hawk "DEVICE_TYPE" (default
     * 1) on each notification.
     */
    private int deviceType=1;


    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("NotificationMonitor", "onCreate");

    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        String packageName = sbn.getPackageName();
        // Read before matching, because matchNotificationCode picks messageType by device type.
        deviceType = Hawk.get("DEVICE_TYPE", 1);
        // For example, "com.tencent.mm" on deviceType 2 yields code 2 and sets messageType to 4.
        int i = matchNotificationCode(packageName);
        if (i == -1) {
            Log.e("onNotificationPosted", "packageName  not match   " + packageName);
            return;
        }
        // Only EXTRA_TEXT is forwarded; a missing bundle or missing text leaves an empty string,
        // which is still sent.
        Bundle extras = sbn.getNotification().extras;
        String notificationText = "";
        if (extras != null) {
            // 获取通知标题
            extras.getString(Notification.EXTRA_TITLE);
            // 获取通知内容
            CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
            if (text != null) {
                notificationText = text.toString();
            }
        }
        Log.e("获取到通知信息", notificationText + "");
        // Address of the saved device, used here only for the deviceType 2 lookup.
        String dfuDeviceAddress = Hawk.get("DEVICE");
        // Any deviceType other than 2 takes the FreeFitDevice path here.
        if (deviceType==2){
            fit2Device = (FreeFit2Device) BluetoothManager.getInstance().getDevice(dfuDeviceAddress);
        }else {
            device = FreeFitDevice.getInstance(getApplicationContext());
        }
        // Without a connection the notification is dropped with a disconnect toast; nothing is
        // kept for later.
        if (!judgeConnectStatus()) {
            ToastUtils.showToast(getString(R.string.device_is_disconnect));
            return;
        }
        // Per-app user switch; the code is always 0 to 12 here, since -1 already returned above.
        boolean noticeCodeSwitch = getNoticeCodeSwitch(i);
        if (noticeCodeSwitch) {
            // These skip no match (-1), phone call and SMS: 0 and 3 on deviceType 1, 1 and 2 on
            // deviceType 2.
            if (messageType==-1||(deviceType==1 ? (messageType==0||messageType==3) : (messageType==1||messageType==2))){
                return;
            }
            // A deviceType that is neither 1 nor 2 sends nothing.
            if (deviceType==1){
                device.sendTextToBle(notificationText+"",messageType);
            }else if (deviceType==2){
                fit2Device.sendTextToBle(notificationText+"",messageType);
            }

        }
    }


    /**
     * 根据code判断对应开关是否打开
     */
    private boolean getNoticeCodeSwitch(int code) {
        // Starts true so a code with no case counts as enabled; calls and SMS default to on, and
        // every app switch defaults to off until stored, e.g. code 7 reads "whatsapp_switch" and
        // gets false if it was never set.
        boolean isOpen = true;
        switch (code) {
            case 0:
                isOpen = (boolean)Hawk.get("CALL_SWITCH", true);
                break;
            case 1:
                isOpen = (boolean) Hawk.get("sms_switch", true);
                break;
            case 2:
                isOpen = (boolean) Hawk.get("wechat_switch", false);
                break;
            case 3:
                isOpen = (boolean) Hawk.get("qq_switch", false);
                break;
            case 4:
                isOpen = (boolean) Hawk.get("qianniu_switch", false);
                break;
            case 5:
                isOpen = (boolean) Hawk.get("facebook_switch", false);
                break;
            case 6:
                isOpen = (boolean) Hawk.get("twitter_switch", false);
                break;
            case 7:
                isOpen = (boolean) Hawk.get("whatsapp_switch", false);
                break;
            case 8:
                isOpen = (boolean) Hawk.get("liinkedin_switch", false);
                break;
            case 9:
                isOpen = (boolean) Hawk.get("skype_switch", false);
                break;
            case 10:
                isOpen = (boolean) Hawk.get("line_switch", false);
                break;
            case 11:
                isOpen = (boolean) Hawk.get("kakao_talk_switch", false);
                break;
            case 12:
                isOpen = (boolean) Hawk.get("soulian_switch", false);
                break;
        }
        return isOpen;
    }

    /**
     * Removals are ignored; nothing is sent to the device.
     */
    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
    }


    /**
     * Plain pass-through to the framework's list.
     */
    @Override
    public StatusBarNotification[] getActiveNotifications() {
        return super.getActiveNotifications();
    }


    /**
     * 根据包名返回通知code，并设置对应的messageType；不匹配时返回-1
     * code 设定：
     * 0：来电，电话通知
     * 1：来信，短信通知
     * 2：微信
     * 3：QQ
     * 4：千牛
     * 5：Facebook
     * 6：Twitter
     * 7：WhatsApp
     * 8：LinkedIn
     * 9：Skype
     * 10:LINE
     * 11:KakaoTalk
     * 12:搜聊
     */
    private int matchNotificationCode(String packageName) {
        // Stays -1 for any package not listed below, and messageType is then left as it was.
        int code = -1;
        // Function-list flag that, on deviceType 1, decides whether several apps get their own
        // messageType or share 4; e.g. WhatsApp on deviceType 1 gets 7 with the flag set, else 4,
        // while on deviceType 2 it is always 8.
        boolean isNewVersion = GetFunctionList.isSupportFunction_Third(getApplicationContext(), 0X800);
        switch (packageName) {
            case "com.android.mms": // 短信
                code = 1;
                messageType=deviceType == 1 ? 3 : 2;
                break;
            case "com.android.incallui": // 电话
                code = 0;
                messageType=deviceType == 1 ? 0 : 1;
                break;
            case "com.tencent.mm": // 微信
                code = 2;
                messageType=deviceType == 1 ? 2 : 4;
                break;
            case "com.tencent.mobileqq": // QQ
                code = 3;
                messageType=deviceType == 1 ? 1 : 3;
                break;
            case "com.taobao.qianniu": // 千牛
                code = 4;
                messageType=deviceType == 1 ? 4 : 13;
                break;
            case "com.facebook.katana":  // facebook
                code = 5;
                // Read as deviceType == 1 ? (isNewVersion ? 5 : 4) : 6; the following cases nest
                // the same way.
                messageType=deviceType == 1 ? isNewVersion ? 5 : 4 : 6;
                break;
            case "com.twitter.android": // twitter
                code = 6;
                messageType=deviceType == 1 ? isNewVersion ? 6 : 4 : 7;
                break;
            case "com.whatsapp": // whatsapp
                code = 7;
                messageType=deviceType == 1 ? isNewVersion ? 7 : 4 : 8;
                break;
            case "com.linkedin.android":// linkedin
                code = 8;
                messageType=deviceType == 1 ? isNewVersion ? 12 : 4 : 11;
                break;
            case "com.skype.raider":// skype
                code = 9;
                messageType=deviceType == 1 ? isNewVersion ? 8 : 4 : 10;
                break;
            case "jp.naver.line.android":// line
                code = 10;
                messageType=deviceType == 1 ? isNewVersion ? 11 : 4 : 12;
                break;
            case "com.kakao.tal": // KakaoTalk
                code = 11;
                messageType=deviceType == 1 ? isNewVersion ? 15 : 4 : 13;
                break;
            case "cc.solian.shareapplication":// 搜聊
                code = 12;
                // Unlike the apps above it, this one gets 4 on deviceType 1 whatever isNewVersion
                // is.
                messageType=deviceType == 1 ? 4 : 13;
                break;
        }
        return code;
    }


    /**
     * 获取通知的属性
     */
    private Map<String, Object> getNotiInfo(Notification mNotification) {
        // Returns null for a null notification, a missing contentView or any reflection failure;
        // otherwise a map, which may be empty.
        if (mNotification == null)
            return null;
        RemoteViews views = mNotification.contentView;
        if (views == null)
            return null;
        Class<?> secretClass = views.getClass();
        try {
            Map<String, Object> text = new HashMap<String, Object>();

            // Reads the private mActions list of RemoteViews by reflection; only a field with that
            // exact name is used.
            Field outerFields[] = secretClass.getDeclaredFields();
            for (int i = 0; i < outerFields.length; i++) {
                if (!outerFields[i].getName().equals("mActions"))
                    continue;

                outerFields[i].setAccessible(true);

                @SuppressWarnings("unchecked")
                ArrayList<Object> actions = (ArrayList<Object>) outerFields[i]
                        .get(views);
                int j = 0;
                for (Object action : actions) {
                    // getDeclaredFields lists only the action class's own fields, so "value" and
                    // "type" are found only when that class declares them itself.
                    Field innerFields[] = action.getClass().getDeclaredFields();

                    Object value = null;
                    Integer type = null;
                    for (Field field : innerFields) {
                        field.setAccessible(true);
                        if (field.getName().equals("value")) {
                            value = field.get(action);
                        } else if (field.getName().equals("type")) {
                            type = field.getInt(action);
                        }
                    }
                    if (type != null && (type == 9 || type == 10)) { // 仅提取type为9（String）和10（Spannable）的内容
                        // Matching actions are keyed by order: the first is "title", the second
                        // "text", and later ones "2", "3" and so on, so three matches give title,
                        // text and 2.
                        if (j == 0) {
                            text.put("title", value != null ? value.toString()
                                    : "");
                        } else if (j == 1) {
                            text.put("text", value != null ? value.toString()
                                    : "");
                        } else {
                            // Unlike title and text, these keys store null rather than an empty
                            // string when the value is null.
                            text.put(Integer.toString(j),
                                    value != null ? value.toString() : null);
                        }
                        j++;
                    }
                }
            }
            return text;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * 判断设备连接状态
     */
    private boolean judgeConnectStatus() {
        // Only connect status 2 passes for FreeFitDevice; any other value fails with a toast.
        if (deviceType == 1) {
            if (device.getConnectStatus() != 2) {
                ToastUtils.showToast(getString(R.string.device_not_connect));
                return false;
            }
        } else {
            // Repeats the lookup by the stored address when the field is still null.
            if (fit2Device == null) {
                String dfuDeviceAddress = Hawk.get("DEVICE");
                fit2Device = (FreeFit2Device) BluetoothManager.getInstance().getDevice(dfuDeviceAddress);
            }
            // A missing device and a disconnected one fail the same way, with the same toast.
            if (fit2Device == null || !fit2Device.isConnected()) {
                ToastUtils.showToast(getString(R.string.device_not_connect));
                return false;
            }
        }
        return true;
    }

}
