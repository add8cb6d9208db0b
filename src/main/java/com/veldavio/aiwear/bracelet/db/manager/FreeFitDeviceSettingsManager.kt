/*
 * Binds BaseManager to the session's FreeFitDeviceSettings DAO with Long keys, for that table's
 * writes, deletes and loads.
 */
package com.veldavio.aiwear.bracelet.db.manager

import com.veldavio.aiwear.bracelet.db.BaseManager
import com.veldavio.aiwear.bracelet.device.bean.FreeFitDeviceSettings

import org.greenrobot.greendao.AbstractDao

class FreeFitDeviceSettingsManager : BaseManager<FreeFitDeviceSettings, Long>() {

    override fun abstractDao(): AbstractDao<FreeFitDeviceSettings, Long> {
        return daoSession.freeFitDeviceSettingsDao
    }
}
