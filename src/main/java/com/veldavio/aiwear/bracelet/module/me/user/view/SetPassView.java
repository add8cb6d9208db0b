/*
 * Callback contract with a success and a failure pair for two requests, account info and new-user
 * setting. Success methods receive the BaseResult reply and failure methods the Throwable that
 * ended the request.
 */
package com.veldavio.aiwear.bracelet.module.me.user.view;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;
import com.veldavio.aiwear.bracelet.net.bean.BaseResult;
import com.veldavio.aiwear.bracelet.net.bean.response.NewUserSettingBean;
import com.veldavio.aiwear.bracelet.net.bean.response.UserBaseInfo;

public interface SetPassView extends BaseView {

    void onAccountInfoSuccess(BaseResult<UserBaseInfo> oK);

    void onAccountInfoFail(Throwable throwable);

    void onNewUserSettingSuccess(BaseResult<NewUserSettingBean> baseResult);

    void onNewUserSettingFail(Throwable throwable);
}
