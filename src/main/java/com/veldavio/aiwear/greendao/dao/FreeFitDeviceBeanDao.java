package com.veldavio.aiwear.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.veldavio.aiwear.bracelet.device.bean.FreeFitDeviceBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FREE_FIT_DEVICE_BEAN".
 */
public class FreeFitDeviceBeanDao extends AbstractDao<FreeFitDeviceBean, Long> {

    public static final String TABLENAME = "FREE_FIT_DEVICE_BEAN";

    /**
     * Properties of entity FreeFitDeviceBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceName = new Property(1, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property DeviceMac = new Property(2, String.class, "deviceMac", false, "DEVICE_MAC");
        public final static Property Version = new Property(3, String.class, "version", false, "VERSION");
        public final static Property IsUploaded = new Property(4, boolean.class, "isUploaded", false, "IS_UPLOADED");
    }

    public FreeFitDeviceBeanDao(DaoConfig config) {
        super(config);
    }

    public FreeFitDeviceBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FREE_FIT_DEVICE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DEVICE_NAME\" TEXT ," + // 1: deviceName
                "\"DEVICE_MAC\" TEXT ," + // 2: deviceMac
                "\"VERSION\" TEXT ," + // 3: version
                "\"IS_UPLOADED\" INTEGER NOT NULL );"); // 4: isUploaded
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FREE_FIT_DEVICE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FreeFitDeviceBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(2, deviceName);
        }
        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(3, deviceMac);
        }
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(4, version);
        }
        stmt.bindLong(5, entity.getIsUploaded() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FreeFitDeviceBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FreeFitDeviceBean readEntity(Cursor cursor, int offset) {
        return new FreeFitDeviceBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceMac
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // version
            cursor.getShort(offset + 4) != 0 // isUploaded
        );
    }

    @Override
    public void readEntity(Cursor cursor, FreeFitDeviceBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceMac(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVersion(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsUploaded(cursor.getShort(offset + 4) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(FreeFitDeviceBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FreeFitDeviceBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FreeFitDeviceBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
