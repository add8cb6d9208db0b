package com.veldavio.aiwear.bracelet.module.me.setting.view;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;

/**
 * 设置 运动模式
 */
public interface SetMotionView extends BaseView{

}
