package com.veldavio.aiwear.bracelet.module.me.setting.view;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;

/**
 * 关于我们
 */
public interface AboutUsView extends BaseView{
}
