/*
 * Binds BaseManager to the session's FreeFitCMDSetSettings DAO with Long keys, for that table's
 * writes, deletes and loads.
 */
package com.veldavio.aiwear.bracelet.db.manager

import com.veldavio.aiwear.bracelet.db.BaseManager
import com.veldavio.aiwear.bracelet.device.bean.FreeFitCMDSetSettings

import org.greenrobot.greendao.AbstractDao

class FreeFitCmdSetSettingsManager : BaseManager<FreeFitCMDSetSettings, Long>() {

    override fun abstractDao(): AbstractDao<FreeFitCMDSetSettings, Long> {
        return daoSession.freeFitCMDSetSettingsDao
    }
}
