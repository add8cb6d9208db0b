/*
 * Holds year, month and date text, plus a mutable selection flag.
 */
package com.veldavio.aiwear.bracelet.bean

data class RecordSportChangeBean(
    val year: Int,
    val month: Int,
    val date: String,
    var isSelected: Boolean,

    )
