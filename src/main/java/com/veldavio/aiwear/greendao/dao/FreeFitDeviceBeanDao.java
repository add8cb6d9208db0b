/*
 * Maps FreeFitDeviceBean objects to a two-column table: the key and a NOT NULL IS_UPLOADED flag.
 * bindValues writes the flag as 1 or 0 in parameter 2, and the readEntity methods turn index
 * offset + 1 back into a boolean. The rowid SQLite generates on insert is copied back into the
 * entity.
 */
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

/** DAO for table "FREE_FIT_DEVICE_BEAN". */
public class FreeFitDeviceBeanDao extends AbstractDao<FreeFitDeviceBean, Long> {

    public static final String TABLENAME = "FREE_FIT_DEVICE_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IsUploaded = new Property(1, boolean.class, "isUploaded", false, "IS_UPLOADED");
    }

    public FreeFitDeviceBeanDao(DaoConfig config) {
        super(config);
    }

    public FreeFitDeviceBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With AUTOINCREMENT, rowids from deleted rows are not handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"FREE_FIT_DEVICE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"IS_UPLOADED\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FREE_FIT_DEVICE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FreeFitDeviceBean entity) {
        // Clearing the reused statement means a null id is sent as NULL, so SQLite generates the
        // key.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Example: an uploaded device is stored as 1 and a new one as 0.
        stmt.bindLong(2, entity.getIsUploaded() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FreeFitDeviceBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key is read here; a NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FreeFitDeviceBean readEntity(Cursor cursor, int offset) {
        return new FreeFitDeviceBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getShort(offset + 1) != 0
        );
    }

    @Override
    public void readEntity(Cursor cursor, FreeFitDeviceBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsUploaded(cursor.getShort(offset + 1) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(FreeFitDeviceBean entity, long rowId) {
        // Copies the generated rowid into the entity so later updates and deletes address this
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FreeFitDeviceBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FreeFitDeviceBean entity) {
        // False for an entity that has no id yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to write generated keys and reloaded values into existing
        // objects.
        return true;
    }
}
