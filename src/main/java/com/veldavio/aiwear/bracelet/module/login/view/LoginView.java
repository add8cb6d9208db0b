/*
 * Paired success and failure callbacks for password login, fetching account info and saving user
 * info.
 */
package com.veldavio.aiwear.bracelet.module.login.view;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;
import com.veldavio.aiwear.bracelet.net.bean.BaseResult;
import com.veldavio.aiwear.bracelet.net.bean.response.LoginResponseBean;
import com.veldavio.aiwear.bracelet.net.bean.response.UserBaseInfo;

public interface LoginView extends BaseView {

    /**
     * Besides the server result, the success hook also receives the email and password that were
     * used for the login.
     */
    void onLoginByPassword(BaseResult<LoginResponseBean> result,String email,String pass);

    void onLoginByPasswordFail(Throwable e);

    void onAccountInfoSuccess(BaseResult<UserBaseInfo> result);

    void onAccountInfoFail(Throwable e);

    void onSaveUserInfoFail(Throwable e);

    void onSaveUserInfoSuccess(Boolean isSuccess);

}
