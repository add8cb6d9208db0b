/*
 * Holds the app's single DaoSession, which init opens over a writable freefit.db through
 * MyOpenHelper, and one manager per table. The managers are created with the object but read
 * daoSession only when called, so they can be referenced before init; any call that reaches the
 * session first throws UninitializedPropertyAccessException.
 */
package com.veldavio.aiwear.bracelet.db.manager

import android.content.Context

import com.veldavio.aiwear.bracelet.db.helper.MyOpenHelper
import com.veldavio.aiwear.greendao.dao.DaoMaster
import com.veldavio.aiwear.greendao.dao.DaoSession

/**
 * The app's database: one session over "freefit.db", opened by App.onCreate, and one manager per
 * table.
 */
object DBManager {

    const val DB_NAME = "freefit.db"

    /**
     * private set leaves init as the only writer.
     */
    lateinit var daoSession: DaoSession
        private set

    fun init(context: Context) {
        // Each call opens a new helper and session and replaces the previous one; App.onCreate
        // calls it once.
        daoSession = DaoMaster(MyOpenHelper(context, DB_NAME, null).writableDb).newSession()
    }

    /**
     * These are shared instances: every caller gets the same manager for a given table.
     */
    val mFreeFitBloodOxygenManager = FreeFitBloodOxygenManager()
    val mFreeFitBloodPressureManager = FreeFitBloodPressureManager()
    val mFreeFitClockInfoManager = FreeFitClockInfoManager()
    val mFreeFitDeviceBeanManager = FreeFitDeviceBeanManager()
    val mFreeFitHeartBeanManager = FreeFitHeartBeanManager()
    val mFreeFitHeartBloodOxygenManager = FreeFitHeartBloodOxygenManager()
    val mFreeFitSleepBeanManager = FreeFitSleepBeanManager()
    val mFreeFitSportLocationManager = FreeFitSportLocationManager()
    val mFreeFitSportRecordManager = FreeFitSportRecordManager()
    val mFreeFitSportSetBeanManager = FreeFitSportSetBeanManager()
    val mFreeFitStepsBeanManager = FreeFitStepsBeanManager()
    val mFreeFitUserInfoManager = FreeFitUserInfoManager()
    val mTopicBeanManager = TopicBeanManager()
    val mWeightBeanManager = WeightBeanManager()

    // Kotlin callers also use these two as functions, so each has a field and a getter of its own.
    @JvmField val mFreeFitDeviceSettingsManager = FreeFitDeviceSettingsManager()
    @JvmField val mFreeFitCmdSetSettingsManager = FreeFitCmdSetSettingsManager()

    fun getMFreeFitDeviceSettingsManager() = mFreeFitDeviceSettingsManager

    fun getMFreeFitCmdSetSettingsManager() = mFreeFitCmdSetSettingsManager
}
