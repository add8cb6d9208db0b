/*
 * Declares the calls the bracelet app makes to its backend. They cover verification codes,
 * password reset and change, first-time password setting, phone and third-party login with phone
 * binding, and profile read, update and avatar upload. They also cover a weather lookup, uploads
 * of sport, step, heart rate, blood oxygen, blood pressure and sleep records, device settings,
 * feedback, and app and firmware update checks. Every method returns an RxJava Observable, so
 * results arrive through a subscription, not as a return value. All methods except getWeather wrap
 * their payload in BaseResult, while getWeather emits a WeatherBean directly, so its callers
 * handle no result wrapper. RobotImpl supplies the implementation, and the interface holds no
 * state of its own.
 */
package com.veldavio.aiwear.bracelet.net.api

import com.veldavio.aiwear.bracelet.device.bean.FreeFitDeviceSettings
import com.veldavio.aiwear.bracelet.device.bean.WeatherBean
import com.veldavio.aiwear.bracelet.net.bean.BaseResult
import com.veldavio.aiwear.bracelet.net.bean.request.FacilityRequestBean
import com.veldavio.aiwear.bracelet.net.bean.request.FeedBackSaveRequest
import com.veldavio.aiwear.bracelet.net.bean.request.FreeFitBloodOxygenBeanRequest
import com.veldavio.aiwear.bracelet.net.bean.request.FreeFitBloodPressureRequest
import com.veldavio.aiwear.bracelet.net.bean.request.FreeFitHeartBeanRequest
import com.veldavio.aiwear.bracelet.net.bean.request.FreeFitHeartBloodOxygenRequest
import com.veldavio.aiwear.bracelet.net.bean.request.FreeFitSleepBeanRequest
import com.veldavio.aiwear.bracelet.net.bean.request.FreeFitSportLocationRequest
import com.veldavio.aiwear.bracelet.net.bean.request.FreeFitSportRecordRequest
import com.veldavio.aiwear.bracelet.net.bean.request.FreeFitSportSetBeanRequest
import com.veldavio.aiwear.bracelet.net.bean.request.FreeFitStepsBeanRequest
import com.veldavio.aiwear.bracelet.net.bean.request.LoginThirdBindingRequest
import com.veldavio.aiwear.bracelet.net.bean.request.LoginThirdRequest
import com.veldavio.aiwear.bracelet.net.bean.request.ModifyAccountRequest
import com.veldavio.aiwear.bracelet.net.bean.response.AppVersionInfo
import com.veldavio.aiwear.bracelet.net.bean.response.ChangePasswordBean
import com.veldavio.aiwear.bracelet.net.bean.response.FirmwareVersionInfo
import com.veldavio.aiwear.bracelet.net.bean.response.ForgetPasswordResponse
import com.veldavio.aiwear.bracelet.net.bean.response.LoginResponseBean
import com.veldavio.aiwear.bracelet.net.bean.response.NewUserSettingBean
import com.veldavio.aiwear.bracelet.net.bean.response.UserBaseInfo

import io.reactivex.Observable

import java.util.HashMap

import okhttp3.MultipartBody

/**
 * Methods come in two shapes. Most account calls take loose String arguments that RobotImpl
 * assembles into a request object or map. Upload, profile and third-party calls take a ready-built
 * request bean that RobotImpl serializes whole, so adding a field to such a bean changes what is
 * sent without touching this interface. Several methods take more than one String in a row
 * (loginByPhone takes five), so argument order is checked only by position, not by type: swapping
 * loginParam and validateParam still compiles. Any signature change here must be mirrored in
 * RobotImpl.
 */
interface RobotAPI {
    /**
     * 根据手机号获取验证码
     * @param  phone 手机号
     * @param validateMethod 验证方式
     */
    fun getCode(phone: String, validateMethod: String): Observable<BaseResult<String>>

    /***
     *  忘记密码
     *  @param validateParam 登录账号手机号/邮箱
     *  @param validateCode 验证码
     *  @param newPassword 新密码
     *  @param validateMethod 验证方式
     */
    fun forgetPassword(validateParam: String, validateCode: String, newPassword: String, validateMethod: String): Observable<BaseResult<ForgetPasswordResponse>>

