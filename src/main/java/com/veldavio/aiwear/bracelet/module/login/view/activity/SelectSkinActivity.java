/*
 * Lets the user pick one of six skin tones and returns it to the caller as an activity result. The
 * caller starts it for result with REQUEST_SKIN_CODE; the six radio buttons are kept mutually
 * exclusive by hand through radioButtonList, and tvSave or tvShip ends the screen with
 * RESULT_SKIN_CODE and the chosen SkinEnum name under the SKIN extra. Skipping always returns
 * SKIN_WHITE, as does saving with nothing checked.
 */
package com.veldavio.aiwear.bracelet.module.login.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.module.login.SkinEnum;

import java.util.ArrayList;
import java.util.List;

public class SelectSkinActivity extends BaseActivity {

    /**
     * Extra key for the result; the value is SkinEnum.name(), so a receiver can turn it back with
     * SkinEnum.valueOf.
     */
    public static final String SKIN = "skin";

    /**
     * Request code used by newInstance; the result code below is set on both the save and skip
     * exits, while the back arrow finishes without setResult, so the caller then gets the default
     * canceled result instead.
     */
    public static final int REQUEST_SKIN_CODE = 88;
    public static final int RESULT_SKIN_CODE = 99;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rb_white)
    RadioButton rbWhite;
    @BindView(R.id.rb_light_yellow)
    RadioButton rbLightYellow;
    @BindView(R.id.rb_yellow)
    RadioButton rbYellow;
    @BindView(R.id.rb_light_brown)
    RadioButton rbLightBrown;
    @BindView(R.id.rb_brown)
    RadioButton rbBrown;
    @BindView(R.id.rb_deep_brown)
    RadioButton rbDeepBrown;
    @BindView(R.id.tvSelectSkin)
    TextView tvSelectSkin;
    @BindView(R.id.vLine1)
    Guideline vLine1;
    @BindView(R.id.vLine2)
    Guideline vLine2;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.tvShip)
    TextView tvShip;
    @BindView(R.id.tvCompleteInfo)
    TextView tvCompleteInfo;

    public static void newInstance(Activity context) {
        Intent intent = new Intent(context, SelectSkinActivity.class);
        context.startActivityForResult(intent, REQUEST_SKIN_CODE);
    }

    /**
     * Position i in this list is the index used by checkedButton and getCheckedSkin, so the add
     * order in initView must match both switches: 0 white through 5 deep brown.
     */
    private List<RadioButton> radioButtonList = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_select_skin;
    }

    /**
     * No presenter; this screen only works with its views.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        tvShip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra(SKIN, SkinEnum.SKIN_WHITE.name());
                setResult(RESULT_SKIN_CODE, intent);
                finish();
            }
        });
        radioButtonList.add(rbWhite);
        radioButtonList.add(rbLightYellow);
        radioButtonList.add(rbYellow);
        radioButtonList.add(rbLightBrown);
        radioButtonList.add(rbBrown);
        radioButtonList.add(rbDeepBrown);
    }

    @Override
    public void initData() {
    }

    /**
     * Maps each radio button to its list position, e.g. rb_brown gives 4; tvSave reads the
     * selection and finishes.
     */
    @OnClick({R.id.rb_white, R.id.rb_light_yellow, R.id.rb_yellow, R.id.rb_light_brown, R.id.rb_brown, R.id.rb_deep_brown,
            R.id.tvSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_white:
                checkedButton(0);
                break;
            case R.id.rb_light_yellow:
                checkedButton(1);
                break;
            case R.id.rb_yellow:
                checkedButton(2);
                break;
            case R.id.rb_light_brown:
                checkedButton(3);
                break;
            case R.id.rb_brown:
                checkedButton(4);
                break;
            case R.id.rb_deep_brown:
                checkedButton(5);
                break;
            case R.id.tvSave:
                getCheckedSkin();
                break;
        }

    }

    /**
     * Takes the last checked button in list order; if none is checked, index stays 0 and the
     * result is SKIN_WHITE. Example: after rb_light_brown is clicked only index 3 is checked, so
     * SKIN_LIGHT_BROWN is returned with RESULT_SKIN_CODE.
     */
    private void getCheckedSkin() {
        int index = 0;
        for (int i = 0; i < radioButtonList.size(); i++) {
            if (radioButtonList.get(i).isChecked()) {
                index = i;
            }
        }
        SkinEnum skinEnum = SkinEnum.SKIN_WHITE;
        switch (index) {
            case 0:
                skinEnum = SkinEnum.SKIN_WHITE;
                break;
            case 1:
                skinEnum = SkinEnum.SKIN_LIGHT_YELLOW;
                break;
            case 2:
                skinEnum = SkinEnum.SKIN_YELLOW;
                break;
            case 3:
                skinEnum = SkinEnum.SKIN_LIGHT_BROWN;
                break;
            case 4:
                skinEnum = SkinEnum.SKIN_BROWN;
                break;
            case 5:
                skinEnum = SkinEnum.SKIN_DEEP_BROWN;
                break;
            default:
                break;
        }
        Intent intent = new Intent();
        intent.putExtra(SKIN, skinEnum.name());
        setResult(RESULT_SKIN_CODE, intent);
        finish();

    }

    /**
     * Passes positions 0 to 5 through to changeButtonChecked and ignores any other value, which
     * would be out of range for the list.
     */
    private void checkedButton(int position) {
        switch (position) {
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

    /**
     * Clears every button before checking the chosen one, so exactly one stays checked after each
     * click.
     */
    private void changeButtonChecked(int index) {
        for (RadioButton r : radioButtonList) {
            r.setChecked(false);
        }
        radioButtonList.get(index).setChecked(true);
    }
}
