/*
 * Data class of eight firmware fields, where the file size is kept as text rather than a number.
 */
package com.veldavio.aiwear.bracelet.net.bean.response

data class FirmwareVersionInfo(
    val createTime: List<Int>,
    val firmwareDesc: String,
    val firmwareFileSize: String,
    val firmwareFileUrl: String,
    val firmwareId: Int,
    val firmwareName: String,
    val firmwareNo: String,
    val updateTime: String
)
