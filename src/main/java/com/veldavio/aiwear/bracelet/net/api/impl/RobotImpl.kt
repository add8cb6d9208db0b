/*
 * Implements RobotAPI by turning each call into a call on mService, the RobotService instance that
 * comes from the BaseImpl superclass. Most methods follow one path: a request bean, either passed
 * in or built from String arguments, is encoded to a JSON string by GsonUtil.gToJson. That string
 * is then wrapped with OkHttp's String.toRequestBody, which encodes it as UTF-8; no media type
 * argument is passed. getCode sends a string map instead, getWeather chooses its base address at
 * call time, and the version checks forward plain strings. The class keeps no state of its own,
 * and each method hands back the service's Observable without subscribing to it.
 */
package com.veldavio.aiwear.bracelet.net.api.impl

import com.veldavio.aiwear.bracelet.device.bean.FreeFitDeviceSettings
import com.veldavio.aiwear.bracelet.device.bean.WeatherBean
import com.veldavio.aiwear.bracelet.net.BaseImpl
import com.veldavio.aiwear.bracelet.net.api.RobotAPI
import com.veldavio.aiwear.bracelet.net.bean.BaseResult
import com.veldavio.aiwear.bracelet.net.bean.request.ChangePasswordRequestBean
import com.veldavio.aiwear.bracelet.net.bean.request.FacilityRequestBean
import com.veldavio.aiwear.bracelet.net.bean.request.FeedBackSaveRequest
import com.veldavio.aiwear.bracelet.net.bean.request.ForgetBean
import com.veldavio.aiwear.bracelet.net.bean.request.FreeFitBloodOxygenBeanRequest
import com.veldavio.aiwear.bracelet.net.bean.request.FreeFitBloodPressureRequest
import com.veldavio.aiwear.bracelet.net.bean.request.FreeFitHeartBeanRequest
import com.veldavio.aiwear.bracelet.net.bean.request.FreeFitHeartBloodOxygenRequest
import com.veldavio.aiwear.bracelet.net.bean.request.FreeFitSleepBeanRequest
import com.veldavio.aiwear.bracelet.net.bean.request.FreeFitSportLocationRequest
import com.veldavio.aiwear.bracelet.net.bean.request.FreeFitSportRecordRequest
import com.veldavio.aiwear.bracelet.net.bean.request.FreeFitSportSetBeanRequest
import com.veldavio.aiwear.bracelet.net.bean.request.FreeFitStepsBeanRequest
import com.veldavio.aiwear.bracelet.net.bean.request.LoginBean
import com.veldavio.aiwear.bracelet.net.bean.request.LoginThirdBindingRequest
import com.veldavio.aiwear.bracelet.net.bean.request.LoginThirdRequest
import com.veldavio.aiwear.bracelet.net.bean.request.ModifyAccountRequest
import com.veldavio.aiwear.bracelet.net.bean.request.NewUserSettingRequestBean
import com.veldavio.aiwear.bracelet.net.bean.response.AppVersionInfo
import com.veldavio.aiwear.bracelet.net.bean.response.ChangePasswordBean
import com.veldavio.aiwear.bracelet.net.bean.response.FirmwareVersionInfo
import com.veldavio.aiwear.bracelet.net.bean.response.ForgetPasswordResponse
import com.veldavio.aiwear.bracelet.net.bean.response.LoginResponseBean
import com.veldavio.aiwear.bracelet.net.bean.response.NewUserSettingBean
import com.veldavio.aiwear.bracelet.net.bean.response.UserBaseInfo
import com.veldavio.aiwear.bracelet.net.service.RobotService
import com.veldavio.aiwear.bracelet.utils.GsonUtil

import io.reactivex.Observable

import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The RobotService type argument fixes the type of the inherited mService, so every service method
 * called below must exist on RobotService with a matching signature.
 */
class RobotImpl : BaseImpl<RobotService>(), RobotAPI {

