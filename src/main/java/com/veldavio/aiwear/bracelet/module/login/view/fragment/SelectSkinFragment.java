/*
 * Lets the user pick a skin tone from six radio buttons, kept to a single choice by the code
 * unchecking the others itself. onPause reports the chosen index to ConfigActivity. The order set
 * in initView defines every index: 0 white, 1 light yellow, 2 yellow, 3 light brown, 4 brown, 5
 * deep brown. Clicks pass through onViewClicked, which maps the view id to an index and then
 * checks only that button.
 */
package com.veldavio.aiwear.bracelet.module.login.view.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseFragment;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.module.login.view.activity.ConfigActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectSkinFragment extends BaseFragment {
    @BindView(R.id.tvSelectSkin)
    TextView tvSelectSkin;
    @BindView(R.id.tvCompleteInfo)
    TextView tvCompleteInfo;
    @BindView(R.id.rb_light_yellow)
    RadioButton rbLightYellow;
    @BindView(R.id.vLine1)
    Guideline vLine1;
    @BindView(R.id.vLine2)
    Guideline vLine2;
    @BindView(R.id.rb_white)
    RadioButton rbWhite;
    @BindView(R.id.rb_yellow)
    RadioButton rbYellow;
    @BindView(R.id.rb_brown)
    RadioButton rbBrown;
    @BindView(R.id.rb_light_brown)
    RadioButton rbLightBrown;
    @BindView(R.id.rb_deep_brown)
    RadioButton rbDeepBrown;
    /**
     * Position in this list is the skin index that changeButtonChecked uses and that is sent to
     * ConfigActivity.
     */
    private List<RadioButton> radioButtonList = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.fragment_select_skin;
    }

    @Override
    public void requestData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view) {
        // Cleared first so that, if initView runs again on the same instance, entries are not
        // duplicated and indices do not shift.
        radioButtonList.clear();
        // This order differs from the field order: light yellow is index 1, not 0.
        radioButtonList.add(rbWhite);
        radioButtonList.add(rbLightYellow);
        radioButtonList.add(rbYellow);
        radioButtonList.add(rbLightBrown);
        radioButtonList.add(rbBrown);
        radioButtonList.add(rbDeepBrown);

    }


    @OnClick({R.id.rb_brown, R.id.rb_deep_brown, R.id.rb_light_brown, R.id.rb_light_yellow, R.id.rb_white,
            R.id.rb_yellow})
    public void onViewClicked(View view) {
        // Each id maps to its list position; for example, a tap on rb_brown selects index 4. Any
        // other id does nothing.
        switch (view.getId()) {
            case R.id.rb_brown:
                checkedButton(4);
                break;
            case R.id.rb_deep_brown:
                checkedButton(5);
                break;
            case R.id.rb_light_brown:
                checkedButton(3);
                break;
            case R.id.rb_light_yellow:
                checkedButton(1);
                break;
            case R.id.rb_white:
                checkedButton(0);
                break;
            case R.id.rb_yellow:
                checkedButton(2);
                break;
        }
    }

    private void checkedButton(int position) {
        // Forwards 0 to 5 unchanged; any other position is dropped before it can reach the list.
        switch (position){
            case 0:
                changeButtonChecked(0);
                break;
            case 1:
                changeButtonChecked(1);
                break;
            case 2:
                changeButtonChecked(2);
                break;
            case 3:
                changeButtonChecked(3);
                break;
            case 4:
                changeButtonChecked(4);
                break;
            case 5:
                changeButtonChecked(5);
                break;
        }
    }

    private void changeButtonChecked(int position){
        // Unchecks all six, then checks one, so exactly one stays checked after a click.
        for(RadioButton button:radioButtonList){
            button.setChecked(false);
        }
        // position must lie in 0 to 5; checkedButton only passes such values.
        radioButtonList.get(position).setChecked(true);
    }
    public int getCheckedButtonIndex(){
        // Returns the first checked position. With none checked the result is 0, the same as
        // white.
        for(int i=0;i<radioButtonList.size();i++){
            if(radioButtonList.get(i).isChecked()){
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        //保存数据
        FragmentActivity activity=getActivity();
        if(activity instanceof ConfigActivity){
            ConfigActivity configActivity=(ConfigActivity)activity;
            // Sends the list index, so ConfigActivity receives the 0 to 5 mapping from initView.
            configActivity.setSkin(getCheckedButtonIndex());
        }
    }
}
