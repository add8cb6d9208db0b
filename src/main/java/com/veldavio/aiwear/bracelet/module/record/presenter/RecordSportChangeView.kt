/*
 * Callbacks through which RecordSportChangePresenter reports monthly sport summaries or a failure.
 */
package com.veldavio.aiwear.bracelet.module.record.presenter

import com.veldavio.aiwear.bracelet.base.mvp.BaseView
import com.veldavio.aiwear.bracelet.bean.RecordSportTotalBean

interface RecordSportChangeView : BaseView {
    fun onSportRecordDateSuccess(freeFitSportDateList: MutableList<RecordSportTotalBean>?)
    fun onSportRecordDateFail(throwable: Throwable)
}
