package com.veldavio.aiwear.bracelet.net.bean.request

/**
 * Wraps a list of readings, each pairing an integer bloodOxygen with a clockTime string.
 */
data class FreeFitBloodOxygenBeanRequest(val list : List<FreeFitBloodOxygenBeanReq>){
    data class FreeFitBloodOxygenBeanReq(
        val bloodOxygen: Int,
        val clockTime: String
    )
}
