/*
 * Groups message types as nested classes under EventManager; because they are nested rather than
 * inner, each one is built without an EventManager instance. Some carry no data and only mark that
 * something happened, while others wrap one value such as a bean, a time in milliseconds or a
 * string.
 */
package com.veldavio.aiwear.bracelet.event

import com.veldavio.aiwear.bracelet.device.bean.FreeFitRealTimeHeartRate
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSportBean
import com.veldavio.aiwear.bracelet.device.bean.FreeFitStepsBean
import com.yc.pedometer.info.OxygenInfo

class EventManager {


    class RealTimeHeartRateData(var realTimeHeartRate: FreeFitRealTimeHeartRate)
    class SleepDataOver(var timeInMillis:Long)


    class RealTimeHeartRateOver
    class RealTimeSteps(var freeFitStepsBean: FreeFitStepsBean)

    class DayTotalSteps(var freeFitStepsBean: FreeFitStepsBean)

    class MeasureDetailOver(var timeInMillis: Long)

    class SyncTimeOver
    class SyncDataOver
    /**
     * The isOn value differs in type across these classes (Boolean, Int or String), so a receiver
     * must read each one by its own type.
     */
    class SyncSitRemindOver(open val isOn: Boolean)
    class SyncForgetDisturbOver( open val isOn: Int)
    class SyncMessageOver( open val isOn: String)
    /**
     * Carries a unit choice as isMetric rather than an on/off flag.
     */
    class SyncUnitOver( open val isMetric: Boolean)
    class SyncCallAlarmOver(open val isOn: Boolean)
    class SyncMsgAlarmOver(open val isOn: Boolean)
    class SyncHandRiseOver(open val isOn: Int)
    class SyncHeartAutoOver(open val isOn: Boolean)

    class SyncSportRecordOver

    class OnLowBattery

    class OnRealTimeSport(var freeFitSportBean: FreeFitSportBean)

    class OnBraceletConnected(var macAddress: String)
    class OnRateTestStart
    class OnRateTestStop
    class OnBloodPressureTestStart
    class OnBloodPressureTestStop

    class OnDisConnectDevice
    class OnRealTimeHeartRateOverEvent
    class OnBloodOxygenOverEvent(var oxygenInfo: OxygenInfo)
    class OnBloodPressureOverEvent

    class OnWXOpenIdReceived(var openId: String)

}
