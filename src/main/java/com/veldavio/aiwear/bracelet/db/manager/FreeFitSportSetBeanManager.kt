/*
 * Binds BaseManager to the session's FreeFitSportSetBean DAO with Long keys, for that table's
 * writes, deletes and loads.
 */
package com.veldavio.aiwear.bracelet.db.manager

import com.veldavio.aiwear.bracelet.db.BaseManager
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSportSetBean

import org.greenrobot.greendao.AbstractDao

class FreeFitSportSetBeanManager : BaseManager<FreeFitSportSetBean, Long>() {

    override fun abstractDao(): AbstractDao<FreeFitSportSetBean, Long> {
        return daoSession.freeFitSportSetBeanDao
    }
}
