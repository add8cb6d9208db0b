/*
 * Persists FreeFitElectricShockSetBean objects in one SQLite table through greenDAO, with ten
 * integer settings plus an upload flag per row. The schema helpers create or drop the table,
 * bindValues copies an entity into a statement, and the readEntity methods rebuild or refill an
 * entity from a cursor. Properties, the CREATE TABLE columns, binding and reading all share one
 * order: ordinal n is cursor column offset+n and bind parameter n+1. After an insert, the new row
 * id is written back into the entity.
 */
package com.veldavio.aiwear.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.veldavio.aiwear.bracelet.device.bean.FreeFitElectricShockSetBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "FREE_FIT_ELECTRIC_SHOCK_SET_BEAN". */
public class FreeFitElectricShockSetBeanDao extends AbstractDao<FreeFitElectricShockSetBean, Long> {

    public static final String TABLENAME = "FREE_FIT_ELECTRIC_SHOCK_SET_BEAN";

    /**
     * Ordinals give each column's position everywhere in this class. Reordering an entry without
     * also changing createTable, bindValues and readEntity shifts values into the wrong columns.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ElectricIntensity = new Property(1, int.class, "electricIntensity", false, "ELECTRIC_INTENSITY");
        public final static Property AlarmElectricShock = new Property(2, int.class, "alarmElectricShock", false, "ALARM_ELECTRIC_SHOCK");
        public final static Property SedentaryReminder = new Property(3, int.class, "sedentaryReminder", false, "SEDENTARY_REMINDER");
        public final static Property SportTarget = new Property(4, int.class, "sportTarget", false, "SPORT_TARGET");
        public final static Property RelieveCarsickness = new Property(5, int.class, "relieveCarsickness", false, "RELIEVE_CARSICKNESS");
        public final static Property AbsorbedMode = new Property(6, int.class, "absorbedMode", false, "ABSORBED_MODE");
        public final static Property AbsorbedMinTime = new Property(7, int.class, "absorbedMinTime", false, "ABSORBED_MIN_TIME");
        public final static Property DrivingMode = new Property(8, int.class, "drivingMode", false, "DRIVING_MODE");
        public final static Property DrivingMinTime = new Property(9, int.class, "drivingMinTime", false, "DRIVING_MIN_TIME");
        public final static Property IsUploaded = new Property(10, boolean.class, "isUploaded", false, "IS_UPLOADED");
    }

    public FreeFitElectricShockSetBeanDao(DaoConfig config) {
        super(config);
    }

    public FreeFitElectricShockSetBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * When ifNotExists is true the SQL becomes CREATE TABLE IF NOT EXISTS, so running it on a
     * database that already has the table does nothing instead of failing. Every column except _id
     * is NOT NULL because each one maps to a primitive field.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FREE_FIT_ELECTRIC_SHOCK_SET_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"ELECTRIC_INTENSITY\" INTEGER NOT NULL ," +
                "\"ALARM_ELECTRIC_SHOCK\" INTEGER NOT NULL ," +
                "\"SEDENTARY_REMINDER\" INTEGER NOT NULL ," +
                "\"SPORT_TARGET\" INTEGER NOT NULL ," +
                "\"RELIEVE_CARSICKNESS\" INTEGER NOT NULL ," +
                "\"ABSORBED_MODE\" INTEGER NOT NULL ," +
                "\"ABSORBED_MIN_TIME\" INTEGER NOT NULL ," +
                "\"DRIVING_MODE\" INTEGER NOT NULL ," +
                "\"DRIVING_MIN_TIME\" INTEGER NOT NULL ," +
                "\"IS_UPLOADED\" INTEGER NOT NULL );");
    }

    /**
     * When ifExists is false, dropping an absent table makes execSQL throw; when it is true, the
     * drop is skipped.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FREE_FIT_ELECTRIC_SHOCK_SET_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FreeFitElectricShockSetBean entity) {
        // Clearing first makes any parameter left unbound below NULL, so it cannot keep a value
        // from a previous entity if the statement is reused.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the next AUTOINCREMENT key; a set
        // id targets that exact row.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameters count from 1, so ordinal n binds to n+1: electricIntensity (ordinal 1) goes
        // to parameter 2 and drivingMinTime (ordinal 9) to parameter 10.
        stmt.bindLong(2, entity.getElectricIntensity());
        stmt.bindLong(3, entity.getAlarmElectricShock());
        stmt.bindLong(4, entity.getSedentaryReminder());
        stmt.bindLong(5, entity.getSportTarget());
        stmt.bindLong(6, entity.getRelieveCarsickness());
        stmt.bindLong(7, entity.getAbsorbedMode());
        stmt.bindLong(8, entity.getAbsorbedMinTime());
        stmt.bindLong(9, entity.getDrivingMode());
        stmt.bindLong(10, entity.getDrivingMinTime());
        // The flag is stored as 1 or 0 in an INTEGER column.
        stmt.bindLong(11, entity.getIsUploaded() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FreeFitElectricShockSetBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor. With offset 0 the id is
        // column 0, and a NULL id gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FreeFitElectricShockSetBean readEntity(Cursor cursor, int offset) {
        // The column order must match the constructor's parameter order. With offset 4,
        // electricIntensity comes from column 5 and isUploaded from column 14. Any nonzero stored
        // flag reads as true, not just 1.
        return new FreeFitElectricShockSetBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getInt(offset + 1),
            cursor.getInt(offset + 2),
            cursor.getInt(offset + 3),
            cursor.getInt(offset + 4),
            cursor.getInt(offset + 5),
            cursor.getInt(offset + 6),
            cursor.getInt(offset + 7),
            cursor.getInt(offset + 8),
            cursor.getInt(offset + 9),
            cursor.getShort(offset + 10) != 0
        );
    }

    @Override
    public void readEntity(Cursor cursor, FreeFitElectricShockSetBean entity, int offset) {
        // Overwrites every field of an existing instance from the same columns instead of
        // allocating a new entity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setElectricIntensity(cursor.getInt(offset + 1));
        entity.setAlarmElectricShock(cursor.getInt(offset + 2));
        entity.setSedentaryReminder(cursor.getInt(offset + 3));
        entity.setSportTarget(cursor.getInt(offset + 4));
        entity.setRelieveCarsickness(cursor.getInt(offset + 5));
        entity.setAbsorbedMode(cursor.getInt(offset + 6));
        entity.setAbsorbedMinTime(cursor.getInt(offset + 7));
        entity.setDrivingMode(cursor.getInt(offset + 8));
        entity.setDrivingMinTime(cursor.getInt(offset + 9));
        entity.setIsUploaded(cursor.getShort(offset + 10) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(FreeFitElectricShockSetBean entity, long rowId) {
        // The id column is an INTEGER PRIMARY KEY, so it equals SQLite's row id. For example, a
        // row inserted with rowId 42 gives the entity id 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FreeFitElectricShockSetBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FreeFitElectricShockSetBean entity) {
        // Unlike getKey, this needs a non-null entity. A present id is what makes greenDAO's save
        // update the row rather than insert a new one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
