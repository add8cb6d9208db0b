/*
 * Presenter for AboutUsView that declares no members beyond BasePresenter.
 */
package com.veldavio.aiwear.bracelet.module.me.setting.presenter;

import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.module.me.setting.view.AboutUsView;

public class AboutUsPresenter extends BasePresenter<AboutUsView> {
}
