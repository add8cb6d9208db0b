/*
 * Reads FreeFitUserInfo rows through the session's user-info DAO and adds a single lookup that
 * matches on the Id column.
 */
package com.veldavio.aiwear.bracelet.db.manager

import com.veldavio.aiwear.bracelet.db.BaseManager
import com.veldavio.aiwear.bracelet.device.bean.FreeFitUserInfo
import com.veldavio.aiwear.greendao.dao.FreeFitUserInfoDao

import org.greenrobot.greendao.AbstractDao

class FreeFitUserInfoManager : BaseManager<FreeFitUserInfo, Long>() {

    override fun abstractDao(): AbstractDao<FreeFitUserInfo, Long> {
        return daoSession.freeFitUserInfoDao
    }

    /**
     * unique() returns null when no row has this Id.
     */
    fun queryByUserId(userId:Long):FreeFitUserInfo?{
        return abstractDao().queryBuilder()
            .where(FreeFitUserInfoDao.Properties.Id.eq(userId))
            .build().unique()
    }
}
