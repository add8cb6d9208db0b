package com.veldavio.aiwear.bracelet.utils

import com.google.gson.Gson

/**
 * One shared Gson for the request bodies.
 */
object GsonUtil {
    private val gson = Gson()

    @JvmStatic
    fun gToJson(any: Any): String = gson.toJson(any)
}
