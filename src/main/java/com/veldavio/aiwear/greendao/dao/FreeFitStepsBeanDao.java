/*
 * Maps FreeFitStepsBean entries to FREE_FIT_STEPS_BEAN rows and back, through greenDAO's
 * AbstractDao. createTable adds a unique index over TIME and TYPE. bindValues writes calorie and
 * distance as REAL values and binds the text columns only when they are non-null. readEntity
 * restores these values and turns NULL text into null. Properties ordinals, CREATE TABLE column
 * order, bind indexes and cursor offsets share one sequence and must change together.
 */
package com.veldavio.aiwear.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.veldavio.aiwear.bracelet.device.bean.FreeFitStepsBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "FREE_FIT_STEPS_BEAN". */
public class FreeFitStepsBeanDao extends AbstractDao<FreeFitStepsBean, Long> {

    public static final String TABLENAME = "FREE_FIT_STEPS_BEAN";

    /**
     * Calorie and Distance are float properties kept in REAL columns. Ordinal n maps to bind index
     * n + 1 and to cursor position offset + n.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Steps = new Property(1, int.class, "steps", false, "STEPS");
        public final static Property Calorie = new Property(2, float.class, "calorie", false, "CALORIE");
        public final static Property Distance = new Property(3, float.class, "distance", false, "DISTANCE");
        public final static Property Time = new Property(4, String.class, "time", false, "TIME");
        public final static Property TimeInMillis = new Property(5, long.class, "timeInMillis", false, "TIME_IN_MILLIS");
        public final static Property Type = new Property(6, int.class, "type", false, "TYPE");
        public final static Property Year = new Property(7, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(8, int.class, "month", false, "MONTH");
        public final static Property Address = new Property(9, String.class, "address", false, "ADDRESS");
        public final static Property IsUploaded = new Property(10, boolean.class, "isUploaded", false, "IS_UPLOADED");
    }

    public FreeFitStepsBeanDao(DaoConfig config) {
        super(config);
    }

    public FreeFitStepsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true, the same IF NOT EXISTS guard covers both the table and the index, so
     * a repeat call leaves both in place. SQLite treats NULLs as distinct in a unique index, so
     * rows whose TIME is NULL are never rejected as duplicates of each other.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FREE_FIT_STEPS_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"STEPS\" INTEGER NOT NULL ," +
                "\"CALORIE\" REAL NOT NULL ," +
                "\"DISTANCE\" REAL NOT NULL ," +
                "\"TIME\" TEXT ," +
                "\"TIME_IN_MILLIS\" INTEGER NOT NULL ," +
                "\"TYPE\" INTEGER NOT NULL ," +
                "\"YEAR\" INTEGER NOT NULL ," +
                "\"MONTH\" INTEGER NOT NULL ," +
                "\"ADDRESS\" TEXT ," +
                "\"IS_UPLOADED\" INTEGER NOT NULL );");
        // One row per time and type, so a day synced again replaces its rows.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_FREE_FIT_STEPS_BEAN_TIME_TYPE ON \"FREE_FIT_STEPS_BEAN\"" +
                " (\"TIME\" ASC,\"TYPE\" ASC);");
    }

    /**
     * SQLite removes the TIME/TYPE index together with the table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FREE_FIT_STEPS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FreeFitStepsBean entity) {
        // Clearing makes a skipped TIME or ADDRESS bind to NULL instead of carrying over the last
        // entity's value on a reused statement.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves _id NULL, so SQLite assigns the next AUTOINCREMENT row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSteps());
        // The float is widened to double for binding, and readEntity narrows it back with
        // getFloat, so a value such as 12.5f reads back unchanged.
        stmt.bindDouble(3, entity.getCalorie());
        stmt.bindDouble(4, entity.getDistance());
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
        stmt.bindLong(6, entity.getTimeInMillis());
        stmt.bindLong(7, entity.getType());
        stmt.bindLong(8, entity.getYear());
        stmt.bindLong(9, entity.getMonth());
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(10, address);
        }
        // Stored as 1 or 0; readEntity reads any non-zero value as true.
        stmt.bindLong(11, entity.getIsUploaded() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FreeFitStepsBean entity) {
        // Routes the raw Android statement through the shared binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null, not 0, when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FreeFitStepsBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row at offset. With offset 0, TIME is read from column 4
        // and TIME_IN_MILLIS from column 5. NULL TIME or ADDRESS values become null. The argument
        // order must match the FreeFitStepsBean constructor.
        return new FreeFitStepsBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getInt(offset + 1),
            cursor.getFloat(offset + 2),
            cursor.getFloat(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.getLong(offset + 5),
            cursor.getInt(offset + 6),
            cursor.getInt(offset + 7),
            cursor.getInt(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
            cursor.getShort(offset + 10) != 0
        );
    }

    @Override
    public void readEntity(Cursor cursor, FreeFitStepsBean entity, int offset) {
        // Applies the same column reads through setters to an entity that already exists.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSteps(cursor.getInt(offset + 1));
        entity.setCalorie(cursor.getFloat(offset + 2));
        entity.setDistance(cursor.getFloat(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTimeInMillis(cursor.getLong(offset + 5));
        entity.setType(cursor.getInt(offset + 6));
        entity.setYear(cursor.getInt(offset + 7));
        entity.setMonth(cursor.getInt(offset + 8));
        entity.setAddress(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsUploaded(cursor.getShort(offset + 10) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(FreeFitStepsBean entity, long rowId) {
        // Writes the inserted row id back into the entity, so later updates or deletes target that
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FreeFitStepsBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FreeFitStepsBean entity) {
        // Dereferences the entity, so it must be non-null. A null id makes greenDAO's save insert
        // rather than update.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
