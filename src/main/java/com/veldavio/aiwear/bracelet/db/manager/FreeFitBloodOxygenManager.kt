/*
 * Binds BaseManager to the session's FreeFitBloodOxygenBean DAO with Long keys, so its inserts,
 * updates, deletes and loads use that table.
 */
package com.veldavio.aiwear.bracelet.db.manager

import com.veldavio.aiwear.bracelet.db.BaseManager
import com.veldavio.aiwear.bracelet.device.bean.FreeFitBloodOxygenBean

import org.greenrobot.greendao.AbstractDao

class FreeFitBloodOxygenManager : BaseManager<FreeFitBloodOxygenBean, Long>() {

    override fun abstractDao(): AbstractDao<FreeFitBloodOxygenBean, Long> {
        return daoSession.freeFitBloodOxygenBeanDao
    }
}
