/*
 * Runs the email-and-password login screen. initView wires every widget, and btnEnable keeps the
 * submit button enabled only while the account is an email, the password passes
 * Utils.isPassWordLegal and the policy box is ticked. The submit click re-checks those inputs
 * before handing the email and the EncryptionUtil.getMD5 value of the password to the presenter's
 * loginByPhone. The presenter answers through onLoginByPassword, which stores the session fields
 * in Hawk, then asks the presenter to save a FreeFitUserInfo and fetch account info. Only a
 * successful onAccountInfoSuccess opens MainActivity and closes this screen; the failure paths
 * show a toast or log a line and leave the user here.
 */
package com.veldavio.aiwear.bracelet.module.login.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.veldavio.aiwear.bracelet.module.login.view.LoginPassView;
import com.veldavio.aiwear.bracelet.module.me.user.AgreementActivity;
import com.veldavio.aiwear.bracelet.module.me.user.ForgetActivity;
import com.veldavio.aiwear.bracelet.module.me.user.presenter.LoginPassPresenter;
import com.veldavio.aiwear.bracelet.net.bean.BaseResult;
import com.veldavio.aiwear.bracelet.net.bean.response.LoginResponseBean;
import com.veldavio.aiwear.bracelet.net.bean.response.UserBaseInfo;
import com.veldavio.aiwear.bracelet.utils.EncryptionUtil;
import com.veldavio.aiwear.bracelet.utils.Utils;

public class LoginPassActivity extends BaseActivity<LoginPassView, LoginPassPresenter> implements LoginPassView {
    private Toolbar toolbar;
    private CheckBox checkBox;
    private TextView tvUserPolicy;
    private StateButton rcbComplete;
    private EditText etAccount;
    private EditText etPassWord;
    private ImageView loginIconQQ;
    private ImageView loginIconWx;
    private TextView forgetPass;
    private ImageView ivUserSee;
    private TextView codeLogin;
    private ImageView ivUserName;
    private ImageView ivUserPass;
    private String phoneNumber;
    private boolean newUser;

    /**
     * Opens this screen and finishes the calling activity, so the caller leaves the back stack;
     * for example, switching here from LoginPhoneCodeActivity closes that screen.
     */
    public static void newInstance(Activity context) {
        Intent intent = new Intent(context, LoginPassActivity.class);
        context.startActivity(intent);
        context.finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_login_pass;
    }

    @Override
    public LoginPassPresenter createPresenter() {
        return new LoginPassPresenter();
    }

