/*
 * Presenter for the agreement screen that adds no members of its own to BasePresenter.
 */
package com.veldavio.aiwear.bracelet.module.me.user.presenter;

import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.module.me.user.view.AgreementView;

public class AgreementPresenter extends BasePresenter<AgreementView> {

}
