/*
 * Presenter for EnterCodeView that declares no members beyond what BasePresenter gives it.
 */
package com.veldavio.aiwear.bracelet.module.login.presenter;

import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.module.login.view.EnterCodeView;

public class EnterCodePresenter extends BasePresenter<EnterCodeView> {

}
