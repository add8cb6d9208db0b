/*
 * Screen for changing the account password by entering the old and the new one. Each edit to
 * either field re-checks both with Utils.isPassWordLegal to enable the button. Pressing it checks
 * that neither field is empty, hashes both with EncryptionUtil.getMD5 and hands them to the
 * presenter's changePassword. The presenter answers through onChangePasswordSuccess, which closes
 * the screen only when the result status is true, or through onError. An eye icon switches only
 * the new password field between visible and masked text, using the view tag to remember the
 * current state.
 */
package com.veldavio.aiwear.bracelet.module.me.user;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.deadline.statebutton.StateButton;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.module.me.user.presenter.ChangePassPresenter;
import com.veldavio.aiwear.bracelet.module.me.user.view.ChangePassView;
import com.veldavio.aiwear.bracelet.net.bean.BaseResult;
import com.veldavio.aiwear.bracelet.net.bean.response.ChangePasswordBean;
import com.veldavio.aiwear.bracelet.utils.EncryptionUtil;
import com.veldavio.aiwear.bracelet.utils.Utils;

/**
 * 修改密码
 */
public class ChangePassActivity extends BaseActivity<ChangePassView, ChangePassPresenter> implements ChangePassView {

    private Toolbar toolbar;
    private ImageView ivUserSee;
    private EditText etUserPass;
    private StateButton rcbComplete;
    private EditText etUserPassOld;

    public static void newInstance(Activity activity) {
        activity.startActivity(new Intent(activity, ChangePassActivity.class));
    }

    @Override
    public ChangePassPresenter createPresenter() {
        return new ChangePassPresenter();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(view -> finish());
        ivUserSee = findViewById(R.id.iv_user_see);
        rcbComplete = findViewById(R.id.rcb_complete);
        etUserPassOld = findViewById(R.id.et_user_pass_old);
        etUserPass = findViewById(R.id.et_user_pass);
        // The tag holds the drawable id currently shown, since ImageView has no getter for its
        // resource id. It must be set before any click, because the int cast in the listener would
        // throw on a null tag.
        ivUserSee.setImageResource(R.mipmap.login_icon_hidden);
        ivUserSee.setTag(R.mipmap.login_icon_hidden);
        ivUserSee.setOnClickListener(view -> {
            // Hidden state switches to the open-eye icon and reveals the text, otherwise the field
            // is masked again; the old password field keeps whatever transformation its layout
            // gives it.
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
        etUserPassOld.addTextChangedListener(new TextWatcher() {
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
        rcbComplete.setOnClickListener(view -> {
            changePassword();
        });
    }

    /**
     * 修改密码
     */
    private void changePassword() {
        String newPass = etUserPass.getText().toString();
        String oldPass = etUserPassOld.getText().toString();
        // The button is normally enabled only after both fields pass isPassWordLegal, yet these
        // checks still stop an empty value from being hashed and sent, each showing its own
        // prompt.
        if (TextUtils.isEmpty(oldPass)) {
            showToast(R.string.please_inout_old_password);
            return;
        }
        if (TextUtils.isEmpty(newPass)) {
            showToast(R.string.please_input_new_password);
            return;
        }
        // Only the MD5 digests leave this screen; the old hash goes first, then the new one,
        // matching changePassword's parameter order.
        String newPassMd5 = EncryptionUtil.getMD5(newPass);
        String oldPassMd5 = EncryptionUtil.getMD5(oldPass);
        mPresenter.changePassword(oldPassMd5, newPassMd5);
    }

    /**
     * 是否可以激活button
     */
    private void btnEnable() {
        // Both fields must pass; e.g. a legal new password with an illegal old one keeps the
        // button disabled.
        if (Utils.isPassWordLegal(etUserPassOld.getText().toString())
                && Utils.isPassWordLegal(etUserPass.getText().toString())) {
            rcbComplete.setEnabled(true);
        } else {
            rcbComplete.setEnabled(false);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_change_pass;
    }

    @Override
    public void onChangePasswordSuccess(BaseResult<ChangePasswordBean> response) {
        // A response can arrive on the success callback yet carry a false status; then the
        // server's error message is shown and the screen stays open so the user can try again.
        if (response.getResultStatus()) {
            showToast(R.string.changePwdSucceed);
            finish();
        } else {
            showToast(response.getErrorMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        // Shows the raw exception text before the base class handles the error.
        showToast(e.toString());
        super.onError(e);
    }
}
