/*
 * Screen for resetting a forgotten password with a one-time code sent to either a phone number or
 * an email address. The device language picks the channel: judgeIsChina is called again each time
 * and decides whether the account field is treated as a phone number or as an email, and the same
 * choice sets the "PHONE" or "EMAIL" type sent to the presenter. The code button validates the
 * account, starts a local countdown and asks ForgetPresenter for a code. Three text watchers keep
 * Complete enabled only while every field passes validation, and Complete sends the reset. Results
 * come back through the ForgetView callbacks, which toast errors or close the screen.
 */
package com.veldavio.aiwear.bracelet.module.me.user;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.deadline.statebutton.StateButton;
import com.veldavio.aiwear.bracelet.MainActivity;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.module.me.user.presenter.ForgetPresenter;
import com.veldavio.aiwear.bracelet.module.me.user.view.ForgetView;
import com.veldavio.aiwear.bracelet.net.bean.BaseResult;
import com.veldavio.aiwear.bracelet.net.bean.response.ForgetPasswordResponse;
import com.veldavio.aiwear.bracelet.net.bean.response.LoginResponseBean;
import com.veldavio.aiwear.bracelet.utils.EncryptionUtil;
import com.veldavio.aiwear.bracelet.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ForgetActivity extends BaseActivity<ForgetView, ForgetPresenter> implements ForgetView {

    private Toolbar toolbar;
    private TextView tvCode;
    private ImageView ivUserSee;
    private StateButton rcbComplete;
    private EditText etTelephone, etCode, etUserPass;
    private FrameLayout flUserPassSee;
    /**
     * Countdown length in seconds for the code button; countDown derives both the number of ticks
     * and the displayed numbers from it, so changing it shifts both.
     */
    private long codeTimes = 59;//获取验证码倒计时时间

    /**
     * Starts this screen from the given activity with no extras, so every field starts empty.
     */
    public static void newInstance(Activity activity) {
        Intent intent = new Intent(activity, ForgetActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_forget;
    }

    @Override
    public void initData() {
    }

    @Override
    public ForgetPresenter createPresenter() {
        return new ForgetPresenter();
    }

    @Override
    public void initView() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        tvCode = findViewById(R.id.tv_code);
        ivUserSee = findViewById(R.id.iv_user_see);
        rcbComplete = findViewById(R.id.rcb_complete);
        etTelephone = findViewById(R.id.et_telephone);
        etCode = findViewById(R.id.et_code);
        etUserPass = findViewById(R.id.et_user_pass);
        flUserPassSee = findViewById(R.id.fl_user_pass_see);
        // The tag mirrors the eye icon's current resource id so the toggle listener can tell which
        // state it is in; it has to be set here because the listener unboxes it with an int cast.
        ivUserSee.setImageResource(R.mipmap.login_icon_hidden);
        ivUserSee.setTag(R.mipmap.login_icon_hidden);

        // Chooses the keyboard type and hint once at start-up; btnEnable and the click handlers
        // call judgeIsChina again, so they only agree while the locale language stays the same.
        if (judgeIsChina()) {
            etTelephone.setInputType(InputType.TYPE_CLASS_PHONE);
            etTelephone.setHint(getString(R.string.input_telephone));
        } else {
            etTelephone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            etTelephone.setHint(getString(R.string.input_email));
        }


        // Each of the three watchers re-runs the full check after any edit, so Complete reflects
        // all fields and not only the one just typed in.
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
        etCode.addTextChangedListener(new TextWatcher() {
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
        // Validates before asking for a code: an empty field and a malformed phone or email each
        // show their own toast and stop there. Only a valid value starts the countdown and sends
        // the request, and the countdown starts at once, whatever the server later answers.
        tvCode.setOnClickListener(v -> {
            String phoneNum = etTelephone.getText().toString();
            if (judgeIsChina()) {
                if (TextUtils.isEmpty(phoneNum)) {
                    showToast(R.string.input_telephone);
                } else if (!Utils.isChinaPhoneLegal(phoneNum)) {
                    showToast(R.string.phone_is_wrong);
                } else {
                    countDown();
                    mPresenter.getCode(etTelephone.getText().toString(), "PHONE");
                }
            } else {
                if (TextUtils.isEmpty(phoneNum)) {
                    showToast(R.string.input_email);
                } else if (!Utils.isEmail(phoneNum)) {
                    showToast(R.string.email_is_error);
                } else {
                    countDown();
                    mPresenter.getCode(etTelephone.getText().toString(), "EMAIL");
                }
            }
        });

        // The whole frame is clickable, not just the icon; HideReturnsTransformationMethod shows
        // the password as typed and PasswordTransformationMethod masks it again.
        flUserPassSee.setOnClickListener(v -> {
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
        rcbComplete.setOnClickListener(v -> {
            motifyPwd();
        });
    }

    /**
     * Sends the account, the code and the password after EncryptionUtil.getMD5, so the typed text
     * itself is not what reaches the presenter. Nothing is validated here, because Complete is
     * only enabled after btnEnable has approved all three fields.
     */
    private void motifyPwd() {
        String pass = EncryptionUtil.getMD5(etUserPass.getText().toString());
        String code = etCode.getText().toString();
        String telephone = etTelephone.getText().toString();
        if (judgeIsChina()) {
            mPresenter.forgetPassword(telephone, code, pass, "PHONE");
        } else {
            mPresenter.forgetPassword(telephone, code, pass, "EMAIL");
        }
    }

    private void login() {
        String password = EncryptionUtil.getMD5(etUserPass.getText().toString());
        String account = etTelephone.getText().toString();
        if (judgeIsChina()) {
            mPresenter.loginByPhone(account, "PASSWORD", password, "30days", "PHONE");
        } else {
            mPresenter.loginByPhone(account, "PASSWORD", password, "30days", "EMAIL");
        }
    }

    /**
     * Enables Complete only if the account is a valid phone number (for a "zh" language) or email,
     * the code is exactly 4 characters and Utils.isPassWordLegal accepts the password. For
     * example, a 5-character code keeps it disabled even when the other two checks pass.
     */
    private void btnEnable() {
        if (judgeIsChina()) {
            if (Utils.isChinaPhoneLegal(etTelephone.getText().toString())
                    && etCode.getText().toString().length() == 4
                    && Utils.isPassWordLegal(etUserPass.getText().toString())) {
                rcbComplete.setEnabled(true);
            } else {
                rcbComplete.setEnabled(false);
            }
        } else {
            if (Utils.isEmail(etTelephone.getText().toString())
                    && etCode.getText().toString().length() == 4
                    && Utils.isPassWordLegal(etUserPass.getText().toString())) {
                rcbComplete.setEnabled(true);
            } else {
                rcbComplete.setEnabled(false);
            }
        }
    }

    /**
     * 获取验证码倒计时
     */
    private void countDown() {
        // With codeTimes at 59, take keeps 58 ticks and map turns ticks 0..57 into 58..1. The
        // label reads "58 s" at once (the initial delay is 0) and "1 s" last, then onComplete
        // restores the text and re-enables the button. doOnSubscribe disables the button before
        // the first tick so a second request cannot start, and observeOn moves ticks to the main
        // thread because they touch views.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(codeTimes - 1)
                .map(aLong -> codeTimes - aLong - 1)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> tvCode.setEnabled(false))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The subscription is registered through addDisposable.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        tvCode.setText(aLong + " s");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {
                        tvCode.setEnabled(true);
                        tvCode.setText(getString(R.string.get_code));
                    }
                });
    }

    @Override
    public void onForgetPasswordSuccess(BaseResult<ForgetPasswordResponse> baseResult) {
        // A delivered response can still report failure, so only a true result status counts as a
        // reset; it toasts and closes this screen.
        if (baseResult.getResultStatus()) {
            showToast(R.string.modifyPwdSuccess);
            finish();
        } else {
            showToast(baseResult.getErrorMessage());
        }
    }

    @Override
    public void onForgetPasswordFail(Throwable throwable) {
        // Request errors are shown as the throwable's toString text.
        showToast(throwable.toString());

    }


    @Override
    public void onLoginByPassword(BaseResult<LoginResponseBean> stringBaseResult) {
        // A successful login opens MainActivity and closes this screen; otherwise the server's
        // error message is toasted.
        if (stringBaseResult.getResultStatus()) {
            MainActivity.newInstance(this);
            finish();
        } else {
            showToast(stringBaseResult.getErrorMessage());
        }
    }

    @Override
    public void onLoginByPasswordFail(Throwable throwable) {
        showToast(throwable.toString());
    }

    @Override
    public void onGetCodeSuccess(BaseResult<String> baseResult) {
        // Success stays silent because the countdown already started when the code was requested;
        // only a server-reported failure is toasted.
        if (!baseResult.getResultStatus()) {
            showToast(baseResult.getErrorMessage());
        }
    }

    @Override
    public void onGetCodeFail(Throwable throwable) {
        showToast(throwable.toString());
    }

    /**
     * Reads the configuration locale's language code, not its country, so any Chinese-language
     * setting gives "zh" and uses the phone flow, while every other language uses email.
     */
    private boolean judgeIsChina() {
        String mCountryCode = getResources().getConfiguration().locale.getLanguage();
        if (TextUtils.equals("zh", mCountryCode)) {
            return true;
        }
        return false;
    }
}
