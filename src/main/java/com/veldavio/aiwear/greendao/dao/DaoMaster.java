/*
 * Defines the database schema as a fixed list of entity DAOs whose tables are created and dropped
 * together, and hands out sessions over them. OpenHelper creates every table when the database
 * file is first made, while DevOpenHelper handles a schema upgrade by dropping all tables and
 * creating them again empty. The DaoMaster constructor registers each DAO class with the greenDAO
 * base class, which builds a DaoConfig per DAO in daoConfigMap. newSession passes that map to
 * DaoSession. newDevSession chains the steps: open a writable database through DevOpenHelper, wrap
 * it in a DaoMaster, return a session.
 */
package com.veldavio.aiwear.greendao.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 45): 数据库连接体
 * OpenHelper管理着DatabaseOpenHelper。
 * DevOpenHelper管理着包含创建和升级的过程,dropAllTables在数据库升级时清空所有table（开发用）。
 * AbstractDao管理着数据库的基本操作：增删改查。
 * OpenHelper管理着数据库的创建，升级和打开，DaoMaster从它获得数据库，由DaoMaster创建DaoSession
 */
public class DaoMaster extends AbstractDaoMaster {
    //版本号
    public static final int SCHEMA_VERSION = 45;

    //创建所有表
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Tables are created in the listed order. A new entity must be added here, in
        // dropAllTables and in the constructor's registerDaoClass list. Otherwise its table is
        // missing, or DaoSession's daoConfigMap.get returns null and the clone call throws.
        FreeFitBloodOxygenBeanDao.createTable(db, ifNotExists);
        FreeFitBloodPressureDao.createTable(db, ifNotExists);
        FreeFitCMDSetSettingsDao.createTable(db, ifNotExists);
        FreeFitClockInfoDao.createTable(db, ifNotExists);
        FreeFitDeviceBeanDao.createTable(db, ifNotExists);
        FreeFitDeviceSettingsDao.createTable(db, ifNotExists);
        FreeFitElectricShockSetBeanDao.createTable(db, ifNotExists);

        FreeFitHeartBeanDao.createTable(db, ifNotExists);
        FreeFitHeartBloodOxygenDao.createTable(db, ifNotExists);
        FreeFitSleepBeanDao.createTable(db, ifNotExists);
        FreeFitSportLocationDao.createTable(db, ifNotExists);
        FreeFitSportRecordDao.createTable(db, ifNotExists);

        FreeFitSportSetBeanDao.createTable(db, ifNotExists);
        FreeFitStepsBeanDao.createTable(db, ifNotExists);
        FreeFitUserInfoDao.createTable(db, ifNotExists);
        TopicBeanDao.createTable(db, ifNotExists);
        WeightBeanDao.createTable(db, ifNotExists);
    }

    //删除所有表
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, as DevOpenHelper passes it, a table that was never created does not
        // abort the upgrade.
        FreeFitBloodOxygenBeanDao.dropTable(db, ifExists);
        FreeFitBloodPressureDao.dropTable(db, ifExists);
        FreeFitCMDSetSettingsDao.dropTable(db, ifExists);
        FreeFitClockInfoDao.dropTable(db, ifExists);
        FreeFitDeviceBeanDao.dropTable(db, ifExists);
        FreeFitDeviceSettingsDao.dropTable(db, ifExists);
        FreeFitElectricShockSetBeanDao.dropTable(db, ifExists);

        FreeFitHeartBeanDao.dropTable(db, ifExists);
        FreeFitHeartBloodOxygenDao.dropTable(db, ifExists);
        FreeFitSleepBeanDao.dropTable(db, ifExists);
        FreeFitSportLocationDao.dropTable(db, ifExists);
        FreeFitSportRecordDao.dropTable(db, ifExists);

        FreeFitSportSetBeanDao.dropTable(db, ifExists);
        FreeFitStepsBeanDao.dropTable(db, ifExists);
        FreeFitUserInfoDao.dropTable(db, ifExists);
        TopicBeanDao.dropTable(db, ifExists);
        WeightBeanDao.dropTable(db, ifExists);
    }


    /**
     * 获取数据库DaoSession的便捷方式
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Each call builds a new helper, master and session. The session uses the Session identity
        // scope through newSession().
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform SQLiteDatabase in greenDAO's Database interface, so both constructors
        // share one registration path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // The base class stores db and the version. Each registerDaoClass reads that DAO's table
        // and property metadata into a DaoConfig kept in daoConfigMap under the DAO class.
        super(db, SCHEMA_VERSION);
        registerDaoClass(FreeFitBloodOxygenBeanDao.class);
        registerDaoClass(FreeFitBloodPressureDao.class);
        registerDaoClass(FreeFitCMDSetSettingsDao.class);
        registerDaoClass(FreeFitClockInfoDao.class);
        registerDaoClass(FreeFitDeviceBeanDao.class);
        registerDaoClass(FreeFitDeviceSettingsDao.class);
        registerDaoClass(FreeFitElectricShockSetBeanDao.class);

        registerDaoClass(FreeFitHeartBeanDao.class);
        registerDaoClass(FreeFitHeartBloodOxygenDao.class);
        registerDaoClass(FreeFitSleepBeanDao.class);
        registerDaoClass(FreeFitSportLocationDao.class);
        registerDaoClass(FreeFitSportRecordDao.class);

        registerDaoClass(FreeFitSportSetBeanDao.class);
        registerDaoClass(FreeFitStepsBeanDao.class);
        registerDaoClass(FreeFitUserInfoDao.class);
        registerDaoClass(TopicBeanDao.class);
        registerDaoClass(WeightBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities by primary key, so loading the same row twice in
        // one session yields the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // The caller picks the cache policy, e.g. IdentityScopeType.None to skip caching entirely.
        return new DaoSession(db, type, daoConfigMap);
    }

    //继承自DatabaseOpenHelper，在onCreate里创建所有表
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // The helper compares SCHEMA_VERSION with the version stored in the database file and
            // calls onCreate or onUpgrade accordingly.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because a freshly created database has no tables yet.
            createAllTables(db, false);
        }
    }

    /**
     * 继承自OpenHelper，升级时删除所有表后重新创建
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every stored row is lost. For example, going from stored version 44 to 45 drops
            // every table, and onCreate then rebuilds them empty at the new schema.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
