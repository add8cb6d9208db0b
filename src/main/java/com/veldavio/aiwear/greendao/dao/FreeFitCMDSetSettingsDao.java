/*
 * Maps FreeFitCMDSetSettings objects to a two-column table: the key and one NOT_DISTURB integer.
 * greenDAO binds the integer as parameter 2 when writing and reads it from cursor index offset + 1
 * when loading. The row id SQLite generates is copied back into the entity after insert.
 */
package com.veldavio.aiwear.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.veldavio.aiwear.bracelet.device.bean.FreeFitCMDSetSettings;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "FREE_FIT_CMDSET_SETTINGS". */
public class FreeFitCMDSetSettingsDao extends AbstractDao<FreeFitCMDSetSettings, Long> {

    public static final String TABLENAME = "FREE_FIT_CMDSET_SETTINGS";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NotDisturb = new Property(1, int.class, "notDisturb", false, "NOT_DISTURB");
    }

    public FreeFitCMDSetSettingsDao(DaoConfig config) {
        super(config);
    }

    public FreeFitCMDSetSettingsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // NOT_DISTURB cannot be NULL, so every row holds an integer. _id is generated when an
        // insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"FREE_FIT_CMDSET_SETTINGS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"NOT_DISTURB\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FREE_FIT_CMDSET_SETTINGS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FreeFitCMDSetSettings entity) {
        // The statement is reused, so clearing it lets a null id reach SQLite as NULL rather than
        // as an earlier row's id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The int is widened to long for binding and stored as it is.
        stmt.bindLong(2, entity.getNotDisturb());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FreeFitCMDSetSettings entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FreeFitCMDSetSettings readEntity(Cursor cursor, int offset) {
        // Column 1 is read with getInt, matching the int field.
        return new FreeFitCMDSetSettings(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getInt(offset + 1)
        );
    }

    @Override
    public void readEntity(Cursor cursor, FreeFitCMDSetSettings entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNotDisturb(cursor.getInt(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(FreeFitCMDSetSettings entity, long rowId) {
        // Saves the generated rowid so a later update of this object hits the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FreeFitCMDSetSettings entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FreeFitCMDSetSettings entity) {
        // False until an id has been set or an insert has stored one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to write keys and reloaded values into these entities.
        return true;
    }
}
