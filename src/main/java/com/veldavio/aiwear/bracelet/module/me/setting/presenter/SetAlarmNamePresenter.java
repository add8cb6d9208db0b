package com.veldavio.aiwear.bracelet.module.me.setting.presenter;

import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.module.me.setting.view.SetAlarmNameView;

/**
 * Presenter for SetAlarmNameView that declares no members beyond those of BasePresenter.
 */
public class SetAlarmNamePresenter extends BasePresenter<SetAlarmNameView> {
}
