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

/**
 * DAO for table "FREE_FIT_DEVICE_SETTINGS".
 */
public class FreeFitDeviceSettingsDao extends AbstractDao<FreeFitDeviceSettings, Long> {

    public static final String TABLENAME = "FREE_FIT_DEVICE_SETTINGS";

    /**
     * Properties of entity FreeFitDeviceSettings.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Skype = new Property(1, int.class, "skype", false, "SKYPE");
        public final static Property Line = new Property(2, int.class, "line", false, "LINE");
        public final static Property LongTimeSit = new Property(3, int.class, "longTimeSit", false, "LONG_TIME_SIT");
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
        public final static Property IsUploaded = new Property(18, boolean.class, "isUploaded", false, "IS_UPLOADED");
    }

    public FreeFitDeviceSettingsDao(DaoConfig config) {
        super(config);
    }

    public FreeFitDeviceSettingsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FREE_FIT_DEVICE_SETTINGS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SKYPE\" INTEGER NOT NULL ," + // 1: skype
                "\"LINE\" INTEGER NOT NULL ," + // 2: line
                "\"LONG_TIME_SIT\" INTEGER NOT NULL ," + // 3: longTimeSit
                "\"ENABLE_LONG_TIME_SIT\" INTEGER NOT NULL ," + // 4: enableLongTimeSit
                "\"CALL_NOTICE\" INTEGER NOT NULL ," + // 5: callNotice
                "\"SMS_NOTICE\" INTEGER NOT NULL ," + // 6: smsNotice
                "\"WE_CHAT\" INTEGER NOT NULL ," + // 7: weChat
                "\"QQ\" INTEGER NOT NULL ," + // 8: qq
                "\"KAKAO_TALK\" INTEGER NOT NULL ," + // 9: kakaoTalk
                "\"FACEBOOK\" INTEGER NOT NULL ," + // 10: facebook
                "\"TWITTERE\" INTEGER NOT NULL ," + // 11: twittere
                "\"WHATS_APP\" INTEGER NOT NULL ," + // 12: whatsApp
                "\"LINKED_IN\" INTEGER NOT NULL ," + // 13: linkedIn
                "\"HEART_RATE_MONITOR\" INTEGER NOT NULL ," + // 14: heartRateMonitor
                "\"HANDS_UP_SCREEN_ON\" INTEGER NOT NULL ," + // 15: handsUpScreenOn
                "\"HEART_RATE_LOOP_MONITOR\" INTEGER NOT NULL ," + // 16: heartRateLoopMonitor
                "\"HEART_RATE_MONITOR_INTERVAL_TIME\" INTEGER NOT NULL ," + // 17: heartRateMonitorIntervalTime
                "\"IS_UPLOADED\" INTEGER NOT NULL );"); // 18: isUploaded
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FREE_FIT_DEVICE_SETTINGS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FreeFitDeviceSettings entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSkype());
        stmt.bindLong(3, entity.getLine());
        stmt.bindLong(4, entity.getLongTimeSit());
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
        stmt.bindLong(18, entity.getHeartRateMonitorIntervalTime());
        stmt.bindLong(19, entity.getIsUploaded() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FreeFitDeviceSettings entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FreeFitDeviceSettings readEntity(Cursor cursor, int offset) {
        return new FreeFitDeviceSettings( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // skype
            cursor.getInt(offset + 2), // line
            cursor.getInt(offset + 3), // longTimeSit
            cursor.getShort(offset + 4) != 0, // enableLongTimeSit
            cursor.getInt(offset + 5), // callNotice
            cursor.getInt(offset + 6), // smsNotice
            cursor.getInt(offset + 7), // weChat
            cursor.getInt(offset + 8), // qq
            cursor.getInt(offset + 9), // kakaoTalk
            cursor.getInt(offset + 10), // facebook
            cursor.getInt(offset + 11), // twittere
            cursor.getInt(offset + 12), // whatsApp
            cursor.getInt(offset + 13), // linkedIn
            cursor.getInt(offset + 14), // heartRateMonitor
            cursor.getInt(offset + 15), // handsUpScreenOn
            cursor.getInt(offset + 16), // heartRateLoopMonitor
            cursor.getInt(offset + 17), // heartRateMonitorIntervalTime
            cursor.getShort(offset + 18) != 0 // isUploaded
        );
    }

    @Override
    public void readEntity(Cursor cursor, FreeFitDeviceSettings entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSkype(cursor.getInt(offset + 1));
        entity.setLine(cursor.getInt(offset + 2));
        entity.setLongTimeSit(cursor.getInt(offset + 3));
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
        entity.setIsUploaded(cursor.getShort(offset + 18) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(FreeFitDeviceSettings entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FreeFitDeviceSettings entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FreeFitDeviceSettings entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
