/*
 * Drives the bracelet app's sign-in screen, offering password login, a phone-number step that
 * leads to the verification-code screen, and third-party login through JShare. Text watchers and
 * checkbox listeners keep each panel's submit button enabled only while its phone number, password
 * and agreement checkbox pass the `Utils` checks. A password login goes through `LoginPresenter`.
 * A successful reply is written to Hawk and saved as a `FreeFitUserInfo`, then account info is
 * fetched. The `newUser` flag, set from the login reply, later decides whether the account-info
 * callback opens `MainActivity` or `ConfigActivity`. Third-party and WeChat open ids, the latter
 * arriving over EventBus, go to the presenter's third-party login.
 */
package com.veldavio.aiwear.bracelet.module.login.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.share.android.api.AuthListener;
import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.model.AccessTokenInfo;
import cn.jiguang.share.android.model.BaseResponseInfo;
import cn.jiguang.share.android.model.UserInfo;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.weibo.SinaWeibo;

import com.bumptech.glide.Glide;
import com.deadline.statebutton.StateButton;
import com.elvishew.xlog.XLog;
import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.MainActivity;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitUserInfo;
import com.veldavio.aiwear.bracelet.event.EventManager;
import com.veldavio.aiwear.bracelet.module.login.view.LoginView;
import com.veldavio.aiwear.bracelet.module.me.user.AgreementActivity;
import com.veldavio.aiwear.bracelet.module.me.user.BindPhoneActivity;
import com.veldavio.aiwear.bracelet.module.me.user.ForgetActivity;
import com.veldavio.aiwear.bracelet.module.me.user.presenter.LoginPresenter;
import com.veldavio.aiwear.bracelet.net.bean.BaseResult;
import com.veldavio.aiwear.bracelet.net.bean.response.LoginResponseBean;
import com.veldavio.aiwear.bracelet.net.bean.response.UserBaseInfo;
import com.veldavio.aiwear.bracelet.utils.EncryptionUtil;
import com.veldavio.aiwear.bracelet.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the `LoginView` for `LoginPresenter`, which calls the `on...` methods below with each
 * network or storage result.
 */
