/*
 * Declares six callbacks: paired success and failure hooks for password login, fetching account
 * info and saving user info. Success hooks get a BaseResult or Boolean, and failure hooks get the
 * Throwable.
 */
package com.veldavio.aiwear.bracelet.module.login.view;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;
import com.veldavio.aiwear.bracelet.net.bean.BaseResult;
import com.veldavio.aiwear.bracelet.net.bean.response.LoginResponseBean;
import com.veldavio.aiwear.bracelet.net.bean.response.UserBaseInfo;

public interface LoginPassView extends BaseView {

    void onLoginByPassword(BaseResult<LoginResponseBean> baseResult);

    void onLoginByPasswordFail(Throwable e);

    void onAccountInfoSuccess(BaseResult<UserBaseInfo> baseResult);

    void onAccountInfoFail(Throwable e);

    void onSaveUserInfoFail(Throwable e);

    void onSaveUserInfoSuccess(Boolean isSuccess);

}
