/*
 * Mutable month record holding selection state, per-type kilometre totals and the
 * FreeFitSportRecord list.
 */
package com.veldavio.aiwear.bracelet.bean

import com.veldavio.aiwear.bracelet.device.bean.FreeFitSportRecord

data class RecordSportTotalBean(
    var year: Int,
    var month: Int,
    var date: String,
    var isSelected: Boolean,
    var recordSportChangeMonthTotal: List<RecordSportChangeMonthTotalBean>,
    var freeFitSportRecordList:  MutableList<FreeFitSportRecord>
) {
    /**
     * Starts with zeros, empty date, unselected, and two fresh empty lists.
     */
    constructor() : this(
        0, 0, "", false, mutableListOf(), mutableListOf()
    )
}
