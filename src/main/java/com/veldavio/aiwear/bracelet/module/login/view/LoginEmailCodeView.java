/*
 * Paired success and failure callbacks for password login, fetching account info and saving user
 * info. Each success hook receives the server result or a Boolean, and each failure hook receives
 * the Throwable.
 */
package com.veldavio.aiwear.bracelet.module.login.view;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;
import com.veldavio.aiwear.bracelet.net.bean.BaseResult;
import com.veldavio.aiwear.bracelet.net.bean.response.LoginResponseBean;
import com.veldavio.aiwear.bracelet.net.bean.response.UserBaseInfo;

public interface LoginEmailCodeView extends BaseView {

    void onLoginByPassword(BaseResult<LoginResponseBean> loginResponseBeanBaseResult);

    void onLoginByPasswordFail(Throwable throwable);

    void onAccountInfoSuccess(BaseResult<UserBaseInfo> userBaseInfoBaseResult);

    void onAccountInfoFail(Throwable throwable);

    void onSaveUserInfoFail(Throwable e);

    void onSaveUserInfoSuccess(Boolean isSuccess);

}
