/*
 * Callbacks delivering a FreeFitUserInfo when a user-info load succeeds, or the Throwable when it
 * fails.
 */
package com.veldavio.aiwear.bracelet.module.sport.view;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;
import com.veldavio.aiwear.bracelet.device.bean.FreeFitUserInfo;

public interface SportMapView extends BaseView {
    void onUserInfoSuccess(FreeFitUserInfo data);

    void onUserInfoFail(Throwable e);
}
