/*
 * Drives the "me" tab of a bracelet companion app: it shows the signed-in user's profile, sends
 * taps on settings rows to other screens, and switches a few bracelet features directly. Shared
 * state is deviceType, the device or fit2Device picked in onResume from Hawk storage, and
 * deviceSettings, which the presenter loads. onResume asks MePresenter for account data and device
 * settings, and the results come back through MeView callbacks such as onUserBaseInfoSuccess and
 * onDeviceSetting, which fill the views. Device actions first pass judgeConnectStatus, which
 * checks whichever of the two device kinds is selected. Camera control and find mode are switched
 * on before a screen or dialog opens, and switched off when the screen returns or the dialog is
 * tapped.
 */
package com.veldavio.aiwear.bracelet.module.me.view;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elvishew.xlog.XLog;
import com.orhanobut.hawk.Hawk;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseFragment;
import com.veldavio.aiwear.bracelet.device.FreeFit2Device;
import com.veldavio.aiwear.bracelet.device.FreeFitDevice;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitCMDSetSettings;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitDeviceSettings;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitStepsBean;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitUserInfo;
import com.veldavio.aiwear.bracelet.manager.ActivityManager;
import com.veldavio.aiwear.bracelet.module.health.HealthReminderActivity;
import com.veldavio.aiwear.bracelet.module.home.view.SearchDeviceActivity;
import com.veldavio.aiwear.bracelet.module.login.view.activity.LoginActivity;
import com.veldavio.aiwear.bracelet.module.login.view.activity.LoginEmailCodeActivity;
import com.veldavio.aiwear.bracelet.module.me.camera.CameraXActivity;
import com.veldavio.aiwear.bracelet.module.me.setting.ElectricShockSetActivity;
import com.veldavio.aiwear.bracelet.module.me.setting.FeedbackActivity;
import com.veldavio.aiwear.bracelet.module.me.setting.ModifyInfoActivity;
import com.veldavio.aiwear.bracelet.module.me.setting.NoticeSettingActivity;
import com.veldavio.aiwear.bracelet.module.me.setting.SetAlarmNewActivity;
import com.veldavio.aiwear.bracelet.module.me.setting.SetTargetActivity;
import com.veldavio.aiwear.bracelet.module.me.setting.SetUnitActivity;
import com.veldavio.aiwear.bracelet.module.me.setting.TimeFormatActivity;
import com.veldavio.aiwear.bracelet.module.me.user.presenter.MePresenter;
import com.veldavio.aiwear.bracelet.net.bean.response.UserBaseInfo;
import com.veldavio.aiwear.bracelet.utils.DateUtils;
import com.veldavio.aiwear.bracelet.widget.RobotCircleImageView;
import com.veldavio.aiwear.bracelet.widget.dialog.ConfirmDialog;
import com.veldavio.bluetoothlib.core.BluetoothManager;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class MeFragment extends BaseFragment<MeView, MePresenter> implements MeView {
    /**
     * Request code for CameraXActivity; onActivityResult matches on it to turn bracelet camera
     * control back off.
     */
    private static final int REQUET_CODE_CAMERA = 15;
    @BindView(R.id.rlUserInfo)
    RelativeLayout rlUserInfo;
    @BindView(R.id.tvMineSignature)
    TextView tvMineSignature;
    @BindView(R.id.iv_account_safe)
    ImageView ivAccountSafe;
    @BindView(R.id.clAccountSafe)
    ConstraintLayout clAccountSafe;
    @BindView(R.id.iv_health_remind)
    ImageView ivHealthRemind;
    @BindView(R.id.tvHealthMind)
    TextView tvHealthMind;
    @BindView(R.id.clHealthRemind)
    ConstraintLayout clHealthRemind;
    @BindView(R.id.iv_my_alarm)
    ImageView ivMyAlarm;
    @BindView(R.id.tvSetAlarm)
    TextView tvSetAlarm;
    @BindView(R.id.clAlarmClock)
    ConstraintLayout clAlarmClock;
    @BindView(R.id.iv_my_target)
    ImageView ivMyTarget;
    @BindView(R.id.clTarget)
    ConstraintLayout clTarget;
    @BindView(R.id.iv_my_msg_push)
    ImageView ivMyMsgPush;
    @BindView(R.id.clMessage)
    ConstraintLayout clMessage;
    @BindView(R.id.iv_my_photograph)
    ImageView ivMyPhotograph;
    @BindView(R.id.clTakePhoto)
    ConstraintLayout clTakePhoto;
    @BindView(R.id.iv_my_screen)
    ImageView ivMyScreen;
    @BindView(R.id.clScreen)
    ConstraintLayout clScreen;
    @BindView(R.id.iv_my_time)
    ImageView ivMyTime;
    @BindView(R.id.clTime)
    ConstraintLayout clTime;
    @BindView(R.id.iv_my_unit)
    ImageView ivMyUnit;
    @BindView(R.id.clUnit)
    ConstraintLayout clUnit;
    @BindView(R.id.iv_my_about)
    ImageView ivMyAbout;
    @BindView(R.id.clAbout)
    ConstraintLayout clAbout;
    @BindView(R.id.iv_my_opinion)
    ImageView ivMyOpinion;
    @BindView(R.id.clFeedback)
    ConstraintLayout clFeedback;
    @BindView(R.id.tvNotDisturbModel)
    TextView tvNotDisturbModel;
    @BindView(R.id.iv_my_version)
    ImageView ivMyVersion;
    @BindView(R.id.clUpdate)
    ConstraintLayout clUpdate;
    @BindView(R.id.tvLogOut)
    TextView tvLogOut;
    @BindView(R.id.clMoreSetting)
    ConstraintLayout clMoreSetting;
    @BindView(R.id.switch_hands_up_screen_on)
    Switch switchHandsUpScreenOn;
    @BindView(R.id.clFindBracelet)
    ConstraintLayout clFindBracelet;
    @BindView(R.id.clElectricShockSet)
    ConstraintLayout clElectricShockSet;
    @BindView(R.id.tvAddDevice)
    TextView tvAddDevice;
    @BindView(R.id.tv_current_version)
    TextView tvCurrentVersion;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.robotCircleImageView)
    RobotCircleImageView robotCircleImageView;

    /**
     * Found by id in initView, so it is the same view as robotCircleImageView; avatar loading and
     * resetting go through this reference.
     */
    private RobotCircleImageView ivHeadIcon;
    /**
     * Location permissions that checkPermission asks for before the device search screen may open.
     */
    private static final String[] REQUIRED_PERMISSION_LIST = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,

    };

    /**
     * Last settings received in onDeviceSetting, or created empty by sendCommandHandsUpScreenOn;
     * it is edited in place and sent back to the server and the bracelet.
     */
    private FreeFitDeviceSettings deviceSettings;
    private FreeFitDevice device;

    /**
     * Set in onResume only when deviceType is 2, from the Bluetooth manager lookup by the stored
     * "DEVICE" address.
     */
    private FreeFit2Device fit2Device;


    /**
     * Request code passed to ModifyInfoActivity when the profile row is opened for a result.
     */
    private static final int REQUEST_PHOTO = 0x42;
    private File outPutImage;


    @Override
    protected MePresenter createPresenter() {
        return new MePresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView(View contentView) {
        ivHeadIcon = contentView.findViewById(R.id.robotCircleImageView);
        Long userId = Hawk.get("USER_ID", 1L);
        String avatarCache = Hawk.get("AVATAR", "");
        // The version label is built from a string resource and a version text fixed in code,
        // formatted with the English locale.
        tvCurrentVersion.setText(String.format(Locale.ENGLISH, "%s: %s", getString(R.string.current_version), "1.1.1"));

        switchHandsUpScreenOn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When a device is connected, the new switch state is saved and sent out;
                // otherwise the switch is set back to its previous state, and judgeConnectStatus
                // shows the not-connected toast.
                if (judgeConnectStatus(true)) {
                    sendCommandHandsUpScreenOn();
                } else {
                    switchHandsUpScreenOn.setChecked(!isChecked);
                }
            }
        });
    }

    @Override
    public void requestData() {

    }

    /**
     * Sends each bound view id to its action, in three groups: rows that need a login token
     * (about, profile, more settings) open a locale-chosen login screen when no token is stored;
     * rows that need a connected bracelet stop with a toast through judgeConnectStatus; the rest
     * open their screen directly.
     */
    @OnClick({R.id.clAbout, R.id.clAccountSafe, R.id.clScreen,
            R.id.clTime, R.id.clUnit, R.id.clUpdate, R.id.clMessage,
            R.id.clTakePhoto, R.id.tvLogOut, R.id.rlUserInfo, R.id.tvHealthMind, R.id.clFeedback, R.id.tvAddDevice,
            R.id.tvNotDisturbModel, R.id.tvSetAlarm, R.id.clTarget, R.id.clElectricShockSet, R.id.clMoreSetting,
            R.id.clFindBracelet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clFeedback: {
                FeedbackActivity.newInstance(getActivity());
            }
            break;
            // Login target example: with no token and a device language of "zh", LoginActivity
            // opens; with "en", LoginEmailCodeActivity opens instead.
            case R.id.clAbout:
                if (Hawk.get("HAS_TOKEN", false)) {
                    startActivity(new Intent(getContext(), AboutSoftwareActivity.class));
                } else if (judgeIsChina()) {
                    LoginActivity.newInstance(getActivity());
                } else {
                    LoginEmailCodeActivity.newInstance(getActivity());
                }
                break;
            case R.id.clScreen:
                if (judgeConnectStatus(true)) {
                    changeScreenSwitch();
                }
                break;
            case R.id.clTakePhoto:
                if (judgeConnectStatus(true)) {
                    takePhoto();
                }
                break;
            case R.id.clTime:
                TimeFormatActivity.newInstance(getActivity());
                break;
            case R.id.clUnit:
                SetUnitActivity.newInstance(getActivity());
                break;
            case R.id.tvHealthMind:
                if (judgeConnectStatus(true)) {
                    HealthReminderActivity.newInstance(getActivity());
                }
                break;
            case R.id.clUpdate:
                queryNewVersion();
                break;
            case R.id.clMessage:
                if (judgeConnectStatus(true)) {
                    NoticeSettingActivity.newInstance(getActivity());
                }
                break;
            case R.id.tvSetAlarm:
                SetAlarmNewActivity.newInstance(getActivity());
                break;
            // Logout is ignored when no token is stored, which matches onResume hiding this view
            // in that case.
            case R.id.tvLogOut: {
                if (Hawk.get("HAS_TOKEN", false)) {
                    logout();
                }

            }
            break;
            // Signed-in users open the profile editor for a result under REQUEST_PHOTO; others are
            // sent to login as in the about row.
            case R.id.rlUserInfo:
                if (Hawk.get("HAS_TOKEN", false)) {
                    ModifyInfoActivity.newInstanceForResult(getActivity(), REQUEST_PHOTO);
                } else if (judgeIsChina()) {
                    LoginActivity.newInstance(getActivity());
                } else {
                    LoginEmailCodeActivity.newInstance(getActivity());
                }

                break;
            // Adding a device goes through the permission check; the search screen opens only from
            // its callback.
            case R.id.tvAddDevice:
                checkPermission();
                break;
            case R.id.tvNotDisturbModel: {
                if (judgeConnectStatus(true)) {
                    startActivity(new Intent(getContext(), NotDisturbActivity.class));
                }
            }
            break;
            case R.id.clElectricShockSet:
                if (judgeConnectStatus(true)) {
                    ElectricShockSetActivity.newInstance(getActivity());
                }
                break;
            case R.id.clMoreSetting: {
                if (Hawk.get("HAS_TOKEN", false)) {
                    startActivity(new Intent(getContext(), MoreSettingsActivity.class));
                } else if (judgeIsChina()) {
                    LoginActivity.newInstance(getActivity());
                } else {
                    LoginEmailCodeActivity.newInstance(getActivity());
                }
            }
            break;
            case R.id.clFindBracelet: {
                if (judgeConnectStatus(true)) {
                    findBracelet();
                }
            }
            break;
            case R.id.clTarget: {
                SetTargetActivity.newInstance(getActivity());
            }
        }
    }

    private void changeScreenSwitch() {
    }

    private void queryNewVersion() {

    }

    /**
     * PermissionX requests both location permissions at once and reports through a single
     * callback.
     */
    private void checkPermission() {
        PermissionX.init(this)
                .permissions(REQUIRED_PERMISSION_LIST)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        // Only when every permission is granted does the device search open; a
                        // partial grant counts as a refusal.
                        if (allGranted) {
                            SearchDeviceActivity.newInstance(getActivity());
                        } else {
                            // On refusal, the app's own system details page is opened through a
                            // "package" URI, so the user can grant the permissions by hand.
                            Intent intent = new Intent(
                                    android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getActivity().getApplicationContext().getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    }
                });
    }


    /**
     * Runs on each return to the tab, so changes to the device binding or login state made on
     * other screens are picked up here.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Any stored type other than 2 selects the FreeFitDevice singleton here, but
        // judgeConnectStatus accepts only 1 or 2, so such a type is always treated as not
        // connected.
        deviceType = Hawk.get("DEVICE_TYPE", 1);
        String deviceAddress = Hawk.get("DEVICE");
        if (deviceType == 2) {
            fit2Device = (FreeFit2Device) BluetoothManager.getInstance().getDevice(deviceAddress);
        } else {
            device = FreeFitDevice.getInstance(getContext().getApplicationContext());
        }
        // With a token, the presenter fetches the profile and step records, and the logout view is
        // shown; without one, the avatar and nickname fall back to defaults and logout is hidden.
        Boolean hasToken = Hawk.get("HAS_TOKEN", false);
        if (hasToken) {
            mPresenter.getAccountInfo();
            mPresenter.getBestDay();
            mPresenter.getReachDays();
            tvLogOut.setVisibility(View.VISIBLE);
        } else {
            ivHeadIcon.setImageResource(R.mipmap.head_icon_foreground);
            tvNickName.setText(R.string.noLogin);
            tvLogOut.setVisibility(View.GONE);
        }
        // Device settings are requested whether or not the user is logged in; the result arrives
        // in onDeviceSetting.
        mPresenter.getDeviceSetting();
    }

    /**
     * 获取信息成功
     *
     * @param info
     */
    @Override
    public void onUserInfoSuccess(FreeFitUserInfo info) {

    }

    /**
     * Returns true only when the selected device kind is present and connected: type 1 needs a
     * connect status of 2, and type 2 needs isConnected(). hasError decides whether a failed check
     * also shows a toast.
     */
    private boolean judgeConnectStatus(boolean hasError) {
        if (deviceType == 1 && device != null && device.getConnectStatus() == 2) {
            return true;
        }
        if (deviceType == 2 && fit2Device != null && fit2Device.isConnected()) {
            return true;
        }
        if (hasError) {
            showToast(R.string.device_not_connect);
        }
        return false;
    }

    @Override
    public void onBestDayStepsSuccess(FreeFitStepsBean stepsBean) {
        if (null != stepsBean) {
            Long timeInMillis = stepsBean.getTimeInMillis();
            stepsBean.getSteps();
            DateUtils.formatTime(timeInMillis, "yyyy/MM/dd");
        }
    }


    @Override
    public void onReachDaySuccess(List<FreeFitStepsBean> bean) {

    }


    /**
     * 获取个人信息成功
     *
     * @param info
     */
    @Override
    public void onUserBaseInfoSuccess(UserBaseInfo info) {
        // Fills the profile views from the server reply, giving values cached in Hawk priority
        // where they exist.
        String avatar = info.getAvatar();
        String cacheAvatar = Hawk.get("AVATAR", "");
        // Avatar order: the cached "AVATAR" value wins, then the server avatar, then the default
        // icon; for example, an empty cache and a non-empty server URL load the server image.
        if (!TextUtils.isEmpty(cacheAvatar)) {
            Glide.with(this).load(cacheAvatar).into(ivHeadIcon);
        } else if (!TextUtils.isEmpty(avatar)) {
            Glide.with(this).load(avatar).into(ivHeadIcon);
        } else {
            ivHeadIcon.setImageResource(R.mipmap.head_icon_foreground);
        }
        String nickname = info.getNickname();
        // An empty nickname shows the same text as the logged-out state.
        if (TextUtils.isEmpty(nickname)) {
            tvNickName.setText(R.string.noLogin);
        } else {
            tvNickName.setText(info.getNickname());
        }

        String signature = info.getSignature();
        // An empty signature leaves whatever text the view already shows.
        if (!TextUtils.isEmpty(signature)) {
            tvMineSignature.setText(signature);
        }
    }

    @Override
    public void onBestDayStepsFail(Throwable e) {

    }

    @Override
    public void onUserInfoFail(Throwable e) {

    }

    /**
     * Selects which device object the device methods use: 1 for FreeFitDevice and 2 for
     * FreeFit2Device. It stays 1 until onResume reads the stored value.
     */
    private int deviceType = 1;

    /**
     * 获取手环设置成功的返回结果
     *
     * @param deviceSettings
     */
    @Override
    public void onDeviceSetting(FreeFitDeviceSettings deviceSettings) {
        // Kept so that a later switch toggle edits these loaded settings instead of a fresh
        // object.
        this.deviceSettings = deviceSettings;
        int handsUpScreenOn = deviceSettings.getHandsUpScreenOn();
        // A value of 1 means the feature is on; any other value, including 0, shows the switch
        // off.
        if (handsUpScreenOn == 1) {
            switchHandsUpScreenOn.setChecked(true);
        } else {
            switchHandsUpScreenOn.setChecked(false);
        }
        // Connected type 1 devices get the loaded setting pushed again on every load, even when the
        // switch state did not change.
        if (deviceType == 1 && judgeConnectStatus(false)) {
            sendCommandHandsUpScreenOn();
        }
    }

    @Override
    public void onDeviceSettingFail(Throwable e) {

    }

    /**
     * 更新手环设置成功的返回结果
     *
     * @param deviceSettings
     */
    @Override
    public void onUpdateDeviceSetting(FreeFitDeviceSettings deviceSettings) {
        // Logged at error level even though this callback reports success.
        XLog.e("updateDeviceSetting success");
    }

    @Override
    public void onUpdateDeviceSettingFail(Throwable e) {

    }

    /**
     * Starts the bracelet's find mode and shows a dialog; tapping the dialog's button ends find
     * mode.
     */
    private void findBracelet() {
        String deviceAddress = Hawk.get("DEVICE");
        // With no bound address stored (null or empty), the user is asked to bind a device and
        // nothing is sent.
        if ("".equals(deviceAddress) || TextUtils.isEmpty(deviceAddress)) {
            showToast(getString(R.string.no_bind_device_please_bind));
            return;
        }
        // The caller has already passed judgeConnectStatus, so the selected device object is
        // present and connected at this point.
        if (deviceType == 1) {
            device.switchFindBand(true);
        } else {
            fit2Device.switchFindBand(true);
        }
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setContent(getResources().getString(R.string.bracelet_shaking));
        // Find mode is turned off only through this click handler, so it stays on for as long as
        // the dialog is open.
        confirmDialog.setOnclickLisenter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deviceType == 1) {
                    device.switchFindBand(false);
                } else if (fit2Device != null) {
                    fit2Device.switchFindBand(false);
                }
            }
        });
        confirmDialog.show();
    }

    /**
     * Turns on the bracelet's camera control before opening the camera screen; onActivityResult
     * turns it off again. A device type other than 1 or 2 does nothing.
     */
    private void takePhoto() {
        switch (deviceType) {
            case 1: {
                // The type 1 singleton is fetched again here instead of relying on the one stored
                // in onResume.
                device = FreeFitDevice.getInstance(getContext().getApplicationContext());
                if (device != null && device.getConnectStatus() == 2) {
                    device.switchControlCamera(true);
                    Intent cameraIntent = new Intent(getActivity(), CameraXActivity.class);
                    startActivityForResult(cameraIntent, REQUET_CODE_CAMERA);
                } else {
                    showToast(R.string.device_is_not_connect);
                }
            }
            break;
            case 2: {
                if (fit2Device != null && fit2Device.isConnected()) {
                    fit2Device.switchControlCamera(true);
                    Intent cameraIntent = new Intent(getActivity(), CameraXActivity.class);
                    startActivityForResult(cameraIntent, REQUET_CODE_CAMERA);
                } else {
                    showToast(R.string.device_is_not_connect);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //从拍照页面返回后关闭手环的拍照控制
        if (requestCode == REQUET_CODE_CAMERA) {
            // Camera control is turned off for any result code, including a cancelled camera
            // screen.
            if (deviceType == 1) {
                device.switchControlCamera(false);
            } else if (fit2Device != null) {
                fit2Device.switchControlCamera(false);
            }
        }
    }

    /**
     * Writes the switch state into deviceSettings as 1 or 0, saves it through the presenter, and
     * then pushes it to a connected bracelet.
     */
    private void sendCommandHandsUpScreenOn() {
        // Settings may not have loaded yet (for example, if onDeviceSetting has not run), so an
        // empty object is made and only the raise-to-wake field is set on it.
        if (deviceSettings == null) {
            deviceSettings = new FreeFitDeviceSettings();
        }
        deviceSettings.setHandsUpScreenOn(switchHandsUpScreenOn.isChecked() ? 1 : 0);
        // The server update is sent before the connection check, so it happens even when the
        // bracelet is disconnected; its result arrives in onUpdateDeviceSetting.
        mPresenter.updateDeviceSetting(deviceSettings);
        //如果是已经连接上设备的情况，通知设备接口
        device = FreeFitDevice.getInstance(getContext().getApplicationContext());
        if (judgeConnectStatus(true)) {
            // A type 1 bracelet receives the whole settings object, while a type 2 bracelet
            // receives only the raise-to-wake value.
            if (deviceType == 1) {
                device.configDeviceSettings(deviceSettings);
            } else {
                fit2Device.setHandRiseSwitch(switchHandsUpScreenOn.isChecked() ? 1 : 0);
            }
        }
    }

    @Override
    public void onCMDSetSetting(FreeFitCMDSetSettings freeFitCMDSetSettings) {

    }

    @Override
    public void onCMDSetSettingFail(Throwable e) {

    }

    /**
     * Clears login state in Hawk, closes every tracked activity, and opens the login screen chosen
     * by locale.
     */
    private void logout() {
        // The token flag and access token are reset instead of deleted, so later reads of
        // "HAS_TOKEN" see false.
        Hawk.put("HAS_TOKEN", false);
        Hawk.put("accessToken", "");
        Hawk.put("HAS_SYNC", false);
        String deviceAddress = Hawk.get("DEVICE", "");
        String deviceName = Hawk.get("DEVICE_NAME", "");
        // Cached nickname and avatar are removed, so the next profile load cannot show the
        // previous user's cached avatar; the stored device address and name are read but stay in
        // storage.
        Hawk.delete("USER_NICK_NAME");
        Hawk.delete("AVATAR");
        if (!TextUtils.isEmpty(deviceAddress)) {                           // 连接过手环
        }
        // All tracked activities are removed before the login screen starts, and the host activity
        // is also finished, so back navigation cannot return to the logged-out screens.
        ActivityManager.Companion.removeAllActivity();
        if (judgeIsChina()) {
            LoginActivity.newInstance(getActivity());
        } else {
            LoginEmailCodeActivity.newInstance(getActivity());
        }
        getActivity().finish();
    }

    /**
     * 判断系统语言
     *
     * @return true cn
     */
    private boolean judgeIsChina() {
        Locale locale = getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        // Compares only the language code, so any Chinese locale counts: zh_CN and zh_TW both give
        // "zh" and return true, while en_US gives "en" and returns false.
        return TextUtils.equals("zh", language);
    }

    @Override
    public void onReachDayFail(Throwable e) {

    }
}
