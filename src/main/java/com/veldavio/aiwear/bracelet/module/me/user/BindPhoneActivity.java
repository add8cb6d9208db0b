/*
 * Screen for entering a phone number before the verification code step, used both for plain phone
 * binding and for finishing a third-party login. The optional thirdId and thirdType extras are
 * read in initView. The button is enabled only while Utils.isChinaPhoneLegal accepts the current
 * text. It opens InputCodeActivity with the number and, when both extras are non-empty, with them
 * as well.
 */
package com.veldavio.aiwear.bracelet.module.me.user;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.deadline.statebutton.StateButton;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.module.login.view.activity.InputCodeActivity;
import com.veldavio.aiwear.bracelet.module.me.user.presenter.BindPhonePresenter;
import com.veldavio.aiwear.bracelet.module.me.user.view.BindPhoneView;
import com.veldavio.aiwear.bracelet.utils.Utils;

/**
 * 绑定手机
 */
public class BindPhoneActivity extends BaseActivity<BindPhoneView, BindPhonePresenter> implements BindPhoneView {

    private Toolbar toolbar;
    private EditText etTelephone;
    private StateButton rcbComplete;
    /**
     * Both third-party fields stay null when the screen is opened through the one-argument
     * newInstance, which leads to the plain code path.
     */
    private String thirdId; // 三方登录的id
    private String thirdType;// 三方登录的类型

    public static void newInstance(Activity activity) {
        activity.startActivity(new Intent(activity, BindPhoneActivity.class));
    }

    /**
     * These extra keys must match the getStringExtra calls in initView, or the third-party values
     * arrive as null.
     */
    public static void newInstance(Activity activity, String thirdId, String thirdType) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtra("thirdId", thirdId);
        intent.putExtra("thirdType", thirdType);
        activity.startActivity(intent);
    }

    @Override
    public BindPhonePresenter createPresenter() {
        return new BindPhonePresenter();
    }

    @Override
    public void initView() {
        // Null when the extras were not supplied, which TextUtils.isEmpty treats the same as
        // empty.
        thirdId = getIntent().getStringExtra("thirdId");
        thirdType = getIntent().getStringExtra("thirdType");
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(view -> finish());
        etTelephone = findViewById(R.id.et_telephone);
        rcbComplete = findViewById(R.id.rcb_complete);
    }

    @Override
    public void initData() {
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
        rcbComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //新账号手机登录或者和三方进入输入验证码界面
                if (!TextUtils.isEmpty(thirdId) && !TextUtils.isEmpty(thirdType)) {
                    // Both values must be non-empty; if only one is set, e.g. thirdId present but
                    // thirdType empty, the plain path is taken and the third-party data is not
                    // passed on.
                    InputCodeActivity.newInstance(BindPhoneActivity.this, etTelephone.getText().toString(), thirdId, thirdType);
                } else {
                    InputCodeActivity.newInstance(BindPhoneActivity.this, etTelephone.getText().toString());
                }
            }
        });
    }

    /**
     * 激活button
     */
    private void btnEnable() {
        // The button state follows Utils.isChinaPhoneLegal on the current text, re-evaluated after
        // every edit.
        if (Utils.isChinaPhoneLegal(etTelephone.getText().toString())) {
            rcbComplete.setEnabled(true);
        } else {
            rcbComplete.setEnabled(false);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_bind_phone;
    }
}
