/*
 * Screen where a user sets an account password and is then sent to the main screen. A watcher on
 * the password field enables Complete only for passwords that Utils.isPassWordLegal accepts.
 * Complete passes the text through EncryptionUtil.getMD5 to SetPassPresenter.newUserSetting. A
 * successful result triggers an account-info request, and only a successful account-info result
 * opens MainActivity, so the two presenter calls run in that order.
 */
package com.veldavio.aiwear.bracelet.module.me.user;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.deadline.statebutton.StateButton;
import com.veldavio.aiwear.bracelet.MainActivity;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.module.me.user.presenter.SetPassPresenter;
import com.veldavio.aiwear.bracelet.module.me.user.view.SetPassView;
import com.veldavio.aiwear.bracelet.net.bean.BaseResult;
import com.veldavio.aiwear.bracelet.net.bean.response.NewUserSettingBean;
import com.veldavio.aiwear.bracelet.net.bean.response.UserBaseInfo;
import com.veldavio.aiwear.bracelet.utils.EncryptionUtil;
import com.veldavio.aiwear.bracelet.utils.Utils;

public class SetPassActivity extends BaseActivity<SetPassView, SetPassPresenter> implements SetPassView {

    private Toolbar toolbar;
    private ImageView ivUserSee;
    private EditText etUserPass;
    private StateButton rcbComplete;

    public static void newInstance(Activity activity) {
        Intent intent = new Intent(activity, SetPassActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_set_pass;
    }

    @Override
    public void initData() {

    }

    @Override
    public SetPassPresenter createPresenter() {
        return new SetPassPresenter();
    }

    @Override
    public void initView() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        ivUserSee = findViewById(R.id.iv_user_see);
        rcbComplete = findViewById(R.id.rcb_complete);
        etUserPass = findViewById(R.id.et_user_pass);
        // The tag tracks which eye icon is showing; on this screen the icon itself is clickable
        // and toggles masking of the password field.
        ivUserSee.setImageResource(R.mipmap.login_icon_hidden);
        ivUserSee.setTag(R.mipmap.login_icon_hidden);
        etUserPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                btnEnable();
            }
        });
        // This is the initial handler; onNewUserSettingSuccess replaces it after a successful
        // save.
        rcbComplete.setOnClickListener(v -> newUserSetting());
        ivUserSee.setOnClickListener(v -> {
            if ((int) ivUserSee.getTag() == R.mipmap.login_icon_hidden) {
                ivUserSee.setImageResource(R.mipmap.login_icon_show);
                ivUserSee.setTag(R.mipmap.login_icon_show);
                etUserPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                ivUserSee.setImageResource(R.mipmap.login_icon_hidden);
                ivUserSee.setTag(R.mipmap.login_icon_hidden);
                etUserPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });
    }


    private void newUserSetting() {
        String pass = EncryptionUtil.getMD5(etUserPass.getText().toString());
        mPresenter.newUserSetting(pass);
    }


    /**
     * Runs after each edit, so Complete stays disabled until the password passes
     * Utils.isPassWordLegal, and a click never sends a rejected password to newUserSetting.
     */
    private void btnEnable() {
        if (Utils.isPassWordLegal(etUserPass.getText().toString())) {
            rcbComplete.setEnabled(true);
        } else {
            rcbComplete.setEnabled(false);
        }
    }

    @Override
    public void onNewUserSettingSuccess(BaseResult<NewUserSettingBean> baseResult) {
        // Checks the result status because a delivered response may still report failure along
        // with a server error message.
        if (baseResult.getResultStatus()) {
            // The password is set now, so Complete only asks for the account info again.
            rcbComplete.setOnClickListener(v -> mPresenter.getAccountInfo());
            // Fetches the account info right away; the replaced click handler lets the user retry
            // this step if it fails.
            mPresenter.getAccountInfo();
        } else {
            showToast(baseResult.getErrorMessage());
        }
    }

    @Override
    public void onNewUserSettingFail(Throwable throwable) {
        showToast(throwable.toString());
    }

    @Override
    public void onAccountInfoSuccess(BaseResult<UserBaseInfo> baseResult) {
        // Opens MainActivity only once the account info comes back with a successful status; this
        // screen is not finished here.
        if (baseResult.getResultStatus()) {
            MainActivity.newInstance((Activity) this);
        } else {
            showToast(baseResult.getErrorMessage());
        }
    }

    @Override
    public void onAccountInfoFail(Throwable throwable) {
        // Request failures show the throwable's toString text.
        showToast(throwable.toString());
    }
}
