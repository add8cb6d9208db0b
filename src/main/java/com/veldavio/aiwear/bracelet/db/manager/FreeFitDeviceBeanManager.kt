/*
 * Binds BaseManager to the session's FreeFitDeviceBean DAO with Long keys, so its writes, deletes
 * and loads use that table.
 */
package com.veldavio.aiwear.bracelet.db.manager

import com.veldavio.aiwear.bracelet.db.BaseManager
import com.veldavio.aiwear.bracelet.device.bean.FreeFitDeviceBean

import org.greenrobot.greendao.AbstractDao

class FreeFitDeviceBeanManager : BaseManager<FreeFitDeviceBean, Long>() {

    override fun abstractDao(): AbstractDao<FreeFitDeviceBean, Long> {
        return daoSession.freeFitDeviceBeanDao
    }
}