    /**
     * LoginBean is built positionally from five Strings in this method's parameter order. Because
     * all five share one type, a reordering on either side still compiles but sends values under
     * the wrong fields. ForgetBean and ChangePasswordRequestBean below follow the same rule.
     */
    override fun loginByPhone(validateParam: String, loginMethod: String, loginParam: String, companyPackageName: String, validateMethod: String): Observable<BaseResult<LoginResponseBean>> {
        return mService.loginByPhone(GsonUtil.gToJson(LoginBean(validateParam, loginMethod, loginParam, companyPackageName, validateMethod)).toRequestBody())
    }

    /**
     * Sends the phone or account under the key validateParam as a map entry, not inside a JSON
     * body.
     */
    override fun getCode(phone: String, validateMethod: String): Observable<BaseResult<String>> {
        val map = HashMap<String, String>()
        map["validateParam"] = phone
        // An empty validateMethod leaves the key out, so getCode(p, "") sends a one-entry map. Any
        // non-empty value adds a second entry.
        if (validateMethod.isNotEmpty())
            map["validateMethod"] = validateMethod

        return mService.getCode(map)
    }

    override fun forgetPassword(validateParam: String, validateCode: String, newPassword: String, validateMethod: String): Observable<BaseResult<ForgetPasswordResponse>> {
        return mService.forgetPassword(GsonUtil.gToJson(ForgetBean(validateParam, validateCode, newPassword, validateMethod)).toRequestBody())
    }

    override fun changePassword(oldPassword: String, newPassword: String): Observable<BaseResult<ChangePasswordBean>> {
        return mService.changePassword(GsonUtil.gToJson(ChangePasswordRequestBean(oldPassword, newPassword)).toRequestBody())
    }

    /**
     * Routes to the service method newUserSettingPwd. The names differ, so searching for
     * newUserSetting alone will not reach the service side.
     */
    override fun newUserSetting(newPassword: String): Observable<BaseResult<NewUserSettingBean>> {
        return mService.newUserSettingPwd(GsonUtil.gToJson(NewUserSettingRequestBean(newPassword)).toRequestBody())
    }

    /**
     * The system property aiwear.api.base is read on every call. When it is set, "api/" is
     * appended directly with no separator added, so a value X/ becomes X/api/. When it is absent,
     * the fixed weather API base is used. The caller's map is forwarded unchanged.
     */
    override fun getWeather(map: HashMap<String, String>): Observable<WeatherBean> {
        return mService.getWeather(System.getProperty("aiwear.api.base")?.let { it + "api/" } ?: "https://www.tianqiapi.com/api/", map)
    }

    override fun getAccountInfo(): Observable<BaseResult<UserBaseInfo>> {
        return mService.getAccountInfo()
    }

    /**
     * The whole ModifyAccountRequest is encoded as given; this method selects no fields from it.
     */
    override fun modifyAccountInfo(modifyAccountRequest: ModifyAccountRequest): Observable<BaseResult<UserBaseInfo>> {
        return mService.modifyAccountInfo(GsonUtil.gToJson(modifyAccountRequest).toRequestBody())
    }

    /**
     * The avatar part is forwarded exactly as the caller built it, with no JSON encoding, unlike
     * the other uploads.
     */
    override fun postAvatarFile(avatar: MultipartBody.Part): Observable<BaseResult<String>> {
        return mService.postAvatarFile(avatar)
    }

    /**
     * This and each upload method below encode their bean whole and send it as the request body.
     * What is transmitted therefore depends only on the bean's fields and on how GsonUtil
     * serializes them.
     */
    override fun facility(facilityRequest: FacilityRequestBean): Observable<BaseResult<String>> {
        return mService.facility(GsonUtil.gToJson(facilityRequest).toRequestBody())
    }

    override fun uploadSportLocation(freeFitSportLocationRequest: FreeFitSportLocationRequest): Observable<BaseResult<String>> {
        return mService.uploadSportLocation(GsonUtil.gToJson(freeFitSportLocationRequest).toRequestBody())
    }

    override fun uploadSportRecord(freeFitSportRecordRequest: FreeFitSportRecordRequest): Observable<BaseResult<String>> {
        return mService.uploadSportRecord(GsonUtil.gToJson(freeFitSportRecordRequest).toRequestBody())
    }

