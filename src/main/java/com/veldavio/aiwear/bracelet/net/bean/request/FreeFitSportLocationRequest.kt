/*
 * Holds a batch of location points, each with latitude, longitude and a time string.
 */
package com.veldavio.aiwear.bracelet.net.bean.request

data class FreeFitSportLocationRequest(
    val list: List<FreeFitSportLocationReq>
) {
    data class FreeFitSportLocationReq(
        val lat: Double,
        val lng: Double,
        val clockTime: String
    )
}
