package com.veldavio.aiwear.bracelet.module.me.user.presenter;

import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.module.me.user.view.HelpView;

/**
 * Holds no logic of its own; it only types a presenter to HelpView.
 */
public class HelpPresenter extends BasePresenter<HelpView> {

}
