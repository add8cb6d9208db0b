package com.veldavio.aiwear.bracelet.net.bean.request

/**
 * Groups four feedback strings into one immutable value, with none nullable.
 */
data class FeedBackSaveRequest(
    val feedbackContent: String,
    val feedbackName: String,
    val feedbackPhoner: String,
    val feedbackType: String
)
