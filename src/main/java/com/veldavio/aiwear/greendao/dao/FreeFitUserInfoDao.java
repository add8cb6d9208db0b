/*
 * Maps FreeFitUserInfo profiles to FREE_FIT_USER_INFO rows and back, through greenDAO's
 * AbstractDao. createTable declares four nullable TEXT columns, three REAL columns and integer
 * columns. Only the AUTOINCREMENT _id is keyed, so nothing in the schema stops two rows from
 * sharing a USER_ID. bindValues writes an entity into a statement, skipping null text, and the
 * readEntity methods rebuild or refill an entity from a cursor. Properties ordinals, CREATE TABLE
 * column order, bind indexes and cursor offsets share one sequence and must change together.
 */
package com.veldavio.aiwear.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.veldavio.aiwear.bracelet.device.bean.FreeFitUserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "FREE_FIT_USER_INFO". */
public class FreeFitUserInfoDao extends AbstractDao<FreeFitUserInfo, Long> {

    public static final String TABLENAME = "FREE_FIT_USER_INFO";

    /**
     * Ordinal n is bound at index n + 1 and read at offset + n. For example, HEIGHT has ordinal 7,
     * bind index 8 and cursor position offset + 7.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
        public final static Property HeadImageUrl = new Property(3, String.class, "headImageUrl", false, "HEAD_IMAGE_URL");
        public final static Property Sex = new Property(4, int.class, "sex", false, "SEX");
        public final static Property Age = new Property(5, int.class, "age", false, "AGE");
        public final static Property Birthday = new Property(6, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Height = new Property(7, float.class, "height", false, "HEIGHT");
        public final static Property Weight = new Property(8, float.class, "weight", false, "WEIGHT");
        public final static Property StepWidth = new Property(9, float.class, "stepWidth", false, "STEP_WIDTH");
        public final static Property StepGoal = new Property(10, int.class, "stepGoal", false, "STEP_GOAL");
        public final static Property Signature = new Property(11, String.class, "signature", false, "SIGNATURE");
        public final static Property IsUploaded = new Property(12, boolean.class, "isUploaded", false, "IS_UPLOADED");
    }

    public FreeFitUserInfoDao(DaoConfig config) {
        super(config);
    }

    public FreeFitUserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * NICK_NAME, HEAD_IMAGE_URL, BIRTHDAY and SIGNATURE may be NULL. Every numeric column is NOT
     * NULL and is always bound.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FREE_FIT_USER_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"USER_ID\" INTEGER NOT NULL ," +
                "\"NICK_NAME\" TEXT ," +
                "\"HEAD_IMAGE_URL\" TEXT ," +
                "\"SEX\" INTEGER NOT NULL ," +
                "\"AGE\" INTEGER NOT NULL ," +
                "\"BIRTHDAY\" TEXT ," +
                "\"HEIGHT\" REAL NOT NULL ," +
                "\"WEIGHT\" REAL NOT NULL ," +
                "\"STEP_WIDTH\" REAL NOT NULL ," +
                "\"STEP_GOAL\" INTEGER NOT NULL ," +
                "\"SIGNATURE\" TEXT ," +
                "\"IS_UPLOADED\" INTEGER NOT NULL );");
    }

    /**
     * Dropping the table removes every stored profile row.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FREE_FIT_USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FreeFitUserInfo entity) {
        // Clearing first leaves any of the four skipped text parameters NULL, instead of holding a
        // value from the previous entity bound to a reused statement.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves _id NULL, so SQLite assigns the next AUTOINCREMENT row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
        String headImageUrl = entity.getHeadImageUrl();
        if (headImageUrl != null) {
            stmt.bindString(4, headImageUrl);
        }
        stmt.bindLong(5, entity.getSex());
        stmt.bindLong(6, entity.getAge());
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(7, birthday);
        }
        // Height, weight and step width are floats widened to double for binding. readEntity
        // narrows them back with getFloat, so a value such as 70.5f reads back unchanged.
        stmt.bindDouble(8, entity.getHeight());
        stmt.bindDouble(9, entity.getWeight());
        stmt.bindDouble(10, entity.getStepWidth());
        stmt.bindLong(11, entity.getStepGoal());
        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(12, signature);
        }
        // Stored as 1 or 0; readEntity reads any non-zero value as true.
        stmt.bindLong(13, entity.getIsUploaded() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FreeFitUserInfo entity) {
        // Routes the raw Android statement through the shared binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null, not 0, when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FreeFitUserInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row that starts at offset. If this entity's columns start
        // at cursor position 3, HEIGHT is read from position 10 and IS_UPLOADED from 15. NULL text
        // columns become null. The argument order must match the FreeFitUserInfo constructor.
        return new FreeFitUserInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.getInt(offset + 4),
            cursor.getInt(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.getFloat(offset + 7),
            cursor.getFloat(offset + 8),
            cursor.getFloat(offset + 9),
            cursor.getInt(offset + 10),
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
            cursor.getShort(offset + 12) != 0
        );
    }

    @Override
    public void readEntity(Cursor cursor, FreeFitUserInfo entity, int offset) {
        // Applies the same column reads through setters to an entity that already exists.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHeadImageUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSex(cursor.getInt(offset + 4));
        entity.setAge(cursor.getInt(offset + 5));
        entity.setBirthday(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHeight(cursor.getFloat(offset + 7));
        entity.setWeight(cursor.getFloat(offset + 8));
        entity.setStepWidth(cursor.getFloat(offset + 9));
        entity.setStepGoal(cursor.getInt(offset + 10));
        entity.setSignature(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsUploaded(cursor.getShort(offset + 12) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(FreeFitUserInfo entity, long rowId) {
        // Writes the inserted row id back into the entity, so hasKey becomes true and a later save
        // updates this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FreeFitUserInfo entity) {
        // Returns null for a null entity instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FreeFitUserInfo entity) {
        // Dereferences the entity, so it must be non-null. A null id makes greenDAO's save insert
        // rather than update.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
