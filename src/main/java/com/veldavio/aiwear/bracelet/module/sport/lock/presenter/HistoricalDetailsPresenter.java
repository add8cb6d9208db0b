package com.veldavio.aiwear.bracelet.module.sport.lock.presenter;

import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.module.sport.view.HistoricalDetailsView;

/**
 * desc   : 运动记录详情
 */
public class HistoricalDetailsPresenter extends BasePresenter<HistoricalDetailsView> {
}
