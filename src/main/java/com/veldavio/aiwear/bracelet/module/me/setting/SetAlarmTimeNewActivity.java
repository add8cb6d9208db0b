/*
 * Lets the user create or edit a bracelet alarm: the time is chosen on three wheels (AM/PM, hours
 * 01–12, minutes 00–59), and the repeat days and name are shown as text views. When launched with
 * a FreeFitClockInfo under ALARM, initData decodes its repeat bitmask into day text and positions
 * the wheels from its "H:mm" time. On save, addAlarm turns the wheels back into 24-hour time,
 * parses the repeat text into a bitmask, fills clockInfo and hands it to the presenter. The
 * repeat-day and name screens report back through onActivityResult, and a successful add returns
 * clockInfo to the caller with RESULT_OK.
 */
package com.veldavio.aiwear.bracelet.module.me.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.elvishew.xlog.XLog;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitClockInfo;
import com.veldavio.aiwear.bracelet.module.me.setting.bean.WeekListBean;
import com.veldavio.aiwear.bracelet.module.me.setting.presenter.SetAlarmTimeNewPresenter;
import com.veldavio.aiwear.bracelet.module.me.setting.view.SetAlarmTimeNewView;
import com.veldavio.aiwear.bracelet.utils.ToastUtils;
import com.veldavio.aiwear.bracelet.utils.WeekUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own view for the presenter, which answers a save with onAddAlarmSuccess or
 * onAddAlarmError.
 */
