/*
 * Binds BaseManager to the session's FreeFitSportLocation DAO with Long keys, for that table's
 * writes, deletes and loads.
 */
package com.veldavio.aiwear.bracelet.db.manager

import com.veldavio.aiwear.bracelet.db.BaseManager
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSportLocation

import org.greenrobot.greendao.AbstractDao

class FreeFitSportLocationManager : BaseManager<FreeFitSportLocation, Long>() {

    override fun abstractDao(): AbstractDao<FreeFitSportLocation, Long> {
        return daoSession.freeFitSportLocationDao
    }
}
