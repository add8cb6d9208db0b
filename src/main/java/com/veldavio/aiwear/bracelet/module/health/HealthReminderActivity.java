/*
 * Shows a one-row sedentary-reminder screen and keeps the paired bracelet's sedentary reminder in
 * step with a stored settings row. On each resume the presenter loads that row and hands it to
 * onDeviceSettingSuccess, which derives the interval label and the minute count and sends a
 * command to the device. The type recorded under DEVICE_TYPE decides whether the FreeFit singleton
 * or a FreeFit2Device looked up by MAC receives commands. Flipping the row's switch saves the
 * settings through the presenter and sends the new state, and results returned by
 * SetReminderTimeActivity update the cached interval fields.
 */
package com.veldavio.aiwear.bracelet.module.health;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvishew.xlog.XLog;
import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.device.FreeFit2Device;
import com.veldavio.aiwear.bracelet.device.FreeFitDevice;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitDeviceSettings;
import com.veldavio.aiwear.bracelet.module.health.presenter.HealthReminderPresenter;
import com.veldavio.aiwear.bracelet.module.health.view.HealthReminderView;
import com.veldavio.aiwear.bracelet.module.me.setting.SetReminderTimeActivity;
import com.veldavio.bluetoothlib.core.BluetoothManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HealthReminderActivity extends BaseActivity<HealthReminderView, HealthReminderPresenter> implements HealthReminderView, BaseQuickAdapter.OnItemClickListener {
    private RecyclerView recyclerView;
    private NoticeAdapter adapter;

    private FreeFitDevice device;
    private String deviceMac;
    private int deviceType = 1;// 1: FreeFit, 2: FreeFit2
    private FreeFit2Device fit2Device;

    /**
     * Settings row from the presenter; it stays null until onDeviceSettingSuccess runs, so each
     * use of it below checks for null first.
     */
    private FreeFitDeviceSettings deviceSettings;

    private String remindSitTime;
    private String remindDrinkTime;
    /**
     * Holds an hours number followed by the hour_1 unit string, for example "1.5" plus the unit;
     * both the row label and setSedentaryRemind rely on that shape, and the latter strips the unit
     * before parsing.
     */
    private String sitIntervalTime = "";
    private String drinkIntervalTime = "";

    /**
     * Sedentary interval in minutes, kept alongside the hour-based label so commands can send an
     * integer count.
     */
    private int longTimeSit;

    public static void newInstance(Activity context) {
        Intent intent = new Intent(context, HealthReminderActivity.class);
        context.startActivity(intent);
    }

    @Override
    public HealthReminderPresenter createPresenter() {
        return new HealthReminderPresenter();
    }

    @Override
    public void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    public void initData() {
        // The list holds a single entry, so the adapter renders exactly one row; convert never
        // reads the entry's value.
        List<String> reminderDataList = new ArrayList<>();
        reminderDataList.add(String.valueOf(2));
        adapter = new NoticeAdapter(reminderDataList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setOnItemClickListener(this);

        // Type defaults to 1 when nothing is stored, so an unset type takes the FreeFit path.
        deviceType = Hawk.get("DEVICE_TYPE", 1);
        deviceMac = Hawk.get("DEVICE");
        deviceMac = Hawk.get("DEVICE");
        // Returning here leaves both device fields null, so setSedentaryRemind later shows the
        // not-connected toast for type 1 and sends nothing for type 2.
        if (TextUtils.isEmpty(deviceMac)) {
            showToast(getString(R.string.device_not_connect));
            return;
        }
        // The cast assumes the Bluetooth manager holds a FreeFit2Device under this MAC; a null
        // lookup just leaves fit2Device null, which later calls check.
        if (deviceType == 2) {
            fit2Device =
                    (FreeFit2Device) BluetoothManager.getInstance().getDevice(deviceMac);
        } else {
            device = FreeFitDevice.getInstance(getApplicationContext());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running this on every resume refreshes the row when the user comes back from
        // SetReminderTimeActivity as well as on first display.
        mPresenter.getDeviceSetting();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_health_reminder;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        if (position == 0) { //久坐提醒
            SetReminderTimeActivity.newInstance(this, SetReminderTimeActivity.SITTING_REMIND);
        } else if (position == 1) { //喝水提醒
            SetReminderTimeActivity.newInstance(this, SetReminderTimeActivity.DRINK_REMIND);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result carrying both the request code and the result code of
        // SetReminderTimeActivity is handled; a missing type extra is read as a drink reminder.
        if (requestCode == SetReminderTimeActivity.REQUEST_CODE && resultCode == SetReminderTimeActivity.RESULT_CODE) {
            if (data != null) {
                int remindType = data.getIntExtra(SetReminderTimeActivity.REMIND_TYPE, SetReminderTimeActivity.DRINK_REMIND);
                String startTime = data.getStringExtra("START_KEY");
                String endTime = data.getStringExtra("END_KEY");
                String interval = data.getStringExtra("INTERVAL_KEY");
                if (remindType == SetReminderTimeActivity.DRINK_REMIND) {
                    remindDrinkTime = startTime + "-" + endTime;
                    drinkIntervalTime = interval;
                } else if (remindType == SetReminderTimeActivity.SITTING_REMIND) {
                    remindSitTime = startTime + "-" + endTime;
                    sitIntervalTime = interval;
                    if (!TextUtils.isEmpty(sitIntervalTime)) {
                        // Stripping the unit and scaling by 60 turns hours into minutes, e.g.
                        // "1.5" plus the unit gives 1.5 and then 90; Double.parseDouble throws
                        // NumberFormatException if anything other than a number is left after
                        // stripping.
                        String sitHours = sitIntervalTime.replace(getString(R.string.hour_1), "");
                        double num_double = Double.parseDouble(sitHours);
                        double num_min = 60 * num_double;
                        longTimeSit = (int) num_min;
                        // Only the in-memory settings change here; nothing is written to the
                        // database until the switch listener calls the presenter.
                        if (deviceSettings != null) {
                            deviceSettings.setLongTimeSit(longTimeSit);
                        }
                    }
                }
                // Rebinding the row refreshes the label and also triggers setSedentaryRemind again
                // through convert.
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDeviceSettingSuccess(FreeFitDeviceSettings freeFitDeviceSettings) {
        if (freeFitDeviceSettings != null) {
            deviceSettings = freeFitDeviceSettings;
            longTimeSit = deviceSettings.getLongTimeSit();
            // A stored value of 0 is replaced by 30 minutes, and the label is set to "0.5" hours
            // to match (0.5 × 60 = 30).
            if (longTimeSit == 0) {
                longTimeSit = 30;
                deviceSettings.setLongTimeSit(30);
                sitIntervalTime = "0.5" + getResources().getString(R.string.hour_1);
            } else {
                // Dividing by 60.0 keeps fractional hours, e.g. 90 minutes gives 1.5 and 45 gives
                // 0.75, which is concatenated with the unit to form the label.
                double hour = deviceSettings.getLongTimeSit() / 60.0;
                sitIntervalTime = hour + getResources().getString(R.string.hour_1);
            }

            // Type 1 sends the FreeFit command with a first argument of 0 plus the stored enable
            // flag; any other type uses the FreeFit2 command that takes only the flag.
            if (deviceType == 1) {
                if (device != null) {
                    device.sendSedentaryRemindCommand(0, 0,
                            0, 23,
                            59, deviceSettings.getEnableLongTimeSit());
                }
            } else if (fit2Device != null) {
                fit2Device.sendSedentaryRemindCommand(deviceSettings.getEnableLongTimeSit());
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDeviceSettingFail(Throwable throwable) {

    }

    /**
     * Binds the single reminder row: an icon, a label that joins the sedentary text and
     * sitIntervalTime with a dot, and a switch that mirrors and edits the enable flag.
     */
    class NoticeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public NoticeAdapter(List<String> data) {
            super(R.layout.item_notice, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView imageView = helper.getView(R.id.imageView);
            TextView tvRemindType = helper.getView(R.id.tvRemindType);
            tvRemindType.setText(getResources().getString(R.string.remind_sit_long_time));
            TextView tvStartAndEnd = helper.getView(R.id.tvStartAndEnd);
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.health_set));
            String sitString = getResources().getString(R.string.remind_sit_long_time);
            // If sitIntervalTime is empty the label ends in a bare dot.
            tvRemindType.setText(String.format(Locale.ENGLISH, "%s.%s", sitString, sitIntervalTime));
            if (!TextUtils.isEmpty(sitIntervalTime)) {
                tvRemindType.setText(String.format(Locale.ENGLISH, "%s.%s", sitString, sitIntervalTime));
            }
            Switch switchButton = helper.getView(R.id.switch1);
            if (deviceSettings != null) {
                switchButton.setChecked(deviceSettings.getEnableLongTimeSit());
            }
            // Every bind sends the switch's current state to the device, so each
            // notifyDataSetChanged re-sends the sedentary command.
            setSedentaryRemind(switchButton.isChecked());
            switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // With settings loaded, the new flag is saved through the presenter before the
                    // command goes out; without settings only the command is sent.
                    if (deviceSettings != null) {
                        deviceSettings.setEnableLongTimeSit(b);
                        mPresenter.switchDeviceLongSit(deviceSettings);
                    }
                    switchButton.setChecked(b);
                    setSedentaryRemind(b);
                }
            });
        }
    }

    /**
     * Sends the enable state to whichever device type is active, converting the hour-based label
     * back to minutes for the FreeFit command.
     */
    private void setSedentaryRemind(boolean enable) {
        // When no interval label exists yet, sitTime stays 0 and that 0 is what an enabling
        // FreeFit command carries.
        double sitTime = 0;
        if (!TextUtils.isEmpty(sitIntervalTime)) {
            double hour_double = Double.parseDouble(sitIntervalTime.replace(getString(R.string.hour_1), ""));
            sitTime = 60 * hour_double;
        }
        if (deviceType == 1) {
            // For type 1, a missing device or any connect status other than 2 shows the
            // not-connected toast and sends nothing.
            if (device == null || device.getConnectStatus() != 2) {
                showToast(getString(R.string.device_not_connect));
                return;
            }
            if (enable) {
                // Enabling sends the minutes parsed from the label, truncated to an int, e.g.
                // "0.75" plus the unit gives 45.
                device.sendSedentaryRemindCommand((int) sitTime, 0,
                        0, 23,
                        59, true);
                XLog.e("久坐提醒开启");
            } else {
                // Disabling sends longTimeSit rather than the value parsed from the label,
                // alongside the same fixed arguments 0, 0, 23, 59.
                device.sendSedentaryRemindCommand(longTimeSit, 0,
                        0, 23,
                        59, false);
                XLog.e("久坐提醒关闭");
            }
        } else if (fit2Device != null) {
            fit2Device.sendSedentaryRemindCommand(enable);
        }
    }
}
