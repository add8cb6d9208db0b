/*
 * Persists FreeFitSportLocation points through greenDAO. Each row holds a user id, latitude and
 * longitude, a start time in milliseconds and an upload flag. The schema helpers create or drop
 * the table, bindValues writes an entity into a statement, and the readEntity methods read it
 * back, all in the Properties order, where ordinal n is cursor column offset+n and parameter n+1.
 * The coordinates are the only REAL columns and go through bindDouble and getDouble.
 */
package com.veldavio.aiwear.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.veldavio.aiwear.bracelet.device.bean.FreeFitSportLocation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "FREE_FIT_SPORT_LOCATION". */
public class FreeFitSportLocationDao extends AbstractDao<FreeFitSportLocation, Long> {

    public static final String TABLENAME = "FREE_FIT_SPORT_LOCATION";

    /**
     * Lat and Lng are doubles and map to REAL columns; the other columns are integers or the
     * boolean flag.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property Lat = new Property(2, double.class, "lat", false, "LAT");
        public final static Property Lng = new Property(3, double.class, "lng", false, "LNG");
        public final static Property StartTimeInMills = new Property(4, long.class, "startTimeInMills", false, "START_TIME_IN_MILLS");
        public final static Property IsUploaded = new Property(5, boolean.class, "isUploaded", false, "IS_UPLOADED");
    }

    public FreeFitSportLocationDao(DaoConfig config) {
        super(config);
    }

    public FreeFitSportLocationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // All data columns are NOT NULL. When ifNotExists is true, IF NOT EXISTS is added, so
        // creating over an existing table does not fail.
        db.execSQL("CREATE TABLE " + constraint + "\"FREE_FIT_SPORT_LOCATION\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"USER_ID\" INTEGER NOT NULL ," +
                "\"LAT\" REAL NOT NULL ," +
                "\"LNG\" REAL NOT NULL ," +
                "\"START_TIME_IN_MILLS\" INTEGER NOT NULL ," +
                "\"IS_UPLOADED\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FREE_FIT_SPORT_LOCATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FreeFitSportLocation entity) {
        // Clearing makes a null id bind as NULL instead of a previous value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id lets SQLite generate the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        // Coordinates are bound as doubles, so no precision is lost to integer conversion.
        stmt.bindDouble(3, entity.getLat());
        stmt.bindDouble(4, entity.getLng());
        stmt.bindLong(5, entity.getStartTimeInMills());
        // The flag is stored as 1 or 0.
        stmt.bindLong(6, entity.getIsUploaded() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FreeFitSportLocation entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FreeFitSportLocation readEntity(Cursor cursor, int offset) {
        // With offset 0, lat and lng come from columns 2 and 3; with offset 5, they come from
        // columns 7 and 8. Only zero reads as a false flag.
        return new FreeFitSportLocation(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getLong(offset + 1),
            cursor.getDouble(offset + 2),
            cursor.getDouble(offset + 3),
            cursor.getLong(offset + 4),
            cursor.getShort(offset + 5) != 0
        );
    }

    @Override
    public void readEntity(Cursor cursor, FreeFitSportLocation entity, int offset) {
        // Applies the same mapping to an existing instance.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setLat(cursor.getDouble(offset + 2));
        entity.setLng(cursor.getDouble(offset + 3));
        entity.setStartTimeInMills(cursor.getLong(offset + 4));
        entity.setIsUploaded(cursor.getShort(offset + 5) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(FreeFitSportLocation entity, long rowId) {
        // The row id from the insert equals _id, so it becomes the entity's key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FreeFitSportLocation entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FreeFitSportLocation entity) {
        // Needs a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
