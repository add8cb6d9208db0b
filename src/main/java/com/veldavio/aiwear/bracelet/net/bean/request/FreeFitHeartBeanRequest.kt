/*
 * Groups heart-rate readings into one list, and each entry pairs four rate values with its clock
 * time.
 */
package com.veldavio.aiwear.bracelet.net.bean.request

data class FreeFitHeartBeanRequest(
    val list: List<FreeFitHeartBeanReq>
) {
    data class FreeFitHeartBeanReq(
        val heart: Int,
        val maxHeartRate: Int,
        val minHeartRate: Int,
        val avgHeartRate: Int,
        val clockTime: String
    )
}
