/*
 * Lets the user pick metric or imperial units, keeps the choice under the Hawk key "IS_METRIC" and
 * pushes it to the paired bracelet. initData reads the stored choice, checks the matching radio
 * button and sends it once, then listens for changes. Every path goes through changeMetricSystem,
 * which updates the radio group, picks the device object by the stored "DEVICE_TYPE" and saves the
 * choice. No presenter is used.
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
import com.veldavio.aiwear.bracelet.device.FreeFit2Device;
import com.veldavio.aiwear.bracelet.device.FreeFitDevice;
import com.veldavio.bluetoothlib.core.BluetoothManager;

public class SetUnitActivity extends BaseActivity {

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.rbMetric)
  RadioButton rMetric;
  @BindView(R.id.rbEnglish)
  RadioButton rbEnglish;
  @BindView(R.id.rgSystem)
  RadioGroup rgSystem;
  @BindView(R.id.vLine1)
  View vLine1;
  /**
   * Holds the last value read from "DEVICE_TYPE"; it starts at 1 and is read again on every
   * changeMetricSystem call.
   */
  private int deviceType = 1;

  public static void newInstance(Activity context) {
    Intent intent = new Intent(context, SetUnitActivity.class);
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
    // A missing key reads as true, so a first run starts metric and still sends that to the
    // device.
    boolean isMetric = Hawk.get("IS_METRIC", true);
    if (isMetric) {
      rgSystem.check(R.id.rbMetric);
      changeMetricSystem(true);
    } else {
      rgSystem.check(R.id.rbEnglish);
      changeMetricSystem(false);
    }
    // Attached after the initial check, so the startup choice is sent only by the explicit call
    // above and not also through this listener.
    rgSystem.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than rbMetric counts as imperial, including -1 when the group has no
        // selection.
        boolean isMetric = true;
        if (checkedId == R.id.rbMetric) {
          isMetric = true;
        } else {
          isMetric = false;
        }
        changeMetricSystem(isMetric);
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


  /**
   * The view is updated first, then the device is told, and the preference is written last, so the
   * choice is saved even when no device is found or the type is neither 1 nor 2.
   */
  private void changeMetricSystem(boolean isMetric) {
    setMetricSystemView(isMetric);
    // The last connected address is used only for type 2, which is looked up in BluetoothManager
    // by address; type 1 comes from FreeFitDevice.getInstance instead.
    String lastAddress = Hawk.get("DEVICE");
    deviceType = Hawk.get("DEVICE_TYPE", 1);
    // device type 1 is FreeFit, 2 is FreeFit2
    if(deviceType == 1) {
      device = FreeFitDevice.getInstance(getApplicationContext());
      if (device != null) {
        device.switchUnit(isMetric);
      }
    } else if (deviceType == 2) {
      fit2Device = (FreeFit2Device) BluetoothManager.getInstance()
          .getDevice(lastAddress);
      if (fit2Device!=null){
        fit2Device.switchUnit(isMetric);
      }
    }
    Hawk.put("IS_METRIC", isMetric);
  }


  private void setMetricSystemView(boolean isMetricSystem) {
    if (isMetricSystem) {
      rgSystem.check(R.id.rbMetric);
    } else {
      rgSystem.check(R.id.rbEnglish);
    }
  }

  @Override
  public int getContentViewId() {
    return R.layout.activity_set_unit;
  }

  private FreeFitDevice device;

  private FreeFit2Device fit2Device;
}
