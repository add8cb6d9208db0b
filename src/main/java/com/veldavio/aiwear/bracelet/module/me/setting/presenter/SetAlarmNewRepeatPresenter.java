package com.veldavio.aiwear.bracelet.module.me.setting.presenter;

import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.module.me.setting.view.SetAlarmNewRepeatView;

/**
 * Presenter for SetAlarmNewRepeatView that declares no members beyond those of BasePresenter.
 */
public class SetAlarmNewRepeatPresenter extends BasePresenter<SetAlarmNewRepeatView> {
}
