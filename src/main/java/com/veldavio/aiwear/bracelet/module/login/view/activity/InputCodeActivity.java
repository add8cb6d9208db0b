/*
 * Runs the phone verification-code screen. It requests a code for the number passed in the Intent
 * and shows a resend countdown. The entered code is submitted as a login, or, when third-party
 * values were passed, as a binding of that account to the phone. Requests go through
 * InputCodePresenter, which reports back through the InputCodeView callbacks here. A successful
 * login writes the access token and profile fields to Hawk, then opens ConfigActivity for new
 * users and MainActivity otherwise. initData uses the views that initView looks up, so it depends
 * on initView running first.
 */
package com.veldavio.aiwear.bracelet.module.login.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.deadline.statebutton.StateButton;
import com.orhanobut.hawk.Hawk;
import com.veldavio.aiwear.bracelet.MainActivity;
import com.veldavio.aiwear.bracelet.R;
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitUserInfo;
import com.veldavio.aiwear.bracelet.manager.ActivityManager;
import com.veldavio.aiwear.bracelet.module.login.presenter.InputCodePresenter;
import com.veldavio.aiwear.bracelet.module.login.view.InputCodeView;
import com.veldavio.aiwear.bracelet.net.bean.BaseResult;
import com.veldavio.aiwear.bracelet.net.bean.response.LoginResponseBean;
import com.veldavio.aiwear.bracelet.widget.code.VerificationCodeInputView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class InputCodeActivity extends BaseActivity<InputCodeView, InputCodePresenter> implements InputCodeView {

    private static final String BIND_PHONE_TELEPHONE_EXTRA = "bind_phone_telephone_extra";
    /**
     * Countdown length in seconds; countDown shows codeTimes - 1 values, from 58 down to 1.
     */
    private long codeTimes = 59;
    private String telephone;

    private Toolbar toolbar;

    private TextView tvNumTip;
    private TextView tvCountDown;
    private VerificationCodeInputView vcInputView;
    private StateButton rcbComplete;
    /**
     * thirdId and thirdType are set only by the four-argument newInstance; when either one is
     * empty, the Complete button logs in instead of binding.
     */
    private String thirdId;
    private String thirdType;

    public static void newInstance(Activity context, String telephone) {
        Intent intent = new Intent(context, InputCodeActivity.class);
        intent.putExtra(BIND_PHONE_TELEPHONE_EXTRA, telephone);
        context.startActivity(intent);
    }

    public static void newInstance(Activity context, String telephone, String thirdId, String thirdType) {
        Intent intent = new Intent(context, InputCodeActivity.class);
        intent.putExtra(BIND_PHONE_TELEPHONE_EXTRA, telephone);
        intent.putExtra("thirdId", thirdId);
        intent.putExtra("thirdType", thirdType);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_input_code;
    }

    @Override
    public InputCodePresenter createPresenter() {
        return new InputCodePresenter();
    }

    @Override
    public void initView() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        tvNumTip = findViewById(R.id.tv_num_tip);
        tvCountDown = findViewById(R.id.tv_count_down);
        vcInputView = findViewById(R.id.vc_input_view);
        rcbComplete = findViewById(R.id.rcb_complete);
    }

    @Override
    public void initData() {
        // telephone must be non-null and at least 7 characters long, or the substring call below
        // throws.
        telephone = getIntent().getStringExtra(BIND_PHONE_TELEPHONE_EXTRA);
        thirdId = getIntent().getStringExtra("thirdId");
        thirdType = getIntent().getStringExtra("thirdType");
        mPresenter.getCode(telephone);
        // Shows the number from index 7 onward; for an 11-digit value such as 12345678901, that is
        // the last four digits, 8901.
        tvNumTip.setText(String.format(Locale.ENGLISH, getString(R.string.bind_phone), telephone.substring(7)));
        // Keeps the Complete button enabled only while the entered code has the full required
        // length.
        vcInputView.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onComplete(String code) {
                rcbComplete.setEnabled(true);
            }

            @Override
            public void onInput() {
                // Re-checked on every input, so deleting a digit disables the button again.
                if (vcInputView.getCode().length() == vcInputView.getInputNumber()) {
                    rcbComplete.setEnabled(true);
                } else {
                    rcbComplete.setEnabled(false);
                }
            }
        });
        tvCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = tvCountDown.getText().toString();
                // The text equals recapture only after the countdown has finished, so taps during
                // the countdown are ignored. A later tap requests a new code and restarts the
                // timer.
                if (getString(R.string.recapture).equals(text)) {
                    mPresenter.getCode(telephone);
                    countDown();
                }
            }
        });
        rcbComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without both third-party values the code is used for login; with both present,
                // it is sent to thirdBinding together with the phone number.
                if (TextUtils.isEmpty(thirdId) || TextUtils.isEmpty(thirdType)) {
                    loginByCode();
                } else {
                    mPresenter.thirdBinding(thirdId, thirdType, telephone, vcInputView.getCode());
                }
            }
        });
        countDown();
    }

    private void loginByCode() {
        // The three fixed string literals are passed to the presenter unchanged, along with the
        // phone and the entered code.
        mPresenter.loginByPhone(telephone, "VALIDATE_CODE", vcInputView.getCode(), "30days", "PHONE");
    }

    private void countDown() {
        // Ticks immediately and then once a second. take(58) and map(58 - n) turn ticks 0 to 57
        // into 58, 57, down to 1, and then onComplete shows the recapture text. Values are
        // observed on the main thread because they update a TextView.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(codeTimes - 1)
                .map(aLong -> codeTimes - aLong - 1)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to the base class through addDisposable
                        // rather than kept in this activity.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Long value) {
                        tvCountDown.setText(value + " s");
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        tvCountDown.setText(R.string.recapture);
                    }
                });
    }

    @Override
    public void onGetCodeSuccess(BaseResult<String> loginResponseBeanBaseResult) {
        Log.e(TAG, "onGetCodeSuccess");
        // A delivered response can still report failure; only then is its error message shown, and
        // a successful request shows nothing.
        if (!loginResponseBeanBaseResult.getResultStatus()) {
            showToast(loginResponseBeanBaseResult.getErrorMessage());
        }
    }

    @Override
    public void onGetCodeFail(Throwable e) {
        Log.e(TAG, "onGetCodeFail");
        // When the request itself fails, the Throwable's toString text is shown.
        showToast(e.toString());
    }

    @Override
    public void onLoginByCode(BaseResult<LoginResponseBean> loginResponseBeanBaseResult) {
        Log.e("onLoginByCode", "onLoginByCode");
        // On a false status nothing is stored, and the user stays on this screen with a toast.
        if (loginResponseBeanBaseResult.getResultStatus()) {
            LoginResponseBean bean = loginResponseBeanBaseResult.getResultData();
            String avatar = bean.getAvatar();
            String accessToken = bean.getAccessToken();
            boolean newUser = bean.getNewUser();
            String nickname = bean.getNickname();
            String gender = bean.getGender();
            String email = bean.getEmail();
            String phoneNumber = bean.getPhoneNumber();
            // Other screens read these keys later; ConfigActivity, for example, reads
            // USER_NICK_NAME and AVATAR when it builds its request.
            Hawk.put("HAS_TOKEN", true);
            Hawk.put("accessToken", accessToken);
            Hawk.put("USER_NICK_NAME", nickname);
            Hawk.put("GENDER", gender);
            Hawk.put("EMAIL", email);
            Hawk.put("AVATAR", avatar);
            Hawk.put("PHONE", phoneNumber);
            FreeFitUserInfo freeFitUserInfo = new FreeFitUserInfo();
            freeFitUserInfo.setNickName(nickname);
            freeFitUserInfo.setHeadImageUrl(avatar);
            // The user id is the fixed value 1 here, not taken from the response.
            freeFitUserInfo.setUserId(1L);
            mPresenter.saveUserInfo(freeFitUserInfo);
            // removeAllActivity is called before the next screen starts, and finish() below also
            // closes this one.
            ActivityManager.Companion.removeAllActivity();
            // newUser from the response decides the route: the setup pages for a new account, the
            // main screen otherwise.
            if (newUser) {
                ConfigActivity.newInstance(this);
            } else {
                MainActivity.newInstance(this);
            }
            finish();
        } else {
            showToast(loginResponseBeanBaseResult.getErrorMessage());
        }
    }

    @Override
    public void onLoginByCodeFail(Throwable throwable) {
        showToast(throwable.toString());
    }

    @Override
    public void onSaveUserInfoFail(Throwable e) {

    }

    @Override
    public void onSaveUserInfoSuccess(Boolean isSuccess) {

    }
}
