/*
 * Maps FreeFitSportSetBean to the table FREE_FIT_SPORT_SET_BEAN and back, through greenDAO's
 * AbstractDao. The bean holds four boolean options, an integer progress and an upload flag.
 * createTable builds the table with no extra index. bindValues stores each boolean as 1 or 0, and
 * readEntity turns any non-zero value back into true. Properties ordinals, CREATE TABLE column
 * order, bind indexes and cursor offsets follow one sequence and must change together.
 */
package com.veldavio.aiwear.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.veldavio.aiwear.bracelet.device.bean.FreeFitSportSetBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "FREE_FIT_SPORT_SET_BEAN". */
public class FreeFitSportSetBeanDao extends AbstractDao<FreeFitSportSetBean, Long> {

    public static final String TABLENAME = "FREE_FIT_SPORT_SET_BEAN";

    /**
     * Ordinal n is bound at index n + 1 and read at cursor position offset + n. PROGRESS, for
     * example, has ordinal 5, bind index 6 and cursor position offset + 5.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IsSelectAutoPause = new Property(1, boolean.class, "isSelectAutoPause", false, "IS_SELECT_AUTO_PAUSE");
        public final static Property IsSelectVoicePlayback = new Property(2, boolean.class, "isSelectVoicePlayback", false, "IS_SELECT_VOICE_PLAYBACK");
        public final static Property IsSelectScreenAlwaysOn = new Property(3, boolean.class, "isSelectScreenAlwaysOn", false, "IS_SELECT_SCREEN_ALWAYS_ON");
        public final static Property IsSelectHighestHeartRateReminder = new Property(4, boolean.class, "isSelectHighestHeartRateReminder", false, "IS_SELECT_HIGHEST_HEART_RATE_REMINDER");
        public final static Property Progress = new Property(5, int.class, "progress", false, "PROGRESS");
        public final static Property IsUploaded = new Property(6, boolean.class, "isUploaded", false, "IS_UPLOADED");
    }

    public FreeFitSportSetBeanDao(DaoConfig config) {
        super(config);
    }

    public FreeFitSportSetBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Only _id may be NULL. Every other column is NOT NULL, so bindValues checks for null only on
     * the id.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FREE_FIT_SPORT_SET_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"IS_SELECT_AUTO_PAUSE\" INTEGER NOT NULL ," +
                "\"IS_SELECT_VOICE_PLAYBACK\" INTEGER NOT NULL ," +
                "\"IS_SELECT_SCREEN_ALWAYS_ON\" INTEGER NOT NULL ," +
                "\"IS_SELECT_HIGHEST_HEART_RATE_REMINDER\" INTEGER NOT NULL ," +
                "\"PROGRESS\" INTEGER NOT NULL ," +
                "\"IS_UPLOADED\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FREE_FIT_SPORT_SET_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FreeFitSportSetBean entity) {
        // Only the id can go unbound. Clearing keeps _id NULL for an entity without an id, even
        // when the statement was last used for one that had an id.
        stmt.clearBindings();
        Long id = entity.getId();
        // A NULL _id makes SQLite pick the next AUTOINCREMENT row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIsSelectAutoPause() ? 1L : 0L);
        stmt.bindLong(3, entity.getIsSelectVoicePlayback() ? 1L : 0L);
        stmt.bindLong(4, entity.getIsSelectScreenAlwaysOn() ? 1L : 0L);
        stmt.bindLong(5, entity.getIsSelectHighestHeartRateReminder() ? 1L : 0L);
        stmt.bindLong(6, entity.getProgress());
        stmt.bindLong(7, entity.getIsUploaded() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FreeFitSportSetBean entity) {
        // Routes the raw Android statement through the shared binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null, not 0, when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FreeFitSportSetBean readEntity(Cursor cursor, int offset) {
        // Rebuilds the entity from the row at offset. Each flag column becomes true for any
        // non-zero short, so a stored 1 reads back as true and a 0 as false. The argument order
        // must match the FreeFitSportSetBean constructor.
        return new FreeFitSportSetBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getShort(offset + 1) != 0,
            cursor.getShort(offset + 2) != 0,
            cursor.getShort(offset + 3) != 0,
            cursor.getShort(offset + 4) != 0,
            cursor.getInt(offset + 5),
            cursor.getShort(offset + 6) != 0
        );
    }

    @Override
    public void readEntity(Cursor cursor, FreeFitSportSetBean entity, int offset) {
        // Applies the same column reads through setters to an entity that already exists.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsSelectAutoPause(cursor.getShort(offset + 1) != 0);
        entity.setIsSelectVoicePlayback(cursor.getShort(offset + 2) != 0);
        entity.setIsSelectScreenAlwaysOn(cursor.getShort(offset + 3) != 0);
        entity.setIsSelectHighestHeartRateReminder(cursor.getShort(offset + 4) != 0);
        entity.setProgress(cursor.getInt(offset + 5));
        entity.setIsUploaded(cursor.getShort(offset + 6) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(FreeFitSportSetBean entity, long rowId) {
        // Stores the new row id on the entity, so a later save updates this row rather than
        // inserting another.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FreeFitSportSetBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FreeFitSportSetBean entity) {
        // Dereferences the entity, so it must be non-null. A null id makes save insert rather than
        // update.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
