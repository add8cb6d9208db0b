/*
 * Callback contract with a success and a failure method for each of three requests: getting a
 * code, resetting the password and logging in by password. Success methods receive the BaseResult
 * reply, failure methods the Throwable.
 */
package com.veldavio.aiwear.bracelet.module.me.user.view;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;
import com.veldavio.aiwear.bracelet.net.bean.BaseResult;
import com.veldavio.aiwear.bracelet.net.bean.response.ForgetPasswordResponse;
import com.veldavio.aiwear.bracelet.net.bean.response.LoginResponseBean;

public interface ForgetView extends BaseView {

    void onGetCodeSuccess(BaseResult<String> baseResult);

    void onGetCodeFail(Throwable throwable);

    void onForgetPasswordSuccess(BaseResult<ForgetPasswordResponse> baseResult);

    void onForgetPasswordFail(Throwable throwable);

    void onLoginByPassword(BaseResult<LoginResponseBean> baseResult);

    void onLoginByPasswordFail(Throwable throwable);
}
