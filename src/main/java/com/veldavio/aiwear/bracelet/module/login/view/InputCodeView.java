/*
 * Callbacks for the phone verification-code screen, with a success and a failure hook each for
 * requesting a code, logging in with it and saving user info. InputCodeActivity implements them.
 */
package com.veldavio.aiwear.bracelet.module.login.view;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;
import com.veldavio.aiwear.bracelet.net.bean.BaseResult;
import com.veldavio.aiwear.bracelet.net.bean.response.LoginResponseBean;

public interface InputCodeView extends BaseView {

    void onGetCodeSuccess(BaseResult<String> loginResponseBeanBaseResult);

    void onGetCodeFail(Throwable e);

    void onLoginByCode(BaseResult<LoginResponseBean> loginResponseBeanBaseResult);

    void onLoginByCodeFail(Throwable throwable);

    void onSaveUserInfoFail(Throwable e);

    void onSaveUserInfoSuccess(Boolean isSuccess);

}
