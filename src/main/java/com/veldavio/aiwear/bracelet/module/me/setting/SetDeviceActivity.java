/*
 * Screen for controlling a connected wristband: finding the band, camera shake mode, anti-lost,
 * raise-to-wake, automatic heart-rate checks and their interval, factory reset and unbinding.
 * initView fetches the device singletons. initData asks the presenter for the stored settings, and
 * onDeviceSetting keeps that object in deviceSettings and fills the switches from it. Changing a
 * switch sends a device command and passes the same edited settings object to the presenter's
 * updateDeviceSetting. Most actions first require connection status 2 and show a toast otherwise.
 * Unbinding goes through the presenter's facility call; its success callback, onFacility,
 * disconnects and clears the stored device keys.
 */
package com.veldavio.aiwear.bracelet.module.me.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.App;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.device.FreeFitDevice;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitDeviceSettings;
import com.veldavio.aiwear.bracelet.module.me.camera.CameraXActivity;
import com.veldavio.aiwear.bracelet.module.me.setting.presenter.SetDevicePresenter;
import com.veldavio.aiwear.bracelet.module.me.setting.view.SetDeviceView;
import com.veldavio.aiwear.bracelet.net.bean.request.FacilityRequestBean;
import com.veldavio.aiwear.bracelet.utils.PickerViewHelper;
import com.veldavio.aiwear.bracelet.utils.ToastUtils;
import com.veldavio.aiwear.bracelet.widget.dialog.ChoiceDialog;
import com.veldavio.aiwear.bracelet.widget.dialog.ConfirmDialog;
import com.veldavio.aiwear.greendao.dao.FreeFitDeviceSettingsDao;
import com.yc.pedometer.sdk.BLEServiceOperate;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 设备设置
 */
public class SetDeviceActivity extends BaseActivity<SetDeviceView, SetDevicePresenter> implements SetDeviceView {