    @Override
    public void initView() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        TextView tvSkipLogin = findViewById(R.id.tvSkipLogin);
        ivUserName = findViewById(R.id.iv_account);
        ivUserPass = findViewById(R.id.iv_pass_word);
        etAccount = findViewById(R.id.et_account);
        etPassWord = findViewById(R.id.et_user_pass);
        ivUserPass.setImageResource(R.mipmap.login_icon_password);
        loginIconQQ = findViewById(R.id.login_icon_qq);
        loginIconWx = findViewById(R.id.login_icon_wechat);
        checkBox = findViewById(R.id.check_box);
        tvUserPolicy = findViewById(R.id.tv_user_policy);
        rcbComplete = findViewById(R.id.rcb_complete);
        forgetPass = findViewById(R.id.forget_pass);
        codeLogin = findViewById(R.id.code_login);
        ivUserSee = findViewById(R.id.iv_user_see);
        ivUserSee.setImageResource(R.mipmap.login_icon_hidden);
        // The tag holds the drawable id now shown, so the eye toggle can read its state; it must
        // be set here because the click handler unboxes getTag() with an int cast, which would
        // throw on a null tag.
        ivUserSee.setTag(R.mipmap.login_icon_hidden);
        // Skipping goes straight to MainActivity without storing any token in Hawk.
        tvSkipLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.newInstance(LoginPassActivity.this);
                finish();
            }
        });
        // The checkbox and both text fields all recompute btnEnable, so the button follows
        // whichever input changed last; nothing here calls it at start, so the first state comes
        // from the layout.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            btnEnable();
        });
        etAccount.addTextChangedListener(new TextWatcher() {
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

        etPassWord.addTextChangedListener(new TextWatcher() {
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

        // Re-checks the inputs in a fixed order and shows only the first failing message: policy
        // box, then email format, then a password of at least six characters. For example, an
        // unticked box with a bad email shows only policyAndTerms.
        rcbComplete.setOnClickListener(v -> {
            hideInput();
            if (!checkBox.isChecked()) {
                showToast(R.string.policyAndTerms);
            } else if (!Utils.isEmail(etAccount.getText().toString())) {
                showToast(R.string.showWrongPhoneInput);
            } else if (TextUtils.isEmpty(etPassWord.getText().toString()) || etPassWord.getText().toString().length() < 6) {
                showToast(R.string.passwordLengthDes);
            } else {
                //登录接口
                String md5Str = EncryptionUtil.getMD5(etPassWord.getText().toString());
                String email = etAccount.getText().toString();
                // The presenter gets the EncryptionUtil.getMD5 output rather than the typed
                // password, with the fixed "PASSWORD" and "30days" arguments; the answer arrives
                // in onLoginByPassword or onLoginByPasswordFail.
                mPresenter.loginByPhone(email, "PASSWORD", md5Str, "30days");
            }
        });

        // Both social icons only show the developing toast; initData swaps their images to
        // Facebook and Twitter icons.
        loginIconQQ.setOnClickListener(v -> {
            showToast(R.string.developing);
        });
        loginIconWx.setOnClickListener(v -> {
            showToast(R.string.developing);
        });

        codeLogin.setOnClickListener(v -> {
            LoginEmailCodeActivity.newInstance(this);
            finish();
        });
        // Flips between masked and plain password text; the tag and image always change together
        // so the next click reads the right state.
        ivUserSee.setOnClickListener(v -> {
            if ((int) ivUserSee.getTag() == R.mipmap.login_icon_hidden) {
                ivUserSee.setImageResource(R.mipmap.login_icon_show);
                ivUserSee.setTag(R.mipmap.login_icon_show);
                etPassWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                ivUserSee.setImageResource(R.mipmap.login_icon_hidden);
                ivUserSee.setTag(R.mipmap.login_icon_hidden);
                etPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });
        forgetPass.setOnClickListener(v -> {
            ForgetActivity.newInstance(this);
        });

    }

    /**
     * Overrides layout defaults for the views found in initView, so it must run after it: the
     * account field becomes an email field with an email icon and hint, and the password starts
     * masked, matching the hidden tag.
     */
    @Override
    public void initData() {
        ivUserName.setImageResource(R.mipmap.login_icon_email);
        etAccount.setHint(R.string.input_email);
        loginIconQQ.setImageResource(R.mipmap.login_icon_facebook);
        loginIconWx.setImageResource(R.mipmap.login_icon_twitter);
        etAccount.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        etPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /**
     * 登录按钮可点击的判断
     */
    private void btnEnable() {
        // The password test here is Utils.isPassWordLegal, while the click handler applies its own
        // non-empty and six-character check.
        if (Utils.isEmail(etAccount.getText().toString()) &&
                Utils.isPassWordLegal(etPassWord.getText().toString()) &&
                checkBox.isChecked()) {
            rcbComplete.setEnabled(true);
        } else {
            rcbComplete.setEnabled(false);
        }
    }

    /**
     * On a true result status, stores the token, the HAS_TOKEN flag and the profile fields in Hawk
     * under fixed keys; a false status shows the server's error message and stops there.
     */
    @Override
    public void onLoginByPassword(BaseResult<LoginResponseBean> ret) {
        if (ret.getResultStatus()) {
            LoginResponseBean loginResponseBean = ret.getResultData();
            String avatar = loginResponseBean.getAvatar();
            String accessToken = loginResponseBean.getAccessToken();
            newUser = loginResponseBean.getNewUser();
            String nickName = loginResponseBean.getNickname();
            String gender = loginResponseBean.getGender();
            String email = loginResponseBean.getEmail();
            phoneNumber = loginResponseBean.getPhoneNumber();
            Hawk.put("HAS_TOKEN", true);
            Hawk.put("accessToken", accessToken);
            Hawk.put("USER_NICK_NAME", nickName);
            Hawk.put("GENDER", gender);
            Hawk.put("EMAIL", email);
            Hawk.put("AVATAR", avatar);
            Hawk.put("PHONE", phoneNumber);
            FreeFitUserInfo userBean = new FreeFitUserInfo();
            userBean.setNickName(nickName);
            // TextUtils.equals is null-safe, so only the exact string "MALE" gives sex 1;
            // "FEMALE", any other value or a null gender gives 0.
            if (TextUtils.equals("MALE", gender)) {
                userBean.setSex(1);
            } else {
                userBean.setSex(0);
            }
            userBean.setHeadImageUrl(avatar);
            // The user id is always set to 1 here, whatever the server returned.
            userBean.setUserId(1L);
            // getAccountInfo is requested right after saveUserInfo without waiting for its
            // callback, so leaving the screen depends only on the account-info result; the save
            // outcome is only logged.
            mPresenter.saveUserInfo(userBean);
            mPresenter.getAccountInfo();
        } else {
            showToast(ret.getErrorMessage());
        }
    }

    @Override
    public void onLoginByPasswordFail(Throwable e) {
        showToast(e.toString());

    }

    @Override
    public void onSaveUserInfoSuccess(Boolean aBoolean) {
        Log.e(TAG, "onSaveUserInfoSuccess");
    }

    @Override
    public void onSaveUserInfoFail(Throwable e) {
        Log.e(TAG, "onSaveUserInfoFail");
    }

    /**
     * Only this callback leaves the screen on success; a false result status shows the server
     * message and the user stays on the login screen.
     */
    @Override
    public void onAccountInfoSuccess(BaseResult<UserBaseInfo> ret) {
        if (ret.getResultStatus()) {
            MainActivity.newInstance(this);
            finish();
        } else {
            showToast(ret.getErrorMessage());
        }
    }

    @Override
    public void onAccountInfoFail(Throwable e) {
        showToast(e.toString());
    }
}
