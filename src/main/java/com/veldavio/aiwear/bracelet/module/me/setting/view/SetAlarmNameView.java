package com.veldavio.aiwear.bracelet.module.me.setting.view;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;

/**
 * 闹钟-名称
 */
public interface SetAlarmNameView extends BaseView{

}
