/*
 * Collects a phone number for SMS-code login: the submit button is enabled only while
 * Utils.isChinaPhoneLegal accepts the number and the policy box is ticked, and a click re-checks
 * both before opening InputCodeActivity with the number. The presenter is created but not called
 * here; the other controls open the agreement, switch to password login or show a developing
 * toast.
 */
package com.veldavio.aiwear.bracelet.module.login.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.deadline.statebutton.StateButton;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.module.login.presenter.LoginPhoneCodePresenter;
import com.veldavio.aiwear.bracelet.module.login.view.LoginPhoneCodeView;
import com.veldavio.aiwear.bracelet.module.me.user.AgreementActivity;
import com.veldavio.aiwear.bracelet.utils.Utils;

public class LoginPhoneCodeActivity extends BaseActivity<LoginPhoneCodeView, LoginPhoneCodePresenter> implements LoginPhoneCodeView {
    private Toolbar toolbar;
    private EditText etTelephone;
    private CheckBox checkBox;
    private TextView tvUserPolicy;
    private StateButton rcbComplete;
    private ImageView loginIconQQ;
    private ImageView loginIconWx;
    private TextView switchUsername;

    /**
     * Unlike LoginPassActivity.newInstance, this leaves the caller running, so back returns to it.
     */
    public static void newInstance(Activity context) {
        Intent intent = new Intent(context, LoginPhoneCodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_login_phone_code;
    }

    @Override
    public LoginPhoneCodePresenter createPresenter() {
        return new LoginPhoneCodePresenter();
    }

    @Override
    public void initView() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        etTelephone = findViewById(R.id.et_telephone);
        checkBox = findViewById(R.id.check_box);
        tvUserPolicy = findViewById(R.id.tv_user_policy);
        switchUsername = findViewById(R.id.switch_username);
        loginIconQQ = findViewById(R.id.login_icon_qq);
        loginIconWx = findViewById(R.id.login_icon_wechat);
        rcbComplete = findViewById(R.id.rcb_complete);
        // Recomputes the button on every edit; with the checkbox listener these are the only
        // calls, so the initial enabled state comes from the layout.
        etTelephone.addTextChangedListener(new TextWatcher() {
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
        tvUserPolicy.setOnClickListener(v -> {
            AgreementActivity.newInstance(this);
        });
        // The policy check comes first, so an unticked box hides any phone-format message; on
        // success this screen stays open beneath InputCodeActivity.
        rcbComplete.setOnClickListener(v -> {
            if (!checkBox.isChecked()) {
                showToast(R.string.policyAndTerms);
            } else if (!Utils.isChinaPhoneLegal(etTelephone.getText().toString())) {
                showToast(R.string.showWrongPhoneInput);
            } else {
                //跳往新页面，输入短信验证码页面
                InputCodeActivity.newInstance(this, etTelephone.getText().toString());
            }
        });
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            btnEnable();
        });
        loginIconQQ.setOnClickListener(v -> {
            showToast(R.string.developing);
        });
        loginIconWx.setOnClickListener(v -> {
            showToast(R.string.developing);
        });
        // LoginPassActivity.newInstance finishes this activity, so the switch replaces it rather
        // than stacking on top.
        switchUsername.setOnClickListener(v -> {
            LoginPassActivity.newInstance(this);
        });
    }

    /**
     * 登录按钮可点击的判断
     */
    private void btnEnable() {
        if (Utils.isChinaPhoneLegal(etTelephone.getText().toString()) && checkBox.isChecked()) {
            rcbComplete.setEnabled(true);
        } else {
            rcbComplete.setEnabled(false);
        }
    }

    /**
     * Nothing to load; all state lives in the views.
     */
    @Override
    public void initData() {

    }
}
