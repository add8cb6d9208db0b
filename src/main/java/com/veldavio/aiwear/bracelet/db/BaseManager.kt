/*
 * Gives each table manager its DAO calls over DBManager's session, which is read on every access
 * and so must already be open. insert, insertOrReplace and update catch SQLException and
 * DaoException and return false; delete, deleteAll and loadAll let those errors through, and any
 * other exception passes out of all of them.
 */
package com.veldavio.aiwear.bracelet.db

import android.database.SQLException

import com.veldavio.aiwear.bracelet.db.manager.DBManager
import com.veldavio.aiwear.greendao.dao.DaoSession

import org.greenrobot.greendao.AbstractDao
import org.greenrobot.greendao.DaoException
import org.greenrobot.greendao.query.QueryBuilder

/**
 * One table's manager over the session that DBManager opens. The writes answer whether they
 * succeeded instead of throwing.
 */
abstract class BaseManager<T, K> {

    val daoSession: DaoSession
        get() = DBManager.daoSession

    abstract fun abstractDao(): AbstractDao<T, K>

    /**
     * Returns a new QueryBuilder on every read, so conditions never carry over from one query to
     * the next.
     */
    val queryBuilder: QueryBuilder<T>
        get() = abstractDao().queryBuilder()

    fun insert(entity: T): Boolean = succeeds { abstractDao().insert(entity) }

    fun insertOrReplace(entity: T): Boolean = succeeds { abstractDao().insertOrReplace(entity) }

    fun update(entity: T): Boolean = succeeds { abstractDao().update(entity) }

    fun delete(entity: T) = abstractDao().delete(entity)

    fun deleteAll() = abstractDao().deleteAll()

    fun loadAll(): MutableList<T> = abstractDao().loadAll()

    private inline fun succeeds(write: () -> Unit): Boolean = try {
        write()
        true
    } catch (e: SQLException) {
        false
    } catch (e: DaoException) {
        false
    }
}