    @BindView(R.id.switch_anti_lost)
    Switch switchAntiLost;
    @BindView(R.id.rlShot)
    RelativeLayout rlShot;
    @BindView(R.id.rlUnbindDevice)
    RelativeLayout rlUnbindDevice;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_bracelet_set)
    RelativeLayout tvBraceletSet;
    @BindView(R.id.tv_light_screen)
    TextView tvLightScreen;
    @BindView(R.id.switch_hands_up_screen_on)
    Switch switchHandsUpScreenOn;
    @BindView(R.id.tv_auto_detection)
    TextView tvAutoDetection;
    @BindView(R.id.switch_heart_rate)
    Switch switchHeartRate;
    @BindView(R.id.restore_factory)
    RelativeLayout restoreFactory;
    @BindView(R.id.rlAntiLost)
    RelativeLayout rlAntiLost;
    @BindView(R.id.tvFrequency)
    TextView tvFrequency;

    /**
     * Request code for the camera screen; onActivityResult matches it to close the shake mode
     * opened before the launch.
     */
    private static final int REQUET_CODE_CAMERA = 1;
    private BLEServiceOperate mBLEServiceOperate;
    private FreeFitDevice device;
    private FreeFitDeviceSettingsDao freeFitDeviceSettingsDao;
    /**
     * Null until onDeviceSetting runs. The switch handlers check for null and revert the switch,
     * and every later edit mutates and resaves this one object.
     */
    private FreeFitDeviceSettings deviceSettings;

    /**
     * Both hold the raw values read in onDeviceSetting; only a value of 1 shows the matching
     * switch as checked.
     */
    private int handsUpScreenOn; //抬手亮屏
    private int heartRateMonitor; //自动心率检测
    /**
     * Picker options in index order. The chosen index is what gets stored as the interval time, so
     * this order must match the 0..3 branches in onDeviceSetting.
     */
    private List<String> frequencyList;

    /**
     * Opens this screen from the given activity; no extras are passed.
     */
    public static void newInstance(Activity activity) {
        activity.startActivity(new Intent(activity, SetDeviceActivity.class));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_set_device;
    }

    @Override
    public SetDevicePresenter createPresenter() {
        return new SetDevicePresenter();
    }

    @Override
    public void initView() {
        // Used only in onFacility, to drop the BLE connection after unbinding.
        mBLEServiceOperate = BLEServiceOperate.getInstance(App.getInstance().getApplicationContext());
        device = FreeFitDevice.getInstance(getApplicationContext());
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(v -> finish());
        findViewById(R.id.tv_bracelet_set).setOnClickListener(v -> SetBraceletActivity.newInstance(this));
        // Restore factory goes through a confirmation dialog, and only when connected.
        findViewById(R.id.restore_factory).setOnClickListener(v -> showChoiceDialog());
    }

    /**
     * On confirm the dialog calls deleteDevicesAllData on the device; deviceSettings and the
     * switches are not touched afterwards.
     */
    private void showChoiceDialog() {
        if (!judgeConnectStatus()) return;
        ChoiceDialog dialog = new ChoiceDialog.Builder(this)
                .setTitle(getResources().getString(R.string.reset_to_factory_data))
                .setContent(getResources().getString(R.string.warning_reset_to_factory_data))
                .setListener(() -> device.deleteDevicesAllData()).build();
        dialog.show();
    }

    @Override
    public void initData() {
        // The add order fixes option indexes 0 to 3 (frequency_3 to frequency_6), which the picker
        // and onDeviceSetting both rely on.
        frequencyList = new ArrayList<>();
        frequencyList.add(getResources().getString(R.string.frequency_3));
        frequencyList.add(getResources().getString(R.string.frequency_4));
        frequencyList.add(getResources().getString(R.string.frequency_5));
        frequencyList.add(getResources().getString(R.string.frequency_6));
        String deviceInfo = Hawk.get("DEVICE");
        // The result arrives through onDeviceSetting or onDeviceSettingFail; until then
        // deviceSettings stays null.
        mPresenter.getDeviceSetting();
    }

    // connect status 2 means connected
    private boolean judgeConnectStatus() {
        if (device.getConnectStatus() != 2) {
            ToastUtils.showToast(getString(R.string.device_not_connect));
            return false;
        }
        return true;
    }

    /**
     * Receives clicks from the listeners set up in SetDeviceActivity_ViewBinding. A Switch toggles
     * itself before its click listener runs, so isChecked already gives the new state here.
     */
    @OnClick({R.id.rlFindBracelet, R.id.rlNotice, R.id.rlShot, R.id.rlUnbindDevice, R.id.switch_anti_lost, R.id.switch_heart_rate, R.id.switch_hands_up_screen_on})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlFindBracelet:
                findBracelet();
                break;
            case R.id.rlNotice:
                NoticeSettingActivity.newInstance(this);
                break;
            case R.id.rlShot:
                if (!judgeConnectStatus()) return;
                // Shake mode is switched on before the camera opens and switched off in
                // onActivityResult when the camera screen returns.
                device.openShakeMode();
                startActivityForResult(new Intent(this, CameraXActivity.class), REQUET_CODE_CAMERA);
                break;
            case R.id.rlUnbindDevice:
                showUnbindChoiceDialog();
                break;
            case R.id.switch_anti_lost:
                // The same connection test as judgeConnectStatus, plus a null check on device.
                if (device == null || device.getConnectStatus() != 2) {
                    ToastUtils.showToast(getString(R.string.device_not_connect));
                    return;
                }
                // Only the device is told; the anti-lost state is not written into deviceSettings.
                device.switchAntiLost(switchAntiLost.isChecked());
                break;
            case R.id.switch_hands_up_screen_on:
                if (!judgeConnectStatus()) return;
                sendCommandHandsUpScreenOn();
                break;
            case R.id.switch_heart_rate:
                if (!judgeConnectStatus()) return;
                // Until the settings have loaded there is nothing to save the choice into.
                if (deviceSettings == null) {
                    switchHeartRate.setChecked(!switchHeartRate.isChecked());
                    return;
                }
                // Turning on saves nothing yet: the picker callback sends the rate and saves, and
                // cancelling unchecks the switch again. Turning off sends timing with rate 0 and
                // stores 0 in both heart-rate fields.
                if (switchHeartRate.isChecked()) {
                    showHeartRateFrequencyDialog();
                } else {
                    device.sendKeySetTimingTestRate(false, 0);
                    sendCommandHeartRateSwitch(false);
                }
                break;
        }
    }

    /**
     * The rate is found by comparing the selected text with each frequency string, not by its
     * index. For example, picking index 1 gives the text frequency_4, so rate 2 is sent, interval
     * time 1 is stored, and the label shows the interval prefix plus frequency_4.
     */
    private void showHeartRateFrequencyDialog() {
        OptionsPickerView optionsPickerView = PickerViewHelper.setOptionsPicker(
                new OptionsPickerBuilder(this,
                        new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                tvFrequency.setText(getResources().getString(R.string.interval) + frequencyList.get(options1));
                                int rate = TextUtils.equals(getString(R.string.frequency_3), frequencyList.get(options1)) ? 1 :
                                        TextUtils.equals(getString(R.string.frequency_4), frequencyList.get(options1)) ? 2 :
                                                TextUtils.equals(getString(R.string.frequency_5), frequencyList.get(options1)) ? 6 :
                                                        TextUtils.equals(getString(R.string.frequency_6), frequencyList.get(options1)) ? 12 :
                                                                0;
                                device.sendKeySetTimingTestRate(true, rate);
                                // This stores the picker index (0..3), not the rate sent to the
                                // device; onDeviceSetting maps the index back to a label.
                                deviceSettings.setHeartRateMonitorIntervalTime(options1);
                                sendCommandHeartRateSwitch(true);
                            }
                        }).setOptionsSelectChangeListener((options1, option2, options3) -> {

        }).setOnCancelClickListener(v -> switchHeartRate.setChecked(false)), getResources().getString(R.string.heart_rate_interval_time),
                this);
        optionsPickerView.setPicker(frequencyList);
        optionsPickerView.show();

    }

    /**
     * Starts the find command and shows a dialog whose button sends the stop-vibration command.
     * Dismissing the dialog in any other way sends no stop.
     */
    private void findBracelet() {
        if (!judgeConnectStatus()) return;
        device.findBand();
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setContent(getResources().getString(R.string.bracelet_shaking));
        dialog.setOnclickLisenter(v -> device.sendStopVibrationCommand());
        dialog.show();
    }

    private void sendCommandHandsUpScreenOn() {
        // Reverts the click while settings are not loaded, so the switch keeps showing the unsaved
        // state.
        if (deviceSettings == null) {
            switchHandsUpScreenOn.setChecked(!switchHandsUpScreenOn.isChecked());
            return;
        }
        if (switchHandsUpScreenOn.isChecked()) {
            // Calibration is started only when turning on; turning off just saves 0.
            device.startCalibrate();
        }
        deviceSettings.setHandsUpScreenOn(switchHandsUpScreenOn.isChecked() ? 1 : 0);
        mPresenter.updateDeviceSetting(deviceSettings);
    }

    /**
     * Sets the monitor flag and the loop-monitor flag to the same 1/0 value. It needs
     * deviceSettings to be non-null, which both callers ensure through the check in onViewClicked.
     */
    private void sendCommandHeartRateSwitch(boolean isOn) {
        deviceSettings.setHeartRateMonitor(isOn ? 1 : 0);
        deviceSettings.setHeartRateLoopMonitor(isOn ? 1 : 0);
        mPresenter.updateDeviceSetting(deviceSettings);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUET_CODE_CAMERA) {
            // Runs whatever the result code is, so shake mode is closed even if the camera screen
            // was cancelled.
            device.closeShakeMode();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDeviceSettingFail(Throwable throwable) {
        // Only a toast is shown; deviceSettings stays null, so the settings switches keep
        // reverting clicks.
        ToastUtils.showToast(throwable.getMessage());
    }

    @Override
    public void onDeviceSetting(FreeFitDeviceSettings deviceSettings) {
        this.deviceSettings = deviceSettings;
        handsUpScreenOn = deviceSettings.getHandsUpScreenOn();
        heartRateMonitor = deviceSettings.getHeartRateMonitor();
        int interval = deviceSettings.getHeartRateMonitorIntervalTime();
        if (interval == 0) {
            tvFrequency.setText(getResources().getString(R.string.interval) + getResources().getString(R.string.frequency_3));
        } else if (interval == 1) {
            tvFrequency.setText(getResources().getString(R.string.interval) + getResources().getString(R.string.frequency_4));
        } else if (interval == 2) {
            tvFrequency.setText(getResources().getString(R.string.interval) + getResources().getString(R.string.frequency_5));
        } else if (interval == 3) {
            tvFrequency.setText(getResources().getString(R.string.interval) + getResources().getString(R.string.frequency_6));
        }
        // setChecked does not fire click listeners, so filling the switches here sends no
        // commands.
        switchHandsUpScreenOn.setChecked(handsUpScreenOn == 1);
        switchHeartRate.setChecked(heartRateMonitor == 1);
    }

    @Override
    public void onFacility() {
        Log.e(TAG, "remove device ");
        mBLEServiceOperate.disConnect();
        Hawk.delete("DEVICE");
        Hawk.delete("DEVICE_NAME");
        // The key is built from the stored PHONE value; when none is stored the default empty
        // string leaves just the prefix as the key.
        Hawk.put("USER_DEVICE_INFO_" + Hawk.get("PHONE", ""), "");
        Hawk.put("isNeedAutoConnect", false);
        ToastUtils.showToast(getString(R.string.device_disconnected));
        finish();
    }

    @Override
    public void onFacilityFail(Throwable throwable) {
        ToastUtils.showToast(throwable.getMessage());
    }

    /**
     * Unbinding requires a live connection. On confirm it sends the device MAC with "BLOCK" to the
     * presenter, and the outcome comes back through onFacility or onFacilityFail.
     */
    private void showUnbindChoiceDialog() {
        if (null == device || device.getConnectStatus() != 2) {
            ToastUtils.showToast(getString(R.string.device_not_connect));
            return;
        }
        ChoiceDialog dialog = new ChoiceDialog.Builder(this)
                .setTitle(getResources().getString(R.string.unbind_device_title))
                .setContent(getResources().getString(R.string.unbind_device_content))
                .setDefine(getResources().getString(R.string.unbind_device_btn_unbind))
                .setVisibilityTitle(true)
                .setListener(() -> {
                    if (null != device) {
                        mPresenter.facility(new FacilityRequestBean(device.getDeviceMac(),
                                "BLOCK"));
                    }
                }).build();
        dialog.show();
    }

}
