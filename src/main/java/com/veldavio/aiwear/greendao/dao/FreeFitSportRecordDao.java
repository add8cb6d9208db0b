/*
 * Maps each FreeFitSportRecord workout to one row of FREE_FIT_SPORT_RECORD and back, through
 * greenDAO's AbstractDao. createTable and dropTable manage the schema. bindValues writes an
 * entity's fields into an insert or update statement, and the two readEntity methods rebuild or
 * refill an entity from a cursor row. The heart-rate, heart-rate-time and lat/lng lists are stored
 * as TEXT and pass through one converter each on the way in and out. Properties, the CREATE TABLE
 * text, the bind indexes and the cursor offsets all share one column order, so all four must
 * change together.
 */
package com.veldavio.aiwear.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.veldavio.aiwear.bracelet.device.bean.FreeFitSportRecord;
import com.veldavio.aiwear.bracelet.device.bean.HeartRateStringConverter;
import com.veldavio.aiwear.bracelet.device.bean.HeartRateTimeConverter;
import com.veldavio.aiwear.bracelet.device.bean.LatLngStringConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "FREE_FIT_SPORT_RECORD". */
public class FreeFitSportRecordDao extends AbstractDao<FreeFitSportRecord, Long> {

    public static final String TABLENAME = "FREE_FIT_SPORT_RECORD";

    /**
     * Property ordinals 0 to 18 follow the column order in createTable. The bind index in
     * bindValues is the ordinal plus one, and the cursor position in readEntity is offset plus the
     * ordinal. For example, START_TIME has ordinal 4, bind index 5 and cursor position offset + 4.
     * Queries name columns through these constants.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property DeviceMac = new Property(2, String.class, "deviceMac", false, "DEVICE_MAC");
        public final static Property SportType = new Property(3, int.class, "sportType", false, "SPORT_TYPE");
        public final static Property StartTime = new Property(4, long.class, "startTime", false, "START_TIME");
        public final static Property Year = new Property(5, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(6, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(7, int.class, "day", false, "DAY");
        public final static Property DuringTime = new Property(8, long.class, "duringTime", false, "DURING_TIME");
        public final static Property Distance = new Property(9, int.class, "distance", false, "DISTANCE");
        public final static Property Steps = new Property(10, int.class, "steps", false, "STEPS");
        public final static Property Calories = new Property(11, int.class, "calories", false, "CALORIES");
        public final static Property AvgHeartRate = new Property(12, int.class, "avgHeartRate", false, "AVG_HEART_RATE");
        public final static Property Pace = new Property(13, String.class, "pace", false, "PACE");
        public final static Property Speed = new Property(14, String.class, "speed", false, "SPEED");
        public final static Property HeartRateList = new Property(15, String.class, "heartRateList", false, "HEART_RATE_LIST");
        public final static Property HeartRateTimeList = new Property(16, String.class, "heartRateTimeList", false, "HEART_RATE_TIME_LIST");
        public final static Property LatLngList = new Property(17, String.class, "latLngList", false, "LAT_LNG_LIST");
        public final static Property IsUploaded = new Property(18, boolean.class, "isUploaded", false, "IS_UPLOADED");
    }

    /**
     * Each DAO instance holds one converter per list column and reuses it for every row it binds
     * or reads.
     */
    private final HeartRateStringConverter heartRateListConverter = new HeartRateStringConverter();
    private final HeartRateTimeConverter heartRateTimeListConverter = new HeartRateTimeConverter();
    private final LatLngStringConverter latLngListConverter = new LatLngStringConverter();

    public FreeFitSportRecordDao(DaoConfig config) {
        super(config);
    }

