/*
 * Maps FreeFitClockInfo objects to a nine-column table for greenDAO. Properties, the CREATE TABLE
 * statement, bindValues (parameter = ordinal + 1) and the readEntity methods (cursor index =
 * offset + ordinal) all use the same column order. IS_UPLOADED is a nullable Boolean, unlike the
 * plain boolean in the other tables here, so it has three states: true, false and null. It is
 * written as 1, 0 or NULL and read back the same way. After an insert, updateKeyAfterInsert copies
 * the generated rowid back into the entity.
 */
package com.veldavio.aiwear.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.veldavio.aiwear.bracelet.device.bean.FreeFitClockInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "FREE_FIT_CLOCK_INFO". */
public class FreeFitClockInfoDao extends AbstractDao<FreeFitClockInfo, Long> {

    public static final String TABLENAME = "FREE_FIT_CLOCK_INFO";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Control = new Property(1, int.class, "control", false, "CONTROL");
        public final static Property Hour = new Property(2, int.class, "hour", false, "HOUR");
        public final static Property Minute = new Property(3, int.class, "minute", false, "MINUTE");
        public final static Property Time = new Property(4, String.class, "time", false, "TIME");
        public final static Property Repeat = new Property(5, String.class, "repeat", false, "REPEAT");
        public final static Property RepeatCode = new Property(6, int.class, "repeatCode", false, "REPEAT_CODE");
        public final static Property AlarmName = new Property(7, String.class, "alarmName", false, "ALARM_NAME");
        /**
         * The Boolean wrapper type, not boolean, is what lets this column hold NULL.
         */
        public final static Property IsUploaded = new Property(8, Boolean.class, "isUploaded", false, "IS_UPLOADED");
    }

    public FreeFitClockInfoDao(DaoConfig config) {
        super(config);
    }

    public FreeFitClockInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TIME, REPEAT, ALARM_NAME and IS_UPLOADED are nullable; the integer columns CONTROL,
        // HOUR, MINUTE and REPEAT_CODE are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"FREE_FIT_CLOCK_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"CONTROL\" INTEGER NOT NULL ," +
                "\"HOUR\" INTEGER NOT NULL ," +
                "\"MINUTE\" INTEGER NOT NULL ," +
                "\"TIME\" TEXT ," +
                "\"REPEAT\" TEXT ," +
                "\"REPEAT_CODE\" INTEGER NOT NULL ," +
                "\"ALARM_NAME\" TEXT ," +
                "\"IS_UPLOADED\" INTEGER );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FREE_FIT_CLOCK_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FreeFitClockInfo entity) {
        // Because the statement is reused, clearing it first makes every null field skipped below
        // arrive as NULL rather than as an earlier entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getControl());
        stmt.bindLong(3, entity.getHour());
        stmt.bindLong(4, entity.getMinute());
        // The three text fields are bound only when non-null.
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
        String repeat = entity.getRepeat();
        if (repeat != null) {
            stmt.bindString(6, repeat);
        }
        stmt.bindLong(7, entity.getRepeatCode());
        String alarmName = entity.getAlarmName();
        if (alarmName != null) {
            stmt.bindString(8, alarmName);
        }
        Boolean isUploaded = entity.getIsUploaded();
        // A null isUploaded leaves parameter 9 NULL; true and false are stored as 1 and 0.
        if (isUploaded != null) {
            stmt.bindLong(9, isUploaded ? 1L : 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FreeFitClockInfo entity) {
        // Wraps the platform statement so both bindValues forms share one routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FreeFitClockInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order. The last one gives null for a NULL column and
        // otherwise compares the stored number with 0, so a stored 0 gives false and 1 gives true.
        return new FreeFitClockInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getInt(offset + 1),
            cursor.getInt(offset + 2),
            cursor.getInt(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.getInt(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0
        );
    }

    @Override
    public void readEntity(Cursor cursor, FreeFitClockInfo entity, int offset) {
        // Refills an existing object in place from the same cursor positions the constructor form
        // uses.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setControl(cursor.getInt(offset + 1));
        entity.setHour(cursor.getInt(offset + 2));
        entity.setMinute(cursor.getInt(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRepeat(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRepeatCode(cursor.getInt(offset + 6));
        entity.setAlarmName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Keeps all three states: a NULL column sets null instead of false.
        entity.setIsUploaded(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(FreeFitClockInfo entity, long rowId) {
        // Stores the rowid from the insert in the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FreeFitClockInfo entity) {
        // A null entity gives a null key instead of an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FreeFitClockInfo entity) {
        // True only when an id is present.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to write generated keys and reloaded values into these
        // objects.
        return true;
    }
}
