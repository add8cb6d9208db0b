/*
 * Runs a blood-oxygen measurement on the connected bracelet and shows the result. initView checks
 * the connection, then starts the device test and the pulse animation. The reading arrives as an
 * EventBus event on the main thread; the handler shows the percentage, stores a record through
 * DBManager and switches the label to its finished text, after which a tap on the label closes the
 * activity. onPause stops the device test if the device is still connected, onStop halts the
 * animation, and onDestroy drops the EventBus subscription.
 */
package com.veldavio.aiwear.bracelet.module.me.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseFragment;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.FreeFitDevice;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitBloodOxygenBean;
import com.veldavio.aiwear.bracelet.event.EventManager;
import com.veldavio.aiwear.bracelet.utils.DateUtils;
import com.veldavio.aiwear.bracelet.utils.ToastUtils;
import com.veldavio.aiwear.bracelet.widget.wave.DiffuseView;
import com.yc.pedometer.info.OxygenInfo;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BloodOxygenFragment extends BaseFragment {


    @BindView(R.id.diffuseView)
    DiffuseView diffuseView;
    @BindView(R.id.mainVoiceLayout)
    RelativeLayout mainVoiceLayout;
    @BindView(R.id.tvOne)
    TextView tvOne;
    @BindView(R.id.tvTwo)
    TextView tvTwo;
    @BindView(R.id.ivChart)
    ImageView ivChart;
    @BindView(R.id.tvMeasure_text)
    TextView tvMeasureText;
    /**
     * Has no binding annotation, so only the lookup in initView fills it.
     */
    private ImageView ivCenter;
    private FreeFitDevice device;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_my_physical_examination;
    }

    @Override
    protected void initView(View view) {
        device = FreeFitDevice.getInstance(getContext().getApplicationContext());
        diffuseView = (DiffuseView) view.findViewById(R.id.diffuseView);
        diffuseView.setCoreColor(R.color.color_blood_oxygen_core);
        diffuseView.setColor(R.color.color_blood_oxygen);
        tvOne = (TextView) view.findViewById(R.id.tvOne);
        tvTwo = (TextView) view.findViewById(R.id.tvTwo);
        tvMeasureText = (TextView) view.findViewById(R.id.tvMeasure_text);
        ivCenter = (ImageView) view.findViewById(R.id.iv_center);
        ivCenter.setImageDrawable(getResources().getDrawable(R.mipmap.oxy));
        tvOne.setText("-");
        tvTwo.setVisibility(View.GONE);
        ((ImageView) view.findViewById(R.id.ivChart)).setImageResource(R.mipmap.health_curve_3);
        // Registering before the connection check gives onDestroy's unregister a matching register
        // even when initView returns early.
        EventBus.getDefault().register(this);
        // Without a connected device the test never starts and the label gets no click listener,
        // so it keeps the text from the layout.
        if (!judgeConnectStatus()) {
            return;
        }
        device.oxygenTest(true);
        tvMeasureText.setText(R.string.on_body_measure);
        diffuseView.start();
        tvMeasureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps finish the activity only once the label shows the finished text; taps
                // during the measurement do nothing.
                if (TextUtils.equals(tvMeasureText.getText().toString().trim(), getString(R.string.body_measure_over))) {
                    getActivity().finish();
                }

            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();


    }

    @Override
    public void requestData() {

    }

    @Override
    public void onStop() {
        super.onStop();
        diffuseView.stop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBloodOxygenOverEvent(EventManager.OnBloodOxygenOverEvent event) {
        OxygenInfo oxygenInfo = event.getOxygenInfo();
        // With a null OxygenInfo the measurement still ends below, and the shown value stays as it
        // was.
        if (oxygenInfo != null) {
            int oxygenValue = oxygenInfo.getOxygenValue();
            // Locale.ENGLISH keeps the digits ASCII; a reading of 97 shows as "97%".
            tvOne.setText(String.format(Locale.ENGLISH, "%d%%", oxygenValue));
            saveOxygenData(oxygenInfo);
        }
        diffuseView.start();
        tvMeasureText.setText(R.string.body_measure_over);
        diffuseView.stop();
    }

    private void saveOxygenData(OxygenInfo oxygenInfo) {
        // startDate is read as yyyyMMddHHmm: characters 0-3 give the year, 4-5 the month, 6-7 the
        // day and 8-9 the hour. A string shorter than ten characters makes substring throw, and
        // non-digits make parseInt throw.
        String startDate = oxygenInfo.getStartDate();
        int year = Integer.parseInt(startDate.substring(0, 4));
        int month = Integer.parseInt(startDate.substring(4, 6));
        int day = Integer.parseInt(startDate.substring(6, 8));
        int hour = Integer.parseInt(startDate.substring(8, 10));

        long timeInMillis = DateUtils.toTimeInMillis(startDate, "yyyyMMddHHmm");
        FreeFitBloodOxygenBean bean = new FreeFitBloodOxygenBean();
        bean.setHour(hour);
        bean.setYear(year);
        bean.setMonth(month);
        bean.setDay(day);
        bean.setStartTimeInMillis(timeInMillis);
        bean.setTimeStr(DateUtils.formatTime(timeInMillis, "yyyy-MM-dd HH:mm"));
        // Only positive readings are stored; for any other value the bean built above is dropped.
        if (oxygenInfo.getOxygenValue() > 0) {
            bean.setBloodOxygen(oxygenInfo.getOxygenValue());
            DBManager.INSTANCE.getMFreeFitBloodOxygenManager().insertOrReplace(bean);
        }
    }

    /**
     * Returns true only with a non-null device, a non-empty MAC and the connected status; every
     * false result also shows the not-connected toast.
     */
    private boolean judgeConnectStatus() {
        // status 2 means the device is connected
        if (device == null || TextUtils.isEmpty(device.getDeviceMac()) || device.getConnectStatus() != 2) {
            ToastUtils.showToast(getString(R.string.device_not_connect));
            return false;
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Because the check runs here, pausing while disconnected also shows the toast; the stop
        // command goes out only while the device is connected.
        if (judgeConnectStatus()) {
            device.oxygenTest(false);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
