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

/**
 * DAO for table "FREE_FIT_SPORT_RECORD".
 */
public class FreeFitSportRecordDao extends AbstractDao<FreeFitSportRecord, Long> {

    public static final String TABLENAME = "FREE_FIT_SPORT_RECORD";

    /**
     * Properties of entity FreeFitSportRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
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

    private final HeartRateStringConverter heartRateListConverter = new HeartRateStringConverter();
    private final HeartRateTimeConverter heartRateTimeListConverter = new HeartRateTimeConverter();
    private final LatLngStringConverter latLngListConverter = new LatLngStringConverter();

    public FreeFitSportRecordDao(DaoConfig config) {
        super(config);
    }

    public FreeFitSportRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FREE_FIT_SPORT_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"DEVICE_MAC\" TEXT ," + // 2: deviceMac
                "\"SPORT_TYPE\" INTEGER NOT NULL ," + // 3: sportType
                "\"START_TIME\" INTEGER NOT NULL ," + // 4: startTime
                "\"YEAR\" INTEGER NOT NULL ," + // 5: year
                "\"MONTH\" INTEGER NOT NULL ," + // 6: month
                "\"DAY\" INTEGER NOT NULL ," + // 7: day
                "\"DURING_TIME\" INTEGER NOT NULL ," + // 8: duringTime
                "\"DISTANCE\" INTEGER NOT NULL ," + // 9: distance
                "\"STEPS\" INTEGER NOT NULL ," + // 10: steps
                "\"CALORIES\" INTEGER NOT NULL ," + // 11: calories
                "\"AVG_HEART_RATE\" INTEGER NOT NULL ," + // 12: avgHeartRate
                "\"PACE\" TEXT ," + // 13: pace
                "\"SPEED\" TEXT ," + // 14: speed
                "\"HEART_RATE_LIST\" TEXT ," + // 15: heartRateList
                "\"HEART_RATE_TIME_LIST\" TEXT ," + // 16: heartRateTimeList
                "\"LAT_LNG_LIST\" TEXT ," + // 17: latLngList
                "\"IS_UPLOADED\" INTEGER NOT NULL );"); // 18: isUploaded
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FREE_FIT_SPORT_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FreeFitSportRecord entity) {
        stmt.clearBindings();
        Long id = entity.getId();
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
        stmt.bindLong(19, entity.getIsUploaded() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FreeFitSportRecord entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FreeFitSportRecord readEntity(Cursor cursor, int offset) {
        return new FreeFitSportRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceMac
            cursor.getInt(offset + 3), // sportType
            cursor.getLong(offset + 4), // startTime
            cursor.getInt(offset + 5), // year
            cursor.getInt(offset + 6), // month
            cursor.getInt(offset + 7), // day
            cursor.getLong(offset + 8), // duringTime
            cursor.getInt(offset + 9), // distance
            cursor.getInt(offset + 10), // steps
            cursor.getInt(offset + 11), // calories
            cursor.getInt(offset + 12), // avgHeartRate
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // pace
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // speed
            cursor.isNull(offset + 15) ? null : heartRateListConverter.convertToEntityProperty(cursor.getString(offset + 15)), // heartRateList
            cursor.isNull(offset + 16) ? null : heartRateTimeListConverter.convertToEntityProperty(cursor.getString(offset + 16)), // heartRateTimeList
            cursor.isNull(offset + 17) ? null : latLngListConverter.convertToEntityProperty(cursor.getString(offset + 17)), // latLngList
            cursor.getShort(offset + 18) != 0 // isUploaded
        );
    }

    @Override
    public void readEntity(Cursor cursor, FreeFitSportRecord entity, int offset) {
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
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FreeFitSportRecord entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FreeFitSportRecord entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
