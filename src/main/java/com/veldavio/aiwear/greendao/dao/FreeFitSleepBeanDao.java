/*
 * Persists FreeFitSleepBean sleep records through greenDAO. Each row holds a start time in
 * milliseconds, sleep time and type values, year and month, an optional time string and an upload
 * flag. The schema helpers create or drop the table. bindValues writes an entity into a statement
 * and the two readEntity methods read one back, all sharing the Properties order, where ordinal n
 * is cursor column offset+n and parameter n+1. The generated id is written back after an insert.
 */
package com.veldavio.aiwear.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.veldavio.aiwear.bracelet.device.bean.FreeFitSleepBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "FREE_FIT_SLEEP_BEAN". */
public class FreeFitSleepBeanDao extends AbstractDao<FreeFitSleepBean, Long> {

    public static final String TABLENAME = "FREE_FIT_SLEEP_BEAN";

    /**
     * StartTimeMillis is the first data column and is a long, so it is bound and read as a long
     * rather than an int.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StartTimeMillis = new Property(1, long.class, "startTimeMillis", false, "START_TIME_MILLIS");
        public final static Property SleepTime = new Property(2, int.class, "sleepTime", false, "SLEEP_TIME");
        public final static Property SleepType = new Property(3, int.class, "sleepType", false, "SLEEP_TYPE");
        public final static Property Year = new Property(4, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(5, int.class, "month", false, "MONTH");
        public final static Property TimeStr = new Property(6, String.class, "timeStr", false, "TIME_STR");
        public final static Property IsUploaded = new Property(7, boolean.class, "isUploaded", false, "IS_UPLOADED");
    }

    public FreeFitSleepBeanDao(DaoConfig config) {
        super(config);
    }

    public FreeFitSleepBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TIME_STR may be NULL because its field is a String; all other data columns are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"FREE_FIT_SLEEP_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"START_TIME_MILLIS\" INTEGER NOT NULL ," +
                "\"SLEEP_TIME\" INTEGER NOT NULL ," +
                "\"SLEEP_TYPE\" INTEGER NOT NULL ," +
                "\"YEAR\" INTEGER NOT NULL ," +
                "\"MONTH\" INTEGER NOT NULL ," +
                "\"TIME_STR\" TEXT ," +
                "\"IS_UPLOADED\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // ifExists decides whether dropping a missing table is an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FREE_FIT_SLEEP_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FreeFitSleepBean entity) {
        // Without clearing, a null timeStr or id would leave an earlier entity's value in its
        // parameter on a reused statement.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id lets SQLite pick the next AUTOINCREMENT key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getStartTimeMillis());
        stmt.bindLong(3, entity.getSleepTime());
        stmt.bindLong(4, entity.getSleepType());
        stmt.bindLong(5, entity.getYear());
        stmt.bindLong(6, entity.getMonth());
        String timeStr = entity.getTimeStr();
        // A null timeStr is left unbound, so the TEXT column gets NULL.
        if (timeStr != null) {
            stmt.bindString(7, timeStr);
        }
        // True becomes 1 and false becomes 0.
        stmt.bindLong(8, entity.getIsUploaded() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FreeFitSleepBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id, returning null when the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FreeFitSleepBean readEntity(Cursor cursor, int offset) {
        // With offset 0, startTimeMillis comes from column 1 through getLong, timeStr from column
        // 6 with a NULL check, and the flag from column 7, which is true for any nonzero value.
        return new FreeFitSleepBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getLong(offset + 1),
            cursor.getInt(offset + 2),
            cursor.getInt(offset + 3),
            cursor.getInt(offset + 4),
            cursor.getInt(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.getShort(offset + 7) != 0
        );
    }

    @Override
    public void readEntity(Cursor cursor, FreeFitSleepBean entity, int offset) {
        // Overwrites an existing instance, setting timeStr back to null when its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStartTimeMillis(cursor.getLong(offset + 1));
        entity.setSleepTime(cursor.getInt(offset + 2));
        entity.setSleepType(cursor.getInt(offset + 3));
        entity.setYear(cursor.getInt(offset + 4));
        entity.setMonth(cursor.getInt(offset + 5));
        entity.setTimeStr(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsUploaded(cursor.getShort(offset + 7) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(FreeFitSleepBean entity, long rowId) {
        // The row id from the insert is the _id value, so it becomes the entity's key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FreeFitSleepBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FreeFitSleepBean entity) {
        // Requires a non-null entity, whereas getKey accepts null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