    /***
     * 修改密码
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     */
    fun changePassword(oldPassword: String, newPassword: String): Observable<BaseResult<ChangePasswordBean>>

    /***
     * 修改密码-第一次进入app
     * @param newPassword 新密码
     */
    fun newUserSetting(newPassword: String): Observable<BaseResult<NewUserSettingBean>>

    /***
     * 登录-账号密码 或 验证码
     * @param validateParam 账号 或 手机号
     * @param loginMethod 登录方式
     * @param loginParam  密码 或者 验证码
     * @param companyPackageName 经销商包名
     * @param validateMethod 验证方式
     */
    fun loginByPhone(validateParam: String, loginMethod: String, loginParam: String, companyPackageName: String, validateMethod: String): Observable<BaseResult<LoginResponseBean>>

    /***
     *  第三方登录
     */
    fun thirdLogin(loginThirdRequest: LoginThirdRequest): Observable<BaseResult<LoginResponseBean>>

    /***
     *  第三方登录绑定手机号
     */
    fun thirdBinding(loginThirdBindingRequest: LoginThirdBindingRequest): Observable<BaseResult<LoginResponseBean>>

    /***
     * 获取天气
     */
    fun getWeather(map: HashMap<String, String>): Observable<WeatherBean>


    /***
     * 获取用户基本信息
     */
    fun getAccountInfo(): Observable<BaseResult<UserBaseInfo>>

    /***
     * 更新用户基本信息
     * @param modifyAccountRequest 用户基本信息
     */
    fun modifyAccountInfo(modifyAccountRequest: ModifyAccountRequest): Observable<BaseResult<UserBaseInfo>>

    /**
     * 上传头像
     * @param avatar 头像文件
     */
    fun postAvatarFile(avatar: MultipartBody.Part): Observable<BaseResult<String>>


    /***
     * 上传设备信息
     */
    fun facility(facilityRequest: FacilityRequestBean): Observable<BaseResult<String>>

    /***
     * 上传运动定位
     */
    fun uploadSportLocation(freeFitSportLocationRequest: FreeFitSportLocationRequest): Observable<BaseResult<String>>

    /***
     * 上传运动纪录
     */
    fun uploadSportRecord(freeFitSportRecordRequest: FreeFitSportRecordRequest): Observable<BaseResult<String>>

    /***
     * 上传运动步数
     */
    fun uploadSportSteps(freeFitStepsBeanRequest: FreeFitStepsBeanRequest): Observable<BaseResult<String>>

    /***
     * 血氧
     */
    fun uploadOxygen(freeFitBloodOxygenBeanRequest: FreeFitBloodOxygenBeanRequest): Observable<BaseResult<String>>

    /***
     * 血压
     */
    fun uploadPressure(freeFitBloodPressureRequest: FreeFitBloodPressureRequest): Observable<BaseResult<String>>

    /***
     * 心跳加血氧
     */
    fun uploadHeartBloodOxyge(freeFitHeartBloodOxygenRequest: FreeFitHeartBloodOxygenRequest): Observable<BaseResult<String>>

    /***
     * 心率
     */
    fun uploadHeart(freeFitHeartBeanRequest: FreeFitHeartBeanRequest): Observable<BaseResult<String>>

    /***
     * 睡眠
     */
    fun uploadSleep(freeFitSleepBeanRequest: FreeFitSleepBeanRequest): Observable<BaseResult<String>>

    /***
     * 运动数据组
     */
    fun uploadSportSet(freeFitSportSetBeanRequest: FreeFitSportSetBeanRequest): Observable<BaseResult<String>>

    /***
     * 上传设备预设变更
     */
    fun uploadDeviceNotificationSet(freeFitDeviceSettings: FreeFitDeviceSettings): Observable<BaseResult<String>>

    /***
     * 意见反馈
     */
    fun feedbackSave(feedBackSaveRequest: FeedBackSaveRequest): Observable<BaseResult<String>>

    /**
     * 获取最新App版本信息
     * @param versionsNo 当前版本
     */
    fun getNewVersion(versionsNo: String): Observable<BaseResult<AppVersionInfo>>

    /**
     * 获取最新设备固件版本信息
     * @param firmwareNo 当前版本
     */
    fun getNewFirmwareVersion(firmwareNo: String):Observable<BaseResult<FirmwareVersionInfo>>
}
