/*
 * Wraps a single non-null name string in a data class.
 */
package com.veldavio.aiwear.bracelet.net.bean.response

data class ChangePasswordBean(
    val name: String
)
