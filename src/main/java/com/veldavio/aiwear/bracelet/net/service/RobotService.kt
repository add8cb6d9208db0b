/*
 * Declares the Retrofit HTTP endpoints the app calls: account and login, password changes, version
 * and firmware checks, weather, feedback, and uploads of health and sport records. Each method
 * returns an RxJava Observable that emits the parsed response. Most responses are wrapped in
 * BaseResult, while getWeather and loginThird return their bodies unwrapped. Callers build each
 * RequestBody themselves, and each method's annotations decide whether a parameter goes into the
 * path, the query string or the body.
 */
package com.veldavio.aiwear.bracelet.net.service

import com.veldavio.aiwear.bracelet.device.bean.WeatherBean
import com.veldavio.aiwear.bracelet.net.bean.BaseResult
import com.veldavio.aiwear.bracelet.net.bean.response.AppVersionInfo
import com.veldavio.aiwear.bracelet.net.bean.response.ChangePasswordBean
import com.veldavio.aiwear.bracelet.net.bean.response.FirmwareVersionInfo
import com.veldavio.aiwear.bracelet.net.bean.response.ForgetPasswordResponse
import com.veldavio.aiwear.bracelet.net.bean.response.LoginResponseBean
import com.veldavio.aiwear.bracelet.net.bean.response.NewUserSettingBean
import com.veldavio.aiwear.bracelet.net.bean.response.UserBaseInfo

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface RobotService {

    /**
     * Multipart upload with a single part; the caller builds that part, including its form name
     * and media type.
     */
    @Multipart
    @POST("/app/v1/account/uploading")
    fun postAvatarFile(@Part file: MultipartBody.Part?): Observable<BaseResult<String>>

    /**
     * The Content-type header marks the body as UTF-8 JSON, so rb is expected to hold a JSON
     * string; the same holds for changePassword, forgetPassword and loginByPhone.
     */
    @PUT("/app/v1/account/password/setting")
    @Headers("Content-type:application/json;charset=UTF-8")
    fun newUserSettingPwd(@Body rb: RequestBody?): Observable<BaseResult<NewUserSettingBean>>


    @GET("/app/v1/account/info")
    fun getAccountInfo(): Observable<BaseResult<UserBaseInfo>>

    @POST("/app/v1/account/info")
    fun modifyAccountInfo(@Body rb: RequestBody): Observable<BaseResult<UserBaseInfo>>

    @PUT("/app/v1/account/password")
    @Headers("Content-type:application/json;charset=UTF-8")
    fun changePassword(@Body rb: RequestBody?): Observable<BaseResult<ChangePasswordBean>>

    @GET
    fun getWeather(@Url url:String, @QueryMap paramsMap: Map<String, String>): Observable<WeatherBean>

    /**
     * Both values are sent as query parameters on the GET, not in a body.
     */
    @GET("/app/v1/versions/update")
    fun getNewVersion(
        @Query("versionsType") versionsType: String,
        @Query("versionsNo") versionsNo: String
    ): Observable<BaseResult<AppVersionInfo>>

    @POST("/app/v1/account/facility")
    fun facility(@Body rb: RequestBody): Observable<BaseResult<String>>

    @POST("/app/v1/feedback/saveFeedback")
    fun feedbackSave(@Body rb: RequestBody): Observable<BaseResult<String>>

    @GET("/app/v1/firmware/update")
    fun getNewFirmwareVersion(@Query("firmwareNo") firmwareNo: String): Observable<BaseResult<FirmwareVersionInfo>>

    /**
     * Each uploading endpoint posts a body built by the caller and answers with a
     * BaseResult<String>. The leading slash in the path makes Retrofit resolve it from the host
     * root, ignoring any path in the base URL.
     */
    @POST("/app/v1/uploading/heart")
    fun uploadHeart(@Body rb: RequestBody): Observable<BaseResult<String>>

    @POST("/app/v1/uploading/oxygen")
    fun uploadOxygen(@Body rb: RequestBody): Observable<BaseResult<String>>

    @POST("/app/v1/uploading/pressure")
    fun uploadPressure(@Body rb: RequestBody): Observable<BaseResult<String>>

    @POST("/app/v1/uploading/steps")
    fun uploadSportSteps(@Body rb: RequestBody): Observable<BaseResult<String>>

    @POST("/app/v1/uploading/sleep")
    fun uploadSleep(@Body rb: RequestBody): Observable<BaseResult<String>>

    @POST("/app/v1/uploading/sportRecord")
    fun uploadSportRecord(@Body rb: RequestBody): Observable<BaseResult<String>>

    @POST("/app/v1/uploading/sportLocation")
    fun uploadSportLocation(@Body rb: RequestBody): Observable<BaseResult<String>>

    @POST("/app/v1/uploading/sportSet")
    fun uploadSportSet(@Body rb: RequestBody): Observable<BaseResult<String>>

    @POST("/app/v1/uploading/heartBloodOxyge")
    fun uploadHeartBloodOxyge(@Body rb: RequestBody): Observable<BaseResult<String>>

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("/app/v1/account/password/forgot")
    fun forgetPassword(@Body rb: RequestBody): Observable<BaseResult<ForgetPasswordResponse>>

    /**
     * Every entry in pairs becomes a query parameter of the GET.
     */
    @GET("/app/v1/account/validatecode")
    fun getCode(@QueryMap pairs: Map<String, String>?): Observable<BaseResult<String>>

    @POST("/app/v1/account/login/common")
    @Headers("Content-type:application/json;charset=UTF-8")
    fun loginByPhone(@Body rb: RequestBody): Observable<BaseResult<LoginResponseBean>>

    @POST("/app/v1/account/login/thirdLogin")
    fun thirdLogin(@Body rb: RequestBody): Observable<BaseResult<LoginResponseBean>>

    @POST("/app/v1/account/login/thirdBinding")
    fun thirdBinding(@Body rb: RequestBody): Observable<BaseResult<LoginResponseBean>>

    @FormUrlEncoded
    @POST("/app/v1/account/login/third")
    fun loginThird(
        @Field("thirdId") thirdId: String,
        @Query("unionId") unionId: String,
        @Field("accountType") accountType: String,
        @Query("avatar") avatar: String,
        @Query("nickname") nickname: String,
        @Query("gender") gender: String,
        @Query("validateParam") validateParam: String,
        @Query("validateCode") validateCode: String,
        @Field("companyPackageName") companyPackageName: String
    ): Observable<String>

    @POST("/app/v1/uploading/device")
    fun uploadDeviceNotificationSet(@Body rb: RequestBody): Observable<BaseResult<String>>
}
