/*
 * Lets the user choose 24-hour or 12-hour time, stores the choice under "IS_24_HOUR" and sends it
 * to a FreeFitDevice. initData reads the stored choice, checks the matching button and sends the
 * format together with the stored unit setting. Later changes save the choice, resend it and
 * resync the device clock. Only the FreeFitDevice returned by getInstance is addressed.
 */
package com.veldavio.aiwear.bracelet.module.me.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.device.FreeFitDevice;

import java.util.Locale;

public class TimeFormatActivity extends BaseActivity {

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.rbWholeDay)
  RadioButton rbWholeDay;
  @BindView(R.id.rbHalfDay)
  RadioButton rbHalfDay;
  @BindView(R.id.rgTimeStyle)
  RadioGroup rgTimeStyle;
  @BindView(R.id.vLine1)
  View vLine1;
  /**
   * A boxed Boolean that initData sets before any use; it is unboxed wherever it is passed on or
   * tested.
   */
  private Boolean is24Hour;

  public static void newInstance(Activity context) {
    Intent intent = new Intent(context, TimeFormatActivity.class);
    context.startActivity(intent);
  }

  @Override
  public void initView() {
    toolbar.setNavigationOnClickListener(v -> {
      finish();
    });
  }

  @Override
  public void initData() {
    // A missing key reads as true, so 24-hour is the default.
    is24Hour = Hawk.get("IS_24_HOUR", true);
    freeFitDevice = FreeFitDevice.getInstance(getApplicationContext());
    if (is24Hour) {
      rgTimeStyle.check(R.id.rbWholeDay);
      // The unit and the hour format go out in one call, so the stored unit ("IS_METRIC", default
      // true) is resent each time the format is.
      Boolean option = Hawk.get("IS_METRIC",true);
      freeFitDevice.sendUnitAndHourFormatToBLE(option, is24Hour);
    } else {
      rgTimeStyle.check(R.id.rbHalfDay);
      Boolean option = Hawk.get("IS_METRIC",true);
      freeFitDevice.sendUnitAndHourFormatToBLE(option, is24Hour);
    }
    // Attached after the initial check, so startup neither saves nor syncs the time a second time.
    rgTimeStyle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than rbWholeDay counts as 12-hour.
        if (checkedId == R.id.rbWholeDay) {
          Hawk.put("IS_24_HOUR", true);
          is24Hour = true;
        } else {
          Hawk.put("IS_24_HOUR", false);
          is24Hour = false;
        }
        // The preference is saved before this null check, so the choice persists even when no
        // device is present.
        if (freeFitDevice != null){
          Boolean option = Hawk.get("IS_METRIC",true);
          freeFitDevice.sendUnitAndHourFormatToBLE(option, is24Hour);
          // 1 = 24-hour format, 2 = 12-hour format
          freeFitDevice.syncTime(Locale.getDefault(),is24Hour?1:2);
        }

      }
    });


  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public BasePresenter createPresenter() {
    return null;
  }

  @Override
  public int getContentViewId() {
    return R.layout.activity_time_format;
  }

  private FreeFitDevice freeFitDevice;
}
