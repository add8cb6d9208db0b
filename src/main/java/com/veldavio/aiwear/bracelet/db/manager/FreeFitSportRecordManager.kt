/*
 * Binds BaseManager to the session's FreeFitSportRecord DAO with Long keys, and adds a lookup of
 * the latest record by StartTime.
 */
package com.veldavio.aiwear.bracelet.db.manager

import com.veldavio.aiwear.bracelet.db.BaseManager
import com.veldavio.aiwear.bracelet.device.bean.FreeFitSportRecord
import com.veldavio.aiwear.greendao.dao.FreeFitSportRecordDao

import org.greenrobot.greendao.AbstractDao

class FreeFitSportRecordManager : BaseManager<FreeFitSportRecord, Long>() {

    override fun abstractDao(): AbstractDao<FreeFitSportRecord, Long> {
        return daoSession.freeFitSportRecordDao
    }

    /**
     * The record that started last, or null when there is none.
     */
    fun getLastRecord(): FreeFitSportRecord? {
        // Sorts by StartTime, newest first, and keeps one row, so unique() returns null on an
        // empty table and never sees two rows.
        return abstractDao().queryBuilder()
            .orderDesc(FreeFitSportRecordDao.Properties.StartTime)
            .limit(1)
            .unique()
    }
}
