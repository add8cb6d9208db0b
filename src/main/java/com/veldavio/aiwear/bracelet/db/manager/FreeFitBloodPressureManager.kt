/*
 * Binds BaseManager to the session's FreeFitBloodPressure DAO with Long keys, for that table's
 * writes, deletes and loads.
 */
package com.veldavio.aiwear.bracelet.db.manager

import com.veldavio.aiwear.bracelet.db.BaseManager
import com.veldavio.aiwear.bracelet.device.bean.FreeFitBloodPressure

import org.greenrobot.greendao.AbstractDao

class FreeFitBloodPressureManager : BaseManager<FreeFitBloodPressure, Long>() {

    override fun abstractDao(): AbstractDao<FreeFitBloodPressure, Long> {
        return daoSession.freeFitBloodPressureDao
    }
}
