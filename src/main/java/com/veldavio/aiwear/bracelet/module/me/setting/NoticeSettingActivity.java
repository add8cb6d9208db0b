/*
 * A notification settings screen that lets the user choose which incoming calls, messages and chat
 * apps are forwarded to a bracelet. On start it reads the device type and MAC address from Hawk,
 * then picks either a FreeFit2Device from BluetoothManager (type 2) or the FreeFitDevice singleton
 * (any other type). It asks the presenter for the stored settings, and onGetSettingSuccess fills
 * the switches from the result. Each switch tap updates the one shared deviceSettings object,
 * checks the connection, and asks the presenter to save it. onUpdateSettingSuccess then sends the
 * saved settings over Bluetooth, but only to type 2 devices.
 */
package com.veldavio.aiwear.bracelet.module.me.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.device.FreeFit2Device;
import com.veldavio.aiwear.bracelet.device.FreeFitDevice;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitDeviceSettings;
import com.veldavio.aiwear.bracelet.module.me.setting.presenter.NoticeSettingPresenter;
import com.veldavio.aiwear.bracelet.module.me.setting.view.NoticeSettingView;
import com.veldavio.aiwear.bracelet.utils.ToastUtils;
import com.veldavio.aiwear.greendao.dao.FreeFitDeviceSettingsDao;
import com.veldavio.bluetoothlib.core.BluetoothManager;

/**
 * 通知设置
 */
