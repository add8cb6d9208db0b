/*
 * Persists FreeFitHeartBean heart-rate records in one SQLite table through greenDAO. Each row
 * holds the current, maximum, minimum and average rates, a millisecond timestamp, separate year,
 * month, day and hour fields, an optional time string and an upload flag. createTable and
 * dropTable manage the schema. bindValues writes an entity into a statement and the readEntity
 * methods read it back, all in the Properties order, where ordinal n is cursor column offset+n and
 * bind parameter n+1. updateKeyAfterInsert stores the generated id on the entity.
 */
package com.veldavio.aiwear.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.veldavio.aiwear.bracelet.device.bean.FreeFitHeartBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "FREE_FIT_HEART_BEAN". */
public class FreeFitHeartBeanDao extends AbstractDao<FreeFitHeartBean, Long> {

    public static final String TABLENAME = "FREE_FIT_HEART_BEAN";

    /**
     * TimeStr is the only non-primitive data field, so it is the only data column that may hold
     * NULL. TimeMillis is a long and is read with getLong to keep all 64 bits.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Heart = new Property(1, int.class, "heart", false, "HEART");
        public final static Property MaxHeartRate = new Property(2, int.class, "maxHeartRate", false, "MAX_HEART_RATE");
        public final static Property MinHeartRate = new Property(3, int.class, "minHeartRate", false, "MIN_HEART_RATE");
        public final static Property AvgHeartRate = new Property(4, int.class, "avgHeartRate", false, "AVG_HEART_RATE");
        public final static Property TimeMillis = new Property(5, long.class, "timeMillis", false, "TIME_MILLIS");
        public final static Property Year = new Property(6, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(7, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(8, int.class, "day", false, "DAY");
        public final static Property Hour = new Property(9, int.class, "hour", false, "HOUR");
        public final static Property TimeStr = new Property(10, String.class, "timeStr", false, "TIME_STR");
        public final static Property IsUploaded = new Property(11, boolean.class, "isUploaded", false, "IS_UPLOADED");
    }

    public FreeFitHeartBeanDao(DaoConfig config) {
        super(config);
    }

    public FreeFitHeartBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TIME_STR lacks NOT NULL to match its nullable String field; the other data columns are
        // NOT NULL because their fields are primitives. IF NOT EXISTS is added only when
        // ifNotExists is true.
        db.execSQL("CREATE TABLE " + constraint + "\"FREE_FIT_HEART_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"HEART\" INTEGER NOT NULL ," +
                "\"MAX_HEART_RATE\" INTEGER NOT NULL ," +
                "\"MIN_HEART_RATE\" INTEGER NOT NULL ," +
                "\"AVG_HEART_RATE\" INTEGER NOT NULL ," +
                "\"TIME_MILLIS\" INTEGER NOT NULL ," +
                "\"YEAR\" INTEGER NOT NULL ," +
                "\"MONTH\" INTEGER NOT NULL ," +
                "\"DAY\" INTEGER NOT NULL ," +
                "\"HOUR\" INTEGER NOT NULL ," +
                "\"TIME_STR\" TEXT ," +
                "\"IS_UPLOADED\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true, a missing table is skipped instead of raising an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FREE_FIT_HEART_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FreeFitHeartBean entity) {
        // Clearing makes unbound parameters NULL, so a null id or null timeStr never inherits a
        // value from an earlier bind on the same statement.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Without an id, parameter 1 stays NULL and SQLite generates the AUTOINCREMENT key.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getHeart());
        stmt.bindLong(3, entity.getMaxHeartRate());
        stmt.bindLong(4, entity.getMinHeartRate());
        stmt.bindLong(5, entity.getAvgHeartRate());
        // The timestamp is bound as a full long; its ordinal 5 maps to parameter 6.
        stmt.bindLong(6, entity.getTimeMillis());
        stmt.bindLong(7, entity.getYear());
        stmt.bindLong(8, entity.getMonth());
        stmt.bindLong(9, entity.getDay());
        stmt.bindLong(10, entity.getHour());
        String timeStr = entity.getTimeStr();
        // A null timeStr is left unbound, which stores NULL in the TEXT column.
        if (timeStr != null) {
            stmt.bindString(11, timeStr);
        }
        // True is stored as 1 and false as 0.
        stmt.bindLong(12, entity.getIsUploaded() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FreeFitHeartBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL, so an unsaved row is not mistaken for id 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FreeFitHeartBean readEntity(Cursor cursor, int offset) {
        // With offset 0, the eleven data values come from columns 1 to 11. Besides the id,
        // TIME_STR at offset+10 is the only column checked for NULL. The flag is true for any
        // nonzero value.
        return new FreeFitHeartBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getInt(offset + 1),
            cursor.getInt(offset + 2),
            cursor.getInt(offset + 3),
            cursor.getInt(offset + 4),
            cursor.getLong(offset + 5),
            cursor.getInt(offset + 6),
            cursor.getInt(offset + 7),
            cursor.getInt(offset + 8),
            cursor.getInt(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
            cursor.getShort(offset + 11) != 0
        );
    }

    @Override
    public void readEntity(Cursor cursor, FreeFitHeartBean entity, int offset) {
        // Refills an existing instance column by column in the same order, and resets timeStr to
        // null when its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHeart(cursor.getInt(offset + 1));
        entity.setMaxHeartRate(cursor.getInt(offset + 2));
        entity.setMinHeartRate(cursor.getInt(offset + 3));
        entity.setAvgHeartRate(cursor.getInt(offset + 4));
        entity.setTimeMillis(cursor.getLong(offset + 5));
        entity.setYear(cursor.getInt(offset + 6));
        entity.setMonth(cursor.getInt(offset + 7));
        entity.setDay(cursor.getInt(offset + 8));
        entity.setHour(cursor.getInt(offset + 9));
        entity.setTimeStr(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsUploaded(cursor.getShort(offset + 11) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(FreeFitHeartBean entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, the row id returned by the insert is the entity's
        // id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FreeFitHeartBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FreeFitHeartBean entity) {
        // Needs a non-null entity, whereas getKey returns null when given one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true enables in-place updates and refreshes by key.
        return true;
    }
}
