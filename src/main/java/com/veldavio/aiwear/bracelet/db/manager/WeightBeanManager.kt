/*
 * Binds a BaseManager to the session's WeightBean DAO and adds no queries of its own.
 */
package com.veldavio.aiwear.bracelet.db.manager

import com.veldavio.aiwear.bracelet.db.BaseManager
import com.veldavio.aiwear.bracelet.device.bean.WeightBean
import com.veldavio.aiwear.greendao.dao.WeightBeanDao

import org.greenrobot.greendao.AbstractDao

class WeightBeanManager : BaseManager<WeightBean, Long>() {

    override fun abstractDao(): AbstractDao<WeightBean, Long> {
        return daoSession.weightBeanDao
    }
}
