/*
 * Callbacks the email-code presenter uses to report results: one success method and one failure
 * method each for requesting a code, logging in and saving the user record.
 */
package com.veldavio.aiwear.bracelet.module.login.presenter

import com.veldavio.aiwear.bracelet.base.mvp.BaseView
import com.veldavio.aiwear.bracelet.net.bean.BaseResult
import com.veldavio.aiwear.bracelet.net.bean.response.LoginResponseBean

interface InputEmailCodeView : BaseView {

    fun onGetCodeSuccess(getCodeResult: BaseResult<String>)

    fun onGetCodeFail(throwable: Throwable)

    fun onLoginByCode(loginBeanBaseResult: BaseResult<LoginResponseBean>)

    fun onLoginByCodeFail(throwable: Throwable)
    fun onSaveUserInfoSuccess(isSuccess: Boolean)

    fun onSaveUserInfoFail(throwable: Throwable)

}
