/*
 * Data class carrying one non-null name, and equality compares that name only.
 */
package com.veldavio.aiwear.bracelet.net.bean.response

data class ForgetPasswordResponse(
    val name: String
)
