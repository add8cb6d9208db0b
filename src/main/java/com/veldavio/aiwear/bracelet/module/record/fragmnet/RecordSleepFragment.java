/*
 * Shows a sleep summary. A factory stores one int in the fragment's arguments, and requestData
 * writes that int into a text view. setViewData totals deep, light and awake time across nested
 * per-day lists and writes each total, formatted by Utils.formatMinute, into its own view. There
 * is no presenter, so sleep data arrives only through direct calls to setViewData.
 */
package com.veldavio.aiwear.bracelet.module.record.fragmnet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;

import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseFragment;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSleepBean;
import com.veldavio.aiwear.bracelet.utils.Utils;

import java.util.List;

public class RecordSleepFragment extends BaseFragment {

    @BindView(R.id.guideline1)
    Guideline guideline1;
    @BindView(R.id.guideline2)
    Guideline guideline2;
    @BindView(R.id.tv_consume_tip)
    TextView tvConsumeTip;
    @BindView(R.id.tv_step_day_tip)
    TextView tvStepDayTip;
    @BindView(R.id.tv_standard_days_tip)
    TextView tvStandardDaysTip;
    @BindView(R.id.tv_total_steps)
    TextView tvTotalSteps;
    @BindView(R.id.tv_daily_average_distance)
    TextView tvDailyAverageDistance;
    @BindView(R.id.tv_total_distance)
    TextView tvTotalDistance;

    /**
     * Looked up with the same id as tvDeepSleepTime, so both fields point at one view. The number
     * set by requestData stays there until setViewData writes the deep sleep total over it.
     */
    private TextView tvGoodDays;
    public static final String ARG_PARAM = "arg_param";
    private int arg = 0;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_record_sleep;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view) {
        tvGoodDays = view.findViewById(R.id.tvDeepSleepTime);
    }


    /**
     * Needs the arguments bundle that newInstance sets; without it getArguments() returns null.
     * The int is shown as plain decimal text, for example 12 becomes "12".
     */
    @Override
    public void requestData() {
        arg = getArguments().getInt(ARG_PARAM);
        tvGoodDays.setText(arg+"");
    }

    public static RecordSleepFragment newInstance(int param) {
        RecordSleepFragment fragment = new RecordSleepFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.tvAwakeTime)
    TextView tvAwakeTime;
    @BindView(R.id.tvLightSleepTime)
    TextView tvLightSleepTime;
    @BindView(R.id.tvDeepSleepTime)
    TextView tvDeepSleepTime;

    /**
     * Adds sleepTime into one of three totals by sleepType across every bean of every day, and
     * skips types other than 1, 2 and 3. For example, day A with (1,30) and (2,60) and day B with
     * (1,20) and (3,5) give deep 50, light 60 and awake 5. An empty outer list writes zero to all
     * three views.
     */
    public void setViewData(List<List<FreeFitSleepBean>> monthInfoList, int goodDays) {
        int sleepAwakeTime = 0;
        int sleepLightTime = 0;
        int sleepDeepTime = 0;
        for (List<FreeFitSleepBean> dayList : monthInfoList) {
            for (FreeFitSleepBean sleepBean : dayList) {
                int stateType = sleepBean.getSleepType();
                int stateTime = sleepBean.getSleepTime();
                if (stateType == 1) { //deep
                    sleepDeepTime += stateTime;
                } else if (stateType == 2) { //light
                    sleepLightTime += stateTime;
                } else if (stateType == 3) { //awake
                    sleepAwakeTime += stateTime;
                }
            }
        }
        tvAwakeTime.setText(Utils.formatMinute(sleepAwakeTime));
        tvDeepSleepTime.setText(Utils.formatMinute(sleepDeepTime));
        tvLightSleepTime.setText(Utils.formatMinute(sleepLightTime));
    }


}
