/*
 * Builds one Retrofit instance with Gson conversion and RxJava2 call adapters over a given OkHttp
 * client, and hands out service proxies from it. getInstance uses double-checked locking on a
 * volatile field, so only the client passed on the first call is used; clients passed later are
 * ignored.
 */
package com.veldavio.aiwear.bracelet.net

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitFactory private constructor(client: OkHttpClient) {
    private val retrofit: Retrofit

    companion object {
        const val API_ROBOT_BASE = "https://203.0.113.10:9770/" //服务器接口地址

        @Volatile
        private var instance: RetrofitFactory? = null
        fun getInstance(client: OkHttpClient): RetrofitFactory {
            if (instance == null) {
                synchronized(RetrofitFactory::class) {
                    if (instance == null) {
                        instance =
                            RetrofitFactory(
                                client
                            )
                    }
                }
            }
            return instance!!
        }
    }

    init {
        retrofit = Retrofit.Builder()
                .baseUrl(System.getProperty("aiwear.api.base", API_ROBOT_BASE))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build()
    }

    fun <T> create(service: Class<T>): T {
        return retrofit.create(service)
    }
}
