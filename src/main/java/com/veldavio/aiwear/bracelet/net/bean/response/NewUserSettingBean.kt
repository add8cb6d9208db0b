/*
 * Single-field data class, so two instances are equal when their names match.
 */
package com.veldavio.aiwear.bracelet.net.bean.response

data class NewUserSettingBean(
    val name: String
)