public class SetAlarmTimeNewActivity extends BaseActivity<SetAlarmTimeNewView, SetAlarmTimeNewPresenter> implements SetAlarmTimeNewView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.timePicker)
    TimePicker timePicker;

    @BindView(R.id.tvRepeatRight)
    TextView tvRepeatRight;

    @BindView(R.id.alarmName)
    TextView alarmName;

    @BindView(R.id.tvCancel)
    TextView tvCancel;

    @BindView(R.id.tvSave)
    TextView tvSave;

    @BindView(R.id.wheelViewAmPm)
    WheelView wheelViewAmPm;

    @BindView(R.id.hourPicker)
    WheelView hourPicker;

    @BindView(R.id.minutePicker)
    WheelView minutePicker;

    @BindView(R.id.llTimePicker)
    LinearLayout llTimePicker;

    /**
     * Request code used by both newInstance overloads, so the caller sees the same code for both
     * adding and editing.
     */
    public static final int ADD_ALARM = 22;

    private int curHour = 0;
    private int curSelectedMin = 0;

    /**
     * Stays null when adding until addAlarm creates it; when editing it is the parcel read from
     * the intent, overwritten in place and returned as the result.
     */
    private FreeFitClockInfo clockInfo;

    /**
     * Add mode: no ALARM extra is sent, so initData skips all prefilling.
     */
    public static void newInstance(Activity activity) {
        Intent intent = new Intent(activity, SetAlarmTimeNewActivity.class);
        activity.startActivityForResult(intent, ADD_ALARM);
    }

    public static final String ALARM = "ALARM";
    /**
     * Edit mode: the alarm travels as a Parcelable under ALARM and is read back in initData.
     */
    public static void newInstance(Activity activity, FreeFitClockInfo freeFitClockInfo) {
        Intent intent = new Intent(activity, SetAlarmTimeNewActivity.class);
        intent.putExtra(ALARM, freeFitClockInfo);
        activity.startActivityForResult(intent, ADD_ALARM);
    }

    @Override
    public SetAlarmTimeNewPresenter createPresenter() {
        return new SetAlarmTimeNewPresenter();
    }

    @Override
    public void initView() {
        // The back arrow closes without setting a result.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initTimePicker();
    }

    /**
     * Wheel indexes carry meaning elsewhere: AM is index 0 and PM index 1, hour index i shows hour
     * i+1, and minute index j shows minute j; initData and addAlarm both rely on this layout.
     */
    private void initTimePicker() {

        // 上下午
        wheelViewAmPm = findViewById(R.id.wheelViewAmPm);
        // Non-cyclic, so scrolling stops at AM or PM instead of wrapping around.
        wheelViewAmPm.setCyclic(false);
        List<String> mAmPmOptionsItems = new ArrayList<>();
        mAmPmOptionsItems.add(getString(R.string.am));
        mAmPmOptionsItems.add(getString(R.string.pm));
        wheelViewAmPm.setAdapter(new ArrayWheelAdapter<String>(mAmPmOptionsItems));
        wheelViewAmPm.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (TextUtils.equals(mAmPmOptionsItems.get(index), getString(R.string.pm))) {
                    curHour = curHour + 12;
                }
            }
        });

        // 时
        hourPicker = findViewById(R.id.hourPicker);
        hourPicker.setCyclic(false);
        // Zero-padded text, e.g. index 8 holds "09", so the selected text parses straight to the
        // hour and can be placed directly into a time string.
        final List<String> mOptionsItems = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            if (i < 10) {
                mOptionsItems.add("0" + i);
            } else {
                mOptionsItems.add(i + "");
            }
        }
        hourPicker.setAdapter(new ArrayWheelAdapter<>(mOptionsItems));
        hourPicker.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // 返回的是选中位置
                curHour = Integer.parseInt(mOptionsItems.get(index));
            }
        });

        // 分
        minutePicker = findViewById(R.id.minutePicker);
        minutePicker.setCyclic(false);
        // Index j holds j padded to two digits, e.g. index 5 holds "05", so setCurrentItem(minute)
        // selects that minute.
        final List<String> mMinuteOptionsItems = new ArrayList<>();
        for (int j = 0; j < 60; j++) {
            if (j < 10) {
                mMinuteOptionsItems.add("0" + j);
            } else {
                mMinuteOptionsItems.add(j + "");
            }
        }
        minutePicker.setAdapter(new ArrayWheelAdapter<>(mMinuteOptionsItems));
        minutePicker.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                curSelectedMin = Integer.parseInt(mMinuteOptionsItems.get(index));
            }
        });
    }

    /**
     * Only acts in edit mode. Bits 0x1 to 0x40 of repeatCode stand for Monday through Sunday, the
     * same layout addAlarm writes.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            Parcelable alarmInfo = intent.getParcelableExtra(ALARM);
            if (alarmInfo != null) {
                clockInfo = (FreeFitClockInfo) alarmInfo;
                int repeatCode = clockInfo.getRepeatCode();
                String repeat = "";
                // Each day's bit is shifted down to 0 or 1, e.g. repeatCode 0x21 gives mon=1 and
                // sta=1, with all other days 0.
                int mon = repeatCode & 0x1;
                int tue = (repeatCode & 0x2) >> 1;
                int wed = (repeatCode & 0x4) >> 2;
                int thi = (repeatCode & 0x8) >> 3;
                int fir = (repeatCode & 0x10) >> 4;
                int sta = (repeatCode & 0x20) >> 5;
                int sun = (repeatCode & 0x40) >> 6;
                // All seven bits give the everyDay label, and exactly Monday to Friday (0x1F)
                // gives mondayToFriday; addAlarm matches these same two strings to restore the
                // bits.
                if (mon == 1 && tue == 1 && wed == 1 && thi == 1 && fir == 1 && sta == 1 && sun == 1) {
                    repeat = getString(R.string.everyDay);
                } else if (mon == 1 && tue == 1 && wed == 1 && thi == 1 && fir == 1 && sta == 0 && sun == 0) {
                    repeat = getString(R.string.mondayToFriday);
                } else {
                    // Any other mix concatenates day labels in the order Saturday, Sunday, then
                    // Monday to Friday, e.g. 0x21 gives the saturday1 text followed by the monday1
                    // text.
                    if ((0x20 & repeatCode) >> 5 == 1) {
                        repeat += getString(R.string.saturday1);
                    }
                    if ((0x40 & repeatCode) >> 6 == 1) {
                        repeat += getString(R.string.sunday1);
                    }
                    if (mon == 1) {
                        repeat += getString(R.string.monday1);
                    }
                    if (tue == 1) {
                        repeat += getString(R.string.tuesday1);
                    }
                    if (wed == 1) {
                        repeat += getString(R.string.wednesday1);
                    }
                    if (thi == 1) {
                        repeat += getString(R.string.thursday1);
                    }
                    if (fir == 1) {
                        repeat += getString(R.string.friday1);
                    }
                }
                // If the joined labels end with a space, exactly one trailing space is dropped.
                if (repeat.endsWith(" ")) {
                    repeat = repeat.substring(0, repeat.length() - 1);
                }
                tvRepeatRight.setText(repeat);
                alarmName.setText(clockInfo.getAlarmName());
                String time = clockInfo.getTime();
                XLog.e(time);
                // The hour maps back to the wheels as follows: 12 selects PM with index 11 ("12"),
                // 0 selects AM with "12", 13–23 select PM at hour−13 (15 gives index 2, "03"), and
                // 1–11 select AM at hour−1.
                String[] split = time.split(":");
                if(Integer.parseInt(split[0]) == 12){
                    wheelViewAmPm.setCurrentItem(1);
                    hourPicker.setCurrentItem(Integer.parseInt(split[0]) - 1);
                }else if(Integer.parseInt(split[0]) == 0){
                    wheelViewAmPm.setCurrentItem(0);
                    hourPicker.setCurrentItem(11);
                }else if (Integer.parseInt(split[0]) > 12) {
                    wheelViewAmPm.setCurrentItem(1);
                    hourPicker.setCurrentItem(Integer.parseInt(split[0]) - 12 - 1);
                } else {
                    wheelViewAmPm.setCurrentItem(0);
                    hourPicker.setCurrentItem(Integer.parseInt(split[0]) - 1);
                }
                // The minute index equals the minute value.
                minutePicker.setCurrentItem(Integer.parseInt(split[1]));
            }
        }
    }

    /**
     * Returns the same clockInfo that addAlarm filled, under ALARM; the aBoolean value is not
     * inspected.
     */
    @Override
    public void onAddAlarmSuccess(Boolean aBoolean) {
        Intent intent = new Intent();
        intent.putExtra(ALARM, clockInfo);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * The screen stays open, so the user can change the settings and save again.
     */
    @Override
    public void onAddAlarmError(Throwable e) {
        ToastUtils.showToast(getString(R.string.add_alarm_fail));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_set_alarm_time_new;
    }

    /**
     * Request codes 100 and 101 launch the repeat and name screens, but onActivityResult
     * dispatches on result codes 4321 and 4322, not on these request codes.
     */
    @OnClick({R.id.tvRepeatRight, R.id.tvCancel, R.id.tvSave, R.id.alarmName})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvRepeatRight:
                Intent intent2 = new Intent(this, SetAlarmNewRepeatActivity.class);
                // Passes the displayed repeat text unchanged under "repeat".
                intent2.putExtra("repeat", tvRepeatRight.getText().toString());
                startActivityForResult(intent2, 100);
                break;
            case R.id.alarmName:
                Intent intent = new Intent(this, SetAlarmNameActivity.class);
                intent.putExtra("alarmOldName", alarmName.getText().toString());
                startActivityForResult(intent, 101);
                break;
            case R.id.tvCancel:
                finish();
                break;
            case R.id.tvSave:
                addAlarm();
                break;
            default:
                break;
        }
    }

    /**
     * Converts the 12-hour wheels to 24-hour "H:mm": AM "12" gives "00", PM "12" stays "12", other
     * PM hours gain 12 (PM "03" gives "15"), and other AM hours keep their padding (AM "09" with
     * "05" gives "09:05").
     */
    private void addAlarm() {
        String time = "";
        String hour = (String) hourPicker.getAdapter().getItem(hourPicker.getCurrentItem());
        String minute = (String) minutePicker.getAdapter().getItem(minutePicker.getCurrentItem());

        if (wheelViewAmPm.getCurrentItem() == 0) {
            if (TextUtils.equals("12", hour)) {
                time = "00:" + minute;
            } else {
                time = hour + ":" + minute;
            }
        } else {
            if (TextUtils.equals("12", hour)) {
                time = "12:" + minute;
            } else {
                time = (Integer.parseInt(hour) + 12) + ":" + minute;
            }
        }

        if (TextUtils.isEmpty(time)) {
            showToast(R.string.please_alarm_time);
            return;
        }

        // The repeat text is read back into day flags: the two whole-string labels are checked
        // first; otherwise the text is split on single spaces and each token is compared with the
        // monday to sunday strings, and tokens that match none, such as the empty pieces between
        // triple spaces, are ignored.
        String repeat = tvRepeatRight.getText().toString();
        boolean mon = false;
        boolean tue = false;
        boolean wed = false;
        boolean thi = false;
        boolean fir = false;
        boolean sta = false;
        boolean sun = false;

        if (TextUtils.equals(repeat, getString(R.string.everyDay))) {
            mon = true;
            tue = true;
            wed = true;
            thi = true;
            fir = true;
            sta = true;
            sun = true;
        } else if (TextUtils.equals(repeat, getString(R.string.mondayToFriday))) {
            mon = true;
            tue = true;
            wed = true;
            thi = true;
            fir = true;
        } else {
            String[] repeats = repeat.split(" ");
            for (int i = 0; i < repeats.length; i++) {
                if (TextUtils.equals(repeats[i], getString(R.string.monday))) {
                    mon = true;
                } else if (TextUtils.equals(repeats[i], getString(R.string.tuesday))) {
                    tue = true;
                } else if (TextUtils.equals(repeats[i], getString(R.string.wednesday))) {
                    wed = true;
                } else if (TextUtils.equals(repeats[i], getString(R.string.thursday))) {
                    thi = true;
                } else if (TextUtils.equals(repeats[i], getString(R.string.friday))) {
                    fir = true;
                } else if (TextUtils.equals(repeats[i], getString(R.string.saturday))) {
                    sta = true;
                } else if (TextUtils.equals(repeats[i], getString(R.string.sunday))) {
                    sun = true;
                }
            }
        }

        // Sets each selected day's bit and rebuilds the text in Monday-to-Sunday order, with three
        // spaces after each name; e.g. Monday and Saturday give 0x21. The highest possible code is
        // 0x7F, which fits in a byte.
        StringBuffer content = new StringBuffer();
        byte repeatCode = 0;
        if (mon == true) {
            repeatCode |= 0x1;
            content.append(getResources().getString(R.string.monday));
            content.append("   ");
        }
        if (tue == true) {
            repeatCode |= 0x2;
            content.append(getResources().getString(R.string.tuesday));
            content.append("   ");
        }
        if (wed == true) {
            repeatCode |= 0x4;
            content.append(getResources().getString(R.string.wednesday));
            content.append("   ");
        }
        if (thi == true) {
            repeatCode |= 0x8;
            content.append(getResources().getString(R.string.thursday));
            content.append("   ");
        }
        if (fir == true) {
            repeatCode |= 0x10;
            content.append(getResources().getString(R.string.friday));
            content.append("   ");
        }
        if (sta == true) {
            repeatCode |= 0x20;
            content.append(getResources().getString(R.string.saturday));
            content.append("   ");
        }
        if (sun == true) {
            repeatCode |= 0x40;
            content.append(getResources().getString(R.string.sunday));
            content.append("   ");
        }

        // trim removes the three spaces left after the last day.
        repeat = content.toString().trim();
        // Any parse failure is printed and swallowed, with no presenter call and no toast.
        try {
            String[] split = time.split(":");
            int hour_int = Integer.parseInt(split[0]);
            int minutes_int = Integer.parseInt(split[1]);

            // When editing, the passed object is overwritten in place, so fields not set below
            // keep their values.
            if (clockInfo == null) {
                clockInfo = new FreeFitClockInfo();
            }
            clockInfo.setHour(hour_int);
            clockInfo.setMinute(minutes_int);
            // control is 0 when no day is selected and 1 otherwise.
            clockInfo.setControl(repeatCode == 0 ? 0 : 1);
            clockInfo.setRepeat(repeat);
            clockInfo.setTime(time);
            clockInfo.setRepeatCode(repeatCode);
            clockInfo.setAlarmName(alarmName.getText().toString());
            mPresenter.addAlarm(clockInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the result code the child screen returned, not on the request code.
        switch (resultCode) {
            case 4321:
                // The day names from the repeat screen are joined with ';' and the trailing ';' is
                // removed, e.g. two days A and B give "A;B", before WeekUtils.weekSortAlarm
                // produces the displayed text.
                List<WeekListBean> weekListBeanList = new ArrayList<>();
                // With no data the repeat label stays unchanged.
                if (data == null) {
                    return;
                }
                weekListBeanList.clear();
                weekListBeanList.addAll((List<WeekListBean>) data.getSerializableExtra("weekListBeans"));
                String weekList = "";
                for (WeekListBean weekListBean : weekListBeanList) {
                    weekList += weekListBean.getWeekName() + ";";
                }
                if (weekList.endsWith(";")) {
                    weekList = weekList.substring(0, weekList.length() - 1);
                }
                // 得到重复提醒字符串
                String weeks = WeekUtils.weekSortAlarm(this, weekList);
                tvRepeatRight.setText(weeks);
                break;

            case 4322:
                // The new name only updates the label; it reaches clockInfo when addAlarm runs.
                String alarmNewName = data.getStringExtra("alarmNewName");
                alarmName.setText(alarmNewName);
                break;
            default:
        }
    }
}
