/*
 * Presenter for the bind-phone screen that adds no members of its own to BasePresenter.
 */
package com.veldavio.aiwear.bracelet.module.me.user.presenter;

import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.module.me.user.view.BindPhoneView;

public class BindPhonePresenter extends BasePresenter<BindPhoneView> {

}
