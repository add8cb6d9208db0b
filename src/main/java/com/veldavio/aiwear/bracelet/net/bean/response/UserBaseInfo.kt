package com.veldavio.aiwear.bracelet.net.bean.response

/**
 * The account's profile and goals, as account/info answers them.
 */
data class UserBaseInfo(
    val avatar: String,
    val nickname: String,
    val signature: String,
    val gender: String,
    val dateBirth: String,
    val height: Int,
    val weight: Double,
    val weightAims: Double,
    val stepAims: Int,
    val sleepAims: Int,
    val skinColor: String,
    val strideWidth: Int
)
