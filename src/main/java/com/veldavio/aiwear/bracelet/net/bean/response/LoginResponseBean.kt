/*
 * Data class of nine login fields, all non-null, with newUser the only boolean.
 */
package com.veldavio.aiwear.bracelet.net.bean.response

data class LoginResponseBean(
    val accessToken: String,
    val avatar: String,
    val email: String,
    val gender: String,
    val newUser: Boolean,
    val nickname: String,
    val phoneNumber: String,
    val thirdId: String,
    val unionId: String
)
