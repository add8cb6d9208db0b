/*
 * Lets the user set daily step, sleep and weight targets on three rulers. initView reads the unit
 * preference from Hawk and configures each ruler with this fragment as its listener, so every move
 * reaches onRulerChange, which updates that ruler's label and target field. getTargetList writes
 * the three fields to Hawk; setTargetList moves the rulers to given values.
 */
package com.veldavio.aiwear.bracelet.module.login.view.fragment;

import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseFragment;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.utils.SpannableStringUtil;
import com.veldavio.aiwear.bracelet.widget.RulerSelectView;

public class SelectTargetFragment extends BaseFragment implements RulerSelectView.RulerSelectChangeListener {

    @BindView(R.id.tvSetTarget)
    TextView tvSetTarget;
    @BindView(R.id.tvCompleteInfo)
    TextView tvCompleteInfo;
    @BindView(R.id.tvSportText)
    TextView tvSportText;
    @BindView(R.id.sportRulerSelectView)
    RulerSelectView sportRulerSelectView;
    @BindView(R.id.tvSleepTarget)
    TextView tvSleepTarget;
    @BindView(R.id.tvSleepText)
    TextView tvSleepText;
    @BindView(R.id.sleepRulerSelectView)
    RulerSelectView sleepRulerSelectView;
    @BindView(R.id.tvWeightTarget)
    TextView tvWeightTarget;
    @BindView(R.id.tvWeightText)
    TextView tvWeightText;
    @BindView(R.id.weightRulerSelectView)
    RulerSelectView weightRulerSelectView;
    /**
     * Read once in initView from Hawk with true as default; picks kg or lb for the weight label
     * and decides whether setTargetList converts the weight.
     */
    private boolean IS_METRIC;

    //默认目标信息
    private int targetStep = 4000;
    /**
     * Same scale as the i * 10 in onRulerChange: 480 is what i = 48 yields, which
     * setSleepTextValue shows as 8 hours 0 minutes.
     */
    private int targetSleepTime = 480;
    private double targetWeight = 50;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_select_target;
    }

    @Override
    public void requestData() {

    }

    @Override
    protected void initView(View rootView) {
        IS_METRIC = Hawk.get("IS_METRIC", true);

        // Arguments are range, unit, initial selection and two factors passed straight to
        // setRulerRange; the initial selections 4000, 8 h and 50 equal the field defaults.
        setRulerView(sportRulerSelectView, 20, 1000, 4000,
                5, 10);

        setRulerView(sleepRulerSelectView, 12, 1, 8,
                3, 6);

        setRulerView(weightRulerSelectView, 200, 1, 50,
                5, 10);
    }

    /**
     * Used for all three rulers, not only the step ruler: sets range and factors, preselects a
     * value, then registers this fragment for change callbacks.
     */
    private void setRulerView(RulerSelectView rulerSelectView, int sportRange, int sportUnit, int sportCurSelect,
                              int sportFactor, int sportTextFactor) {
        rulerSelectView.setRulerRange(0f, sportRange, sportUnit, sportFactor, sportTextFactor);
        rulerSelectView.setSelectedValue(sportCurSelect);
        rulerSelectView.setRulerSelectChangeListener(this);

    }

    @Override
    public void onRulerChangeComplete(RulerSelectView mRulerSelect) {
    }

    @Override
    public void onRulerChange(RulerSelectView mRulerSelect, int i, float v) {
        // The float text keeps its decimal, 50.0, for weight; the int text drops it, 4000, for
        // steps.
        String str = String.valueOf(v);
        String str2 = String.valueOf((int) v);

        String sportUnit = getString(R.string.step);
        String tempUnit = IS_METRIC ? getString(R.string.unit_kg) : getString(R.string.unit_lb);

        if (mRulerSelect == sportRulerSelectView) {

            // Span indices cover only the unit suffix: for v = 4000 the text is 4000 plus the step
            // unit and the span runs from 4 to 4 plus the unit length.
            SpannableString sp = SpannableStringUtil.setSpanStr(str2.length(), str2.length() + sportUnit.length(), str2 + sportUnit);
            tvSportText.setText(sp);

            targetStep = ((int) v);
        } else if (mRulerSelect == sleepRulerSelectView) {
            setSleepTextValue(i);

            // Sleep is taken from the index i, not from v; each step of i adds 10.
            targetSleepTime = i * 10;
        } else if (mRulerSelect == weightRulerSelectView) {
            targetWeight = v;
            SpannableString sp = SpannableStringUtil.setSpanStr(str.length(), str.length() + tempUnit.length(), str + tempUnit);
            tvWeightText.setText(sp);
        }
    }

    /*设置睡眠目标Text*/
    private void setSleepTextValue(int i) {
        // Splits 10 * i into whole hours and leftover minutes: i = 45 gives 450, so 7 hours and 30
        // minutes.
        int r = 10 * i;
        int integer = r / 60;
        int min = r % 60;
        int len1 = String.valueOf(integer).length();
        int len2 = String.valueOf(min).length();

        String strHour = getString(R.string.unit_hour);
        String strMin = getString(R.string.unit_min);

        tvSleepText.setText(integer + strHour + min + strMin);
    }

    /**
     * Fields never changed by a ruler are written with their defaults.
     */
    public void getTargetList() {
        Hawk.put("target_sleep", targetSleepTime);
        Hawk.put("target_step", targetStep);
        Hawk.put("target_weight", targetWeight);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("targetFragment", "targetSleepTime" + targetSleepTime);
    }

    public void setTargetList(int step, int sleepTime, double weight) {
        // Divides by 3600 before selecting, so 28800 moves the ruler to 8.0.
        sleepRulerSelectView.setSelectedValue((float) sleepTime / (float) 3600);
        sportRulerSelectView.setSelectedValue((float) step);

        // In imperial mode the weight is multiplied by 2.205 first: 50 becomes 110.25.
        weight = IS_METRIC ? weight : weight * 2.205;

        weightRulerSelectView.setSelectedValue((float) weight);
    }
}
