/*
 * Presenter for the guide screen, adding nothing to BasePresenter bound to GuideView.
 */
package com.veldavio.aiwear.bracelet.module.guide

import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter

class GuidePresenter : BasePresenter<GuideView>() {
}
