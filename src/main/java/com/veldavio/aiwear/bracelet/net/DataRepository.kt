/*
 * Acts as the single entry point for the app's server calls. One lazily created instance
 * implements RobotAPI and forwards each call unchanged to a shared RobotImpl, returning its
 * Observable as is. No method here subscribes, caches, retries or maps the result, so threading,
 * error handling and disposal stay with whoever subscribes. The RobotImpl is created inside the
 * constructor, so it exists from the first read of INSTANCE onward.
 */
package com.veldavio.aiwear.bracelet.net

import com.veldavio.aiwear.bracelet.device.bean.FreeFitDeviceSettings
import com.veldavio.aiwear.bracelet.device.bean.WeatherBean
import com.veldavio.aiwear.bracelet.net.api.RobotAPI
import com.veldavio.aiwear.bracelet.net.api.impl.RobotImpl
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
import kotlin.LazyThreadSafetyMode
import okhttp3.MultipartBody

/**
 * The private constructor leaves INSTANCE as the only way to get the repository, so the
 * companion's RobotImpl is not replaced by a second construction.
 */
class DataRepository private constructor() : RobotAPI {
    companion object{
        /**
         * SYNCHRONIZED mode makes concurrent first reads from several threads run the constructor
         * once, and all of them see the same object.
         */
        val INSTANCE : DataRepository by lazy (mode = LazyThreadSafetyMode.SYNCHRONIZED){ DataRepository()}
        /**
         * Held in the companion rather than the instance and lateinit, so it is unset until the
         * constructor runs. A read before then throws UninitializedPropertyAccessException, but
         * only instance members read it.
         */
        private lateinit var sRobotImplement: RobotImpl
    }

    /**
     * Runs once per construction; since construction only happens through the lazy INSTANCE, a
     * single RobotImpl is created.
     */
    init {
        sRobotImplement = RobotImpl()
    }

    override fun loginByPhone(
        validateParam: String,
        loginMethod: String,
        loginParam: String,
        companyPackageName : String,
        validateMethod: String
    ): Observable<BaseResult<LoginResponseBean>> {
        // Arguments are forwarded by position, and all five are Strings, so a swapped order
        // against RobotImpl.loginByPhone would still compile.
        return sRobotImplement.loginByPhone(validateParam, loginMethod, loginParam,companyPackageName, validateMethod)
    }

    override fun getCode(phone: String, validateMethod: String): Observable<BaseResult<String>> {
        return sRobotImplement.getCode(phone, validateMethod)
    }

    override fun forgetPassword(validateParam: String,validateCode: String, newPassword: String,validateMethod : String): Observable<BaseResult<ForgetPasswordResponse>>{
        // The same positional risk applies here: all four arguments are Strings.
        return sRobotImplement.forgetPassword(validateParam,validateCode,newPassword,validateMethod)
    }

    override fun changePassword(oldPassword: String, newPassword: String): Observable<BaseResult<ChangePasswordBean>> {
        return sRobotImplement.changePassword(oldPassword, newPassword)
    }

    override fun newUserSetting(newPassword: String): Observable<BaseResult<NewUserSettingBean>> {
        return sRobotImplement.newUserSetting(newPassword)
    }


    /**
     * Unlike the other calls, this one returns the weather bean directly rather than a BaseResult,
     * so callers have no result wrapper to check. The caller's HashMap object itself is handed on.
     */
    override fun getWeather(map: HashMap<String, String>): Observable<WeatherBean> {
        return sRobotImplement.getWeather(map)
    }

    override fun getAccountInfo(): Observable<BaseResult<UserBaseInfo>> {
        return sRobotImplement.getAccountInfo()
    }

    override fun modifyAccountInfo(modifyAccountRequest: ModifyAccountRequest): Observable<BaseResult<UserBaseInfo>> {
        return sRobotImplement.modifyAccountInfo(modifyAccountRequest)
    }

    /**
     * Takes an already built multipart part, so its field name, file and media type are set by the
     * caller.
     */
    override fun postAvatarFile(avatar: MultipartBody.Part): Observable<BaseResult<String>> {
        return sRobotImplement.postAvatarFile(avatar)
    }

