package com.veldavio.aiwear.bracelet.module.health.presenter;

import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.module.health.view.HealthDailyView;

/**
 * @page: 健康-日常记录
 */
public class HealthDailyPresenter extends BasePresenter<HealthDailyView> {
}
