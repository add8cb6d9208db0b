/*
 * Immutable request holding only a third-party id and account type, both non-null.
 */
package com.veldavio.aiwear.bracelet.net.bean.request

data class LoginThirdRequest (

    val thirdId:String,

    val accountType:String

        )
