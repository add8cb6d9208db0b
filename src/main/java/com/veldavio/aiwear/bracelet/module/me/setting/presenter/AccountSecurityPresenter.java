/*
 * Presenter for AccountSecurityView that declares no members beyond those of BasePresenter.
 */
package com.veldavio.aiwear.bracelet.module.me.setting.presenter;

import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.module.me.setting.view.AccountSecurityView;

public class AccountSecurityPresenter extends BasePresenter<AccountSecurityView> {
}
