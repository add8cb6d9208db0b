/*
 * Presenter for RecordSportDetailView that adds nothing to BasePresenter.
 */
package com.veldavio.aiwear.bracelet.module.record.presenter

import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter

class RecordSportDetailPresenter : BasePresenter<RecordSportDetailView>() {}
