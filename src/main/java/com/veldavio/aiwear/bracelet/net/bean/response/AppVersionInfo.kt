/*
 * Holds nine read-only version fields as a Kotlin data class, so equality, hashing and copy come
 * generated.
 */
package com.veldavio.aiwear.bracelet.net.bean.response

data class AppVersionInfo(
    val createTime: List<Int>,
    val updateTime: Any,
    val versionsDesc: String,
    val versionsFile: String,
    val versionsId: Int,
    val versionsName: String,
    val versionsNo: String,
    val versionsStatus: Boolean,
    val versionsType: String
)