    override fun facility(facilityRequest: FacilityRequestBean): Observable<BaseResult<String>> {
        return sRobotImplement.facility(facilityRequest)
    }

    /**
     * This method and the upload methods after it all return BaseResult<String> and pass their
     * single request bean through without any validation.
     */
    override fun uploadSportLocation(freeFitSportLocationRequest: FreeFitSportLocationRequest): Observable<BaseResult<String>> {
        return sRobotImplement.uploadSportLocation(freeFitSportLocationRequest)
    }

    override fun uploadSportRecord(freeFitSportRecordRequest: FreeFitSportRecordRequest): Observable<BaseResult<String>> {
        return sRobotImplement.uploadSportRecord(freeFitSportRecordRequest)
    }

    override fun uploadSportSteps(freeFitStepsBeanRequest: FreeFitStepsBeanRequest): Observable<BaseResult<String>> {
        return sRobotImplement.uploadSportSteps(freeFitStepsBeanRequest)
    }

    override fun uploadOxygen(freeFitBloodOxygenBeanRequest: FreeFitBloodOxygenBeanRequest): Observable<BaseResult<String>> {
        return sRobotImplement.uploadOxygen(freeFitBloodOxygenBeanRequest)
    }

    override fun uploadPressure(freeFitBloodPressureRequest: FreeFitBloodPressureRequest): Observable<BaseResult<String>> {
        return sRobotImplement.uploadPressure(freeFitBloodPressureRequest)
    }

    override fun uploadHeartBloodOxyge(freeFitHeartBloodOxygenRequest: FreeFitHeartBloodOxygenRequest): Observable<BaseResult<String>> {
        // Forwards to RobotImpl's method of the same spelling, and this is an override, so
        // renaming it means renaming the RobotAPI member too.
        return sRobotImplement.uploadHeartBloodOxyge(freeFitHeartBloodOxygenRequest)
    }

    override fun uploadHeart(freeFitHeartBeanRequest: FreeFitHeartBeanRequest): Observable<BaseResult<String>> {
        return sRobotImplement.uploadHeart(freeFitHeartBeanRequest)
    }

    override fun uploadSleep(freeFitSleepBeanRequest: FreeFitSleepBeanRequest): Observable<BaseResult<String>> {
        return sRobotImplement.uploadSleep(freeFitSleepBeanRequest)
    }

    override fun uploadSportSet(freeFitSportSetBeanRequest: FreeFitSportSetBeanRequest): Observable<BaseResult<String>> {
        return sRobotImplement.uploadSportSet(freeFitSportSetBeanRequest)
    }

    /**
     * Takes the device settings bean itself rather than a request wrapper, unlike the other
     * uploads.
     */
    override fun uploadDeviceNotificationSet(freeFitDeviceSettings: FreeFitDeviceSettings): Observable<BaseResult<String>> {
        return sRobotImplement.uploadDeviceNotificationSet(freeFitDeviceSettings)
    }

    override fun feedbackSave(feedBackSaveRequest: FeedBackSaveRequest): Observable<BaseResult<String>> {
        return sRobotImplement.feedbackSave(feedBackSaveRequest)
    }

    override fun getNewVersion(versionsNo: String): Observable<BaseResult<AppVersionInfo>> {
        return sRobotImplement.getNewVersion(versionsNo)
    }

    /**
     * Resolves to the same LoginResponseBean type as loginByPhone and thirdBinding, so one success
     * handler can serve all three logins.
     */
    override fun thirdLogin(loginThirdRequest: LoginThirdRequest): Observable<BaseResult<LoginResponseBean>> {
        return sRobotImplement.thirdLogin(loginThirdRequest)
    }

    override fun thirdBinding(loginThirdBindingRequest: LoginThirdBindingRequest): Observable<BaseResult<LoginResponseBean>> {
        return sRobotImplement.thirdBinding(loginThirdBindingRequest)
    }

    /**
     * Last of the delegates. Any abstract member added to RobotAPI must also be overridden here,
     * or this class stops compiling.
     */
    override fun getNewFirmwareVersion(firmwareNo: String): Observable<BaseResult<FirmwareVersionInfo>> {
        return sRobotImplement.getNewFirmwareVersion(firmwareNo)
    }
}
