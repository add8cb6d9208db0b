/*
 * Presenter for RecordSportDetailFragmentView that adds nothing to BasePresenter.
 */
package com.veldavio.aiwear.bracelet.module.record.presenter

import com.veldavio.aiwear.bracelet.base.mvp.BasePresenter

class RecordSportDetailFragmentPresenter : BasePresenter<RecordSportDetailFragmentView>() {}
