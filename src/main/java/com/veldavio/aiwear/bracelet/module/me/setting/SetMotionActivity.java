/*
 * Sports preferences kept locally: four switches (auto pause, voice playback, screen always on,
 * highest heart-rate reminder) and a progress value, stored as one FreeFitSportSetBean row in a
 * greenDAO table. initData loads the first stored row into the widgets. saveData runs on toolbar
 * back and on the system back button; it deletes all rows and inserts a bean built from the
 * current widget states. The click handler only flips boolean flags, which saveData overwrites
 * from the switches before writing.
 */
package com.veldavio.aiwear.bracelet.module.me.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSportSetBean;
import com.veldavio.aiwear.bracelet.module.me.setting.presenter.SetMotionPresenter;
import com.veldavio.aiwear.bracelet.module.me.setting.view.SetMotionView;
import com.veldavio.aiwear.bracelet.widget.progress.HorizontalProgressBarWithNumber;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class SetMotionActivity extends BaseActivity<SetMotionView, SetMotionPresenter> implements SetMotionView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.switch_auto)
    Switch switchAuto;
    @BindView(R.id.tv_max_heart_info)
    TextView tvMaxHeartInfo;
    @BindView(R.id.progressNumber)
    HorizontalProgressBarWithNumber progressNumber;
    @BindView(R.id.switch_highest_heart_rate_reminder)
    Switch switchHighestHeartRateReminder;
    @BindView(R.id.switch_screen_always_on)
    Switch switchScreenAlwaysOn;
    @BindView(R.id.switch_voice_playback)
    Switch switchVoicePlayback;

    /**
     * Mirrors of the switch states. They stay false when no row exists, and saveData refreshes
     * them from the switches anyway.
     */
    private boolean isSwitchAuto = false;
    private boolean isSwitchVoicePlayback = false;
    private boolean isSwitchScreenAlwaysOn = false;
    private boolean isSwitchHighestHeartRateReminder = false;

    /**
     * greenDAO access to the stored sport settings, taken from the DBManager singleton in
     * initData.
     */
    private AbstractDao<FreeFitSportSetBean, Long> dao;
    private FreeFitSportSetBean freeFitSportSet;
    /**
     * The row loaded in initData; it is only read there and never written back.
     */
    private FreeFitSportSetBean freeFitSportSetBean;

    public static void newInstance(Activity activity) {
        activity.startActivity(new Intent(activity, SetMotionActivity.class));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_set_motion;
    }

    @Override
    public SetMotionPresenter createPresenter() {
        return new SetMotionPresenter();
    }

    @Override
    public void initView() {
        // Toolbar navigation saves first so the current switch and bar states are kept before the
        // screen closes.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
                finish();
            }
        });
        // Only stopping a drag does anything, and that is logging the value; saveData reads the
        // progress directly.
        progressNumber.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar bar) { // 停止拖动
                XLog.e(bar.getProgress() + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) { // 状态改变，开始拖动
            }

            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) { // 状态改变,正在拖动
            }
        });
    }

    /**
     * deleteAll runs first so the table holds one row at most, which initData's list.get(0) relies
     * on. It needs dao and freeFitSportSet from initData.
     */
    private void saveData() {
        dao.deleteAll();
        isSwitchAuto = switchAuto.isChecked();
        isSwitchVoicePlayback = switchVoicePlayback.isChecked();
        isSwitchScreenAlwaysOn = switchScreenAlwaysOn.isChecked();
        isSwitchHighestHeartRateReminder = switchHighestHeartRateReminder.isChecked();
        freeFitSportSet.setIsSelectAutoPause(isSwitchAuto);
        freeFitSportSet.setIsSelectVoicePlayback(isSwitchVoicePlayback);
        freeFitSportSet.setIsSelectScreenAlwaysOn(isSwitchScreenAlwaysOn);
        freeFitSportSet.setIsSelectHighestHeartRateReminder(isSwitchHighestHeartRateReminder);
        // Stores the bar's current progress; when nothing was loaded this is the layout's starting
        // value.
        freeFitSportSet.setProgress(progressNumber.getProgress());
        dao.insertOrReplace(freeFitSportSet);
    }

    /**
     * Saves before super so the data is written before the activity finishes.
     */
    @Override
    public void onBackPressed() {
        saveData();
        super.onBackPressed();
    }

    @Override
    public void initData() {
        dao = DBManager.INSTANCE.getMFreeFitSportSetBeanManager().abstractDao();
        // This is always a fresh bean. Loaded values go into the flags and the switches, whose
        // states saveData copies onto it.
        freeFitSportSet = new FreeFitSportSetBean();
        // With an empty table the widgets keep their layout states, and the first saveData writes
        // those states as the first row.
        List<FreeFitSportSetBean> list = dao.loadAll();
        if (list != null && list.size() > 0) {
            freeFitSportSetBean = list.get(0);
            isSwitchAuto = freeFitSportSetBean.getIsSelectAutoPause();
            isSwitchVoicePlayback = freeFitSportSetBean.getIsSelectVoicePlayback();
            isSwitchScreenAlwaysOn = freeFitSportSetBean.getIsSelectScreenAlwaysOn();
            isSwitchHighestHeartRateReminder = freeFitSportSetBean.getIsSelectHighestHeartRateReminder();

            switchAuto.setChecked(isSwitchAuto);
            switchVoicePlayback.setChecked(isSwitchVoicePlayback);
            switchScreenAlwaysOn.setChecked(isSwitchScreenAlwaysOn);
            switchHighestHeartRateReminder.setChecked(isSwitchHighestHeartRateReminder);
            progressNumber.setProgress(freeFitSportSetBean.getProgress());
        }
    }

    /**
     * Flips the mirror flags, which saveData then overwrites from the switches; the switch states
     * are what get saved.
     */
    @OnClick({R.id.switch_voice_playback, R.id.switch_auto, R.id.switch_screen_always_on, R.id.switch_highest_heart_rate_reminder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.switch_voice_playback: //语音播放开关
                // The flags are toggled rather than read from isChecked. saveData reloads them from
                // the switches before writing.
                isSwitchVoicePlayback = !isSwitchVoicePlayback;
                break;
            case R.id.switch_auto: //自动暂停
                isSwitchAuto = !isSwitchAuto;
                break;
            case R.id.switch_screen_always_on: //屏幕常亮
                isSwitchScreenAlwaysOn = !isSwitchScreenAlwaysOn;
                break;
            case R.id.switch_highest_heart_rate_reminder: //最高心率提醒
                isSwitchHighestHeartRateReminder = !isSwitchHighestHeartRateReminder;
                break;
            default:
                break;
        }
    }
}
