/*
 * Points BaseManager at the session's FreeFitSleepBean DAO with Long keys, for that table's writes
 * and loads.
 */
package com.veldavio.aiwear.bracelet.db.manager

import com.veldavio.aiwear.bracelet.db.BaseManager
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSleepBean

import org.greenrobot.greendao.AbstractDao

class FreeFitSleepBeanManager : BaseManager<FreeFitSleepBean, Long>() {

    override fun abstractDao(): AbstractDao<FreeFitSleepBean, Long> {
        return daoSession.freeFitSleepBeanDao
    }
}