    override fun uploadSportSteps(freeFitStepsBeanRequest: FreeFitStepsBeanRequest): Observable<BaseResult<String>> {
        return mService.uploadSportSteps(GsonUtil.gToJson(freeFitStepsBeanRequest).toRequestBody())
    }

    override fun uploadOxygen(freeFitBloodOxygenBeanRequest: FreeFitBloodOxygenBeanRequest): Observable<BaseResult<String>> {
        return mService.uploadOxygen(GsonUtil.gToJson(freeFitBloodOxygenBeanRequest).toRequestBody())
    }

    override fun uploadPressure(freeFitBloodPressureRequest: FreeFitBloodPressureRequest): Observable<BaseResult<String>> {
        return mService.uploadPressure(GsonUtil.gToJson(freeFitBloodPressureRequest).toRequestBody())
    }

    /**
     * The service method has the same uploadHeartBloodOxyge spelling as the interface, so both
     * must be renamed together.
     */
    override fun uploadHeartBloodOxyge(freeFitHeartBloodOxygenRequest: FreeFitHeartBloodOxygenRequest): Observable<BaseResult<String>> {
        return mService.uploadHeartBloodOxyge(GsonUtil.gToJson(freeFitHeartBloodOxygenRequest).toRequestBody())
    }

    override fun uploadHeart(freeFitHeartBeanRequest: FreeFitHeartBeanRequest): Observable<BaseResult<String>> {
        return mService.uploadHeart(GsonUtil.gToJson(freeFitHeartBeanRequest).toRequestBody())
    }

    override fun uploadSleep(freeFitSleepBeanRequest: FreeFitSleepBeanRequest): Observable<BaseResult<String>> {
        return mService.uploadSleep(GsonUtil.gToJson(freeFitSleepBeanRequest).toRequestBody())
    }

    override fun uploadSportSet(freeFitSportSetBeanRequest: FreeFitSportSetBeanRequest): Observable<BaseResult<String>> {
        return mService.uploadSportSet(GsonUtil.gToJson(freeFitSportSetBeanRequest).toRequestBody())
    }

    /**
     * This bean comes from the device package rather than net.bean.request, yet it is encoded the
     * same way as its neighbours.
     */
    override fun uploadDeviceNotificationSet(freeFitDeviceSettings: FreeFitDeviceSettings): Observable<BaseResult<String>> {
        return mService.uploadDeviceNotificationSet(GsonUtil.gToJson(freeFitDeviceSettings).toRequestBody())
    }

    override fun feedbackSave(feedBackSaveRequest: FeedBackSaveRequest): Observable<BaseResult<String>> {
        return mService.feedbackSave(GsonUtil.gToJson(feedBackSaveRequest).toRequestBody())
    }

    /**
     * The platform is fixed to the literal "ANDROID", so callers pass only their current version
     * string.
     */
    override fun getNewVersion(versionsNo: String): Observable<BaseResult<AppVersionInfo>> {
        return mService.getNewVersion("ANDROID", versionsNo)
    }

    /**
     * Third-party login and binding below both encode their bean whole and return
     * LoginResponseBean, the same result type as loginByPhone.
     */
    override fun thirdLogin(loginThirdRequest: LoginThirdRequest): Observable<BaseResult<LoginResponseBean>> {
        return mService.thirdLogin(GsonUtil.gToJson(loginThirdRequest).toRequestBody())
    }

    override fun thirdBinding(loginThirdBindingRequest: LoginThirdBindingRequest): Observable<BaseResult<LoginResponseBean>> {
        return mService.thirdBinding(GsonUtil.gToJson(loginThirdBindingRequest).toRequestBody())
    }

    /**
     * firmwareNo is forwarded as given; unlike getNewVersion, no platform value is added.
     */
    override fun getNewFirmwareVersion(firmwareNo: String): Observable<BaseResult<FirmwareVersionInfo>> {
        return mService.getNewFirmwareVersion(firmwareNo)
    }
}
