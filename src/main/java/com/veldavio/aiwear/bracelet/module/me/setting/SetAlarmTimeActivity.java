/*
 * Edits or creates a single alarm from a time picked in a wheel dialog and seven weekday check
 * boxes, which are packed into a bit mask and sent to the presenter. When the screen is opened
 * with a FreeFitClockInfo under ALARM, initData unpacks that alarm's mask into the boxes and shows
 * its time; otherwise the screen starts empty and addAlarm creates a new object on save. The save
 * button runs addAlarm, which fills clockInfo and calls mPresenter.addAlarm. The presenter answers
 * through onAddAlarmSuccess, which returns clockInfo with RESULT_OK, or through onAddAlarmError,
 * which only shows a toast.
 */
package com.veldavio.aiwear.bracelet.module.me.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitClockInfo;
import com.veldavio.aiwear.bracelet.utils.ToastUtils;
import com.veldavio.aiwear.bracelet.widget.RoundCornerButton;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SetAlarmTimeActivity extends BaseActivity<com.veldavio.aiwear.bracelet.module.me.setting.view.SetAlarmTimeView, com.veldavio.aiwear.bracelet.module.me.setting.presenter.SetAlarmTimePresenter> implements com.veldavio.aiwear.bracelet.module.me.setting.view.SetAlarmTimeView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imageView7)
    ImageView imageView7;
    @BindView(R.id.tvAlarmTime)
    TextView tvAlarmTime;
    @BindView(R.id.clAlarmClock)
    ConstraintLayout clAlarmClock;
    @BindView(R.id.textView24)
    TextView textView24;
    @BindView(R.id.textView25)
    TextView textView25;
    @BindView(R.id.guideline6)
    Guideline guideline6;
    @BindView(R.id.guideline7)
    Guideline guideline7;
    @BindView(R.id.guideline8)
    Guideline guideline8;
    @BindView(R.id.save)
    RoundCornerButton save;
    @BindView(R.id.cbOne)
    CheckBox cbOne;
    @BindView(R.id.cbSeven)
    CheckBox cbSeven;
    @BindView(R.id.cbSix)
    CheckBox cbSix;
    @BindView(R.id.cbFive)
    CheckBox cbFive;
    @BindView(R.id.cbFour)
    CheckBox cbFour;
    @BindView(R.id.cbThree)
    CheckBox cbThree;
    @BindView(R.id.cbTwo)
    CheckBox cbTwo;

    /**
     * Extra key used both for the alarm passed in and for the alarm returned as the result.
     */
    public static final String ALARM = "ALARM";
    /**
     * Request code used by both newInstance overloads, so the caller can match the result in
     * onActivityResult.
     */
    public static final int ADD_ALARM = 22;

    /**
     * Stays null until initData finds an ALARM extra or addAlarm creates a new object. addAlarm
     * edits this same object, so an existing alarm is updated in place and then returned.
     */
    private FreeFitClockInfo clockInfo;

    /**
     * Starts SetAlarmTimeNewActivity rather than this class, and passes no alarm extra.
     */
    public static void newInstance(Activity activity) {
        Intent intent = new Intent(activity, SetAlarmTimeNewActivity.class);
        activity.startActivityForResult(intent, ADD_ALARM);
    }

    public static void newInstance(Activity activity, FreeFitClockInfo clockInfo) {
        Intent intent = new Intent(activity, SetAlarmTimeActivity.class);
        intent.putExtra(ALARM, clockInfo);
        activity.startActivityForResult(intent, ADD_ALARM);
    }

    @Override
    public com.veldavio.aiwear.bracelet.module.me.setting.presenter.SetAlarmTimePresenter createPresenter() {
        return new com.veldavio.aiwear.bracelet.module.me.setting.presenter.SetAlarmTimePresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_set_alarm_time;
    }

    @Override
    public void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The back arrow closes the screen without calling the presenter or setting a result.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetAlarmTimeActivity.this.finish();
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            Parcelable parcelableExtra = intent.getParcelableExtra(ALARM);
            if (parcelableExtra != null) {
                clockInfo = (FreeFitClockInfo) parcelableExtra;

                // Bit n of the mask drives one box, from bit 0 for cbOne up to bit 6 for cbSeven.
                // For example, 0x41 (65) checks only cbOne and cbSeven. Bits above bit 6 are
                // ignored.
                int repeatCode = clockInfo.getRepeatCode();

                cbSeven.setChecked(((repeatCode & 0x40) >> 6) == 1);
                cbSix.setChecked(((repeatCode & 0x20) >> 5) == 1);
                cbFive.setChecked(((repeatCode & 0x10) >> 4) == 1);
                cbFour.setChecked(((repeatCode & 0x08) >> 3) == 1);
                cbThree.setChecked(((repeatCode & 0x04) >> 2) == 1);
                cbTwo.setChecked(((repeatCode & 0x02) >> 1) == 1);
                cbOne.setChecked((repeatCode & 0x01) == 1);

                // The stored time is shown as it is, and addAlarm later splits this label on the
                // colon to get the hour and minute.
                tvAlarmTime.setText(clockInfo.getTime());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handler through the generated
        // binding class.
        ButterKnife.bind(this);
    }

    /**
     * Both ids are routed here, and the binding wraps each one in a debouncing listener.
     */
    @OnClick({R.id.clAlarmClock, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clAlarmClock:
                showPickerView();
                break;
            case R.id.save:
                addAlarm();
                break;
        }
    }

    private void addAlarm() {
        String time = tvAlarmTime.getText().toString();
        // An empty label means no time has been picked yet, so nothing is saved.
        if (TextUtils.isEmpty(time)) {
            showToast(R.string.please_alarm_time);
            return;
        }

        boolean sunday = cbOne.isChecked();
        boolean monday = cbTwo.isChecked();
        boolean tuesday = cbThree.isChecked();
        boolean wednesday = cbFour.isChecked();
        boolean thursday = cbFive.isChecked();
        boolean friday = cbSix.isChecked();
        boolean saturday = cbSeven.isChecked();

        // Walks the boxes from cbOne to cbSeven. Each checked box appends a day name and three
        // spaces and sets its bit: cbOne adds the monday string and 0x01, and cbSeven adds the
        // sunday string and 0x40. With cbOne and cbThree checked, repeat is 0x05 and the text is
        // the monday and wednesday strings separated by three spaces.
        StringBuffer sb = new StringBuffer();
        // one bit per checked day, from bit 0 (cbOne) to bit 6 (cbSeven)
        int repeat = 0;
        if (sunday) {
            sb.append(getResources().getString(R.string.monday));
            sb.append("   ");
            repeat |= 0x01;
        }

        if (monday) {
            sb.append(getResources().getString(R.string.tuesday));
            sb.append("   ");
            repeat |= 0x02;
        }

        if (tuesday) {
            sb.append(getResources().getString(R.string.wednesday));
            sb.append("   ");
            repeat |= 0x04;
        }
        if (wednesday) {
            sb.append(getResources().getString(R.string.thursday));
            sb.append("   ");
            repeat |= 0x08;
        }

        if (thursday) {
            sb.append(getResources().getString(R.string.friday));
            sb.append("   ");
            repeat |= 0x10;
        }

        if (friday) {
            sb.append(getResources().getString(R.string.saturday));
            sb.append("   ");
            repeat |= 0x20;
        }

        if (saturday) {
            sb.append(getResources().getString(R.string.sunday));
            sb.append("   ");
            repeat |= 0x40;
        }
        // trim removes the spaces after the last name. With no box checked, the text is empty and
        // repeat is 0.
        String repeatStr = sb.toString().trim();


        try {
            // Splits "07:05" into hour 7 and minute 5. A label without a colon, or with parts that
            // are not numbers, throws here and is caught below, so nothing is sent.
            String[] browsers = time.split(":");
            int hour = Integer.parseInt(browsers[0]);
            int minut = Integer.parseInt(browsers[1]);

            if (clockInfo == null)
                clockInfo = new FreeFitClockInfo();
            clockInfo.setControl(1);
            clockInfo.setHour(hour);
            clockInfo.setMinute(minut);
            // The final control value is 1 when at least one day is checked and 0 otherwise, which
            // replaces the 1 set above.
            clockInfo.setControl(repeat != 0 ? 1 : 0);
            clockInfo.setRepeat(repeatStr);
            clockInfo.setTime(time);
            clockInfo.setRepeatCode(repeat);

            // The outcome arrives later through onAddAlarmSuccess or onAddAlarmError.
            mPresenter.addAlarm(clockInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPickerView() {
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar instance = Calendar.getInstance();
                instance.setTime(date);
                int hour = instance.get(Calendar.HOUR_OF_DAY);
                int minute = instance.get(Calendar.MINUTE);
                // Zero-pads both parts, so 7 hours and 5 minutes become "07:05", the form that
                // addAlarm splits on the colon.
                String minuteStr = minute < 10 ? "0" + minute : String.valueOf(minute);
                String hourStr = hour < 10 ? "0" + hour : String.valueOf(hour);
                tvAlarmTime.setText(String.format(Locale.ENGLISH, "%s:%s", hourStr, minuteStr));
            }
        });
        setPickViewStyle(timePickerBuilder).show();

    }

    /**
     * The type flags are year, month, day, hour, minute, second, so only hour and minute columns
     * show. The date range runs from six months back to the end of today.
     */
    private TimePickerView setPickViewStyle(TimePickerBuilder timePickerBuilder) {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.add(Calendar.MONTH, -6);
        endDate.set(Calendar.HOUR_OF_DAY, 23);
        endDate.set(Calendar.MINUTE, 59);
        timePickerBuilder.setType(new boolean[]{false, false, false, true, true, false});
        timePickerBuilder.setRangDate(
                startDate, endDate);

        TimePickerView timePickerView = timePickerBuilder.build();
        timePickerView.setTitleText(getResources().getString(R.string.select_alarm_time));

        // The cancel, confirm and title-bar views come from the picker library's own layout ids
        // and are restyled after build.
        TextView btnCancel = (TextView) timePickerView.findViewById(R.id.btnCancel);
        TextView btnSubmit = (TextView) timePickerView.findViewById(R.id.btnSubmit);
        RelativeLayout llTitle = (RelativeLayout) timePickerView.findViewById(R.id.rv_topbar);
        llTitle.setBackgroundColor(Color.WHITE);
        btnCancel.setTextColor(getResources().getColor(R.color.deep));
        btnSubmit.setTextColor(getResources().getColor(R.color.deep));
        return timePickerView;
    }

    @Override
    public void onAddAlarmSuccess(Boolean isSuccess) {
        // Returns the same clockInfo that was sent, now holding the new time and repeat data,
        // under ALARM.
        Intent intent = new Intent();
        intent.putExtra(ALARM, clockInfo);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onAddAlarmError(Throwable e) {
        // Only shows a toast; the activity stays open so the user can try again.
        ToastUtils.showToast(getString(R.string.add_alarm_fail));
    }
}
