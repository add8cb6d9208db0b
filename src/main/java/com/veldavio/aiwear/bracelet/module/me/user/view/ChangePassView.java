/*
 * Callback contract that hands a password-change reply, wrapped in BaseResult, to the view on top
 * of BaseView's methods.
 */
package com.veldavio.aiwear.bracelet.module.me.user.view;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;
import com.veldavio.aiwear.bracelet.net.bean.BaseResult;
import com.veldavio.aiwear.bracelet.net.bean.response.ChangePasswordBean;

public interface ChangePassView extends BaseView {

    void onChangePasswordSuccess(BaseResult<ChangePasswordBean> baseResult);
}
