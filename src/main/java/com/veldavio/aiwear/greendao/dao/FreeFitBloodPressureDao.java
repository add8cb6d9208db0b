/*
 * Maps FreeFitBloodPressure objects to an eleven-column SQLite table for greenDAO. The Properties
 * ordinals fix the order used by createTable, by bindValues (parameter = ordinal + 1) and by both
 * readEntity methods (cursor index = offset + ordinal). bindValues feeds inserts and updates.
 * readEntity builds new objects or refills existing ones. updateKeyAfterInsert stores the row id
 * SQLite generated back in the entity. A field change has to be made in all of these places
 * together, or values land in the wrong column.
 */
package com.veldavio.aiwear.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.veldavio.aiwear.bracelet.device.bean.FreeFitBloodPressure;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "FREE_FIT_BLOOD_PRESSURE". */
public class FreeFitBloodPressureDao extends AbstractDao<FreeFitBloodPressure, Long> {

    public static final String TABLENAME = "FREE_FIT_BLOOD_PRESSURE";

    /**
     * The two pressure values come right after the id, at ordinals 1 and 2. Each later column's
     * ordinal is one higher than it would be in the blood-oxygen table.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SystolicPressure = new Property(1, int.class, "systolicPressure", false, "SYSTOLIC_PRESSURE");
        public final static Property DiastolicPressure = new Property(2, int.class, "diastolicPressure", false, "DIASTOLIC_PRESSURE");
        public final static Property StartTimeInMillis = new Property(3, long.class, "startTimeInMillis", false, "START_TIME_IN_MILLIS");
        public final static Property Year = new Property(4, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(5, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(6, int.class, "day", false, "DAY");
        public final static Property Hour = new Property(7, int.class, "hour", false, "HOUR");
        public final static Property TimeStr = new Property(8, String.class, "timeStr", false, "TIME_STR");
        public final static Property Address = new Property(9, String.class, "address", false, "ADDRESS");
        public final static Property IsUploaded = new Property(10, boolean.class, "isUploaded", false, "IS_UPLOADED");
    }

    public FreeFitBloodPressureDao(DaoConfig config) {
        super(config);
    }

    public FreeFitBloodPressureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // The empty prefix makes a plain CREATE TABLE, which fails if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TIME_STR and ADDRESS are the only nullable data columns; every other column is NOT NULL.
        // _id takes a fresh, never reused rowid when none is given.
        db.execSQL("CREATE TABLE " + constraint + "\"FREE_FIT_BLOOD_PRESSURE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"SYSTOLIC_PRESSURE\" INTEGER NOT NULL ," +
                "\"DIASTOLIC_PRESSURE\" INTEGER NOT NULL ," +
                "\"START_TIME_IN_MILLIS\" INTEGER NOT NULL ," +
                "\"YEAR\" INTEGER NOT NULL ," +
                "\"MONTH\" INTEGER NOT NULL ," +
                "\"DAY\" INTEGER NOT NULL ," +
                "\"HOUR\" INTEGER NOT NULL ," +
                "\"TIME_STR\" TEXT ," +
                "\"ADDRESS\" TEXT ," +
                "\"IS_UPLOADED\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FREE_FIT_BLOOD_PRESSURE\"";
        // With ifExists false, dropping a table that is not there raises an SQL error.
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FreeFitBloodPressure entity) {
        // Clears values left over from the previous entity bound to this reused statement, so any
        // field skipped below is written as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so SQLite generates the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSystolicPressure());
        stmt.bindLong(3, entity.getDiastolicPressure());
        stmt.bindLong(4, entity.getStartTimeInMillis());
        stmt.bindLong(5, entity.getYear());
        stmt.bindLong(6, entity.getMonth());
        stmt.bindLong(7, entity.getDay());
        stmt.bindLong(8, entity.getHour());
        // Strings are bound only when present; a null timeStr or address becomes NULL in the row.
        String timeStr = entity.getTimeStr();
        if (timeStr != null) {
            stmt.bindString(9, timeStr);
        }
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(10, address);
        }
        // Stored as 1 for true and 0 for false.
        stmt.bindLong(11, entity.getIsUploaded() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FreeFitBloodPressure entity) {
        // Adapts the SQLite statement to greenDAO's statement interface and reuses the routine
        // above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read at offset + 0. A NULL there gives null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FreeFitBloodPressure readEntity(Cursor cursor, int offset) {
        // The argument order follows the table's column order. For example, with offset 0 the
        // diastolic value comes from cursor index 2 and the address from index 9.
        return new FreeFitBloodPressure(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getInt(offset + 1),
            cursor.getInt(offset + 2),
            cursor.getLong(offset + 3),
            cursor.getInt(offset + 4),
            cursor.getInt(offset + 5),
            cursor.getInt(offset + 6),
            cursor.getInt(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
            cursor.getShort(offset + 10) != 0
        );
    }

    @Override
    public void readEntity(Cursor cursor, FreeFitBloodPressure entity, int offset) {
        // Refills an existing object in place, in the same column order as the constructor form
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSystolicPressure(cursor.getInt(offset + 1));
        entity.setDiastolicPressure(cursor.getInt(offset + 2));
        entity.setStartTimeInMillis(cursor.getLong(offset + 3));
        entity.setYear(cursor.getInt(offset + 4));
        entity.setMonth(cursor.getInt(offset + 5));
        entity.setDay(cursor.getInt(offset + 6));
        entity.setHour(cursor.getInt(offset + 7));
        entity.setTimeStr(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAddress(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Any non-zero stored value reads back as true.
        entity.setIsUploaded(cursor.getShort(offset + 10) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(FreeFitBloodPressure entity, long rowId) {
        // Records the id SQLite assigned so this object refers to its row from then on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FreeFitBloodPressure entity) {
        // Returns null for a null entity as well as for one without an id.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FreeFitBloodPressure entity) {
        // True only once an id has been set, either by the caller or after an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to write generated keys and reloaded column values into
        // existing objects.
        return true;
    }
}
