/*
 * Screen where the user types the emailed verification code to log in. On start it reads the email
 * from the intent, asks the presenter for a code and starts a countdown. When the countdown ends,
 * the label becomes a resend button. The complete button is enabled only once the code is full,
 * and tapping it logs in. After a successful login, the profile is stored in Hawk and the
 * database, the activity stack is cleared, and the config screen or the main screen opens.
 */
package com.veldavio.aiwear.bracelet.module.login.view.activity

import android.util.Log
import com.orhanobut.hawk.Hawk
import com.veldavio.aiwear.bracelet.MainActivity
import com.veldavio.aiwear.bracelet.R
import com.veldavio.aiwear.bracelet.base.mvp.BaseActivity
import com.veldavio.aiwear.bracelet.device.bean.FreeFitUserInfo
import com.veldavio.aiwear.bracelet.manager.ActivityManager
import com.veldavio.aiwear.bracelet.module.login.presenter.InputEmailCodePresenter
import com.veldavio.aiwear.bracelet.module.login.presenter.InputEmailCodeView
import com.veldavio.aiwear.bracelet.net.bean.BaseResult
import com.veldavio.aiwear.bracelet.net.bean.response.LoginResponseBean
import com.veldavio.aiwear.bracelet.widget.code.VerificationCodeInputView
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_input_email_code.*
import java.util.concurrent.TimeUnit

class InputEmailCodeActivity :
    BaseActivity<InputEmailCodeView, InputEmailCodePresenter>(),
    InputEmailCodeView {
    private val INPUT_EMAIL_EXTRA = "input_email_extra"
    private var email = ""
    /**
     * Length of the countdown; because of take(codeTimes - 1), the label shows 58 s down to 1 s.
     */
    private val codeTimes = 59L
    override fun createPresenter() = InputEmailCodePresenter()

    override fun getContentViewId() = R.layout.activity_input_email_code

    override fun initView() {
        toolbar.setNavigationOnClickListener { finish() }
    }

    override fun initData() {
        val extra = intent.getStringExtra(INPUT_EMAIL_EXTRA)
        // With no email, a toast is shown and the method returns before any request is sent or any
        // listener is set, so the code input and buttons do nothing.
        if (extra.isNullOrEmpty()) {
            showToast(getString(R.string.emptyEmail))
            return
        }
        email = extra
        mPresenter.getCode(email)
        vcInputView.setOnInputListener(object : VerificationCodeInputView.OnInputListener {
            override fun onInput() {
                // Complete is enabled only when the typed length equals inputNumber, so deleting a
                // digit after a full entry turns it off again.
                rcbComplete.isEnabled = vcInputView.code.length == vcInputView.inputNumber
            }

            override fun onComplete(code: String) {
                rcbComplete.isEnabled = true
            }
        })

        tvCountDown.setOnClickListener {
            (tvCountDown.text.toString()).run {
                // Resend works only when the label equals the recapture string, which happens
                // after the countdown completes; taps while it reads "N s" are ignored.
                if (getString(R.string.recapture) == this) {
                    mPresenter.getCode(email)
                    countDown()
                }
            }
        }
        rcbComplete.setOnClickListener {
            loginByCode()
        }
        countDown()
    }

    private fun loginByCode() {
        // The email goes into the telephone slot, with "VALIDATE_CODE" as the mode and the typed
        // code as loginParam; the presenter adds the "EMAIL" channel.
        mPresenter.loginByPhone(
            telephone = email,
            loginMode = "VALIDATE_CODE",
            loginParam = vcInputView.code,
            companyPackageName = "30days"
        )
    }

    private fun countDown() {
        // interval emits 0, 1, 2 and so on, starting at once, and take(58) stops after 57. The map
        // turns 0 into 58 and 57 into 1, then onComplete fires.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(codeTimes - 1)
            .map { aLong -> codeTimes - aLong - 1 }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { }
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    // Registered through addDisposable together with the activity's other
                    // subscriptions.
                    addDisposable(d)
                }

                override fun onNext(aLong: Long) {
                    tvCountDown.text = "$aLong s"
                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {
                    // Changing the text back to the recapture string is what makes the tvCountDown
                    // click handler resend again.
                    tvCountDown.setText(R.string.recapture)
                }

            })
    }

    override fun onGetCodeSuccess(loginBeanBaseResult: BaseResult<String>) {
        Log.e(TAG, "onGetCodeSuccess")
        // A reply that arrives can still carry resultStatus false; in that case the server's
        // errorMessage is shown.
        if (!loginBeanBaseResult.resultStatus) {
            showToast(loginBeanBaseResult.errorMessage)
        }
    }

    override fun onGetCodeFail(throwable: Throwable) {
        Log.e(TAG, "onGetCodeFail")
        showToast("$throwable")
    }

    override fun onLoginByCode(loginBeanBaseResult: BaseResult<LoginResponseBean>) {
        Log.e("onLoginByCode", "onLoginByCode")
        if (loginBeanBaseResult.resultStatus) {
            loginBeanBaseResult.resultData.apply {
                // Destructuring takes the first seven component values of LoginResponseBean in
                // declaration order, so reordering that class's properties would shift these
                // values.
                val (accessToken, avatar, userEmail, gender, needConfig, nickName, phone) = this
                //存储用户数据
                Hawk.put("HAS_TOKEN", true)
                Hawk.put("accessToken", accessToken)
                Hawk.put("USER_NICK_NAME", nickName)
                Hawk.put("GENDER", gender)
                Hawk.put("EMAIL", userEmail)
                Hawk.put("AVATAR", avatar)
                Hawk.put("PHONE", phone)

                //存储用户数据
                FreeFitUserInfo().apply {
                    this.nickName = nickName
                    this.headImageUrl = avatar
                    this.userId = 1L
                }.let {
                    mPresenter.saveUserInfo(it)
                }



                //清除之前的所有Activity
                ActivityManager.removeAllActivity()
                // The needConfig value from the server decides whether ConfigActivity or
                // MainActivity is started; either way this screen finishes afterwards.
                if (needConfig) {
                    ConfigActivity.newInstance(this@InputEmailCodeActivity)
                } else {
                    MainActivity.newInstance(this@InputEmailCodeActivity)
                }
                finish()
            }
        } else {
            showToast(loginBeanBaseResult.errorMessage)
        }
    }

    override fun onLoginByCodeFail(throwable: Throwable) {
        showToast("" + throwable)
    }

    override fun onSaveUserInfoFail(throwable: Throwable) {
    }

    override fun onSaveUserInfoSuccess(isSuccess: Boolean) {

    }
}
