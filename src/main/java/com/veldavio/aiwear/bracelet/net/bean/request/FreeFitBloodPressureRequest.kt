/*
 * Wraps a list of readings, each holding systolic and diastolic integers with address and
 * clockTime strings.
 */
package com.veldavio.aiwear.bracelet.net.bean.request

data class FreeFitBloodPressureRequest(val list: List<FreeFitBloodPressure>) {
    data class FreeFitBloodPressure(
        val address: String,
        val systolicPressure: Int,
        val diastolicPressure: Int,
        val clockTime: String
    )
}
