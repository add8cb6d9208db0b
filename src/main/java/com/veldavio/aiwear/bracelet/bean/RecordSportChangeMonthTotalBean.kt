/*
 * Pairs a type label with a kilometre total held as Double.
 */
package com.veldavio.aiwear.bracelet.bean

data class RecordSportChangeMonthTotalBean(
    val type: String,
    val kilometer: Double,
)
