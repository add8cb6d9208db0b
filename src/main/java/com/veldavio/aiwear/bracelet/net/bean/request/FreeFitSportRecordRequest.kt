/*
 * Holds a batch of sport records; each record carries counts, averages, a type code, a start time
 * and its year and month.
 */
package com.veldavio.aiwear.bracelet.net.bean.request

data class FreeFitSportRecordRequest(
    val list: List<FreeFitSportRecordReq>
) {
    /**
     * Only pace may be null; every other field must be given.
     */
    data class FreeFitSportRecordReq(
        val steps: Int,
        val distance: Int,
        val avgHeartRate: Int,
        val sportType: Int,
        val calories: Int,
        val pace: String?,
        val startTime: String,
        val year: Int,
        val month: Int,
        val duringTime: Int
    )
}
