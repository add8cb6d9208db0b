package com.veldavio.aiwear.bracelet.module.me.setting.view;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;

/**
 * 设置 光亮屏
 */
public interface SetReminderTimeView extends BaseView{

}
