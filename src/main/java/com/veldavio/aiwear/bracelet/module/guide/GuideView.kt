/*
 * View contract for the guide screen, declaring no methods beyond BaseView.
 */
package com.veldavio.aiwear.bracelet.module.guide

import com.veldavio.aiwear.bracelet.base.mvp.BaseView

interface GuideView : BaseView {
}
