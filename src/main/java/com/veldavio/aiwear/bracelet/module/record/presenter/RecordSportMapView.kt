/*
 * View contract for RecordSportMapPresenter that adds nothing to BaseView.
 */
package com.veldavio.aiwear.bracelet.module.record.presenter

import com.veldavio.aiwear.bracelet.base.mvp.BaseView

interface RecordSportMapView : BaseView
