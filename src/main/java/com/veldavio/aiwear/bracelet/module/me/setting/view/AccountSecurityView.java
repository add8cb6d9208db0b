package com.veldavio.aiwear.bracelet.module.me.setting.view;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;

/**
 * 帐号与安全
 */
public interface AccountSecurityView extends BaseView{

}
