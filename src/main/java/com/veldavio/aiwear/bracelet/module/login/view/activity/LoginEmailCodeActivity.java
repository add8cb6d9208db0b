/*
 * Screen where the user enters an email address and accepts the user policy before moving on to
 * code entry. A presenter reports login and profile results back through the view callbacks. The
 * send button is enabled only while the text is a valid email and the policy box is ticked, and
 * its click checks both again before opening InputEmailCodeActivity with the address. When a
 * successful login result arrives, the user's details are written to Hawk storage and to a local
 * user record, and the account info is then requested. That reply closes the screen, and
 * MainActivity opens only when its status is success.
 */
package com.veldavio.aiwear.bracelet.module.login.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.deadline.statebutton.StateButton;
import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.MainActivity;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitUserInfo;
import com.veldavio.aiwear.bracelet.module.login.presenter.LoginEmailCodePresenter;
import com.veldavio.aiwear.bracelet.module.login.view.LoginEmailCodeView;
import com.veldavio.aiwear.bracelet.module.me.user.AgreementActivity;
import com.veldavio.aiwear.bracelet.net.bean.BaseResult;
import com.veldavio.aiwear.bracelet.net.bean.response.LoginResponseBean;
import com.veldavio.aiwear.bracelet.net.bean.response.UserBaseInfo;
import com.veldavio.aiwear.bracelet.utils.Utils;

public class LoginEmailCodeActivity extends BaseActivity<LoginEmailCodeView, LoginEmailCodePresenter>
        implements LoginEmailCodeView {

    private Toolbar toolbar;
    private EditText etEmail;
    private StateButton rcbComplete;
    private CheckBox checkBox;
    private TextView tvUserPolicy;
    private TextView switchUsername;
    private ImageView loginIconQQ;
    private ImageView loginIconWx;
    private boolean newUser;

    /**
     * Plain launch with no extras; the calling activity stays on the back stack.
     */
    public static void newInstance(Activity activity) {
        Intent intent = new Intent(activity, LoginEmailCodeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public LoginEmailCodePresenter createPresenter() {
        return new LoginEmailCodePresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_login_email_code;
    }

    @Override
    public void initView() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        TextView tvSkipLogin = findViewById(R.id.tvSkipLogin);
        etEmail = findViewById(R.id.et_account);
        etEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        checkBox = findViewById(R.id.check_box);
        tvUserPolicy = findViewById(R.id.tv_user_policy);
        rcbComplete = findViewById(R.id.rcb_complete);
        // The field for switching account type is read from the code_login view, and its click
        // opens the password login screen.
        switchUsername = findViewById(R.id.code_login);
        loginIconQQ = findViewById(R.id.login_icon_qq);
        loginIconWx = findViewById(R.id.login_icon_wechat);
        // Skipping login opens the main screen and finishes this one, so pressing back does not
        // return here.
        tvSkipLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.newInstance(LoginEmailCodeActivity.this);
                finish();
            }
        });
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-checked after every edit, so deleting one character from a valid address can
                // disable the button at once.
                btnEnable();
            }
        });
        tvUserPolicy.setOnClickListener((view) -> {
            AgreementActivity.newInstance(LoginEmailCodeActivity.this);
        });
        // The policy check comes first: an unticked box together with a bad address shows only the
        // policy toast.
        rcbComplete.setOnClickListener(v -> {
            if (!checkBox.isChecked()) {
                showToast(R.string.policyAndTerms);
            } else if (!Utils.isEmail(etEmail.getText().toString())) {
                showToast(R.string.showWrongEmailInput);
            } else {
                Intent intent = new Intent(this, InputEmailCodeActivity.class);
                intent.putExtra("input_email_extra", etEmail.getText().toString());
                startActivity(intent);
            }
        });
        // Ticking or unticking the box re-runs the same check as a text edit.
        checkBox.setOnCheckedChangeListener((compoundButton, b) -> btnEnable()
        );
        // The social login icons only show a placeholder toast.
        loginIconQQ.setOnClickListener(view -> {
            showToast(R.string.developing);
        });
        loginIconWx.setOnClickListener(view -> {
            showToast(R.string.developing);
        });
        switchUsername.setOnClickListener(view -> {
            LoginPassActivity.newInstance(this);
        });
    }

    /**
     * Both conditions are needed, so a valid address with the box unticked still leaves the button
     * disabled. This runs only on text or checkbox changes, so until the first change the button
     * keeps whatever state the layout gave it.
     */
    private void btnEnable() {
        if (Utils.isEmail(etEmail.getText().toString()) && checkBox.isChecked()) {
            rcbComplete.setEnabled(true);
        } else {
            rcbComplete.setEnabled(false);
        }
    }

    @Override
    public void onLoginByPassword(BaseResult<LoginResponseBean> result) {
        // On a failed status the server's error message is shown and nothing is stored.
        if (result.getResultStatus()) {
            LoginResponseBean data = result.getResultData();
            String avatar = data.getAvatar();
            String accessToken = data.getAccessToken();
            newUser = data.getNewUser();
            String nickName = data.getNickname();
            String gender = data.getGender();
            String email = data.getEmail();
            String phone = data.getPhoneNumber();
            // Stores the token and profile under fixed Hawk keys, so renaming a key cuts off any
            // code that reads it back.
            Hawk.put("HAS_TOKEN", true);
            Hawk.put("accessToken", accessToken);
            Hawk.put("USER_NICK_NAME", nickName);
            Hawk.put("GENDER", gender);
            Hawk.put("EMAIL", email);
            Hawk.put("AVATAR", avatar);
            Hawk.put("PHONE", phone);
            //写死本地数据库数据id为1
            FreeFitUserInfo userInfo = new FreeFitUserInfo();
            userInfo.setNickName(nickName);
            // Only the exact string MALE maps to 1. FEMALE, any other value and a null gender all
            // map to 0, because TextUtils.equals returns false for null against a non-null string.
            if (TextUtils.equals("MALE", gender)) {
                userInfo.setSex(1);
            } else {
                userInfo.setSex(0);
            }
            userInfo.setHeadImageUrl(avatar);
            userInfo.setUserId(1L); // 默认写死
            // Both requests start here without waiting for the save. The save result is only
            // logged, so a failed save does not stop the account-info step.
            mPresenter.saveUserInfo(userInfo);
            mPresenter.getAccountInfo();
        } else {
            showToast(result.getErrorMessage());
        }
    }

    @Override
    public void onLoginByPasswordFail(Throwable throwable) {
        // Shows the throwable's raw text, including its class name.
        showToast(throwable.toString());
    }

    @Override
    public void initData() {
    }

    @Override
    public void onSaveUserInfoSuccess(Boolean result) {
        Log.e(TAG, "onSaveUserInfoSuccess");
    }

    @Override
    public void onSaveUserInfoFail(Throwable throwable) {
        Log.e(TAG, "onSaveUserInfoFail");
    }

    /**
     * finish runs whatever the status, so a failed account lookup closes this screen without
     * opening MainActivity.
     */
    @Override
    public void onAccountInfoSuccess(BaseResult<UserBaseInfo> result) {
        if (result.getResultStatus()) {
            MainActivity.newInstance(LoginEmailCodeActivity.this);
        }
        finish();
    }

    /**
     * Left empty, so when the account-info request fails the screen stays open even though the
     * login succeeded.
     */
    @Override
    public void onAccountInfoFail(Throwable throwable) {

    }
}
