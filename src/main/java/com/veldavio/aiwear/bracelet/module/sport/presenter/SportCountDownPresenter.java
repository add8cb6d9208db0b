/*
 * Presenter for SportCountView that adds no members to BasePresenter.
 */
package com.veldavio.aiwear.bracelet.module.sport.presenter;

import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;
import com.veldavio.aiwear.bracelet.module.sport.SportCountView;

public class SportCountDownPresenter extends BasePresenter<SportCountView> {
}
