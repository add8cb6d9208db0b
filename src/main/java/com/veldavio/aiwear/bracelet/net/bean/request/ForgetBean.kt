package com.veldavio.aiwear.bracelet.net.bean.request

/**
 * Bundles validation parameter, code and method with a new password string.
 */
data class ForgetBean(
    val validateParam: String,
    val validateCode: String,
    val newPassword: String,
    val validateMethod: String)
