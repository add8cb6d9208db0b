/*
 * Maps FreeFitDeviceSettings objects to a nineteen-column SQLite table for greenDAO. Apart from
 * the key, every column is NOT NULL. Two are booleans: ENABLE_LONG_TIME_SIT at ordinal 4 and
 * IS_UPLOADED at ordinal 18. The rest are ints stored as they are. createTable, bindValues and
 * both readEntity methods rely on the Properties ordinals for one shared order. The parameter
 * index is always ordinal + 1, and the cursor index is always offset + ordinal. The long list of
 * same-typed ints makes this the table where a misplaced line most easily goes unnoticed: swapping
 * two int columns still compiles and runs, but values end up in each other's fields.
 */
package com.veldavio.aiwear.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.veldavio.aiwear.bracelet.device.bean.FreeFitDeviceSettings;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "FREE_FIT_DEVICE_SETTINGS". */
public class FreeFitDeviceSettingsDao extends AbstractDao<FreeFitDeviceSettings, Long> {

    public static final String TABLENAME = "FREE_FIT_DEVICE_SETTINGS";

    /**
     * Ordinals 0 to 18 must stay consecutive and unique, because they are the positions used when
     * binding and reading.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Skype = new Property(1, int.class, "skype", false, "SKYPE");
        public final static Property Line = new Property(2, int.class, "line", false, "LINE");
        public final static Property LongTimeSit = new Property(3, int.class, "longTimeSit", false, "LONG_TIME_SIT");
        /**
         * This boolean sits between int columns, so its binding and reading differ from its
         * neighbours.
         */
        public final static Property EnableLongTimeSit = new Property(4, boolean.class, "enableLongTimeSit", false, "ENABLE_LONG_TIME_SIT");
        public final static Property CallNotice = new Property(5, int.class, "callNotice", false, "CALL_NOTICE");
        public final static Property SmsNotice = new Property(6, int.class, "smsNotice", false, "SMS_NOTICE");
        public final static Property WeChat = new Property(7, int.class, "weChat", false, "WE_CHAT");
        public final static Property Qq = new Property(8, int.class, "qq", false, "QQ");
        public final static Property KakaoTalk = new Property(9, int.class, "kakaoTalk", false, "KAKAO_TALK");
        public final static Property Facebook = new Property(10, int.class, "facebook", false, "FACEBOOK");
        public final static Property Twittere = new Property(11, int.class, "twittere", false, "TWITTERE");
        public final static Property WhatsApp = new Property(12, int.class, "whatsApp", false, "WHATS_APP");
        public final static Property LinkedIn = new Property(13, int.class, "linkedIn", false, "LINKED_IN");
        public final static Property HeartRateMonitor = new Property(14, int.class, "heartRateMonitor", false, "HEART_RATE_MONITOR");
        public final static Property HandsUpScreenOn = new Property(15, int.class, "handsUpScreenOn", false, "HANDS_UP_SCREEN_ON");
        public final static Property HeartRateLoopMonitor = new Property(16, int.class, "heartRateLoopMonitor", false, "HEART_RATE_LOOP_MONITOR");
        public final static Property HeartRateMonitorIntervalTime = new Property(17, int.class, "heartRateMonitorIntervalTime", false, "HEART_RATE_MONITOR_INTERVAL_TIME");
        /**
         * The last column; the cursor reads it at offset + 18.
         */
        public final static Property IsUploaded = new Property(18, boolean.class, "isUploaded", false, "IS_UPLOADED");
    }

    public FreeFitDeviceSettingsDao(DaoConfig config) {
        super(config);
    }

    public FreeFitDeviceSettingsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * The IF NOT EXISTS prefix lets setup run again without an error when the table is already
     * present.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column except _id is NOT NULL, so an insert must supply all eighteen values;
        // bindValues binds each one unconditionally.
        db.execSQL("CREATE TABLE " + constraint + "\"FREE_FIT_DEVICE_SETTINGS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"SKYPE\" INTEGER NOT NULL ," +
                "\"LINE\" INTEGER NOT NULL ," +
                "\"LONG_TIME_SIT\" INTEGER NOT NULL ," +
                "\"ENABLE_LONG_TIME_SIT\" INTEGER NOT NULL ," +
                "\"CALL_NOTICE\" INTEGER NOT NULL ," +
                "\"SMS_NOTICE\" INTEGER NOT NULL ," +
                "\"WE_CHAT\" INTEGER NOT NULL ," +
                "\"QQ\" INTEGER NOT NULL ," +
                "\"KAKAO_TALK\" INTEGER NOT NULL ," +
                "\"FACEBOOK\" INTEGER NOT NULL ," +
                "\"TWITTERE\" INTEGER NOT NULL ," +
                "\"WHATS_APP\" INTEGER NOT NULL ," +
                "\"LINKED_IN\" INTEGER NOT NULL ," +
                "\"HEART_RATE_MONITOR\" INTEGER NOT NULL ," +
                "\"HANDS_UP_SCREEN_ON\" INTEGER NOT NULL ," +
                "\"HEART_RATE_LOOP_MONITOR\" INTEGER NOT NULL ," +
                "\"HEART_RATE_MONITOR_INTERVAL_TIME\" INTEGER NOT NULL ," +
                "\"IS_UPLOADED\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FREE_FIT_DEVICE_SETTINGS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FreeFitDeviceSettings entity) {
        // Clears the reused statement so a null id goes to SQLite as NULL and a new key is
        // generated.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Each int getter is bound at its ordinal + 1. For example, ordinal 3 is bound as
        // parameter 4.
        stmt.bindLong(2, entity.getSkype());
        stmt.bindLong(3, entity.getLine());
        stmt.bindLong(4, entity.getLongTimeSit());
        // Parameter 5 holds the boolean as 1 or 0, between the int columns around it.
        stmt.bindLong(5, entity.getEnableLongTimeSit() ? 1L : 0L);
        stmt.bindLong(6, entity.getCallNotice());
        stmt.bindLong(7, entity.getSmsNotice());
        stmt.bindLong(8, entity.getWeChat());
        stmt.bindLong(9, entity.getQq());
        stmt.bindLong(10, entity.getKakaoTalk());
        stmt.bindLong(11, entity.getFacebook());
        stmt.bindLong(12, entity.getTwittere());
        stmt.bindLong(13, entity.getWhatsApp());
        stmt.bindLong(14, entity.getLinkedIn());
        stmt.bindLong(15, entity.getHeartRateMonitor());
        stmt.bindLong(16, entity.getHandsUpScreenOn());
        stmt.bindLong(17, entity.getHeartRateLoopMonitor());
        // Parameter 18 is the last int column; parameter 19 below is the upload flag.
        stmt.bindLong(18, entity.getHeartRateMonitorIntervalTime());
        // true is stored as 1 and false as 0.
        stmt.bindLong(19, entity.getIsUploaded() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FreeFitDeviceSettings entity) {
        // Wraps the platform statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FreeFitDeviceSettings readEntity(Cursor cursor, int offset) {
        // The nineteen arguments must follow the constructor's parameter order. With offset 0, a
        // stored 1 at index 4 becomes enableLongTimeSit = true, and indexes 5 to 17 are passed as
        // plain ints.
        return new FreeFitDeviceSettings(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getInt(offset + 1),
            cursor.getInt(offset + 2),
            cursor.getInt(offset + 3),
            cursor.getShort(offset + 4) != 0,
            cursor.getInt(offset + 5),
            cursor.getInt(offset + 6),
            cursor.getInt(offset + 7),
            cursor.getInt(offset + 8),
            cursor.getInt(offset + 9),
            cursor.getInt(offset + 10),
            cursor.getInt(offset + 11),
            cursor.getInt(offset + 12),
            cursor.getInt(offset + 13),
            cursor.getInt(offset + 14),
            cursor.getInt(offset + 15),
            cursor.getInt(offset + 16),
            cursor.getInt(offset + 17),
            cursor.getShort(offset + 18) != 0
        );
    }

    @Override
    public void readEntity(Cursor cursor, FreeFitDeviceSettings entity, int offset) {
        // Refills an existing object from the same cursor positions as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSkype(cursor.getInt(offset + 1));
        entity.setLine(cursor.getInt(offset + 2));
        entity.setLongTimeSit(cursor.getInt(offset + 3));
        // Any non-zero value at index offset + 4 reads back as true.
        entity.setEnableLongTimeSit(cursor.getShort(offset + 4) != 0);
        entity.setCallNotice(cursor.getInt(offset + 5));
        entity.setSmsNotice(cursor.getInt(offset + 6));
        entity.setWeChat(cursor.getInt(offset + 7));
        entity.setQq(cursor.getInt(offset + 8));
        entity.setKakaoTalk(cursor.getInt(offset + 9));
        entity.setFacebook(cursor.getInt(offset + 10));
        entity.setTwittere(cursor.getInt(offset + 11));
        entity.setWhatsApp(cursor.getInt(offset + 12));
        entity.setLinkedIn(cursor.getInt(offset + 13));
        entity.setHeartRateMonitor(cursor.getInt(offset + 14));
        entity.setHandsUpScreenOn(cursor.getInt(offset + 15));
        entity.setHeartRateLoopMonitor(cursor.getInt(offset + 16));
        entity.setHeartRateMonitorIntervalTime(cursor.getInt(offset + 17));
        // The upload flag is the last column, at offset + 18.
        entity.setIsUploaded(cursor.getShort(offset + 18) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(FreeFitDeviceSettings entity, long rowId) {
        // Stores the generated rowid in the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FreeFitDeviceSettings entity) {
        // Returns null for a null entity and for one without an id.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FreeFitDeviceSettings entity) {
        // True only after an id has been assigned.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to write generated keys and reloaded values into these
        // settings objects.
        return true;
    }
}
