/*
 * Screen for setting a reminder's start time, end time and interval. Saving writes the interval
 * into the first stored device-settings record, sends that record to the band, persists it and
 * hands the chosen texts back to the caller. newInstance records the reminder type in a static
 * field and opens the screen for a result. initData builds twelve interval options and preloads
 * any stored interval. Clicks on the three rows open pickers that write into the text views and
 * selectIntervalTime, and the save button reads those back. Only the interval reaches the settings
 * object; start and end travel only as display text in the result Intent.
 */
package com.veldavio.aiwear.bracelet.module.me.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.FreeFitDevice;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitDeviceSettings;
import com.veldavio.aiwear.bracelet.module.me.setting.presenter.SetReminderTimePresenter;
import com.veldavio.aiwear.bracelet.module.me.setting.view.SetReminderTimeView;
import com.veldavio.aiwear.bracelet.utils.PickerViewHelper;
import com.veldavio.aiwear.bracelet.widget.RoundCornerButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SetReminderTimeActivity extends BaseActivity<SetReminderTimeView, SetReminderTimePresenter>
    implements SetReminderTimeView {

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.imageView7)
  ImageView imageView7;
  @BindView(R.id.clStartTime)
  ConstraintLayout clStartTime;
  @BindView(R.id.imageView8)
  ImageView imageView8;
  @BindView(R.id.clEndTime)
  ConstraintLayout clEndTime;
  @BindView(R.id.imageView9)
  ImageView imageView9;
  @BindView(R.id.clIntervalTime)
  ConstraintLayout clIntervalTime;
  @BindView(R.id.textView24)
  TextView textView24;
  @BindView(R.id.textView25)
  TextView textView25;
  @BindView(R.id.cbOne)
  CheckBox button;
  @BindView(R.id.cbSix)
  CheckBox button5;
  @BindView(R.id.cbFive)
  CheckBox button4;
  @BindView(R.id.cbThree)
  CheckBox button3;
  @BindView(R.id.cbTwo)
  CheckBox button2;
  @BindView(R.id.guideline6)
  Guideline guideline6;
  @BindView(R.id.guideline7)
  Guideline guideline7;
  @BindView(R.id.guideline8)
  Guideline guideline8;
  @BindView(R.id.save)
  RoundCornerButton save;
  /**
   * Labels at the same indexes as selectTimes. Index i shows (i+1)*0.5 hours, e.g. index 2 is
   * "1.5" plus the hour string.
   */
  List<String> interValList = new ArrayList<>();
  @BindView(R.id.tvStartTime)
  TextView tvStartTime;
  @BindView(R.id.tvEndTime)
  TextView tvEndTime;
  @BindView(R.id.tvIntervalTime)
  TextView tvIntervalTime;
  /**
   * Interval in minutes: a picker index maps to selectTimes*30. It stays 0 until a stored value or
   * a pick sets it, and 0 is what gets saved if neither happens.
   */
  private int selectIntervalTime;
  /**
   * Half-hour multipliers 1 through 12, so valid picks give 30 to 360 minutes.
   */
  private List<Integer> selectTimes = new ArrayList<>();
  /**
   * First row of the stored settings table. It stays null when the table is empty, and saving then
   * always shows the failure toast.
   */
  private FreeFitDeviceSettings settings;
  private FreeFitDevice device;
  /**
   * Static, so it is shared by all instances and set by newInstance before the screen starts. It
   * is not carried in the Intent.
   */
  private static int currentRemindType;

  /**
   * Values a caller passes as remindType; saving echoes the value back under REMIND_TYPE.
   */
  public static final int SITTING_REMIND = 0x02;
  public static final int DRINK_REMIND = 0x01;
  public static final String REMIND_TYPE = "REMIND_TYPE";
  public static final String START_KEY = "START_KEY";
  public static final String END_KEY = "END_KEY";
  public static final String INTERVAL_KEY = "INTERVAL_KEY";

  /**
   * The caller gets REQUEST_CODE in its result callback, and RESULT_CODE with four string extras
   * only after a successful save.
   */
  public static final int REQUEST_CODE = 100;
  public static final int RESULT_CODE = 101;

  /**
   * Modes for showPickerView that pick the title and which text view receives the chosen time.
   */
  private static final int START = 0;
  private static final int END = 1;

  /**
   * The type goes into the static field rather than the Intent, so the caller must be an Activity
   * to receive the result.
   */
  public static void newInstance(Activity context, int remindType) {
    currentRemindType = remindType;
    Intent intent = new Intent(context, SetReminderTimeActivity.class);
    context.startActivityForResult(intent, REQUEST_CODE);
  }

  @Override
  public SetReminderTimePresenter createPresenter() {
    return new SetReminderTimePresenter();
  }

  @Override
  public int getContentViewId() {
    return R.layout.activity_set_reminder_time;
  }

  @Override
  public void initView() {

    /**设置左上角导航按钮*/
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    // The navigation button closes the screen without setting a result.
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        SetReminderTimeActivity.this.finish();
      }
    });
  }

  @Override
  public void initData() {
    // For i = 3, 3*0.5 formats as "1.5" and selectTimes gets 3. Locale.ENGLISH keeps the decimal
    // separator a dot on every device locale.
    for (int i = 1; i <= 12; i++) {
      selectTimes.add(i);
      String num = String.format(Locale.ENGLISH, "%.1f", i * 0.5);
      interValList.add(num + getResources().getString(R.string.hour_1));
    }
    /**获取缓存数据*/
    List<FreeFitDeviceSettings> all =
        DBManager.INSTANCE.getMFreeFitDeviceSettingsManager().loadAll();
    // Only the first stored row is used; any later rows are ignored.
    if (all != null && all.size() > 0) {
      settings = all.get(0);
    }
    /**获取设备，若有设置，则使用*/
    if (settings != null && settings.getLongTimeSit() != 0) {
     selectIntervalTime = settings.getLongTimeSit();
     tvIntervalTime.setText(settings.getLongTimeSit() / 60.0 + getResources().getString(R.string.hour_1));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    String mac = Hawk.get("DEVICE");
    // saveDataAndFinish reads this device's connect status, so it must be set before the save
    // button can be used.
    device = FreeFitDevice.getInstance(getApplicationContext());
  }


  /**
   * One handler for the three picker rows and the save button, told apart by view id.
   */
  @OnClick(value = {R.id.clStartTime, R.id.clEndTime, R.id.clIntervalTime, R.id.save})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.clStartTime:
        showPickerView(START);
        break;
      case R.id.clEndTime:
        showPickerView(END);
        break;
      case R.id.clIntervalTime:
        showIntervalPickerView();
        break;
      case R.id.save:
        /**保存数据并返回结果*/
        saveDataAndFinish();
        break;
    }
  }

  /**
   * Proceeds only when the connect status equals 2 and a settings row was loaded. Otherwise it
   * shows the failure toast and the screen stays open.
   */
  private void saveDataAndFinish() {
    if (device.getConnectStatus() == 2) {
      if (settings != null) {
        // The interval in minutes is copied in before the record is sent to the band and written
        // to the database.
        settings.setLongTimeSit(selectIntervalTime);
        /**通过手环完成设置*/
        device.configDeviceSettings(settings);
        Log.e("settings", settings.toString());
        boolean b =
            DBManager.INSTANCE.getMFreeFitDeviceSettingsManager().insertOrReplace(settings);
        // The result and finish happen only if insertOrReplace reports success. The band call
        // before it has already run either way.
        if (b) {
          // The extras carry the displayed strings, such as "07:30" or "1.5" plus the hour string,
          // not numeric values.
          Intent intent = new Intent();
          intent.putExtra(REMIND_TYPE, currentRemindType);
          intent.putExtra(START_KEY, tvStartTime.getText().toString());
          intent.putExtra(END_KEY, tvEndTime.getText().toString());
          intent.putExtra(INTERVAL_KEY, tvIntervalTime.getText().toString());
          setResult(RESULT_CODE, intent);
          finish();
        } else {
          showToast(R.string.setRemindTimeFail);
        }
        // Returning here skips the shared failure toast below on both the success and the
        // insert-failure path.
        return;
      }
    }
    showToast(R.string.setRemindTimeFail);
  }

  /**
   * One-column options picker over interValList. Choosing index 2 shows that label and sets
   * selectIntervalTime to 3*30 = 90.
   */
  private void showIntervalPickerView() {

    /**展示间隔时间选择*/
    OptionsPickerView ptv = PickerViewHelper.setOptionsPicker(
        new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
          @Override
          public void onOptionsSelect(int options1, int options2, int options3, View v) {
            /**点击事件*/
            tvIntervalTime.setText(interValList.get(options1));
            selectIntervalTime = selectTimes.get(options1) * 30;
            Log.e("selectIntervalTime", selectIntervalTime + "");
          }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
          @Override
          public void onOptionsSelectChanged(int options1, int options2, int options3) {
          }
        }), getResources().getString(R.string.set_interval_time), this);
    ptv.setPicker(interValList);
    ptv.show();
  }

  /**
   * The chosen hour and minute are zero-padded, so 7:05 becomes "07:05". Only the start or end
   * text view is updated; the stored settings are not.
   */
  private void showPickerView(final int type) {
    TimePickerView pvTime = setPickViewStyle(type, new TimePickerBuilder(this, new OnTimeSelectListener() {
      @Override
      public void onTimeSelect(Date date, View v) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        int hour = instance.get(Calendar.HOUR_OF_DAY);
        int minute = instance.get(Calendar.MINUTE);
        String min = minute < 10 ? "0" + minute : String.valueOf(minute);
        String h = hour < 10 ? "0" + hour : String.valueOf(hour);
        if (type == START) {
          tvStartTime.setText(String.format(Locale.ENGLISH, "%s:%s", h, min));
        } else if (type == END) {
          tvEndTime.setText(String.format(Locale.ENGLISH, "%s:%s", h, min));

        }
      }
    }));

    pvTime.show();

  }

  /**
   * Builds the hour-and-minute picker, titles it by type, then restyles its top bar and buttons.
   * The restyling relies on the picker's layout containing btnCancel, btnSubmit and rv_topbar.
   */
  private TimePickerView setPickViewStyle(final int type, TimePickerBuilder builder) {
    Calendar startDate = Calendar.getInstance();
    Calendar endDate = Calendar.getInstance();
    // The range runs from six months ago to the end of today. With only hour and minute shown, it
    // limits dates the user never sees.
    startDate.add(Calendar.MONTH, -6);
    endDate.set(Calendar.HOUR_OF_DAY, 23);
    endDate.set(Calendar.MINUTE, 59);
    // In this picker library the six flags stand for year, month, day, hour, minute and second, so
    // only hour and minute are shown.
    builder.setType(new boolean[]{false, false, false, true, true, false});
    builder.setRangDate(startDate, endDate);
    TimePickerView build = builder.build();
    if (type == START) {
      build.setTitleText(getResources().getString(R.string.select_start_time));
    } else if (type == END) {
      build.setTitleText(getResources().getString(R.string.select_end_time));
    }
    TextView btnCancel = (TextView) build.findViewById(R.id.btnCancel);
    TextView btnSubmit = (TextView) build.findViewById(R.id.btnSubmit);
    RelativeLayout clTopbar = (RelativeLayout) build.findViewById(R.id.rv_topbar);

    clTopbar.setBackgroundColor(Color.WHITE);
    btnCancel.setTextColor(getResources().getColor(R.color.deep));
    btnSubmit.setTextColor(getResources().getColor(R.color.deep));
    return build;
  }
}