public class LoginActivity extends BaseActivity<LoginView, LoginPresenter> implements LoginView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.login_icon_wechat)
    ImageView loginIconWechat;//微信
    @BindView(R.id.login_icon_qq)
    ImageView loginIconQq;//qq
    @BindView(R.id.login_icon_sina)
    ImageView loginIconSina;//微博
    @BindView(R.id.et_telephone)
    EditText etTelephone;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    @BindView(R.id.tv_user_policy)
    TextView tvUserPolicy;
    @BindView(R.id.rcb_complete_code)
    StateButton rcbCompleteCode;
    @BindView(R.id.ll_phone_root)
    LinearLayout llPhoneRoot;
    @BindView(R.id.tvSkipLogin)
    TextView tvSkipLogin;
    @BindView(R.id.viewName)
    View viewName;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.fl_account)
    FrameLayout flAccount;
    @BindView(R.id.iv_account)
    ImageView ivAccount;
    @BindView(R.id.et_user_pass)
    EditText etUserPass;
    @BindView(R.id.fl_user_pass)
    FrameLayout flUserPass;
    @BindView(R.id.iv_user_see)
    ImageView ivUserSee;
    @BindView(R.id.fl_user_pass_see)
    FrameLayout flUserPassSee;
    @BindView(R.id.iv_pass_word)
    ImageView ivPassWord;
    @BindView(R.id.forget_pass)
    TextView forgetPass;
    @BindView(R.id.rcbLogin)
    StateButton rcbLogin;
    @BindView(R.id.check_box_phone)
    CheckBox checkBoxPhone;
    @BindView(R.id.tv_user_policy_phone)
    TextView tvUserPolicyPhone;
    @BindView(R.id.ll_code_root)
    LinearLayout llCodeRoot;
    @BindView(R.id.code_login)
    TextView codeLogin;
    @BindView(R.id.switch_username)
    TextView switchUsername;
    @BindView(R.id.thirty_layout)
    LinearLayout thirtyLayout;
    @BindView(R.id.circle_image_view)
    ImageView circleImageView;
    /**
     * Passed to the presenter as the login type when the password is sent; `LOGIN_CODE` is not
     * used in this class.
     */
    public static final String LOGIN_PASSWORD = "PASSWORD";
    public static final String LOGIN_CODE = "VALIDATE_CODE";
    /**
     * Written in `onLoginByPassword` and read later in `onAccountInfoSuccess`, so it must be set
     * before `getAccountInfo` is requested.
     */
    private boolean newUser;//新用户标识

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        toolbar.setNavigationOnClickListener(view -> finish());
        // Skipping login opens the main screen and closes this one, so Back does not return here.
        tvSkipLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.newInstance(LoginActivity.this);
                finish();
            }
        });
        // `afterTextChanged` runs after every edit, so the code button's state is recomputed on
        // each keystroke, paste or clear.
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
        // Toggling the agreement box must also recompute the button, since agreement is one of its
        // conditions.
        checkBox.setOnCheckedChangeListener((CompoundButton compoundButton, boolean b) -> btnEnable());
        etUserPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                btnLoginEnable();
            }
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
                btnLoginEnable();
            }
        });
        // The password panel has its own agreement box, and toggling it re-runs `btnLoginEnable`
        // in the same way.
        checkBoxPhone.setOnCheckedChangeListener((CompoundButton compoundButton, boolean b) -> btnLoginEnable());
        Glide.with(this).load(R.mipmap.login_app_logo).centerCrop().into(circleImageView);
        // Registration here is paired with the unregister in `onDestroy`; it is what lets
        // `OnWXOpenIdReceived` receive events.
        EventBus.getDefault().register(this);
        ivUserSee.setImageResource(R.mipmap.login_icon_hidden);
        // The tag holds the id of the icon now shown, and the click handler casts it to `int`.
        // Setting it before the listener runs keeps that cast from unboxing a null tag.
        ivUserSee.setTag(R.mipmap.login_icon_hidden);
        // The tag acts as the visibility state. While the hidden icon is shown, a tap switches to
        // plain text and the show icon; otherwise it switches back to masked dots.
        ivUserSee.setOnClickListener(view -> {
            int tag = (int) ivUserSee.getTag();
            if (tag == R.mipmap.login_icon_hidden) {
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

    /**
     * All three conditions must hold. For example, a legal phone and a legal password with the box
     * unchecked still leave `rcbLogin` disabled.
     */
    private void btnLoginEnable() {
        if (Utils.isChinaPhoneLegal(etAccount.getText().toString()) && Utils.isPassWordLegal(etUserPass.getText().toString())
                && checkBoxPhone.isChecked()) {
            rcbLogin.setEnabled(true);
        } else {
            rcbLogin.setEnabled(false);
        }
    }

    /**
     * The code button needs a phone number that `Utils.isChinaPhoneLegal` accepts and a checked
     * agreement box; any other case disables it.
     */
    private void btnEnable() {
        if (Utils.isChinaPhoneLegal(etTelephone.getText().toString()) && checkBox.isChecked()) {
            rcbCompleteCode.setEnabled(true);
        } else {
            rcbCompleteCode.setEnabled(false);
        }
    }

    /**
     * Static helper so other screens can open the login screen without building the intent
     * themselves.
     */
    public static void newInstance(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));

    }

    /**
     * Shared by the three social icons. `action` tells which JShare operation finished, matching
     * the Chinese case comments.
     */
    private AuthListener authListener = new AuthListener() {
        @Override
        public void onComplete(Platform platform, int action, BaseResponseInfo baseResponseInfo) {
            switch (action) {
                case 1:
                    //授权
                    String token = "";
                    String openid = "";
                    // The token and open id are read here only when the response is an
                    // `AccessTokenInfo`; otherwise both stay empty.
                    if (baseResponseInfo instanceof AccessTokenInfo) {
                        token = ((AccessTokenInfo) baseResponseInfo).getToken();
                        openid = ((AccessTokenInfo) baseResponseInfo).getOpenid();

                    }
                    break;

                case 8:
                    //获取用户信息
                    XLog.e(getString(R.string.thirdUserInfo));
                    // Only a `UserInfo` response carries the open id passed on to the presenter.
                    // The platform argument is not consulted, so every platform is sent with "WX".
                    if (baseResponseInfo instanceof UserInfo) {
                        String openId = ((UserInfo) baseResponseInfo).getOpenid();
                        mPresenter.getLoginThird(openId, "WX");
                    }
                    break;

                case 7:
                    //删除授权
                    XLog.e(getString(R.string.deleteAuthorizationFails));
                    break;
            }
        }

        // Each failed action maps to its own toast; an action code with no case shows nothing.
        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable error) {
            switch (action) {

                case 1:
                    showToast(R.string.authorizationFail);
                    break;

                case 8:
                    showToast(R.string.getUserInfoFail);
                    break;

                case 7:
                    showToast(getString(R.string.deleteAuthorizationFails));
                    break;
            }
        }

        // Cancelling any action shows the same cancel toast, whatever the platform or action.
        @Override
        public void onCancel(Platform platform, int action) {
            showToast(R.string.authorizationCancel);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * A single handler routes the listed view ids; the two policy links share one branch.
     */
    @OnClick({R.id.code_login, R.id.rcb_complete_code, R.id.switch_username, R.id.login_icon_wechat, R.id.login_icon_qq,
            R.id.login_icon_sina, R.id.forget_pass, R.id.rcbLogin,R.id.tv_user_policy,R.id.tv_user_policy_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rcb_complete_code:
                jumpCodeActivity();
                break;
            // The two panels are swapped by visibility, so at most one of `llPhoneRoot` and
            // `llCodeRoot` is visible after either tap.
            case R.id.code_login:
                llPhoneRoot.setVisibility(View.GONE);
                llCodeRoot.setVisibility(View.VISIBLE);
                break;
            case R.id.switch_username:
                llPhoneRoot.setVisibility(View.VISIBLE);
                llCodeRoot.setVisibility(View.GONE);
                break;
            case R.id.rcbLogin:
                login();
                break;
            case R.id.forget_pass:
                ForgetActivity.newInstance(this);
                break;
            // All three icons call `getUserInfo` and share one listener; results come back through
            // `authListener`.
            case R.id.login_icon_wechat:
                JShareInterface.getUserInfo(Wechat.Name, authListener);
                break;
            case R.id.login_icon_qq:
                JShareInterface.getUserInfo(QQ.Name, authListener);
                break;
            case R.id.login_icon_sina:
                JShareInterface.getUserInfo(SinaWeibo.Name, authListener);
                break;
            case R.id.tv_user_policy:
            case R.id.tv_user_policy_phone:
                Intent intent = new Intent(this, AgreementActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    //微信登陆返回OpenId
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnWXOpenIdReceived(EventManager.OnWXOpenIdReceived event) {
        // Runs on the main thread, so the presenter call and any UI work it triggers stay on the
        // UI thread.
        XLog.e("wxOpenId:" + event);
        mPresenter.getLoginThird(event.getOpenId(), "WX");
    }

    private void login() {
        // The password is passed through `EncryptionUtil.getMD5` before it is sent, so the raw
        // text never reaches the presenter.
        String md5ByTwo = EncryptionUtil.getMD5(etUserPass.getText().toString());
        String phone = etAccount.getText().toString();
        // The reply comes back in `onLoginByPassword` or `onLoginByPasswordFail`.
        mPresenter.loginByPhone(phone, LOGIN_PASSWORD, md5ByTwo, "30days");
    }

    //跳转验证码页面
    private void jumpCodeActivity() {
        // The agreement check comes first, so an unchecked box shows the policy toast even when
        // the number is also invalid.
        if (!checkBox.isChecked()) {
            showToast(R.string.policyAndTerms);
            return;
        }
        if (!Utils.isChinaPhoneLegal(etTelephone.getText().toString())) {
            showToast(R.string.showWrongPhoneInput);
            return;
        }
        // Only a number that passed both checks is handed to `InputCodeActivity`.
        InputCodeActivity.newInstance(LoginActivity.this, etTelephone.getText().toString());
    }

    //密码登录返回
    @Override
    public void onLoginByPassword(BaseResult<LoginResponseBean> result, String phone, String code) {
        // On success the reply fields are stored, the user record is saved, and then account info
        // is requested. Navigation waits for `onAccountInfoSuccess`.
        if (result.getResultStatus()) {
            LoginResponseBean loginResponseBean = result.getResultData();
            String icon = loginResponseBean.getAvatar();
            String accessToken = loginResponseBean.getAccessToken();
            newUser = loginResponseBean.getNewUser();
            String nickname = loginResponseBean.getNickname();
            String gender = loginResponseBean.getGender();
            String email = loginResponseBean.getEmail();
            String phoneNumber = loginResponseBean.getPhoneNumber();

            // Saves the session and profile under fixed Hawk keys. `HAS_TOKEN` is set to true
            // before the token itself is stored.
            Hawk.put("HAS_TOKEN", true);
            Hawk.put("accessToken", accessToken);
            Hawk.put("USER_NICK_NAME", nickname);
            Hawk.put("GENDER", gender);
            Hawk.put("EMAIL", email);
            Hawk.put("AVATAR", icon);
            Hawk.put("PHONE", phoneNumber);

            FreeFitUserInfo freeFitUserInfo = new FreeFitUserInfo();
            freeFitUserInfo.setNickName(nickname);
            // `TextUtils.equals` tolerates a null gender. "MALE" gives sex 1, and any other value,
            // including null, gives 0.
            if (TextUtils.equals("MALE", gender)) {
                freeFitUserInfo.setSex(1);
            } else {
                freeFitUserInfo.setSex(0);
            }
            freeFitUserInfo.setHeadImageUrl(icon);
            freeFitUserInfo.setUserId(1L);
            // The save result comes back through `onSaveUserInfoSuccess` or `onSaveUserInfoFail`,
            // which only log. The account-info request below does not wait for it.
            mPresenter.saveUserInfo(freeFitUserInfo);

            mPresenter.getAccountInfo();
        } else {
            // Only this error code, with both `phone` and `code` non-empty, opens the bind-phone
            // screen. The early return skips the error toast.
            if (TextUtils.equals(result.getErrorCode(), "200101") && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
                //跳转到绑定手机号界面
                BindPhoneActivity.newInstance(this, phone, code);
                return;
            }
            showToast(result.getErrorMessage());
        }

    }

    @Override
    public void onLoginByPasswordFail(Throwable throwable) {
        // A transport failure shows the throwable's `toString` text as the toast.
        showToast(throwable.toString());
    }

    //保存用户信息返回
    @Override
    public void onSaveUserInfoSuccess(Boolean aBoolean) {
        Log.e(TAG, "onSaveUserInfoSuccess");
    }

    @Override
    public void onSaveUserInfoFail(Throwable throwable) {
        Log.e(TAG, "onSaveUserInfoFail");
    }

    //账户信息返回,跳转到主页
    @Override
    public void onAccountInfoSuccess(BaseResult<UserBaseInfo> result) {
        boolean resultStatus = result.getResultStatus();
        // Success with `newUser` false goes to the main screen, and success with it true goes to
        // setup. For example, status true with newUser true opens `ConfigActivity`.
        if (resultStatus && !newUser) {
            MainActivity.newInstance(LoginActivity.this);
        } else if (resultStatus && newUser) {//新用户到设置页面
            ConfigActivity.newInstance(this);
        } else {
            showToast(result.getErrorMessage());
            return;
        }
        // Reached only on success, so a failed account lookup leaves the login screen open after
        // its toast.
        finish();
    }

    //拉取账户信息失败
    @Override
    public void onAccountInfoFail(Throwable throwable) {
        // The screen stays open, so the user can try again.
        showToast(throwable.toString());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps EventBus from holding this destroyed activity and delivering WeChat
        // events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getContentViewId() {
        // The layout that the `@BindView` fields above are resolved against.
        return R.layout.activity_login;
    }

}
