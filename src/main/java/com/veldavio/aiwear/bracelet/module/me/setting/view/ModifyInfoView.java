package com.veldavio.aiwear.bracelet.module.me.setting.view;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitUserInfo;
import com.veldavio.aiwear.bracelet.net.bean.BaseResult;
import com.veldavio.aiwear.bracelet.net.bean.response.UserBaseInfo;

import java.util.List;

/**
 * 修改用户基本信息
 */
public interface ModifyInfoView extends BaseView {
    //获取用户信息成功
    void onUserInfoSuccess(FreeFitUserInfo userInfo);

    //获取用户信息失败
    void onUserInfoFail(Throwable throwable);

    //更新用户信息成功
    void onUpdateUserInfoSuccess(Boolean res);

    //更新用户信息失败
    void onUpdateUserInfoFail(Throwable throwable);

    //获取绑定设备的所有用户
    void onAllUserInfo(List<FreeFitUserInfo> userInfos);

    //获取绑定设备的所有用户失败
    void onAllUserInfoFail(Throwable throwable);

    //获取个人信息
    void onAccountInfoSuccess(BaseResult<UserBaseInfo> response);

    //获取个人信息失败
    void onAccountInfoFail(Throwable throwable);

    //修改个人信息
    void onModifyAccountInfoSuccess(BaseResult<UserBaseInfo> response);

    //修改个人信息失败
    void onModifyAccountInfoFail(Throwable throwable);

    //上传头像成功
    void onUploadAvatarSuccess(String response);

    //上传头像失败
    void onUploadAvatarFail(Throwable throwable);
    //上传头像失败
    void onUploadAvatarFail(String path);


}
