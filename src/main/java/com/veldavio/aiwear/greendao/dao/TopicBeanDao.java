/*
 * Maps TopicBean objects to rows of the SQLite table TOPIC_BEAN for greenDAO's AbstractDao, which
 * calls these overrides when it inserts, loads, updates or deletes. createTable and dropTable set
 * up the schema. bindValues writes an entity's fields into a prepared statement, and readKey and
 * the two readEntity methods turn a cursor row back into fields. All of them share one column
 * order: ordinal N in Properties is cursor column offset + N and statement parameter N + 1, so a
 * change to one must be made in all.
 */
package com.veldavio.aiwear.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.veldavio.aiwear.bracelet.device.bean.TopicBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "TOPIC_BEAN". */
public class TopicBeanDao extends AbstractDao<TopicBean, Long> {

    public static final String TABLENAME = "TOPIC_BEAN";

    /**
     * Property handles used to build queries; each one's ordinal, Java type and column name must
     * agree with createTable and with the bind and read methods below.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TopicString = new Property(1, String.class, "topicString", false, "TOPIC_STRING");
        public final static Property TopicIconId = new Property(2, int.class, "topicIconId", false, "TOPIC_ICON_ID");
        public final static Property TopicContent = new Property(3, String.class, "topicContent", false, "TOPIC_CONTENT");
        public final static Property Date = new Property(4, String.class, "date", false, "DATE");
        public final static Property TopicUnit = new Property(5, String.class, "topicUnit", false, "TOPIC_UNIT");
    }

    public TopicBeanDao(DaoConfig config) {
        super(config);
    }

    public TopicBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement gains IF NOT EXISTS, so running it on a database that
     * already has the table does nothing instead of failing. Because _id is AUTOINCREMENT, an
     * entity inserted with a null id gets a new key from SQLite.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TOPIC_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"TOPIC_STRING\" TEXT ," +
                "\"TOPIC_ICON_ID\" INTEGER NOT NULL ," +
                "\"TOPIC_CONTENT\" TEXT ," +
                "\"DATE\" TEXT ," +
                "\"TOPIC_UNIT\" TEXT );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOPIC_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TopicBean entity) {
        // The statement is reused, and null fields below are skipped rather than bound, so
        // clearing first makes them NULL instead of the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String topicString = entity.getTopicString();
        if (topicString != null) {
            stmt.bindString(2, topicString);
        }
        // The icon id is a primitive int, so it is bound on every call and its column is NOT NULL.
        stmt.bindLong(3, entity.getTopicIconId());
        String topicContent = entity.getTopicContent();
        if (topicContent != null) {
            stmt.bindString(4, topicContent);
        }
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(5, date);
        }
        String topicUnit = entity.getTopicUnit();
        if (topicUnit != null) {
            stmt.bindString(6, topicUnit);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TopicBean entity) {
        // Wraps the Android statement so both statement kinds go through the one binding above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TopicBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity in constructor order; columns 0, 1, 3, 4 and 5 turn SQL NULL into
        // Java null, while column 2 is read straight as an int.
        return new TopicBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.getInt(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5)
        );
    }

    /**
     * Fills an existing entity from the row, using the same column offsets as the method above.
     */
    @Override
    public void readEntity(Cursor cursor, TopicBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTopicString(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTopicIconId(cursor.getInt(offset + 2));
        entity.setTopicContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTopicUnit(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(TopicBean entity, long rowId) {
        // Writes the row id that SQLite assigned back onto the entity, so a later update or delete
        // of the same object finds its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TopicBean entity) {
        // A null entity gives a null key instead of an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(TopicBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