public class NoticeSettingActivity extends BaseActivity<NoticeSettingView, NoticeSettingPresenter> implements NoticeSettingView {
    /**
     * Flags passed from onViewClicked to sendCommand so it knows which setting to change. They are
     * compared only inside this class, and the values 4 and 12 are not used here.
     */
    private static final int CALL = 0;
    private static final int SMS = 1;
    private static final int WE_CHAT = 2;
    private static final int QQ = 3;
    private static final int FACE_BOOK = 5;
    private static final int TWITTER = 6;
    private static final int WHATSAPP = 7;
    private static final int LINKED_IN = 8;
    private static final int SKYPE = 9;
    private static final int LINE = 10;
    private static final int KAKAO_TALK = 11;
    private static final int INSTAGRAM = 13;
    /**
     * 1 selects the older FreeFitDevice path and 2 the FreeFit2Device path. initData replaces this
     * value from Hawk.
     */
    private int deviceType = 1;
    /**
     * Set only when deviceType is 2. It may still be null if BluetoothManager holds no device for
     * deviceMac, and judgeConnectStatus checks for that.
     */
    private FreeFit2Device fit2Device;
    private FreeFitDevice device;
    private FreeFitDeviceSettingsDao freeFitDeviceSettingsDao;
    /**
     * Shared settings object. onGetSettingSuccess fills it, sendCommand changes one field per tap,
     * and it is what gets saved and sent to the device. It stays null until a load succeeds with
     * data or the first toggle creates it.
     */
    private FreeFitDeviceSettings deviceSettings;
    private String deviceMac;
    @BindView(R.id.switch_sms)
    Switch switchSms;
    @BindView(R.id.switch_call)
    Switch switchCall;
    @BindView(R.id.switch_we_chat)
    Switch switchWeChat;
    @BindView(R.id.switch_qq)
    Switch switchQq;
    @BindView(R.id.switch_whatsapp)
    Switch switchWhatsapp;
    @BindView(R.id.switch_facebook)
    Switch switchFacebook;
    @BindView(R.id.switch_twitter)
    Switch switchTwitter;
    @BindView(R.id.switch_skype)
    Switch switchSkype;
    @BindView(R.id.switch_line)
    Switch switchLine;
    @BindView(R.id.switch_kakao_talk)
    Switch switchKakaoTalk;
    @BindView(R.id.switch_instagram)
    Switch switchInstagram;
    @BindView(R.id.switch_linked_in)
    Switch switchLinkedIn;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_sms)
    ImageView ivSms;
    @BindView(R.id.iv_we_chat)
    ImageView ivWeChat;
    @BindView(R.id.iv_call_in)
    ImageView ivCallIn;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.iv_whatsapp)
    ImageView ivWhatsapp;
    @BindView(R.id.iv_facebook)
    ImageView ivFacebook;
    @BindView(R.id.iv_twitter)
    ImageView ivTwitter;
    @BindView(R.id.iv_linked_in)
    ImageView ivLinkedIn;
    @BindView(R.id.iv_instagram)
    ImageView ivInstagram;
    @BindView(R.id.iv_skype)
    ImageView ivSkype;
    @BindView(R.id.iv_kakao_talk)
    ImageView ivKakaoTalk;
    @BindView(R.id.iv_line)
    ImageView ivLine;
    @BindView(R.id.tv_sms)
    TextView tvSms;
    @BindView(R.id.tv_we_chat)
    TextView tvWeChat;
    @BindView(R.id.tv_call_in)
    TextView tvCallIn;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_whatsapp)
    TextView tvWhatsapp;
    @BindView(R.id.tv_facebook)
    TextView tvFacebook;
    @BindView(R.id.tv_twitter)
    TextView tvTwitter;
    @BindView(R.id.tv_linked_in)
    TextView tvLinkedIn;
    @BindView(R.id.tv_instagram)
    TextView tvInstagram;
    @BindView(R.id.tv_skype)
    TextView tvSkype;
    @BindView(R.id.tv_kakao_talk)
    TextView tvKakaoTalk;
    @BindView(R.id.tv_line)
    TextView tvLine;

    @BindView(R.id.layout_sms)
    ConstraintLayout layoutSms;
    @BindView(R.id.layout_we_chat)
    ConstraintLayout layoutWeChat;
    @BindView(R.id.layout_call_in)
    ConstraintLayout layoutCallIn;
    @BindView(R.id.layout_qq)
    ConstraintLayout layoutQq;
    @BindView(R.id.layout_whatsapp)
    ConstraintLayout layoutWhatsapp;
    @BindView(R.id.layout_facebook)
    ConstraintLayout layoutFacebook;
    @BindView(R.id.layout_twitter)
    ConstraintLayout layoutTwitter;
    @BindView(R.id.layout_linked_in)
    ConstraintLayout layoutLinkedIn;
    @BindView(R.id.layout_instagram)
    ConstraintLayout layoutInstagram;
    @BindView(R.id.layout_skype)
    ConstraintLayout layoutSkype;
    @BindView(R.id.layout_kakao_talk)
    ConstraintLayout layoutKakaoTalk;
    @BindView(R.id.layout_line)
    ConstraintLayout layoutLine;

    /**
     * Starts the screen with no extras, because everything it needs is read from Hawk and the
     * presenter.
     */
    public static void newInstance(Activity activity) {
        activity.startActivity(new Intent(activity, NoticeSettingActivity.class));
    }

    @Override
    public NoticeSettingPresenter createPresenter() {
        return new NoticeSettingPresenter();
    }

    /**
     * The toolbar's navigation icon closes the screen.
     */
    @Override
    public void initView() {
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        //获取设备类型
        deviceType = Hawk.get("DEVICE_TYPE", 1);//1是老设备,2是新设备
        //获取设备mac地址
        deviceMac = Hawk.get("DEVICE");

        // For example, with DEVICE_TYPE 2 only fit2Device is set and device stays null, and the
        // other way round for type 1.
        if (deviceType == 2) {
            // The cast assumes that the device registered under this MAC is a FreeFit2Device when
            // the stored type is 2.
            fit2Device = (FreeFit2Device) BluetoothManager.getInstance().getDevice(deviceMac);
        } else {
            device = FreeFitDevice.getInstance(getApplicationContext());
        }
        // Loads the saved settings. The result arrives in onGetSettingSuccess or onGetSettingFail.
        mPresenter.getSetting();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * By the time a click listener runs, a Switch has already toggled itself, so isChecked() here
     * returns the new state the user chose.
     */
    @OnClick({R.id.switch_call, R.id.switch_sms, R.id.switch_we_chat, R.id.switch_qq, R.id.btn_send, R.id.switch_facebook, R.id.switch_whatsapp, R.id.switch_twitter, R.id.switch_linked_in, R.id.switch_skype, R.id.switch_instagram, R.id.switch_kakao_talk, R.id.switch_line})
    public void onViewClicked(View view) {
        // Each branch sends the change first and then stores the switch state in Hawk under its
        // own key. The Hawk write still happens when sendCommand returns early because the device
        // is not connected.
        switch (view.getId()) {
            case R.id.switch_call:
                sendCommand(CALL);
                Hawk.put("CALL_SWITCH", switchCall.isChecked());
                break;
            case R.id.switch_sms:
                sendCommand(SMS);
                Hawk.put("sms_switch", switchSms.isChecked());
                break;
            case R.id.switch_we_chat:
                sendCommand(WE_CHAT);
                Hawk.put("wechat_switch", switchWeChat.isChecked());
                break;
            case R.id.switch_qq:
                sendCommand(QQ);
                Hawk.put("qq_switch", switchQq.isChecked());
                break;
            case R.id.switch_whatsapp:
                sendCommand(WHATSAPP);
                Hawk.put("whatsapp_switch", switchWhatsapp.isChecked());
                break;
            case R.id.switch_facebook:
                sendCommand(FACE_BOOK);
                Hawk.put("facebook_switch", switchFacebook.isChecked());
                break;
            case R.id.switch_linked_in:
                sendCommand(LINKED_IN);
                Hawk.put("liinkedin_switch", switchLinkedIn.isChecked());
                break;
            case R.id.switch_twitter:
                sendCommand(TWITTER);
                Hawk.put("twitter_switch", switchTwitter.isChecked());
                break;
            case R.id.switch_instagram:
                sendCommand(INSTAGRAM);
                Hawk.put("instagram_switch", switchInstagram.isChecked());
                break;
            case R.id.switch_skype:
                sendCommand(SKYPE);
                Hawk.put("skype_switch", switchSkype.isChecked());
                break;
            case R.id.switch_kakao_talk:
                sendCommand(KAKAO_TALK);
                Hawk.put("kakao_talk_switch", switchKakaoTalk.isChecked());
                break;
            case R.id.switch_line:
                sendCommand(LINE);
                Hawk.put("line_switch", switchLine.isChecked());
                break;
        }
    }


    /**
     * Example: turning WhatsApp on passes flag 7, which sets WhatsApp to 1 on deviceSettings. If
     * the device is connected the settings are saved, and for a type 2 device
     * onUpdateSettingSuccess then sends them with messageSwitch.
     */
    private void sendCommand(int flag) {//发送命令
        // If the load failed or returned null, a fresh settings object is created here, so it
        // holds only this toggle plus whatever defaults FreeFitDeviceSettings has.
        if (deviceSettings == null) {//设置为空则赋值
            deviceSettings = new FreeFitDeviceSettings();
        }
        // Exactly one branch matches the flag. The device settings store each switch as an int, 1
        // for on and 0 for off, matching the == 1 checks used when loading.
        if (flag == CALL) {//电话
            deviceSettings.setCallNotice(switchCall.isChecked() ? 1 : 0);
        }
        if (flag == SMS) {//短信通知
            deviceSettings.setSmsNotice(switchSms.isChecked() ? 1 : 0);
        }
        if (flag == WE_CHAT) {//微信
            deviceSettings.setWeChat(switchWeChat.isChecked() ? 1 : 0);
        }
        if (flag == QQ) {//qq
            deviceSettings.setQq(switchQq.isChecked() ? 1 : 0);
        }
        if (flag == FACE_BOOK) {//facebook
            deviceSettings.setFacebook(switchFacebook.isChecked() ? 1 : 0);
        }
        if (flag == TWITTER) {//twitter
            deviceSettings.setTwittere(switchTwitter.isChecked() ? 1 : 0);
        }
        if (flag == LINE) {//line
            deviceSettings.setLine(switchLine.isChecked() ? 1 : 0);
        }
        if (flag == WHATSAPP) {//whatapp
            deviceSettings.setWhatsApp(switchWhatsapp.isChecked() ? 1 : 0);
        }
        if (flag == SKYPE) {//skype
            deviceSettings.setSkype(switchSkype.isChecked() ? 1 : 0);
        }
        if (flag == KAKAO_TALK) {//kakao_talk
            deviceSettings.setKakaoTalk(switchKakaoTalk.isChecked() ? 1 : 0);
        }
        if (flag == LINKED_IN) {//linked_in
            deviceSettings.setLinkedIn(switchLinkedIn.isChecked() ? 1 : 0);
        }
        if (flag == INSTAGRAM) {//instagram: the settings have no field for it, so it is kept in Hawk, where messageSwitch reads it
            Hawk.put("instagram_switch", switchInstagram.isChecked());
        }
        //判断连接状态
        if (!judgeConnectStatus()) return;
        //保存设置
        mPresenter.insertOrReplaceSetting(deviceSettings);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_notice_setting;
    }

    /**
     * Runs after the presenter saves the settings. A false result does nothing, and type 1 devices
     * are sent nothing from here. Save requests only start after judgeConnectStatus passed, which
     * checked that fit2Device is not null.
     */
    @Override
    public void onUpdateSettingSuccess(Boolean result) {
        if (result) {
            //通过蓝牙发送数据
            if (deviceType == 2) {
                fit2Device.messageSwitch(deviceSettings);
            }
        }
    }

    /**
     * The throwable's toString text, usually its class name and message, is shown to the user as
     * is.
     */
    @Override
    public void onUpdateSettingFail(Throwable throwable) {
        showToast(throwable.toString());
    }

    @Override
    public void onGetSettingSuccess(FreeFitDeviceSettings freeFitDeviceSettings) {
        // A null result leaves deviceSettings and the switches unchanged.
        if (freeFitDeviceSettings != null) {
            deviceSettings = freeFitDeviceSettings;
            // setChecked does not fire the click listeners, so filling the switches here does not
            // call sendCommand or save anything again.
            switchCall.setChecked(freeFitDeviceSettings.getCallNotice() == 1);
            switchSms.setChecked(freeFitDeviceSettings.getSmsNotice() == 1);
            switchWeChat.setChecked(freeFitDeviceSettings.getWeChat() == 1);
            switchQq.setChecked(freeFitDeviceSettings.getQq() == 1);
            switchFacebook.setChecked(freeFitDeviceSettings.getFacebook() == 1);
            switchTwitter.setChecked(freeFitDeviceSettings.getTwittere() == 1);
            switchLine.setChecked(freeFitDeviceSettings.getLine() == 1);
            switchWhatsapp.setChecked(freeFitDeviceSettings.getWhatsApp() == 1);
            switchSkype.setChecked(freeFitDeviceSettings.getSkype() == 1);
            switchKakaoTalk.setChecked(freeFitDeviceSettings.getKakaoTalk() == 1);
            switchLinkedIn.setChecked(freeFitDeviceSettings.getLinkedIn() == 1);
            // Instagram is not one of the settings fields, so its state is read from Hawk and
            // defaults to off when nothing is stored.
            switchInstagram.setChecked(Hawk.get("instagram_switch", false));
            // Pushes the full loaded settings to a type 2 device every time the screen opens.
            // Unlike sendCommand, this only checks that fit2Device is not null and does not check
            // whether it is connected.
            if (deviceType == 2 && fit2Device != null) {
                fit2Device.messageSwitch(deviceSettings);
            }
        }
    }

    /**
     * Only logs the failure. The switches keep their layout defaults, and deviceSettings stays
     * null until the first toggle.
     */
    @Override
    public void onGetSettingFail(Throwable throwable) {
        final String TAG = "onGetSettingFail";
        Log.e(TAG, "onGetSettingFail");
    }

    /**
     * 判断连接状态
     */
    private boolean judgeConnectStatus() {
        // Every failure shows the same "device not connected" toast and returns false, which stops
        // sendCommand before anything is saved.
        if (deviceType == 1) {
            //判断老设备是否连接
            if (device == null) {
                ToastUtils.showToast(getString(R.string.device_not_connect));
                return false;
            }
            // For the older device, only status 2 counts as connected, so any other status blocks
            // the save.
            if (device.getConnectStatus() != 2) {//2为已连接
                ToastUtils.showToast(getString(R.string.device_not_connect));
                return false;
            }
        }

        if (deviceType == 2) {
            //判断新设备是否连接
            if (fit2Device == null) {
                ToastUtils.showToast(getString(R.string.device_not_connect));
                return false;
            }
            if (!fit2Device.isConnected()) {//未连接
                ToastUtils.showToast(getString(R.string.device_not_connect));
                return false;
            }
        }
        // A deviceType other than 1 or 2 skips both checks and is treated as connected.
        return true;
    }
}
