/*
 * Persists FreeFitHeartBloodOxygen readings through greenDAO. Each row holds the heart rate, high
 * and low blood pressure, blood oxygen, a millisecond timestamp and an upload flag. The static
 * helpers create or drop the table. bindValues fills a statement and both readEntity methods read
 * a cursor, all following the Properties order, in which ordinal n is cursor column offset+n and
 * statement parameter n+1. All six data columns are NOT NULL, so only the id is ever checked for
 * null.
 */
package com.veldavio.aiwear.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.veldavio.aiwear.bracelet.device.bean.FreeFitHeartBloodOxygen;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "FREE_FIT_HEART_BLOOD_OXYGEN". */
public class FreeFitHeartBloodOxygenDao extends AbstractDao<FreeFitHeartBloodOxygen, Long> {

    public static final String TABLENAME = "FREE_FIT_HEART_BLOOD_OXYGEN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property HeartRate = new Property(1, int.class, "heartRate", false, "HEART_RATE");
        public final static Property HighBloodPressure = new Property(2, int.class, "highBloodPressure", false, "HIGH_BLOOD_PRESSURE");
        public final static Property LowBloodPressure = new Property(3, int.class, "lowBloodPressure", false, "LOW_BLOOD_PRESSURE");
        public final static Property BloodOxygen = new Property(4, int.class, "bloodOxygen", false, "BLOOD_OXYGEN");
        public final static Property TimeInMillis = new Property(5, long.class, "timeInMillis", false, "TIME_IN_MILLIS");
        public final static Property IsUploaded = new Property(6, boolean.class, "isUploaded", false, "IS_UPLOADED");
    }

    public FreeFitHeartBloodOxygenDao(DaoConfig config) {
        super(config);
    }

    public FreeFitHeartBloodOxygenDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // When ifNotExists is true, the table is created only if it is absent; otherwise an
        // existing table makes execSQL fail.
        db.execSQL("CREATE TABLE " + constraint + "\"FREE_FIT_HEART_BLOOD_OXYGEN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"HEART_RATE\" INTEGER NOT NULL ," +
                "\"HIGH_BLOOD_PRESSURE\" INTEGER NOT NULL ," +
                "\"LOW_BLOOD_PRESSURE\" INTEGER NOT NULL ," +
                "\"BLOOD_OXYGEN\" INTEGER NOT NULL ," +
                "\"TIME_IN_MILLIS\" INTEGER NOT NULL ," +
                "\"IS_UPLOADED\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // Dropping with ifExists true tolerates a missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FREE_FIT_HEART_BLOOD_OXYGEN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FreeFitHeartBloodOxygen entity) {
        // Resets every parameter to NULL before binding, so a null id is actually sent as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // When id is null, SQLite assigns the key; otherwise the given id is written.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getHeartRate());
        stmt.bindLong(3, entity.getHighBloodPressure());
        stmt.bindLong(4, entity.getLowBloodPressure());
        stmt.bindLong(5, entity.getBloodOxygen());
        // timeInMillis is a long and is bound in full; with ordinal 5 it goes to parameter 6.
        stmt.bindLong(6, entity.getTimeInMillis());
        // Booleans map to 1 or 0.
        stmt.bindLong(7, entity.getIsUploaded() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FreeFitHeartBloodOxygen entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column reads as null, not as 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FreeFitHeartBloodOxygen readEntity(Cursor cursor, int offset) {
        // With offset 2, heartRate is read from column 3 and isUploaded from column 8. A stored
        // flag of 2 would read as true, because only zero means false.
        return new FreeFitHeartBloodOxygen(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getInt(offset + 1),
            cursor.getInt(offset + 2),
            cursor.getInt(offset + 3),
            cursor.getInt(offset + 4),
            cursor.getLong(offset + 5),
            cursor.getShort(offset + 6) != 0
        );
    }

    @Override
    public void readEntity(Cursor cursor, FreeFitHeartBloodOxygen entity, int offset) {
        // Applies the same column mapping as the constructor-based read, but to an existing
        // instance.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHeartRate(cursor.getInt(offset + 1));
        entity.setHighBloodPressure(cursor.getInt(offset + 2));
        entity.setLowBloodPressure(cursor.getInt(offset + 3));
        entity.setBloodOxygen(cursor.getInt(offset + 4));
        entity.setTimeInMillis(cursor.getLong(offset + 5));
        entity.setIsUploaded(cursor.getShort(offset + 6) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(FreeFitHeartBloodOxygen entity, long rowId) {
        // SQLite returns the row id, which equals _id for this INTEGER PRIMARY KEY column, so the
        // entity gains its key here.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FreeFitHeartBloodOxygen entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FreeFitHeartBloodOxygen entity) {
        // Expects a non-null entity; a present id marks the entity as already stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
