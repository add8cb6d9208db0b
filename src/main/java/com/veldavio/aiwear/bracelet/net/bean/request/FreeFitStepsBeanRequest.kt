/*
 * Holds a batch of step entries; calorie and distance are floats, unlike the integer step count.
 */
package com.veldavio.aiwear.bracelet.net.bean.request

data class FreeFitStepsBeanRequest(
    val list: List<FreeFitStepsBeanReq>
) {
    data class FreeFitStepsBeanReq(
        val steps: Int,
        val calorie: Float,
        val distance: Float,
        val address: String,
        val type: Int,
        val clockTime: String
    )
}
