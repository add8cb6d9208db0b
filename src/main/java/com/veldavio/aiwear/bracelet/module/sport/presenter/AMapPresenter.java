/*
 * Presenter with no members of its own, built on the raw BasePresenter.
 */
package com.veldavio.aiwear.bracelet.module.sport.presenter;

import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter;

public class AMapPresenter extends BasePresenter {
}
