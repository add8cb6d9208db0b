/*
 * Groups five non-null string login parameters, none with a default value.
 */
package com.veldavio.aiwear.bracelet.net.bean.request

data class LoginBean(
    val validateParam: String,
    val loginMethod: String,
    val loginParam: String,
    val companyPackageName: String,
    val validateMethod: String
)
