/*
 * Presenter for LoginPhoneCodeView that declares no members and adds nothing to BasePresenter.
 */
package com.veldavio.aiwear.bracelet.module.login.presenter;

import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.module.login.view.LoginPhoneCodeView;

public class LoginPhoneCodePresenter extends BasePresenter<LoginPhoneCodeView> {

}
