/*
 * Immutable profile-update request where every field except avatar and signature is nullable.
 */
package com.veldavio.aiwear.bracelet.net.bean.request

/**
 * Weight and target weight are Double, while height, sleep, step and stride targets are Int;
 * avatar and signature need non-null strings.
 */
data class ModifyAccountRequest(
    /**
     * 出生日期
     */
    val dateBirth:String?,
    /**
     * 性别
     */
    val gender:String?,
    /**
     * 身高
     */
    val height:Int?,
    /**
     * 肤色
     */
    val skinColor:String?,
    /**
     * 睡眠目标
     */
    val sleepAims:Int?,
    /**
     * 步数目标
     */
    val stepAims:Int?,
    /**
     * 体重
     */
    val weight:Double?,
    /**
     * 目标体重
     */
    val weightAims:Double?,

    val nickname:String?,
    /**
     * 用户头像
     */
    val avatar: String,
    /**
     * 步幅
     */
    val strideWidth: Int?,
    /**
     * 个性签名
     */
    val signature:String

)
