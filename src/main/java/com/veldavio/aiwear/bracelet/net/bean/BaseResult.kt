/*
 * Generic envelope pairing a status flag, error code and message with a payload of type T.
 */
package com.veldavio.aiwear.bracelet.net.bean

data class BaseResult<T>(
    val resultStatus: Boolean,
    val errorCode: String,
    val errorMessage: String,
    val resultData: T
)
