/*
 * Points BaseManager at the session's FreeFitHeartBean DAO with Long keys, for that table's writes
 * and loads.
 */
package com.veldavio.aiwear.bracelet.db.manager

import com.veldavio.aiwear.bracelet.db.BaseManager
import com.veldavio.aiwear.bracelet.device.bean.FreeFitHeartBean

import org.greenrobot.greendao.AbstractDao

class FreeFitHeartBeanManager : BaseManager<FreeFitHeartBean, Long>() {

    override fun abstractDao(): AbstractDao<FreeFitHeartBean, Long> {
        return daoSession.freeFitHeartBeanDao
    }
}
