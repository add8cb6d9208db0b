/*
 * Reads step records from the FreeFitStepsBean table and tells them apart by the Type column: type
 * 1 rows for one day or month, type 2 for the latest real-time row, and type 0 for a day's detail
 * list. Each day query turns a millisecond time into text with DateUtils.formatTime and matches it
 * against the Time text column, either exactly or as a substring. The monthly query reads the Year
 * and Month columns instead and sums type 1 rows. Nothing here writes, and every method builds a
 * fresh query through abstractDao().
 */
package com.veldavio.aiwear.bracelet.db.manager

import android.text.TextUtils
import android.util.Log

import com.veldavio.aiwear.bracelet.db.BaseManager
import com.veldavio.aiwear.bracelet.device.bean.FreeFitStepsBean
import com.veldavio.aiwear.bracelet.utils.DateUtils
import com.veldavio.aiwear.greendao.dao.FreeFitStepsBeanDao

import java.util.Calendar

import org.greenrobot.greendao.AbstractDao

class FreeFitStepsBeanManager : BaseManager<FreeFitStepsBean, Long>() {

    /**
     * Supplies the session's step DAO, and every query in this class goes through it.
     */
    override fun abstractDao(): AbstractDao<FreeFitStepsBean, Long> {
        return daoSession.freeFitStepsBeanDao
    }

    /**
     * 获取一天的数据
     */
    fun queryDayStepData(time: Long): FreeFitStepsBean? {
        // Time is matched as text, so a row is found only when its stored Time equals this string
        // to the second; unique() gives null for no match and throws if two type 1 rows share it.
        val date = DateUtils.formatTime(time, "yyyy-MM-dd HH:mm:ss")
        return abstractDao().queryBuilder()
            .where(
                FreeFitStepsBeanDao.Properties.Time.eq(date),
                FreeFitStepsBeanDao.Properties.Type.eq(1)
            )
            .build().unique()
    }

    /**
     * 获取一天的数据
     */
    fun queryDayStepData(time: Long, pattern: String): FreeFitStepsBean? {
        // An empty or null pattern falls back to the full date-time format, which makes this the
        // same as the one-argument overload.
        if (TextUtils.isEmpty(pattern)) {
            val date = DateUtils.formatTime(time, "yyyy-MM-dd HH:mm:ss")
            return abstractDao().queryBuilder()
                .where(
                    FreeFitStepsBeanDao.Properties.Time.eq(date),
                    FreeFitStepsBeanDao.Properties.Type.eq(1)
                )
                .build().unique()
        } else {
            // The caller's pattern must produce exactly the stored Time text; "yyyy-MM-dd" matches
            // only rows whose Time holds the bare date.
            val date = DateUtils.formatTime(time, pattern)
            return abstractDao().queryBuilder()
                .where(
                    FreeFitStepsBeanDao.Properties.Time.eq(date),
                    FreeFitStepsBeanDao.Properties.Type.eq(1)
                )
                .build().unique()
        }
    }

    /**
     * 获取实时步数
     */
    fun queryRealTimeStepData(): FreeFitStepsBean? {
        // Today's date, taken from the device clock.
        val date = DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd")
        Log.e("queryRealTimeStepData",date)
        // The like pattern matches any Time containing the date, so both date-only and date-time
        // type 2 rows qualify; sorting by Id descending puts the highest Id first.
        val list = abstractDao().queryBuilder()
            .where(
                FreeFitStepsBeanDao.Properties.Type.eq(2),
                FreeFitStepsBeanDao.Properties.Time.like("%$date%")
            )
            .orderDesc(FreeFitStepsBeanDao.Properties.Id)
            .list()
        var realTimeSteps: FreeFitStepsBean? = null
        // An empty list leaves null, so callers must handle the case where today has no real-time
        // row.
        if (list.size != 0) {
            realTimeSteps = list[0]
        }
        return realTimeSteps
    }

    /**
     * 获取一天详细的计步数据
     */
    fun queryDayStepDetail(time: Long): MutableList<FreeFitStepsBean> {
        val date = DateUtils.formatTime(time, "yyyy-MM-dd")
        // Returns every type 0 row whose Time contains the day, in no set order because no
        // ordering is given.
        return abstractDao().queryBuilder()
            .where(
                FreeFitStepsBeanDao.Properties.Time.like("%$date%"),
                FreeFitStepsBeanDao.Properties.Type.eq(0)
            )
            .build().list()
    }

    /**
     * 获取一天详细的计步数据
     */
    fun queryDayStepDetail1(time: Long): MutableList<FreeFitStepsBean> {
        val date = DateUtils.formatTime(time, "yyyy-MM-dd")
        // Unlike queryDayStepDetail, this needs Time to equal the bare date string, so rows stored
        // with a clock time are not returned.
        return abstractDao().queryBuilder()
            .where(FreeFitStepsBeanDao.Properties.Time.eq(date), FreeFitStepsBeanDao.Properties.Type.eq(0))
            .build().list()
    }

    /**
     * 获取每个月的计步数据
     */
    fun queryStepDateByYearMonth(time: Long): MutableList<FreeFitStepsBean> {
        val missCalendar = Calendar.getInstance()
        missCalendar.timeInMillis = time
        // Only the year of time is used, and its month is ignored.
        val year = missCalendar.get(Calendar.YEAR)
        val list: MutableList<FreeFitStepsBean> = arrayListOf()
        // Calendar months are 0-based, so month + 1 queries Month values 1 to 12; the result
        // always holds 12 entries, index 0 for Month 1 through index 11 for Month 12.
        for (month in 0..11) {
            val monthSteps = abstractDao().queryBuilder()
                .where(
                    FreeFitStepsBeanDao.Properties.Year.eq(year), FreeFitStepsBeanDao.Properties.Month.eq(
                        month + 1
                    ),
                    FreeFitStepsBeanDao.Properties.Type.eq(1)
                )
                .list()
            var distance = 0f
            var steps = 0
            var calorie = 0f
            for (freeFitStepsBean in monthSteps) {
                steps += freeFitStepsBean.steps
                calorie += freeFitStepsBean.calorie
                distance += freeFitStepsBean.distance
            }
            // A new unsaved bean with only steps, distance and calorie set; a month with no rows
            // gives zeros, and rows of 3000 and 500 steps give 3500.
            val monthStepsBean = FreeFitStepsBean()
            monthStepsBean.steps = steps
            monthStepsBean.distance = distance
            monthStepsBean.calorie = calorie
            list.add(monthStepsBean)
        }
        return list
    }

}
