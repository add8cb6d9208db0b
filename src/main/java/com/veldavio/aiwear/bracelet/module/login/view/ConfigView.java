/*
 * Callbacks a presenter uses to report how an account-modification request ended; ConfigActivity
 * implements them and picks the next screen from the outcome.
 */
package com.veldavio.aiwear.bracelet.module.login.view;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;
import com.veldavio.aiwear.bracelet.net.bean.BaseResult;
import com.veldavio.aiwear.bracelet.net.bean.response.UserBaseInfo;

public interface ConfigView extends BaseView {
    void onModifyAccountInfoFail(Throwable e);

    void onModifyAccountInfoSuccess(BaseResult<UserBaseInfo> baseResult);
}