    public FreeFitSportRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * When ifNotExists is true, the same IF NOT EXISTS guard goes on both the table and its unique
     * index, so calling this against a database that already has them does nothing instead of
     * failing.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FREE_FIT_SPORT_RECORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"USER_ID\" INTEGER NOT NULL ," +
                "\"DEVICE_MAC\" TEXT ," +
                "\"SPORT_TYPE\" INTEGER NOT NULL ," +
                "\"START_TIME\" INTEGER NOT NULL ," +
                "\"YEAR\" INTEGER NOT NULL ," +
                "\"MONTH\" INTEGER NOT NULL ," +
                "\"DAY\" INTEGER NOT NULL ," +
                "\"DURING_TIME\" INTEGER NOT NULL ," +
                "\"DISTANCE\" INTEGER NOT NULL ," +
                "\"STEPS\" INTEGER NOT NULL ," +
                "\"CALORIES\" INTEGER NOT NULL ," +
                "\"AVG_HEART_RATE\" INTEGER NOT NULL ," +
                "\"PACE\" TEXT ," +
                "\"SPEED\" TEXT ," +
                "\"HEART_RATE_LIST\" TEXT ," +
                "\"HEART_RATE_TIME_LIST\" TEXT ," +
                "\"LAT_LNG_LIST\" TEXT ," +
                "\"IS_UPLOADED\" INTEGER NOT NULL );");
        // One row per user, start time and sport type, so a workout synced again replaces its row.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_FREE_FIT_SPORT_RECORD_USER_ID_START_TIME_SPORT_TYPE ON \"FREE_FIT_SPORT_RECORD\"" +
                " (\"USER_ID\" ASC,\"START_TIME\" ASC,\"SPORT_TYPE\" ASC);");
    }

    /**
     * SQLite drops the table's unique index along with the table, so no separate DROP INDEX is
     * issued.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FREE_FIT_SPORT_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FreeFitSportRecord entity) {
        // Nullable values are bound only when present. Clearing first leaves every skipped
        // parameter NULL, instead of holding a value from the previous entity bound to a reused
        // statement.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves _id NULL, which makes SQLite assign the next AUTOINCREMENT row id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(3, deviceMac);
        }
        stmt.bindLong(4, entity.getSportType());
        stmt.bindLong(5, entity.getStartTime());
        stmt.bindLong(6, entity.getYear());
        stmt.bindLong(7, entity.getMonth());
        stmt.bindLong(8, entity.getDay());
        stmt.bindLong(9, entity.getDuringTime());
        stmt.bindLong(10, entity.getDistance());
        stmt.bindLong(11, entity.getSteps());
        stmt.bindLong(12, entity.getCalories());
        stmt.bindLong(13, entity.getAvgHeartRate());
        String pace = entity.getPace();
        if (pace != null) {
            stmt.bindString(14, pace);
        }
        String speed = entity.getSpeed();
        if (speed != null) {
            stmt.bindString(15, speed);
        }
        // If the converter returns null, HEART_RATE_LIST stays NULL. readEntity maps a NULL column
        // back to null without calling the converter.
        String heartRateList = heartRateListConverter.convertToDatabaseValue(entity.getHeartRateList());
        if (heartRateList != null) {
            stmt.bindString(16, heartRateList);
        }
        String heartRateTimeList = heartRateTimeListConverter.convertToDatabaseValue(entity.getHeartRateTimeList());
        if (heartRateTimeList != null) {
            stmt.bindString(17, heartRateTimeList);
        }
        String latLngList = latLngListConverter.convertToDatabaseValue(entity.getLatLngList());
        if (latLngList != null) {
            stmt.bindString(18, latLngList);
        }
        // Booleans are stored as 1 or 0 in an INTEGER NOT NULL column, and readEntity reads any
        // non-zero value as true.
        stmt.bindLong(19, entity.getIsUploaded() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FreeFitSportRecord entity) {
        // Wraps the raw Android statement so both overloads share the single binding routine
        // above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the _id column at the given offset; a NULL there comes back as null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FreeFitSportRecord readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row that starts at offset, reading column k at offset + k.
        // With offset 0, START_TIME comes from column 4 and IS_UPLOADED from column 18. Nullable
        // TEXT columns become null when NULL, and NOT NULL numeric columns are read directly. The
        // argument order must match the FreeFitSportRecord constructor.
        return new FreeFitSportRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.getInt(offset + 3),
            cursor.getLong(offset + 4),
            cursor.getInt(offset + 5),
            cursor.getInt(offset + 6),
            cursor.getInt(offset + 7),
            cursor.getLong(offset + 8),
            cursor.getInt(offset + 9),
            cursor.getInt(offset + 10),
            cursor.getInt(offset + 11),
            cursor.getInt(offset + 12),
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14),
            cursor.isNull(offset + 15) ? null : heartRateListConverter.convertToEntityProperty(cursor.getString(offset + 15)),
            cursor.isNull(offset + 16) ? null : heartRateTimeListConverter.convertToEntityProperty(cursor.getString(offset + 16)),
            cursor.isNull(offset + 17) ? null : latLngListConverter.convertToEntityProperty(cursor.getString(offset + 17)),
            cursor.getShort(offset + 18) != 0
        );
    }

    @Override
    public void readEntity(Cursor cursor, FreeFitSportRecord entity, int offset) {
        // Refills an entity that already exists, through its setters. It uses the same column
        // reads as the constructor path, as when greenDAO refreshes a loaded object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setDeviceMac(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSportType(cursor.getInt(offset + 3));
        entity.setStartTime(cursor.getLong(offset + 4));
        entity.setYear(cursor.getInt(offset + 5));
        entity.setMonth(cursor.getInt(offset + 6));
        entity.setDay(cursor.getInt(offset + 7));
        entity.setDuringTime(cursor.getLong(offset + 8));
        entity.setDistance(cursor.getInt(offset + 9));
        entity.setSteps(cursor.getInt(offset + 10));
        entity.setCalories(cursor.getInt(offset + 11));
        entity.setAvgHeartRate(cursor.getInt(offset + 12));
        entity.setPace(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSpeed(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setHeartRateList(cursor.isNull(offset + 15) ? null : heartRateListConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setHeartRateTimeList(cursor.isNull(offset + 16) ? null : heartRateTimeListConverter.convertToEntityProperty(cursor.getString(offset + 16)));
        entity.setLatLngList(cursor.isNull(offset + 17) ? null : latLngListConverter.convertToEntityProperty(cursor.getString(offset + 17)));
        entity.setIsUploaded(cursor.getShort(offset + 18) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(FreeFitSportRecord entity, long rowId) {
        // Writes the SQLite row id of a fresh insert back into the entity. After that, hasKey
        // returns true, and later updates or deletes target the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FreeFitSportRecord entity) {
        // Returns null for a null entity instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FreeFitSportRecord entity) {
        // Unlike getKey, this dereferences the entity, so it must not be null. A null id makes
        // greenDAO's save insert the entity rather than update it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks the entity as writable in place, which the setter-based readEntity
        // and updateKeyAfterInsert above depend on.
        return true;
    }
}
