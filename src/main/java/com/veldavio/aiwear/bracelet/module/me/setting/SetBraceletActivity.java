/*
 * Shows and stores the bracelet settings screen: an auto-sync switch, one metric/imperial choice
 * that drives the distance, temperature and weight radio groups together, and a 24-hour/12-hour
 * time style. Each choice is written to Hawk under AUTO_SYNC, IS_METRIC or IS_24_HOUR the moment
 * it is made. Unit and time-style changes are also pushed to the FreeFitDevice singleton when one
 * is returned. initView restores the switch, initData restores the radio groups from the stored
 * flags, and every radio or save click goes through onViewClicked.
 */
package com.veldavio.aiwear.bracelet.module.me.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.device.FreeFitDevice;
import com.veldavio.aiwear.bracelet.module.me.setting.presenter.SetBraceletPresenter;
import com.veldavio.aiwear.bracelet.module.me.setting.view.SetBraceletView;
import com.veldavio.aiwear.bracelet.widget.RoundCornerButton;

import java.util.Locale;

public class SetBraceletActivity extends BaseActivity<SetBraceletView, SetBraceletPresenter>  implements SetBraceletView {

    /**
     * These view fields are assigned by SetBraceletActivity_ViewBinding from the layout's ids and
     * are set back to null when it unbinds.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.switch_auto)
    Switch switchAuto;
    @BindView(R.id.rb_km)
    RadioButton rbKm;
    @BindView(R.id.rb_miles)
    RadioButton rbMiles;
    @BindView(R.id.rgMiles)
    RadioGroup rgMiles;
    @BindView(R.id.rb_centigrade)
    RadioButton rbCentigrade;
    @BindView(R.id.rb_fahrenheit)
    RadioButton rbFahrenheit;
    @BindView(R.id.rgTemperature)
    RadioGroup rgTemperature;
    @BindView(R.id.rb_kg)
    RadioButton rbKg;
    @BindView(R.id.rb_lb)
    RadioButton rbLb;
    @BindView(R.id.rgWeight)
    RadioGroup rgWeight;
    @BindView(R.id.rb_whole_day)
    RadioButton rbWholeDay;
    @BindView(R.id.rb_half_day)
    RadioButton rbHalfDay;
    @BindView(R.id.rgTimeStyle)
    RadioGroup rgTimeStyle;
    @BindView(R.id.save)
    RoundCornerButton save;

    /**
     * Opens this screen from the given activity with no extras, because all its state is read back
     * from Hawk.
     */
    public static void newInstance(Activity activity) {
        Intent intent = new Intent(activity, SetBraceletActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public SetBraceletPresenter createPresenter() {
        return new SetBraceletPresenter();
    }

    @Override
    public void initView() {
        Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // With no stored value the default is true, so auto sync starts on; the listener stores
        // every toggle at once, so nothing waits for the save button.
        Boolean autoSync = Hawk.get("AUTO_SYNC", true);
        switchAuto.setChecked(autoSync);
        switchAuto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Hawk.put("AUTO_SYNC", isChecked);
            }
        });
    }

    @Override
    public void initData() {
        // Both flags default to true when nothing is stored, so a first visit shows km,
        // centigrade, kg and the 24-hour style.
        Boolean metric = Hawk.get("IS_METRIC", true);
        Boolean time24Hour = Hawk.get("IS_24_HOUR", true);
        if (time24Hour) {
            rgTimeStyle.check(R.id.rb_whole_day);
        } else {
            rgTimeStyle.check(R.id.rb_half_day);
        }

        if (metric) {
            rgWeight.check(R.id.rb_kg);
            rgTemperature.check(R.id.rb_centigrade);
            rgMiles.check(R.id.rb_km);
        } else {
            rgMiles.check(R.id.rb_miles);
            rgTemperature.check(R.id.rb_fahrenheit);
            rgWeight.check(R.id.rb_lb);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_set_bracelet;
    }



    /**
     * All three unit groups share one flag, so tapping rb_lb calls changeMetricSystem(false),
     * which also moves distance to miles and temperature to fahrenheit.
     */
    @OnClick({R.id.rb_km, R.id.rb_miles, R.id.rb_centigrade, R.id.rb_fahrenheit, R.id.rb_kg, R.id.rb_lb, R.id.rb_whole_day, R.id.rb_half_day, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_km:
            case R.id.rb_centigrade:
            case R.id.rb_kg:
                changeMetricSystem(true);
                break;
            case R.id.rb_miles:
            case R.id.rb_fahrenheit:
            case R.id.rb_lb:
                changeMetricSystem(false);
                break;
            case R.id.rb_whole_day:
                setTime24Hour(true);
                break;
            case R.id.rb_half_day:
                setTime24Hour(false);
                break;
            // Save only closes the screen, since every choice has already been stored and sent
            // when it was clicked.
            case R.id.save:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 设置时间显示样式
     */
    private void setTime24Hour(boolean is24Hour) {
        String deviceAddress = Hawk.get("DEVICE");
        Hawk.put("IS_24_HOUR", is24Hour);
        FreeFitDevice freeFitDevice = FreeFitDevice.getInstance(getApplicationContext());
        if (freeFitDevice != null) {
            freeFitDevice.syncTime(Locale.getDefault(), is24Hour ? 1 : 2);
        }
    }

    /**
     * 设置公英制单位
     *
     * @param metric true公制/false英制
     */
    private void changeMetricSystem(boolean metric) {
        setMetricSystemView(metric);
        String deviceAddress = Hawk.get("DEVICE");
        FreeFitDevice freeFitDevice = FreeFitDevice.getInstance(getApplicationContext());
        if (freeFitDevice != null) {
            freeFitDevice.switchUnit(metric);
        }
    }

    /**
     * RadioGroup.check changes the selection without a click, so these calls do not re-enter
     * onViewClicked, which is bound only to click listeners.
     */
    private void setMetricSystemView(boolean metric) {
        if (metric) {
            rgMiles.check(R.id.rb_km);
            rgTemperature.check(R.id.rb_centigrade);
            rgWeight.check(R.id.rb_kg);
            Hawk.put("IS_METRIC", true);
        } else {
            rgMiles.check(R.id.rb_miles);
            rgTemperature.check(R.id.rb_fahrenheit);
            rgWeight.check(R.id.rb_lb);
            Hawk.put("IS_METRIC", false);
        }
    }
}
