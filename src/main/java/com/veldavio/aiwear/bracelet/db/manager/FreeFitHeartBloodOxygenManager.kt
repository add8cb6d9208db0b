/*
 * Binds BaseManager to the session's FreeFitHeartBloodOxygen DAO with Long keys, so its inserts,
 * updates, deletes and loads use that table.
 */
package com.veldavio.aiwear.bracelet.db.manager

import com.veldavio.aiwear.bracelet.db.BaseManager
import com.veldavio.aiwear.bracelet.device.bean.FreeFitHeartBloodOxygen

import org.greenrobot.greendao.AbstractDao

class FreeFitHeartBloodOxygenManager : BaseManager<FreeFitHeartBloodOxygen, Long>() {

    override fun abstractDao(): AbstractDao<FreeFitHeartBloodOxygen, Long> {
        return daoSession.freeFitHeartBloodOxygenDao
    }
}
