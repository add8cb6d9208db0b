/*
 * Carries a list of entries, each holding blood pressure, heart rate and blood oxygen for one
 * clock time.
 */
package com.veldavio.aiwear.bracelet.net.bean.request

data class FreeFitHeartBloodOxygenRequest(
    val list: List<FreeFitHeartBloodOxygenReq>
) {
    data class FreeFitHeartBloodOxygenReq(
        val systolicPressure: Int,
        val diastolicPressure: Int,
        val clockTime: String,
        val heartRate: Int,
        val bloodOxygen: Int
    )
}
