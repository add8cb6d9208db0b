/*
 * Immutable request carrying a single non-null new password string.
 */
package com.veldavio.aiwear.bracelet.net.bean.request

data class NewUserSettingRequestBean(
    val newPassword: String
)
