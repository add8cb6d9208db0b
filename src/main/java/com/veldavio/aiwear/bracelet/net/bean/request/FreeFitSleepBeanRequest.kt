/*
 * Carries a list of sleep entries, each giving a sleep time and type for one clock time.
 */
package com.veldavio.aiwear.bracelet.net.bean.request

data class FreeFitSleepBeanRequest(
    val list: List<FreeFitSleepBeanReq>
) {
    data class FreeFitSleepBeanReq(
        val sleepTime: Int,
        val sleepType: Int,
        val clockTime: String
    )
}
