package com.veldavio.aiwear.bracelet.module.me.setting.view;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;
import com.veldavio.aiwear.bracelet.net.bean.BaseResult;
import com.veldavio.aiwear.bracelet.net.bean.response.UserBaseInfo;

/**
 * 设置 目标
 */
public interface SetTargetView extends BaseView{

    //获取个人信息
    void onAccountInfoSuccess(BaseResult<UserBaseInfo> response);

    //获取个人信息失败
    void onAccountInfoFail(Throwable throwable);

    //修改个人信息
    void onModifyAccountInfoSuccess(BaseResult<UserBaseInfo> response);

    //修改个人信息失败
    void onModifyAccountInfoFail(Throwable throwable);
}
