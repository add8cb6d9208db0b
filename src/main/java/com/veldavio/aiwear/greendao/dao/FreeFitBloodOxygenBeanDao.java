/*
 * Maps FreeFitBloodOxygenBean objects to rows of a nine-column SQLite table for greenDAO. The
 * Properties ordinals set one column order for the CREATE TABLE statement, the bind parameters
 * (ordinal + 1) and the cursor reads (offset + ordinal). greenDAO calls bindValues when it writes
 * and readEntity or readKey when it loads. After an insert it calls updateKeyAfterInsert to copy
 * the row id that SQLite assigned back into the entity. Adding or reordering a field means
 * changing all of these places together.
 */
package com.veldavio.aiwear.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.veldavio.aiwear.bracelet.device.bean.FreeFitBloodOxygenBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "FREE_FIT_BLOOD_OXYGEN_BEAN". */
public class FreeFitBloodOxygenBeanDao extends AbstractDao<FreeFitBloodOxygenBean, Long> {

    public static final String TABLENAME = "FREE_FIT_BLOOD_OXYGEN_BEAN";

    /**
     * Each Property holds the ordinal, Java type, field name, primary-key flag and column name.
     * greenDAO queries refer to columns through these constants.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BloodOxygen = new Property(1, int.class, "bloodOxygen", false, "BLOOD_OXYGEN");
        public final static Property StartTimeInMillis = new Property(2, long.class, "startTimeInMillis", false, "START_TIME_IN_MILLIS");
        public final static Property Year = new Property(3, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(4, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(5, int.class, "day", false, "DAY");
        public final static Property Hour = new Property(6, int.class, "hour", false, "HOUR");
        public final static Property TimeStr = new Property(7, String.class, "timeStr", false, "TIME_STR");
        public final static Property IsUploaded = new Property(8, boolean.class, "isUploaded", false, "IS_UPLOADED");
    }

    public FreeFitBloodOxygenBeanDao(DaoConfig config) {
        super(config);
    }

    public FreeFitBloodOxygenBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With IF NOT EXISTS, calling this again on an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only _id and TIME_STR may be NULL. AUTOINCREMENT gives each row inserted without an id a
        // rowid higher than any this table has used.
        db.execSQL("CREATE TABLE " + constraint + "\"FREE_FIT_BLOOD_OXYGEN_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"BLOOD_OXYGEN\" INTEGER NOT NULL ," +
                "\"START_TIME_IN_MILLIS\" INTEGER NOT NULL ," +
                "\"YEAR\" INTEGER NOT NULL ," +
                "\"MONTH\" INTEGER NOT NULL ," +
                "\"DAY\" INTEGER NOT NULL ," +
                "\"HOUR\" INTEGER NOT NULL ," +
                "\"TIME_STR\" TEXT ," +
                "\"IS_UPLOADED\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FREE_FIT_BLOOD_OXYGEN_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FreeFitBloodOxygenBean entity) {
        // The statement is reused, so clearing comes first: a null id or timeStr must reach SQLite
        // as NULL, not as the value bound for the previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        // When the id is null, parameter 1 stays NULL and SQLite chooses the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBloodOxygen());
        stmt.bindLong(3, entity.getStartTimeInMillis());
        stmt.bindLong(4, entity.getYear());
        stmt.bindLong(5, entity.getMonth());
        stmt.bindLong(6, entity.getDay());
        stmt.bindLong(7, entity.getHour());
        String timeStr = entity.getTimeStr();
        if (timeStr != null) {
            stmt.bindString(8, timeStr);
        }
        // The boolean is stored as 1 or 0 in an INTEGER column.
        stmt.bindLong(9, entity.getIsUploaded() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FreeFitBloodOxygenBean entity) {
        // Wraps the platform statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, so the row's id is known without building an entity. The
        // offset lets this table's columns start anywhere in a wider cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FreeFitBloodOxygenBean readEntity(Cursor cursor, int offset) {
        // Values are passed in column order to match the constructor's parameters. Only the two
        // nullable columns are checked with isNull.
        return new FreeFitBloodOxygenBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getInt(offset + 1),
            cursor.getLong(offset + 2),
            cursor.getInt(offset + 3),
            cursor.getInt(offset + 4),
            cursor.getInt(offset + 5),
            cursor.getInt(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.getShort(offset + 8) != 0
        );
    }

    @Override
    public void readEntity(Cursor cursor, FreeFitBloodOxygenBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBloodOxygen(cursor.getInt(offset + 1));
        entity.setStartTimeInMillis(cursor.getLong(offset + 2));
        entity.setYear(cursor.getInt(offset + 3));
        entity.setMonth(cursor.getInt(offset + 4));
        entity.setDay(cursor.getInt(offset + 5));
        entity.setHour(cursor.getInt(offset + 6));
        entity.setTimeStr(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Any non-zero stored value reads back as true.
        entity.setIsUploaded(cursor.getShort(offset + 8) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(FreeFitBloodOxygenBean entity, long rowId) {
        // Keeps the rowid from the insert in the entity so later updates and deletes can find the
        // row. The same number is returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FreeFitBloodOxygenBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FreeFitBloodOxygenBean entity) {
        // False means the entity has not yet been given an id, as with one that was never
        // inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that these entities have setters, so it may write
        // generated keys and reloaded values into them.
        return true;
    }
}
