/*
 * Shows step statistics for a period: good days, average and total steps, average calories, and
 * total and daily average distance. For argument 0, requestData takes the week list from the
 * hosting StatisticsSportActivity and fills the view; other pages keep their layout defaults until
 * a caller passes a list to setViewData. setViewData works out the step goal, sums the list in one
 * pass and writes each figure. The unit labels were already chosen in initView from the same
 * metric flag.
 */
package com.veldavio.aiwear.bracelet.module.record.fragmnet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseFragment;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.db.manager.DBManager;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitStepsBean;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitUserInfo;
import com.veldavio.aiwear.bracelet.module.record.StatisticsSportActivity;
import com.veldavio.aiwear.greendao.dao.FreeFitUserInfoDao;

import java.util.List;
import java.util.Locale;

/**
 * 运动记录详情
 */
public class StatisticsSportFragment extends BaseFragment {
    public static final String ARG_PARAM = "arg_param";

    //    实例化多个fragment通过newInstance()方法来把参数传到fragment。
    public static StatisticsSportFragment newInstance(int arg) {
        StatisticsSportFragment fragment = new StatisticsSportFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM, arg);
        fragment.setArguments(args);
        return fragment;
    }

    private boolean IS_METRIC;
    private int arg;
    private TextView tvGoodDays;
    private TextView tvAvgSteps;
    private TextView tvAvgCalorie;
    private TextView tv_total_distance;
    private TextView tv_daily_average_distance;
    private TextView tv_total_steps;
    private TextView tvTotalDistanceUnit;
    private TextView tvAvgDailyDistanceUnit;

    @Override
    protected void initView(View view) {
        tvGoodDays = view.findViewById(R.id.tvDeepSleepTime);
        tvAvgSteps = view.findViewById(R.id.tvLightSleepTime);
        tvAvgCalorie = view.findViewById(R.id.tvAwakeTime);
        tv_total_distance = view.findViewById(R.id.tv_total_distance);
        tv_daily_average_distance = view.findViewById(R.id.tv_daily_average_distance);
        tv_total_steps = view.findViewById(R.id.tv_total_steps);
        tvTotalDistanceUnit = view.findViewById(R.id.tvTotalDistanceUnit);
        tvAvgDailyDistanceUnit = view.findViewById(R.id.tvAvgDailyDistanceUnit);

        // The flag is read once here and reused by setViewData, so the labels and the converted
        // values follow the same unit setting.
        IS_METRIC = Hawk.get("IS_METRIC", true);
        if (IS_METRIC) {
            tvTotalDistanceUnit.setText(getString(R.string.total_distance_km));
            tvAvgDailyDistanceUnit.setText(getString(R.string.avg_daily_distance_km));
        } else {
            tvTotalDistanceUnit.setText(getString(R.string.total_distance_mi));
            tvAvgDailyDistanceUnit.setText(getString(R.string.avg_daily_distance_mi));
        }
    }

    @Override
    public void requestData() {
        arg = getArguments().getInt(ARG_PARAM);
        if (arg == 0) {
            // The cast requires the fragment to be hosted by StatisticsSportActivity; an empty
            // list is skipped, which leaves the layout's own text in place.
            List<FreeFitStepsBean> weekList = ((StatisticsSportActivity) getActivity()).getWeekList();
            if (weekList.size() > 0) {
                setViewData(weekList, 0);
            }
        }
    }

    /**
     * 设置数据更新界面
     */
    public void setViewData(List<FreeFitStepsBean> weekList, int type) {
        // Running totals for the loop; goodDay counts entries whose steps reach the goal.
        int goodDay = 0;
        int tAvgCalorie =0;
        int tAvgSteps = 0;
        int tDistanceSum=0;
        // User rows are sorted by descending id, so the first row is the newest one.
        List<FreeFitUserInfo> userInfo = DBManager.INSTANCE.getMFreeFitUserInfoManager().getQueryBuilder().orderDesc(FreeFitUserInfoDao.Properties.Id)
                .list();
        int target = 0;
        if (userInfo.size() > 0) {
            FreeFitUserInfo freeFitUserInfo = userInfo.get(0);
            // A non-zero goal saved under target_step wins over the stored user's step goal; with
            // no user row the goal stays 0, so every day with zero or more steps counts as a good
            // day.
            target = Hawk.get("target_step", 0);
            int localTarget = freeFitUserInfo.getStepGoal();
            if (target == 0) {
                target = localTarget;
            }
        }

        // An empty list is handled on its own because the averages below divide by the list size.
        if (weekList.size() == 0) {
            tvGoodDays.setText("0");
            tvAvgCalorie.setText("0");
            tv_total_distance.setText("0");
            tv_daily_average_distance.setText("0");
            tv_total_steps.setText("0");
            tvAvgSteps.setText("0");
        } else {
            for (FreeFitStepsBean bean : weekList) {
                int stepsBeanSteps = bean.getSteps();
                tAvgCalorie += bean.getCalorie();
                tAvgSteps += bean.getSteps();
                tDistanceSum += bean.getDistance();
                if (stepsBeanSteps >= target) {
                    goodDay++;
                }
            }
            // The distance sum is divided by days times 1000 to give kilometres, so 15000 over 3
            // days gives 5.00, or 3.10 after the 0.62 mile factor.
            double dailyAverageDistance = tDistanceSum * 1.0 / (weekList.size() * 1000);
            String averageDistance = String.format(Locale.ENGLISH, "%.2f", IS_METRIC ? dailyAverageDistance : dailyAverageDistance * 0.62);

            tvGoodDays.setText(String.valueOf(goodDay));
            tvAvgCalorie.setText(String.valueOf(tAvgCalorie * 1000 / weekList.size()));
            tv_total_distance.setText(IS_METRIC ? String.format(Locale.ENGLISH, "%.2f", (tDistanceSum / 1.0f / 1000)) : String.format("%.2f", (tDistanceSum / 1.0f / 1000) * 0.62));
            tv_daily_average_distance.setText(averageDistance);
            tv_total_steps.setText(String.valueOf(tAvgSteps));
            // Integer division truncates the average, so 10001 steps over 3 days show as 3333.
            tvAvgSteps.setText(String.valueOf(tAvgSteps / weekList.size()));
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_record_sport;
    }
}
