package com.veldavio.aiwear.bracelet.net.bean.request

/**
 * Bundles the old and new password strings into one immutable value.
 */
data class ChangePasswordRequestBean(
    val oldPassword: String,
    val newPassword: String
)
