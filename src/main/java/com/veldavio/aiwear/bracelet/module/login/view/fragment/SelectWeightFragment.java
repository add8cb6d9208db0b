/*
 * Lets the user pick body weight and height on two rulers during setup. initView reads the unit
 * preference and configures both rulers with this fragment as listener; onRulerChange updates the
 * matching label and keeps the picked value in a field; onPause hands both values to the host
 * activity when it is a ConfigActivity.
 */
package com.veldavio.aiwear.bracelet.module.login.view.fragment;

import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseFragment;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.module.login.view.activity.ConfigActivity;
import com.veldavio.aiwear.bracelet.utils.SpannableStringUtil;
import com.veldavio.aiwear.bracelet.widget.RulerSelectView;

public class SelectWeightFragment extends BaseFragment implements RulerSelectView.RulerSelectChangeListener {


    @BindView(R.id.tvSetWeightHeight)
    TextView tvSetWeightHeight;
    @BindView(R.id.tvCompleteInfo)
    TextView tvCompleteInfo;
    @BindView(R.id.tvWeight)
    TextView tvWeight;
    @BindView(R.id.weightRulerSelectView)
    RulerSelectView weightRulerSelectView;
    @BindView(R.id.tvWeightText)
    TextView tvWeightText;
    @BindView(R.id.tvHeightText)
    TextView tvHeightText;
    @BindView(R.id.heightRulerSelectView)
    RulerSelectView heightRulerSelectView;

    private boolean IS_METRIC;
    /**
     * Both start at 0 and change only in onRulerChange, so a pause before any ruler move passes 0
     * to the host.
     */
    private float weightValue;
    private int heightValue;

    @Override
    protected void initView(View rootView) {
        IS_METRIC = Hawk.get("IS_METRIC", true);

        setRulerView(weightRulerSelectView, 0, 200, 1, 50);

        setRulerView(heightRulerSelectView, 0, 30, 10, 165);
    }

    /**
     * Uses the three-argument setRulerRange with an explicit minimum; the last parameter is only
     * passed to setSelectedValue as the preselected value.
     */
    private void setRulerView(RulerSelectView rulerSelectView, int minRange, int weightRange, int weightUnit, int weightFactor) {
        rulerSelectView.setRulerRange(minRange, weightRange, weightUnit);
        rulerSelectView.setSelectedValue(weightFactor);
        rulerSelectView.setRulerSelectChangeListener(this);
    }

    @Override
    public void onRulerChangeComplete(RulerSelectView mRulerSelect) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_select_weight_height;
    }

    @Override
    public void requestData() {

    }

    @Override
    public void onRulerChange(RulerSelectView mRulerSelect, int i, float v) {
        String str = String.valueOf(v);
        String str2 = String.valueOf((int) v);

        String tempUnit;
        String lengthUnit;
        // Metric picks kg and cm, otherwise lb and ft.
        if (IS_METRIC) {
            tempUnit = getString(R.string.unit_kg);
            lengthUnit = getString(R.string.unit_cm);
        } else {
            tempUnit = getString(R.string.unit_lb);
            lengthUnit = getString(R.string.unit_ft);
        }

        if (mRulerSelect == weightRulerSelectView) {
            // Weight keeps its decimal: v = 50 gives 50.0 followed by the weight unit, with the
            // span starting at index 4.
            SpannableString sp = SpannableStringUtil.setSpanStr(str.length(), str.length() + tempUnit.length(), v + tempUnit);

            weightValue = v;

            tvWeightText.setText(sp);
        } else if (mRulerSelect == heightRulerSelectView) {
            SpannableString sp2 = SpannableStringUtil.setSpanStr(str2.length(), str2.length() + lengthUnit.length(), str2 + lengthUnit);

            tvHeightText.setText(sp2);
            // Height is truncated to a whole number, matching the label built from the int text.
            heightValue = (int) v;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentActivity activity = getActivity();
        // The instanceof check skips the hand-off when another activity hosts this fragment.
        if (activity instanceof ConfigActivity) {
            ((ConfigActivity) activity).setWeight(this.weightValue);
            ((ConfigActivity) activity).setHeight(this.heightValue);
        }
    }
}
