package com.veldavio.aiwear.bracelet.module.me.setting.view;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;

/**
 * bra手环设置
 */
public interface SetBraceletView extends BaseView{

}
