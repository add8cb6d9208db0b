package com.veldavio.aiwear.bracelet.module.sport;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;

/**
 * description: 运动倒计时接口
 */
public interface SportCountView extends BaseView {
}
