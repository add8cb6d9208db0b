package com.veldavio.aiwear.bracelet;

import com.veldavio.aiwear.bracelet.base.mvp.BaseView;

/**
 * The main screen, as MainPresenter sees it.
 */
public interface MainView extends BaseView {
}
