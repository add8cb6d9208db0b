package com.veldavio.aiwear.bracelet.net.bean.request

/**
 * Pairs a facilityMAC string with a state string; neither is checked.
 */
data class FacilityRequestBean(
    val facilityMAC: String,
    val state: String
)
