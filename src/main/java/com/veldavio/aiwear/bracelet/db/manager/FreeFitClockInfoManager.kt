/*
 * Points BaseManager at the session's FreeFitClockInfo DAO with Long keys, for that table's writes
 * and loads.
 */
package com.veldavio.aiwear.bracelet.db.manager

import com.veldavio.aiwear.bracelet.db.BaseManager
import com.veldavio.aiwear.bracelet.device.bean.FreeFitClockInfo

import org.greenrobot.greendao.AbstractDao

class FreeFitClockInfoManager : BaseManager<FreeFitClockInfo, Long>() {

    override fun abstractDao(): AbstractDao<FreeFitClockInfo, Long> {
        return daoSession.freeFitClockInfoDao
    }
}
