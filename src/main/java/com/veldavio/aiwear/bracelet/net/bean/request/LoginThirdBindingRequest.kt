/*
 * Immutable request holding a third-party id and account type, plus validation fields.
 */
package com.veldavio.aiwear.bracelet.net.bean.request

data class LoginThirdBindingRequest (

    val thirdId:String,

    val accountType:String,

    val validateParam:String,

    val validateCode:String
)
