/*
 * Holds four on/off sport settings as plain booleans with no defaults.
 */
package com.veldavio.aiwear.bracelet.net.bean.request

data class FreeFitSportSetBeanRequest(
    val autoPause: Boolean,
    val voicePlayback: Boolean,
    val screenAlwaysOn: Boolean,
    val highestHeartRateReminder: Boolean
)
